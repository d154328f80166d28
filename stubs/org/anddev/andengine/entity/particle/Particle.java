// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;
	private float mLifeTime, mDeathTime = -1;
	private boolean mDead;

	public Particle(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * Keeps aging dead particles and skips child updates; AndEngine stops a dead particle's
	 * lifetime and runs the base update.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		setPosition(getX() + mVelocityX * pSecondsElapsed, getY() + mVelocityY * pSecondsElapsed);
		if (mDeathTime >= 0 && mLifeTime >= mDeathTime) {
			mDead = true;
		}
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setDeathTime(float pDeathTime) {
		mDeathTime = pDeathTime;
	}

	public boolean isDead() {
		return mDead;
	}
}
