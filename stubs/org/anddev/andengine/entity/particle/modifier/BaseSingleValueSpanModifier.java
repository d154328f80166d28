// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanModifier implements IParticleModifier {
	private final float mFromValue, mToValue, mFromTime, mToTime;

	public BaseSingleValueSpanModifier(float pFromValue, float pToValue, float pFromTime,
			float pToTime) {
		mFromValue = pFromValue;
		mToValue = pToValue;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	protected abstract void onSetValue(Particle pParticle, float pValue);

	@Override
	public void onInitializeParticle(Particle pParticle) {
		onSetValue(pParticle, mFromValue);
	}

	/**
	 * Unlike AndEngine, which sets the value only while lifetime lies between the two times, this
	 * stub clamps progress and keeps setting the end value.
	 */
	@Override
	public void onUpdateParticle(Particle pParticle) {
		float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= mFromTime) {
			float progress = Math.min(1, (lifeTime - mFromTime) / (mToTime - mFromTime));
			onSetValue(pParticle, mFromValue + (mToValue - mFromValue) * progress);
		}
	}
}
