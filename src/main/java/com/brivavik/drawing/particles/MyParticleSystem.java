/*
 * Entity whose children are all particles. Each frame, onManagedUpdate runs every modifier on
 * every particle and detaches the dead ones. Then, while spawning is on, it spawns as many
 * particles as a randomly drawn rate times the elapsed seconds has earned. spawnParticle places a
 * particle at the emitter's offset, runs the initializers and then the modifiers' initialisation,
 * and attaches it unless the cap is reached. moveAllParticles shifts only the particles already
 * alive, so later ones start from the emitter again.
 */
package com.brivavik.drawing.particles;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Spawns particles, its children, at the emitter's points; they move relative to its position. */
public class MyParticleSystem extends Entity {

	private final BaseParticleEmitter mParticleEmitter;
	private final TextureRegion mTextureRegion;
	private final int mParticlesMaximum;
	private float mRateMinimum;
	private float mRateMaximum;

	private final List<IParticleInitializer> mParticleInitializers = new CopyOnWriteArrayList<>();
	private final List<IParticleModifier> mParticleModifiers = new CopyOnWriteArrayList<>();

	private boolean mParticlesSpawnEnabled = true;
	/**
	 * Fraction of a particle carried from one frame to the next, so that low rates still spawn
	 * over several frames.
	 */
	private float mParticlesDueToSpawn;

	/**
	 * Buffer reused on every spawn; the emitter writes x and y into it.
	 */
	private final float[] mPositionOffset = new float[2];
	private final Random mRandom = new Random();

	public MyParticleSystem(BaseParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		// blending is the renderer's part
	}

	public void addParticleInitializer(IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void removeParticleInitializer(IParticleInitializer pParticleInitializer) {
		mParticleInitializers.remove(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public void setMinMaxRate(float pRateMinimum, float pRateMaximum) {
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void spawnParticle() {
		if (getChildCount() >= mParticlesMaximum) {
			return;
		}
		// The offset is relative to this entity, because the particle becomes its child.
		mParticleEmitter.getPositionOffset(mPositionOffset);
		Particle particle = new Particle(mPositionOffset[0], mPositionOffset[1], mTextureRegion);
		for (IParticleInitializer initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		// Initializers run before the modifiers record anything, so a modifier that stores the
		// starting scale sees the initialised scale.
		for (IParticleModifier modifier : mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		attachChild(particle);
	}

	public void moveAllParticles(float pDeltaX, float pDeltaY) {
		for (int i = 0; i < getChildCount(); i++) {
			Entity particle = getChild(i);
			particle.setPosition(particle.getX() + pDeltaX, particle.getY() + pDeltaY);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Walks backwards because detachChild shifts the later children down; counting down leaves
		// the indices not yet visited in place.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			Particle particle = (Particle) getChild(i);
			for (IParticleModifier modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isDead()) {
				detachChild(particle);
			}
		}

		if (mParticlesSpawnEnabled) {
			// A new rate is drawn every frame, uniformly between minimum and maximum.
			float rate = mRateMinimum + mRandom.nextFloat() * (mRateMaximum - mRateMinimum);
			mParticlesDueToSpawn += rate * pSecondsElapsed;
			// Truncation keeps the remainder. For example, a rate of 10 over a 0.05 s frame adds
			// 0.5 and spawns nothing; the next such frame reaches 1.0 and spawns one particle.
			// Spawns past the cap are dropped.
			int count = (int) mParticlesDueToSpawn;
			mParticlesDueToSpawn -= count;
			for (int i = 0; i < count; i++) {
				spawnParticle();
			}
		}
	}
}
