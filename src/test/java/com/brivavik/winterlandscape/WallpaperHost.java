/*
 * The constructor makes the calls Android makes to show a wallpaper, in order: create, surface
 * created, visible. The engine is therefore loaded and running before a test uses it. touch sends
 * single-pointer events at display pixels. bubbles lists the scene's sprites after the background,
 * and picture groups the visible ones into text rows by y.
 */
package com.brivavik.winterlandscape;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.*;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.robolectric.Robolectric;

/** The Android host's part: makes the wallpaper service and its engine, shows and touches it. */
class WallpaperHost {
	final LiveWallpaperTemplate service = Robolectric.buildService(LiveWallpaperTemplate.class).create().get();
	final WallpaperService.Engine wallpaper = service.onCreateEngine();
	/**
	 * The same preference file the settings screen writes, so changes made here reach the service.
	 */
	final SharedPreferences prefs = service.getSharedPreferences(LiveWallpaperTemplate.SHARED_PREFS_NAME, 0);

	WallpaperHost() {
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onSurfaceCreated(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
	}

	void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0.
		wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	List<AnimatedSprite> bubbles(boolean popped) {
		Scene scene = service.getEngine().getScene();
		List<AnimatedSprite> bubbles = new ArrayList<>();
		// Starts at 1 to skip the background at index 0; every later child is cast to
		// AnimatedSprite.
		for (int i = 1; i < scene.getChildCount(); i++) {
			AnimatedSprite bubble = (AnimatedSprite) scene.getChild(i);
			if (!popped || bubble.getCurrentTileIndex() != 0) {
				bubbles.add(bubble);
			}
		}
		return bubbles;
	}

	// the visible bubbles, a line per row: O whole, * popped; rows from x >= 0 indented
	String picture() {
		// TreeMap orders rows by y, top first; within a row, bubbles are appended in child order.
		Map<Float, String> rows = new TreeMap<>();
		for (AnimatedSprite bubble : bubbles(false)) {
			if (bubble.isVisible()) {
				// The first bubble met in a row decides whether that row is indented.
				String row = rows.getOrDefault(bubble.getY(), bubble.getX() < 0 ? "" : " ");
				rows.put(bubble.getY(), row + (bubble.getCurrentTileIndex() == 0 ? 'O' : '*'));
			}
		}
		return String.join("\n", rows.values()) + "\n";
	}
}
