package com.brivavik.winterlandscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavik.drawing.particles.MyParticleSystem;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class ParticlesTest {
	private final Scene scene = new Scene();
	private final TextureRegion region = new TextureRegion(0, 0, 8, 8);

	private MyParticleSystem system() {
		return (MyParticleSystem) scene.getChild(0);
	}

	private Particle particle(int index) {
		return (Particle) system().getChild(index);
	}

	private void assertWithin(float min, float max, float value) {
		assertTrue(min + " <= " + value + " <= " + max, value >= min && value <= max);
	}

	@Test
	public void snowFallsFromTheBandAndExpiresAfter18Seconds() {
		new SnowParticles().onLoadScene(scene, region, 1, 3);
		scene.onUpdate(1);
		assertWithin(40, 44, system().getChildCount());
		Particle flake = particle(0);
		float y = flake.getY();
		assertWithin(-1024, 1024, flake.getX());
		assertWithin(-40, -10, y);
		assertEquals(0.7f, flake.getAlpha(), 0);
		assertEquals(1, flake.getBlue(), 0);
		assertWithin(0.3f, 0.5f, flake.getScaleY());

		scene.onUpdate(9);
		assertEquals(360, flake.getRotation(), 1e-3);
		assertWithin(y + 9 * 50, y + 9 * 80, flake.getY());
		assertEquals(flake, particle(0));
		scene.onUpdate(9.5f);
		assertTrue(system().getChildCount() > 0);
		assertTrue(system().getChild(0) != flake);
	}

	@Test
	public void snowSettingsReachOnlyLaterFlakesOrShiftLiveOnes() {
		SnowParticles snow = new SnowParticles();
		snow.onLoadScene(scene, region, 1, 3);
		snow.SetDensity(2);
		scene.onUpdate(1);
		assertWithin(80, 89, system().getChildCount());
		Particle first = particle(0);
		float x = first.getX();
		snow.SetPosition(100);
		assertEquals(x + 100, first.getX(), 1e-3);

		snow.SetAlpha(0.2f);
		snow.SetTurbulence(0);
		snow.SetSpeed(0);
		scene.onUpdate(0.5f);
		Particle late = particle(system().getChildCount() - 1);
		float firstY = first.getY(), lateX = late.getX(), lateY = late.getY();
		scene.onUpdate(1);
		assertEquals(0.7f, first.getAlpha(), 0);
		assertEquals(0.2f, late.getAlpha(), 0);
		assertEquals(lateX, late.getX(), 1e-3);
		assertWithin(30, 48, late.getY() - lateY);
		assertWithin(50, 80, first.getY() - firstY);

		// tumbling swings the width alone
		assertEquals(first.getScaleY() * Math.cos(first.getLifeTime() * 1.3f), first.getScaleX(), 1e-4);
		snow.EnableTumbling(false);
		scene.onUpdate(0.1f);
		assertEquals(first.getScaleY(), first.getScaleX(), 0);

		snow.SetDensity(1000);
		scene.onUpdate(1);
		assertEquals(1000, system().getChildCount());
	}

	@Test
	public void glitterBurstsAtTheTouchFallsAndFades() {
		GlitterDrawnParticles glitter = new GlitterDrawnParticles();
		glitter.onLoadScene(scene, region);
		scene.onUpdate(1);
		assertEquals(0, system().getChildCount());
		glitter.OnTouch(50, 60);
		assertEquals(5, system().getChildCount());
		Particle spark = particle(0);
		assertEquals(50, spark.getX(), 0);
		assertEquals(60, spark.getY(), 0);

		scene.onUpdate(1.25f);
		assertEquals(0.75f, spark.getAlpha(), 1e-6);
		// at least gravity's fall
		assertWithin(60 + 9.8f * 1.25f * 1.25f, 60 + (20 + 9.81f * 1.25f) * 1.25f, spark.getY());
		scene.onUpdate(0.8f);
		assertEquals(0, system().getChildCount());

		glitter.Enable(true);
		scene.onUpdate(1);
		assertWithin(4, 5, system().getChildCount());
		float x = particle(0).getX();
		glitter.SetPosition(30);
		assertEquals(x + 30, particle(0).getX(), 1e-3);
		glitter.SetEmitterPosition(5, 7);
		assertEquals(7, system().getY(), 0);
		glitter.SetZIndex(9);
		assertEquals(9, system().getZIndex());
	}
}
