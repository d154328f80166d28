/*
 * Builds a glitter particle effect on an AndEngine scene: onLoadScene creates a point emitter and
 * particle system, configures additive blending, initializers and lifetime modifiers, and attaches
 * the system with spawning switched off. onLoadScene must run first, because every other method
 * except SetZIndex dereferences the system or emitter without a null check. After that, callers
 * can turn continuous spawning on, fire bursts at a touch point, or shift live particles
 * horizontally when the scroll position changes.
 */
package com.brivavik.winterlandscape;

import javax.microedition.khronos.opengles.GL10;

import com.brivavik.drawing.particles.MyParticleSystem;

import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.GravityInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GlitterDrawnParticles {

	private TextureRegion mParticleTextureRegion;
	private MyParticleSystem mGlitter;
	private PointParticleEmitter mGlitterEmitter;

	/**
	 * Last x passed to SetPosition, so each call can turn an absolute position into a relative
	 * shift.
	 */
	private float mCurrentX = 0;

	public void onLoadScene(Scene scene, TextureRegion textureRegion) {
		mParticleTextureRegion = textureRegion;
		final float centerX = 10;
		final float centerY = 10;

		// Set up glitter effect
		mGlitterEmitter = new PointParticleEmitter(centerX, centerY);
		mGlitter = new MyParticleSystem(mGlitterEmitter, 4, 6, 350, mParticleTextureRegion);

		// Additive blending: each source pixel is weighted by its alpha and added to what is
		// already drawn, so overlapping glitter brightens instead of covering.
		mGlitter.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Each particle starts with x velocity between -10 and 10 and y velocity between 0 and 20.
		mGlitter.addParticleInitializer(new VelocityInitializer(-10, 10, 0, 20));
		mGlitter.addParticleInitializer(new RotationInitializer(0, 360));

		mGlitter.addParticleInitializer(new ColorInitializer(1, 1, 1));

		mGlitter.addParticleInitializer(new GravityInitializer());

		// Each particle lives 1.5 to 2 seconds. It fades from full to zero alpha between seconds 1
		// and 2, and grows from scale 0 to 0.5 over the first 1.5 seconds.
		mGlitter.addParticleModifier(new ExpireModifier(1.5f, 2f));
		mGlitter.addParticleModifier(new RotationModifier(0, 360, 0, 10));
		mGlitter.addParticleModifier(new AlphaModifier(1, 0, 1, 2));
		mGlitter.addParticleModifier(new ScaleModifier(0, 0.5f, 0, 1.5f));

		scene.attachChild(mGlitter);
		// Attached but idle: nothing is emitted until Enable(true) or OnTouch.
		mGlitter.setParticlesSpawnEnabled(false);

	}

	public void Enable(boolean enabled) {
		mGlitter.setParticlesSpawnEnabled(enabled);
	}

	public void SetDensity(float density) {
	}

	public void SetPosition(float xPosition) {

		// Example: with mCurrentX at 0, SetPosition(30) moves particles by +30; a following
		// SetPosition(25) moves them by -5.
		float deltaX = xPosition - mCurrentX;
		mCurrentX = xPosition;
		mGlitter.moveAllParticles(deltaX, 0);

	}

	public void SetEmitterPosition(float xPosition, float yPosition) {
		// Moves the whole particle system entity, whereas OnTouch moves only the emitter's center
		// inside it.
		mGlitter.setPosition(xPosition, yPosition);
	}

	public void OnTouch(float xPosition, float yPosition) {
		// The emitter center moves first so the five spawnParticle calls below start at the touch
		// point.
		mGlitterEmitter.setCenter(xPosition, yPosition);
		int count = 5;
		for (int i = 0; i < count; i++) {
			mGlitter.spawnParticle();
		}
	}

	public void SetZIndex(int zIndex) {
		if (mGlitter != null)
			mGlitter.setZIndex(zIndex);
	}

}
