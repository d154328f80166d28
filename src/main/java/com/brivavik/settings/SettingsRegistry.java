package com.brivavik.settings;

import java.util.HashMap;
import java.util.Map;

///
/// Keeps the setting components by their preference key, so that a changed preference updates its component
///
public class SettingsRegistry {
	private Map<String, SettingSeekbarComponent> _items = new HashMap<String, SettingSeekbarComponent>();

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
