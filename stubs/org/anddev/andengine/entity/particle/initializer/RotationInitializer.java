// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class RotationInitializer implements IParticleInitializer {
	private final float mMinRotation, mMaxRotation;

	public RotationInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setRotation(mMinRotation + (float) Math.random() * (mMaxRotation - mMinRotation));
	}
}
