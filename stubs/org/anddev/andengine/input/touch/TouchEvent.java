// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.input.touch;

public class TouchEvent {
	private float mX, mY;

	public void set(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
