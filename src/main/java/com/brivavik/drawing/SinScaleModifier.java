package com.brivavik.drawing;

import java.util.Map;
import java.util.WeakHashMap;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;

/**
 * Swings a particle's scale along a sine of its age on the chosen axes, so that it seems to
 * tumble; the speeds are in radians a second. Disabled, the scale is the one the initializers gave.
 */
public class SinScaleModifier implements IParticleModifier {

	private final float mSpeedX;
	private final float mSpeedY;
	private final boolean mScaleX;
	private final boolean mScaleY;
	private boolean mEnabled = true;

	// the scale each particle had from the initializers
	private final Map<Particle, float[]> mInitialScales = new WeakHashMap<Particle, float[]>();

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
		final float[] scale = mInitialScales.get(pParticle);
		if (scale == null) {
			return;
		}
		final float age = pParticle.getLifeTime();
		float scaleX = scale[0];
		float scaleY = scale[1];
		if (mEnabled && mScaleX) {
			scaleX *= (float) Math.sin(age * mSpeedX + Math.PI / 2);
		}
		if (mEnabled && mScaleY) {
			scaleY *= (float) Math.sin(age * mSpeedY + Math.PI / 2);
		}
		pParticle.setScale(scaleX, scaleY);
	}
}
