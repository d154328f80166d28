package com.brivavik.winterlandscape;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.robolectric.Robolectric;

/** Does the Android host's part: creates the wallpaper service and its wallpaper engine, shows it and touches it. */
class WallpaperHost {
	final LiveWallpaperTemplate service = Robolectric.buildService(LiveWallpaperTemplate.class).create().get();
	final WallpaperService.Engine wallpaper = service.onCreateEngine();
	final SharedPreferences prefs = service.getSharedPreferences(LiveWallpaperTemplate.SHARED_PREFS_NAME,
			Context.MODE_PRIVATE);

	WallpaperHost() {
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onSurfaceCreated(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		wallpaper.onTouchEvent(event);
		event.recycle();
	}

	List<AnimatedSprite> bubbles() {
		Scene scene = service.getEngine().getScene();
		List<AnimatedSprite> bubbles = new ArrayList<>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof AnimatedSprite) {
				bubbles.add((AnimatedSprite) scene.getChild(i));
			}
		}
		return bubbles;
	}

	List<AnimatedSprite> popped() {
		List<AnimatedSprite> popped = new ArrayList<>();
		for (AnimatedSprite bubble : bubbles()) {
			if (bubble.getCurrentTileIndex() != 0) {
				popped.add(bubble);
			}
		}
		return popped;
	}

	/** The visible bubbles, a line per row: O whole, * popped; a row that starts further right is indented. */
	String picture() {
		Map<Float, StringBuilder> rows = new TreeMap<>();
		Map<Float, Float> firstX = new TreeMap<>();
		float minX = Float.MAX_VALUE;
		for (AnimatedSprite bubble : bubbles()) {
			if (bubble.isVisible()) {
				rows.computeIfAbsent(bubble.getY(), y -> new StringBuilder())
						.append(bubble.getCurrentTileIndex() == 0 ? 'O' : '*');
				firstX.putIfAbsent(bubble.getY(), bubble.getX());
				minX = Math.min(minX, bubble.getX());
			}
		}
		StringBuilder picture = new StringBuilder();
		for (Map.Entry<Float, StringBuilder> row : rows.entrySet()) {
			picture.append(firstX.get(row.getKey()) > minX ? " " : "").append(row.getValue()).append('\n');
		}
		return picture.toString();
	}
}
