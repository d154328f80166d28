package com.brivavik.winterlandscape;

import android.opengl.GLES10;

import com.brivavik.drawing.SinScaleModifier;
import com.brivavik.drawing.particles.MyParticleSystem;

import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SnowParticles
{
	private MyParticleSystem mSnow;
	
	private RectangleParticleEmitter mSnowEmitter;
	private float mStartMinRate = 40;
	private float mStartMaxRate = 45;
	
	private VelocityInitializer mVelocityInitializer;
	private AlphaInitializer mAlphaInitializer;
	private SinScaleModifier mScaleModifier;
	
	// cached from onloadscene
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;
	
	// cached from position
	private float mCurrentX = 0;
	
	// cached from onloadscene
	float mSizeFactor;

	// cached from settings
	private float mSnowTransparency = 0.7f;
	float mTurbulenceFactor = 0.5f;
	float mSpeedFactor = 0.8f;
	
	/**
	 * Must be called before any other method, since they all use the particle system built here.
	 */
	public void onLoadScene(Scene scene, TextureRegion pParticleTextureRegion, float sizeFactor, int zindex) 
	{
		mSizeFactor = sizeFactor; // use to cache the scale of the snow particles
		
		// cache the texture for reuse
		mParticleTextureRegion = pParticleTextureRegion;
		
		mSnowEmitter = new RectangleParticleEmitter(0, -25,  2048, 30);
		mSnow = new MyParticleSystem(mSnowEmitter, mStartMinRate, mStartMaxRate, 1000, mParticleTextureRegion);
		
		// makes the particles blend out instead of a sharp edge
		mSnow.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Used until the first SetTurbulence or SetSpeed call replaces it with the wider range
		// from Reinitialize.
		mVelocityInitializer = new VelocityInitializer(-15 * sizeFactor, 15 * sizeFactor, 50 * sizeFactor, 80 * sizeFactor);
		mSnow.addParticleInitializer(mVelocityInitializer);
		mSnow.addParticleInitializer(new RotationInitializer(0, 360));
			
		mSnow.addParticleInitializer(new ColorInitializer(1f, 1f, 1f));
		mSnow.addParticleInitializer(new ScaleInitializer(0.3f * sizeFactor, 0.5f * sizeFactor));
		
		mAlphaInitializer = new AlphaInitializer(mSnowTransparency);
		mSnow.addParticleInitializer(mAlphaInitializer);
			
		mSnow.addParticleModifier(new ExpireModifier(18, 18));
		// Runs over the full 18 second lifetime, so each flake turns 720 degrees before it
		// expires.
		mSnow.addParticleModifier(new RotationModifier(0, 720, 0, 18));
		
		// allows the snow to wobble instead of just dropping straight down
		mScaleModifier = new SinScaleModifier(1.3f, 1.3f, true , false);
		mSnow.addParticleModifier(mScaleModifier);
		
		mSnow.setZIndex(zindex);
		scene.attachChild(mSnow);
	}
	
	// enables and disables the snow
	public void Enable(boolean enable)
	{
		mSnow.setParticlesSpawnEnabled(enable);
	}
	
	// changes the particle desnity
	public void SetDensity(float value)
	{
		// Scales the starting rates, so a value of 2 gives 80 to 90.
		mSnow.setMinMaxRate(mStartMinRate * value, mStartMaxRate * value);
	}
	
	// move x accross the screen
	public void SetPosition(float x)
	{
		// Moves live flakes by the change in x rather than to x. Going from 0 to 100 shifts every
		// flake 100 to the right.
		float change = x - mCurrentX;
		mCurrentX = x;
		mSnow.moveAllParticles(change, 0);
	}
	
	public void SetAlpha(float value)
	{
		mSnowTransparency = value;
		// Swapped like the velocity, so only flakes spawned afterwards take the new alpha.
		mSnow.removeParticleInitializer(mAlphaInitializer);
		mAlphaInitializer = new AlphaInitializer(mSnowTransparency);
		mSnow.addParticleInitializer(mAlphaInitializer);
	}
	
	public void EnableTumbling(boolean enabled)
	{		
		mScaleModifier.setEnabled(enabled);
	}
	
	public void SetTurbulence(float state) 
	{
		mTurbulenceFactor = state;
		Reinitialize();
	}
	
	public void SetSpeed(float state) 
	{
		mSpeedFactor = state;
		// The 0.3 offset keeps snow falling when speed is 0: state 0 gives a factor of 0.3, so
		// fall speed is 30 to 48 times the size factor.
		mSpeedFactor += 0.3f;
		Reinitialize();
	}
		
	/**
	 * Removing the old velocity initializer before adding the new one keeps only one in effect.
	 * Only newly spawned flakes get the new velocity. With size factor 1, turbulence 0.5 and speed
	 * factor 0.8, x runs from -30 to 30 and y from 80 to 128.
	 */
	private void Reinitialize()
	{
		// this is to adjust the direction and speed of the particles (turbulence and speed)
		
		// first remove the existing velocity initializer
		mSnow.removeParticleInitializer(mVelocityInitializer);

		// reset it
		mVelocityInitializer = new VelocityInitializer(-60 * mSizeFactor * mTurbulenceFactor, 60 * mSizeFactor * mTurbulenceFactor, 100 * mSizeFactor * mSpeedFactor, 160 * mSizeFactor *mSpeedFactor);
		
		// reinit the velocity
		mSnow.addParticleInitializer(mVelocityInitializer);
	}
	
}
