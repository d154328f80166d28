/*
 * Particle modifier that records each particle's scale when the particle is initialised. On every
 * update it sets the scale to that recorded value times the cosine of the particle's life time
 * times the axis speed, on the chosen axes only. Because the factor always starts from the
 * recorded value, it never compounds, and disabling the modifier puts the recorded scale back.
 */
package com.brivavik.drawing;

import java.util.Map;
import java.util.WeakHashMap;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;

/** Swings a particle's scale along a sine of its age on the chosen axes, so that it seems to tumble. */
public class SinScaleModifier implements IParticleModifier {

	private final float mSpeedX;
	private final float mSpeedY;
	private final boolean mScaleX;
	private final boolean mScaleY;
	private boolean mEnabled = true;

	private final Map<Particle, float[]> mInitialScales = new WeakHashMap<>();

	public SinScaleModifier(float pSpeedX, float pSpeedY, boolean pScaleX, boolean pScaleY) {
		mSpeedX = pSpeedX;
		mSpeedY = pSpeedY;
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		mInitialScales.put(pParticle, new float[] { pParticle.getScaleX(), pParticle.getScaleY() });
	}

	@Override
	public void onUpdateParticle(Particle pParticle) {
		// A particle that never went through onInitializeParticle has no entry here, so the next
		// line fails.
		final float[] scale = mInitialScales.get(pParticle);
		final float age = pParticle.getLifeTime();
		float scaleX = scale[0];
		float scaleY = scale[1];
		if (mEnabled && mScaleX) {
			// The axis has its full recorded scale at age 0; for example, speed 1.3 at age 9
			// multiplies it by cos(11.7), about 0.63.
			scaleX *= (float) Math.cos(age * mSpeedX);
		}
		if (mEnabled && mScaleY) {
			scaleY *= (float) Math.cos(age * mSpeedY);
		}
		pParticle.setScale(scaleX, scaleY);
	}
}
