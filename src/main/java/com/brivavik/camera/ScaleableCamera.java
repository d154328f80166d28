/*
 * Camera that can be resized after it is built: setCameraWidthHeight keeps the minimum corner and
 * moves the maximum corner.
 */
package com.brivavik.camera;

import org.anddev.andengine.engine.camera.Camera;

public class ScaleableCamera extends Camera {

	public ScaleableCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setCameraWidthHeight(float pWidth, float pHeight) {
		set(getMinX(), getMinY(), getMinX() + pWidth, getMinY() + pHeight);
	}
}
