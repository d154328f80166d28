// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.engine.camera;

public class Camera {
	private float mMinX, mMaxX, mMinY, mMaxY;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(float pMinX, float pMinY, float pMaxX, float pMaxY) {
		mMinX = pMinX;
		mMinY = pMinY;
		mMaxX = pMaxX;
		mMaxY = pMaxY;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}
}
