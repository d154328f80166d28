/*
 * Robolectric tests of the bubble-wrap wallpaper driven through WallpaperHost: the starting grid
 * and frame rate, popping by touch and drag, timed resets per mode, home-screen parallax, settings
 * read as they change, pausing while hidden, and the camera after rotation. Every test builds a
 * fresh host and destroys the service afterwards. Tests that step time stop the engine's thread
 * first and then call onUpdate themselves with nanoseconds.
 */
package com.brivavik.winterlandscape;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;

import com.brivavik.screen.ScreenConfiguration;

import java.util.*;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTemplateTest {
	/**
	 * One row of twenty whole bubbles in the host's picture.
	 */
	private static final String ROW = "O".repeat(20) + "\n";
	private static final float RATIO = 512f / 470; // display pixels to scene units (320 x 470 display)

	private final WallpaperHost host = new WallpaperHost();
	private final Engine engine = host.service.getEngine();
	private final BaseSprite background = (BaseSprite) engine.getScene().getChild(0);

	@After
	public void end() {
		host.service.onDestroy();
	}

	private int popped() {
		// A popped bubble is one whose tile index is not 0.
		return host.bubbles(true).size();
	}

	private int played() {
		// Counts the sounds played, from the list kept by the sound manager's shadow.
		return ReflectionHelpers.<List<?>>getField(shadowOf(engine.getSoundManager()), "playedSounds")
				.size();
	}

	// stops the update thread; the frame length given to an update that took no time
	private float frameSeconds() throws InterruptedException {
		engine.stop();
		float[] seconds = new float[1];
		engine.registerUpdateHandler(s -> seconds[0] = s);
		engine.onUpdate(0);
		return seconds[0];
	}

	@Test
	public void startLoadsTenHexagonalRowsOfBubbles() throws Exception {
		// 450 sprites exist, but only the visible ones are drawn: ten rows of twenty. Every other
		// row starts at x ≥ 0 and is indented.
		assertEquals(450, host.bubbles(false).size());
		assertEquals((" " + ROW + ROW).repeat(5), host.picture());
		assertTrue(engine.isRunning());
		// The engine starts limited to 20 fps, so a step is 0.05 s.
		assertEquals(0.05f, frameSeconds(), 1e-6);
	}

	@Test
	public void fingerDownPopsTheBubbleUnderItOnce() {
		host.touch(ACTION_DOWN, 120, 200);
		AnimatedSprite bubble = host.bubbles(true).get(0);
		int tile = bubble.getCurrentTileIndex();
		float rotation = bubble.getRotation();
		// Touches are in display pixels; the bubble is hit at the scene point that is the pixel
		// position times RATIO.
		assertTrue(bubble.contains(120 * RATIO, 200 * RATIO));
		// Touching the same popped bubble again neither pops anything else nor changes its tile or
		// rotation, and the sound plays only once.
		host.touch(ACTION_DOWN, 120, 200);
		assertEquals(1, popped());
		assertEquals(tile, bubble.getCurrentTileIndex());
		assertEquals(rotation, bubble.getRotation(), 0);
		assertEquals(1, played());
	}

	@Test
	public void dragPopsAlongTheWayOnlyWithWipeOn() {
		host.touch(ACTION_DOWN, 20, 20);
		host.touch(ACTION_MOVE, 200, 300);
		// Without wipe, only the bubble under the down event pops.
		assertEquals(1, popped());
		host.prefs.edit().putBoolean("livewallpaper_bubbles_wipe", true).commit();
		host.touch(ACTION_DOWN, 20, 100);
		host.touch(ACTION_MOVE, 200, 300);
		// With wipe on, the new down and the move each pop one more, giving three.
		assertEquals(3, popped());
	}

	@Test
	public void resetTimerRestoresBubblesByMode() throws Exception {
		engine.stop();
		List<AnimatedSprite> bubbles = host.bubbles(false);
		// Pops every bubble by touching it directly.
		bubbles.forEach(bubble -> bubble.onAreaTouched(null, 0, 0));
		// Ten seconds, in nanoseconds, is enough to trigger a reset check.
		engine.onUpdate(10000000000L);
		// randomly: up to 10 come back upright
		bubbles.forEach(bubble -> assertEquals(bubble.getCurrentTileIndex() == 0, bubble.getRotation() == 0));
		// At least 440 bubbles stay popped.
		assertTrue(popped() >= 440 && popped() < 450);
		// all, when the minute, hour or day differs from the last check (0 at first)
		Date now = new Date();
		String[] modes = { "secondly", "minutely", "hourly", "daily" };
		// Minute, hour and weekday now. "secondly" restores the bubble at every check. The other
		// modes restore on the first check only when the current value is 0, which equals the
		// remembered 0. The second check sees the same value and restores nothing.
		int[] current = { 0, now.getMinutes(), now.getHours(), now.getDay() };
		for (int m = 0; m < 4; m++) {
			host.prefs.edit().putString("livewallpaper_bubbles_reset", modes[m]).commit();
			for (int check = 0; check < 2; check++) {
				// Pops bubble 0 by setting its tile, so that each check shows whether a reset
				// happened.
				bubbles.get(0).setCurrentTileIndex(1);
				engine.onUpdate(10000000000L);
				assertEquals(modes[m], m > 0 && (check > 0 || current[m] == 0) ? 1 : 0, popped());
			}
		}
	}

	@Test
	public void homeScreenScrollMovesBubblesWithParallax() throws Exception {
		AnimatedSprite bubble = host.bubbles(false).get(0);
		float x = bubble.getX();
		// The −320 pixel offset becomes −320 × 320 × 512/470 / 640 ≈ −174.3 scene units, truncated
		// to −174, so the depth-6 bubble moves by −174 × 2.8 = −487.2.
		host.wallpaper.onOffsetsChanged(0.5f, 0, 0.25f, 0, -320, 0);
		// camera width over twice the display width; depth 6 gives 1 + 0.3 * 6
		assertEquals(x + (int) (-320 * 320 * RATIO / 640) * 2.8f, bubble.getX(), 1e-3);
		// After a scroll the engine steps 0.025 s, 40 fps, instead of the 0.05 s it starts with.
		assertEquals(0.025f, frameSeconds(), 1e-6);
	}

	@Test
	public void settingsChangeIsReadAtOnce() {
		host.prefs.edit().putInt("livewallpaper_bubbles_count", 100).putBoolean("livewallpaper_bubbles_hexagon", false)
				.putInt("livewallpaper_bubble_color", 0xFF8000).putBoolean("livewallpaper_sound_selection", false).commit();
		host.touch(ACTION_DOWN, 120, 200);
		// Sound is off, so popping plays nothing.
		assertEquals(0, played());
		// 100 bubbles without the hexagon offset give 15 rows of 29; the bubble popped by the
		// touch is counted as whole here.
		assertEquals(("O".repeat(29) + "\n").repeat(15), host.picture().replace('*', 'O'));
		// 0xFF8000 is red 255, green 128 and blue 0, each divided by 256.
		assertEquals(255 / 256f + 128 / 256f, background.getRed() + background.getGreen() + background.getBlue(), 0);
	}

	@Test
	public void hiddenWallpaperStopsIgnoresTouchesAndReadsSettingsOnReturn() {
		host.wallpaper.onVisibilityChanged(false);
		// Hiding stops the engine; the touch below pops nothing, and the count change is not
		// applied while hidden.
		assertFalse(engine.isRunning());
		host.prefs.edit().putInt("livewallpaper_bubbles_count", 0).commit();
		host.touch(ACTION_DOWN, 120, 200);
		assertEquals((" " + ROW + ROW).repeat(5), host.picture());
		host.wallpaper.onVisibilityChanged(true);
		assertTrue(engine.isRunning());
		// The count of 0 is read when the wallpaper is shown again.
		assertEquals(5, host.picture().split("\n").length);
		host.prefs.edit().putBoolean("livewallpaper_bubbles_hexagon", false).commit();
		// Without the hexagon offset, the rows form a square grid of five rows of ten, none
		// indented.
		assertEquals(("O".repeat(10) + "\n").repeat(5), host.picture());
	}

	@Test
	public void rotationRecomputesTheCameraWidth() {
		// Switching to landscape keeps the camera 512 high, so the width becomes 470 × 512 / 320 =
		// 752.
		RuntimeEnvironment.setQualifiers("w470dp-h320dp");
		host.service.onConfigurationChanged(new Configuration());
		ScreenConfiguration screen = ReflectionHelpers.getField(host.service, "mScreenConfiguration");
		assertEquals(470 * 512f / 320, screen.getCamera().getWidth(), 1e-3);
	}
}
