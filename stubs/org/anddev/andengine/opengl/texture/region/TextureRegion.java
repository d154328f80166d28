// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	protected final int mX, mY, mWidth, mHeight;

	public TextureRegion(int pX, int pY, int pWidth, int pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
