/*
 * The constructor looks up the preference by its key and becomes its click listener. A click opens
 * a dialog whose seek bar starts at the stored value, or the default, and OK commits the bar's
 * position. The OK handler does not call Update, so the summary changes only when Update is
 * called.
 */
package com.brivavik.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.SeekBar;

///
/// Makes a preference a seek-bar setting from 0 to 100, stored as an int under its key
///
public class SettingSeekbarComponent implements Preference.OnPreferenceClickListener {
	private static final int MAX_VALUE = 100;

	private SharedPreferences _prefs;
	private PreferenceActivity _activity;
	private String _key;
	private int _summaryId;
	private int _defaultValue;
	private Preference _preference;

	public SettingSeekbarComponent(SharedPreferences prefs, PreferenceActivity activity, String key,
			int summaryId, int defaultValue) {
		_prefs = prefs;
		_activity = activity;
		_key = key;
		_summaryId = summaryId;
		_defaultValue = defaultValue;
		// The key must name a preference on the activity's screen; findPreference returns null
		// otherwise, and the next line then fails.
		_preference = activity.findPreference(key);
		_preference.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		final SeekBar seekBar = new SeekBar(_activity);
		seekBar.setMax(MAX_VALUE);
		seekBar.setProgress(_prefs.getInt(_key, _defaultValue));

		new AlertDialog.Builder(_activity)
				.setTitle(preference.getTitle())
				.setView(seekBar)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// commit writes at once, so preference change listeners run before the
						// dialog closes.
						_prefs.edit().putInt(_key, seekBar.getProgress()).commit();
					}
				})
				.show();
		// True tells Android the click was handled.
		return true;
	}

	public void Update() {
		// The summary string resource receives the stored int as its format argument, giving for
		// example "50 of 100".
		_preference.setSummary(_activity.getString(_summaryId, _prefs.getInt(_key, _defaultValue)));
	}
}
