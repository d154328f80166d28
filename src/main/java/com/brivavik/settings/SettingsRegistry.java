/*
 * Keeps one component per key; registering a key again replaces the earlier component. UpdateItem
 * ignores keys without a component, so it can be given every changed preference key.
 */
package com.brivavik.settings;

import java.util.HashMap;
import java.util.Map;

///
/// The setting components by preference key, updated when their preference changes
///
public class SettingsRegistry {
	private Map<String, SettingSeekbarComponent> _items = new HashMap<>();

	public void RegisterItem(String key, SettingSeekbarComponent item) {
		_items.put(key, item);
	}

	public void UpdateAll() {
		for (SettingSeekbarComponent item : _items.values()) {
			item.Update();
		}
	}

	public void UpdateItem(String key) {
		SettingSeekbarComponent item = _items.get(key);
		if (item != null) {
			item.Update();
		}
	}
}
