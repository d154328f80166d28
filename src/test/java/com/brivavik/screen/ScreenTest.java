package com.brivavik.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private final Display display = ((WindowManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

	@Test
	public void cameraHeightIs512AndWidthFollowsTheDisplay() {
		ScreenConfiguration configuration = new ScreenConfiguration();
		configuration.onLoadEngine(display);
		assertEquals(512, configuration.getCamera().getHeight(), 0);
		assertEquals(320 * 512f / 470, configuration.getCamera().getWidth(), 1e-3);
		assertEquals(512f / 470, configuration.getCurrentRatio(display), 1e-6);
	}

	@Test
	public void shortFramesSleepOutTheRestAndAdvanceAFullFrame() throws Exception {
		ScreenConfiguration configuration = new ScreenConfiguration();
		configuration.onLoadEngine(display);
		MyLimitedFPSEngine engine = new MyLimitedFPSEngine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), configuration.getCamera()), 20);
		List<Float> steps = new ArrayList<>();
		engine.registerUpdateHandler(steps::add);
		long start = System.nanoTime();
		engine.onUpdate(10000000);
		assertTrue(System.nanoTime() - start >= 39000000);
		engine.onUpdate(80000000);
		engine.setMaxFps(40);
		engine.onUpdate(0);
		assertEquals(Arrays.asList(0.05f, 0.08f, 0.025f), steps);
	}
}
