// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** A rectangle of the region's size, scaled and turned about its centre. */
public class BaseSprite extends Entity implements Scene.ITouchArea {
	private float mWidth, mHeight;

	public BaseSprite(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return Math.abs(pX - getX() - mWidth / 2) <= Math.abs(mWidth * getScaleX()) / 2
				&& Math.abs(pY - getY() - mHeight / 2) <= Math.abs(mHeight * getScaleY()) / 2;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[] { (pX - getX() - mWidth / 2) / getScaleX() + mWidth / 2,
				(pY - getY() - mHeight / 2) / getScaleY() + mHeight / 2 };
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
}
