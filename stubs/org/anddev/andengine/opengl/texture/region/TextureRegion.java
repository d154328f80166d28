// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	protected final int mWidth, mHeight;

	public TextureRegion(int pWidth, int pHeight) {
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
