// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class RotationModifier extends BaseSingleValueSpanModifier {
	public RotationModifier(float pFromRotation, float pToRotation, float pFromTime, float pToTime) {
		super(pFromRotation, pToRotation, pFromTime, pToTime);
	}

	@Override
	protected void onSetValue(Particle pParticle, float pRotation) {
		pParticle.setRotation(pRotation);
	}
}
