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
	private MyParticleSystem mSmoke;
	private PointParticleEmitter mSnowEmitter;

	private float mCurrentX = 0;

	public void onLoadScene(Scene scene, TextureRegion textureRegion) {
		mParticleTextureRegion = textureRegion;
		final float centerX = 10;
		final float centerY = 10;

		// Set up smoke effect
		mSnowEmitter = new PointParticleEmitter(centerX, centerY);
		mSmoke = new MyParticleSystem(mSnowEmitter, 4, 6, 350, mParticleTextureRegion);

		mSmoke.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		mSmoke.addParticleInitializer(new VelocityInitializer(-10, 10, 0, 20));
		mSmoke.addParticleInitializer(new RotationInitializer(0, 360));

		mSmoke.addParticleInitializer(new ColorInitializer(1, 1, 1));

		mSmoke.addParticleInitializer(new GravityInitializer());

		mSmoke.addParticleModifier(new ExpireModifier(1.5f, 2f));
		mSmoke.addParticleModifier(new RotationModifier(0, 360, 0, 10));
		mSmoke.addParticleModifier(new AlphaModifier(1, 0, 1, 2));
		mSmoke.addParticleModifier(new ScaleModifier(0, 0.5f, 0, 1.5f));

		scene.attachChild(mSmoke);
		mSmoke.setParticlesSpawnEnabled(false);

	}

	public void Enable(boolean enabled) {
		mSmoke.setParticlesSpawnEnabled(enabled);
	}

	public void SetDensity(float density) {
	}

	public void SetPosition(float xPosition) {

		float deltaX = xPosition - mCurrentX;
		mCurrentX = xPosition;
		mSmoke.moveAllParticles(deltaX, 0);

	}

	public void SetEmitterPosition(float xPosition, float yPosition) {
		mSmoke.setPosition(xPosition, yPosition);
	}

	public void OnTouch(float xPosition, float yPosition) {
		mSnowEmitter.setCenter(xPosition, yPosition);
		int count = 5;
		for (int i = 0; i < count; i++) {
			mSmoke.spawnParticle();
		}
	}

	public void SetZIndex(int zIndex) {
		if (mSmoke != null)
			mSmoke.setZIndex(zIndex);
	}

}
