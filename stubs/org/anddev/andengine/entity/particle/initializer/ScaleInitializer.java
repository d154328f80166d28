// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class ScaleInitializer implements IParticleInitializer {
	private final float mMinScale, mMaxScale;

	public ScaleInitializer(float pMinScale, float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setScale(mMinScale + (float) Math.random() * (mMaxScale - mMinScale));
	}
}
