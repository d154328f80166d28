/*
 * Robolectric tests of screen setup: the camera size derived from the default display, and how the
 * frame-limited engine sleeps and what step lengths it reports.
 */
package com.brivavik.screen;

import static org.junit.Assert.*;

import android.view.Display;
import android.view.WindowManager;

import java.util.*;

import org.anddev.andengine.engine.options.EngineOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	@Test
	public void cameraIs512HighAndFollowsTheDisplaysAspect() {
		Display display = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).getDefaultDisplay();
		ScreenConfiguration configuration = new ScreenConfiguration();
		configuration.onLoadEngine(display);
		// The default display is 320 by 470 pixels and the camera is 512 high, so its width is 320
		// × 512 / 470 ≈ 348.6.
		assertEquals(320 * 512f / 470, configuration.getCamera().getWidth(), 1e-3);
		assertEquals(512f / 470, configuration.getCurrentRatio(display), 1e-6);
	}

	@Test
	public void shortFramesSleepOutTheRestAndAdvanceAFullFrame() throws Exception {
		MyLimitedFPSEngine engine = new MyLimitedFPSEngine(new EngineOptions(true, null, null, null), 20);
		List<Float> steps = new ArrayList<>();
		engine.registerUpdateHandler(steps::add);
		long start = System.nanoTime();
		// A 10 ms frame under a 20 fps limit sleeps out the other 40 ms of its 50 ms; the check
		// allows 1 ms slack.
		engine.onUpdate(10000000);
		assertTrue(System.nanoTime() - start >= 39000000);
		engine.onUpdate(80000000);
		engine.setMaxFps(40);
		engine.onUpdate(0);
		// A frame of 80 ms, over budget, is reported as it took; after the limit is raised to 40
		// fps, an instant frame is reported as 0.025 s.
		assertEquals(Arrays.asList(0.05f, 0.08f, 0.025f), steps);
	}
}
