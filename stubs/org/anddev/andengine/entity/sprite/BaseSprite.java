// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class BaseSprite extends Entity implements Scene.ITouchArea {
	private float mWidth, mHeight;

	public BaseSprite(float pX, float pY, float pWidth, float pHeight) {
		setPosition(pX, pY);
		setSize(pWidth, pHeight);
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Ignores rotation, unlike AndEngine, which tests the sprite's rotated corners.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return Math.abs(pX - getX() - mWidth / 2) <= Math.abs(mWidth * getScaleX()) / 2
				&& Math.abs(pY - getY() - mHeight / 2) <= Math.abs(mHeight * getScaleY()) / 2;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
}
