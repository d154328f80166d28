// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class GravityInitializer implements IParticleInitializer {
	private static final float GRAVITY = 9.80665f;

	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setAcceleration(0, GRAVITY);
	}
}
