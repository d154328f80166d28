/*
 * Shows the wallpaper's preference screen from an XML resource. The screen is bound to the same
 * preference file as the service and uses a layout with an extra button that opens a store page. A
 * SettingsRegistry holds the seekbar for the bubble count, and each preference change is forwarded
 * to it by key. The change listener is registered in onCreate and removed in onDestroy.
 */
package com.brivavik.winterlandscape;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;

import com.brivavik.bubblewraplite.R;
import com.brivavik.settings.SettingSeekbarComponent;
import com.brivavik.settings.SettingsRegistry;

public class LiveWallpaperTemplateSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	SettingsRegistry _registry;
	
	ListPreference mDayNightSlider;
	CheckBoxPreference mAutomaticDayNight;

	@Override
	protected void onCreate(Bundle icicle) {
		
		// The registry is created before anything can call onSharedPreferenceChanged, which uses
		// it.
		_registry = new SettingsRegistry();
		
		super.onCreate(icicle);
		// The file name must be set before the XML preferences are added, so they read and write
		// the service's file.
		getPreferenceManager().setSharedPreferencesName(
				LiveWallpaperTemplate.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);

		setContentView(R.layout.preferences);
		
		getPreferenceManager().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);

		// identifies the view
		Button buyProButton = (Button) findViewById(R.id.buypro);

		buyProButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens link to buy the pro version
				OpenLinkToPro();
			}
		});

		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
		
		// The key and the default of 50 match what the service reads for the bubble count.
		_registry.RegisterItem("livewallpaper_bubbles_count", 
							   new SettingSeekbarComponent(prefs,this,"livewallpaper_bubbles_count",R.string.livewallpaper_bubbles_count_summary,50));
		
		// Refreshes every registered component from the stored values once at startup.
		_registry.UpdateAll();
		 
	}

	private void OnAutoDayNightChanged(boolean newValue) {
		mDayNightSlider.setEnabled(!newValue);
	}


	protected void OpenLinkToPro() {
		// Builds a view intent for the store URI; the system picks the app that handles it.
		Intent openProIntent = new Intent(Intent.ACTION_VIEW,
			 Uri.parse("market://details?id=com.example.bubblewrap"));
			
		startActivity(openProIntent);
			
		}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Passes the changed key on to the registry so the matching component can refresh.
		_registry.UpdateItem(key);
		

	}


}
