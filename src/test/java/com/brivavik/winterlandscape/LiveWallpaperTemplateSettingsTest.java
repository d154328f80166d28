/*
 * Robolectric tests of the settings screen: default entries, the seek-bar bubble count, the colour
 * dialog and the buy button. Each test also starts a wallpaper host in the same application, so
 * preference changes can be checked in the running scene. The host's service is destroyed after
 * each test.
 */
package com.brivavik.winterlandscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.*;
import android.widget.*;

import com.brivavik.bubblewraplite.R;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTemplateSettingsTest {
	private static final String COUNT = "livewallpaper_bubbles_count";

	/**
	 * setup runs the activity through create, start and resume, so the preference screen exists.
	 */
	private final LiveWallpaperTemplateSettings activity = Robolectric.buildActivity(LiveWallpaperTemplateSettings.class)
			.setup().get();
	/**
	 * These are the preferences of the file named SHARED_PREFS_NAME, which the first test checks,
	 * and the wallpaper reads the same file.
	 */
	private final SharedPreferences prefs = activity.getPreferenceManager().getSharedPreferences();
	private final WallpaperHost host = new WallpaperHost();

	@After
	public void end() {
		host.service.onDestroy();
	}

	private CharSequence countSummary() {
		return activity.findPreference(COUNT).getSummary();
	}

	private AlertDialog open(String key) {
		// The click posts work to the main looper; idling runs it so the dialog is showing before
		// it is fetched.
		activity.findPreference(key).performClick(activity.getPreferenceScreen());
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int colour(AlertDialog dialog, int panel) {
		// The panels' backgrounds are ColorDrawables set by setBackgroundColor.
		return ((ColorDrawable) dialog.findViewById(panel).getBackground()).getColor();
	}

	@Test
	public void screenShowsTheEntriesWithTheWallpapersDefaults() {
		assertEquals(LiveWallpaperTemplate.SHARED_PREFS_NAME, activity.getPreferenceManager().getSharedPreferencesName());
		for (String key : new String[] { "sound_selection", "bubbles_wipe", "bubbles_hexagon" }) {
			CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("livewallpaper_" + key);
			// Wipe starts unchecked; sound and hexagon start checked.
			assertEquals(key, !key.equals("bubbles_wipe"), box.isChecked());
		}
		ListPreference reset = (ListPreference) activity.findPreference("livewallpaper_bubbles_reset");
		assertEquals("randomly", reset.getValue());
		assertArrayEquals(new String[] { "randomly", "secondly", "minutely", "hourly", "daily" }, reset.getEntryValues());
		assertEquals("50 of 100", countSummary());
		assertEquals("Buy pro", ((Button) activity.findViewById(R.id.buypro)).getText().toString());
	}

	@Test
	public void bubbleCountIsPickedOnASeekBarAndReachesTheWallpaper() {
		AlertDialog dialog = open(COUNT);
		// The seek-bar component's dialog view is the seek bar itself.
		SeekBar bar = (SeekBar) shadowOf(dialog).getView();
		assertEquals(100, bar.getMax());
		bar.setProgress(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The default of 50 keeps a missing value from passing as 0.
		assertEquals(0, prefs.getInt(COUNT, 50));
		assertEquals("0 of 100", countSummary());
		// A count of 0 still leaves five visible rows in the wallpaper.
		assertEquals(5, host.picture().split("\n").length);
		// Changing the preferences outside the dialog also refreshes the summary.
		prefs.edit().putInt(COUNT, 20).putBoolean("livewallpaper_bubbles_wipe", true).commit();
		assertEquals("20 of 100", countSummary());
	}

	@Test
	public void pickedColourIsStoredAndTintsTheWallpaper() {
		prefs.edit().putInt("livewallpaper_bubble_color", Color.RED).commit();
		AlertDialog dialog = open("livewallpaper_bubble_color");
		((SeekBar) dialog.findViewById(R.id.color_picker_view)).setProgress(240);
		assertEquals(Color.RED, colour(dialog, R.id.old_color_panel));
		assertEquals(Color.BLUE, colour(dialog, R.id.new_color_panel));
		// Tapping the new-colour panel stores the colour and closes the dialog.
		dialog.findViewById(R.id.new_color_panel).performClick();
		idle();
		assertEquals(Color.BLUE, prefs.getInt("livewallpaper_bubble_color", 0));
		// Child 0 of the scene is the background sprite.
		BaseSprite background = (BaseSprite) host.service.getEngine().getScene().getChild(0);
		// Blue exceeds red by 255/256, that is, the channel's 255 divided by 256.
		assertEquals(255 / 256f, background.getBlue() - background.getRed(), 0);
	}

	@Test
	public void buyProOpensTheMarketPage() {
		activity.findViewById(R.id.buypro).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.bubblewrap", intent.getDataString());
	}
}
