package com.brivavik.winterlandscape;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;

import java.util.Date;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTemplateTest {
	private static final String ROW = "OOOOOOOOOOOOOOOOOOOO";
	// display pixels to scene units on the 320 x 470 display
	private static final float RATIO = 512f / 470;

	private final WallpaperHost host = new WallpaperHost();
	private final Engine engine = host.service.getEngine();

	@After
	public void end() {
		host.service.onDestroy();
	}

	private int played() {
		List<?> played = ReflectionHelpers.getField(shadowOf(engine.getSoundManager().getSoundPool()), "playedSounds");
		return played.size();
	}

	/** Stops the update thread, then times one update that took no time. */
	private float frameSeconds() throws InterruptedException {
		engine.stop();
		final float[] seconds = new float[1];
		engine.registerUpdateHandler(s -> seconds[0] = s);
		engine.onUpdate(0);
		return seconds[0];
	}

	@Test
	public void startLoadsTheSceneWithTenRowsOfBubbles() throws Exception {
		Scene scene = engine.getScene();
		assertEquals(451, scene.getChildCount());
		BaseSprite background = (BaseSprite) scene.getChild(0);
		assertEquals(1024, background.getWidth(), 0);
		assertEquals(512, background.getHeight(), 0);
		assertEquals(0, background.getZIndex());
		// 64 x 64 tiles scaled to rows 51.2 high
		assertEquals(0.8f, host.bubbles().get(0).getScaleX(), 1e-6);
		assertEquals((" " + ROW + "\n" + ROW + "\n").repeat(5), host.picture());
		assertTrue(engine.isRunning());
		assertEquals(0.05f, frameSeconds(), 1e-6);
	}

	@Test
	public void fingerDownPopsTheBubbleUnderItOnce() {
		host.touch(ACTION_DOWN, 120, 200);
		List<AnimatedSprite> popped = host.popped();
		assertEquals(1, popped.size());
		AnimatedSprite bubble = popped.get(0);
		assertTrue(bubble.contains(120 * RATIO, 200 * RATIO));
		int tile = bubble.getCurrentTileIndex();
		float rotation = bubble.getRotation();
		assertTrue(tile >= 1 && tile <= 3);
		assertTrue(rotation >= 0 && rotation < 360);
		assertEquals(1, played());

		host.touch(ACTION_DOWN, 120, 200);
		assertEquals(tile, bubble.getCurrentTileIndex());
		assertEquals(rotation, bubble.getRotation(), 0);
		assertEquals(1, played());
	}

	@Test
	public void noSoundWhenSoundIsOff() {
		host.prefs.edit().putBoolean("livewallpaper_sound_selection", false).commit();
		host.touch(ACTION_DOWN, 120, 200);
		assertEquals(1, host.popped().size());
		assertEquals(0, played());
	}

	@Test
	public void dragPopsAlongTheWayOnlyWithWipeOn() {
		host.touch(ACTION_DOWN, 20, 20);
		host.touch(ACTION_MOVE, 200, 300);
		assertEquals(1, host.popped().size());

		host.prefs.edit().putBoolean("livewallpaper_bubbles_wipe", true).commit();
		host.touch(ACTION_DOWN, 20, 100);
		host.touch(ACTION_MOVE, 200, 300);
		assertEquals(3, host.popped().size());
	}

	@Test
	public void resetTimerRestoresBubblesByMode() throws Exception {
		List<AnimatedSprite> bubbles = host.bubbles();
		for (AnimatedSprite bubble : bubbles) {
			bubble.onAreaTouched(null, 0, 0);
		}
		host.wallpaper.onVisibilityChanged(false);

		// randomly: up to 10 bubbles come back whole and upright, the others keep their turn
		engine.onUpdate(10_000_000_000L);
		int whole = 0;
		for (AnimatedSprite bubble : bubbles) {
			boolean isWhole = bubble.getCurrentTileIndex() == 0;
			whole += isWhole ? 1 : 0;
			assertEquals(isWhole, bubble.getRotation() == 0);
		}
		assertTrue(whole >= 1 && whole <= 10);
		assertEquals(0.125f, frameSeconds(), 1e-6);

		host.wallpaper.onVisibilityChanged(true);
		host.prefs.edit().putString("livewallpaper_bubbles_reset", "secondly").commit();
		host.wallpaper.onVisibilityChanged(false);
		engine.onUpdate(10_000_000_000L);
		assertEquals(0, host.popped().size());

		// minutely, hourly, daily: all come back when the minute, hour or day differs from the last check
		Date now = new Date();
		String[] modes = { "minutely", "hourly", "daily" };
		int[] current = { now.getMinutes(), now.getHours(), now.getDay() };
		for (int m = 0; m < modes.length; m++) {
			host.wallpaper.onVisibilityChanged(true);
			host.prefs.edit().putString("livewallpaper_bubbles_reset", modes[m]).commit();
			bubbles.get(0).onAreaTouched(null, 0, 0);
			host.wallpaper.onVisibilityChanged(false);
			engine.onUpdate(10_000_000_000L);
			assertEquals(modes[m], current[m] == 0 ? 1 : 0, host.popped().size());

			host.wallpaper.onVisibilityChanged(true);
			bubbles.get(0).onAreaTouched(null, 0, 0);
			host.wallpaper.onVisibilityChanged(false);
			engine.onUpdate(10_000_000_000L);
			assertEquals(modes[m], 1, host.popped().size());
			bubbles.get(0).setCurrentTileIndex(0);
		}
	}

	@Test
	public void homeScreenScrollMovesBubblesWithParallax() throws Exception {
		AnimatedSprite bubble = host.bubbles().get(0);
		float x = bubble.getX();
		host.wallpaper.onOffsetsChanged(0.5f, 0, 0.25f, 0, -320, 0);
		// camera 320 * 512 / 470 wide over twice the display width; depth 6 gives 1 + 0.3 * 6
		int offset = (int) (-320 * (320 * RATIO) / 640);
		assertEquals(x + offset * 2.8f, bubble.getX(), 1e-3);
		assertEquals(0.025f, frameSeconds(), 1e-6);
	}

	@Test
	public void settingsChangeIsReadAtOnce() {
		host.prefs.edit().putInt("livewallpaper_bubbles_count", 100).putBoolean("livewallpaper_bubbles_hexagon", false)
				.putInt("livewallpaper_bubble_color", 0xFF8000).commit();
		// 1024 / (512 / 15f) falls just short of 30 columns
		assertEquals(("O".repeat(29) + "\n").repeat(15), host.picture());
		BaseSprite background = (BaseSprite) engine.getScene().getChild(0);
		assertEquals(255 / 256f, background.getRed(), 1e-6);
		assertEquals(128 / 256f, background.getGreen(), 1e-6);
		assertEquals(0, background.getBlue(), 1e-6);
	}

	@Test
	public void hiddenWallpaperStopsAndIgnoresTouchesAndSettings() {
		host.wallpaper.onVisibilityChanged(false);
		assertFalse(engine.isRunning());
		host.prefs.edit().putBoolean("livewallpaper_bubbles_hexagon", false).commit();
		host.touch(ACTION_DOWN, 120, 200);
		assertEquals(0, host.popped().size());
		assertTrue(host.picture().startsWith(" "));

		host.wallpaper.onVisibilityChanged(true);
		assertTrue(engine.isRunning());
		host.prefs.edit().putInt("livewallpaper_bubbles_count", 0).commit();
		assertEquals((ROW.substring(0, 10) + "\n").repeat(5), host.picture());
		host.touch(ACTION_DOWN, 120, 200);
		assertEquals(1, host.popped().size());
	}

	@Test
	public void rotationRecomputesTheCameraWidth() {
		assertEquals(320 * RATIO, engine.getCamera().getWidth(), 1e-3);
		RuntimeEnvironment.setQualifiers("w470dp-h320dp");
		host.service.onConfigurationChanged(new Configuration(host.service.getResources().getConfiguration()));
		assertEquals(470 * 512f / 320, engine.getCamera().getWidth(), 1e-3);
		assertEquals(512, engine.getCamera().getHeight(), 0);
	}
}
