// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE }

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	/**
	 * Records nothing; AndEngine keeps this flag.
	 */
	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}
}
