/*
 * Plain JUnit tests of the snow and glitter particle effects, stepping a scene by seconds. They
 * check spawn counts, fall and fade ranges, tumbling, and that setting changes reach only the
 * particles spawned afterwards, while position shifts move those already alive.
 */
package com.brivavik.winterlandscape;

import static org.junit.Assert.*;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class ParticlesTest {
	private final Scene scene = new Scene();
	private final TextureRegion region = new TextureRegion(8, 8);

	private Entity system() {
		// After onLoadScene, the particle system is the scene's first child.
		return scene.getChild(0);
	}

	private Particle particle(int index) {
		return (Particle) system().getChild(index);
	}

	private static void assertWithin(float min, float max, float value) {
		assertTrue(value + "", value >= min && value <= max);
	}

	@Test
	public void snowFallsTurningFromTheBandAndOnlyLaterFlakesTakeNewSettings() {
		SnowParticles snow = new SnowParticles();
		snow.onLoadScene(scene, region, 1, 3);
		scene.onUpdate(1);
		assertWithin(40, 44, system().getChildCount());
		Particle first = particle(0);
		float x = first.getX(), y = first.getY();
		// Flakes start above the top of the view.
		assertWithin(-40, -10, y);
		assertEquals(0.7f, first.getAlpha(), 0);
		snow.SetPosition(100);
		// Moving the snow shifts the flakes already falling.
		assertEquals(x + 100, first.getX(), 1e-3);

		snow.SetAlpha(0.2f);
		snow.SetTurbulence(0);
		snow.SetSpeed(0);
		snow.SetDensity(2);
		scene.onUpdate(1);
		// Doubled density after one more second brings the total to 120–134.
		assertWithin(120, 134, system().getChildCount());
		Particle late = particle(system().getChildCount() - 1);
		float lateX = late.getX(), lateY = late.getY();
		scene.onUpdate(8);
		assertEquals(360, first.getRotation(), 1e-3);
		// After 9 s in all, the first flake has kept its own speed of 50–80 per second, while the
		// later flake took the new settings: alpha 0.2, no sideways drift, and 30–48 per second.
		assertWithin(y + 9 * 50, y + 9 * 80, first.getY());
		assertEquals(0.2f, late.getAlpha(), 0);
		assertEquals(lateX, late.getX(), 1e-3);
		assertWithin(lateY + 8 * 30, lateY + 8 * 48, late.getY());

		// Tumbling works on x only, at speed 1.3: at age 9, x is y times cos(11.7).
		assertEquals(first.getScaleY() * Math.cos(9 * 1.3f), first.getScaleX(), 1e-4);
		snow.EnableTumbling(false);
		snow.SetDensity(1000);
		scene.onUpdate(1);
		// With tumbling off, x goes back to the recorded scale.
		assertEquals(first.getScaleY(), first.getScaleX(), 0);
		assertEquals(1000, system().getChildCount());
		scene.onUpdate(8);
		// Eight more seconds outlive the first flake, so it has been removed and index 0 holds
		// another particle.
		assertNotSame(first, particle(0));
	}

	@Test
	public void glitterBurstsAtTheTouchFallsAndFades() {
		GlitterDrawnParticles glitter = new GlitterDrawnParticles();
		glitter.onLoadScene(scene, region);
		glitter.OnTouch(50, 60);
		// A touch bursts five sparks at the touch point.
		assertEquals(5, system().getChildCount());
		Particle spark = particle(0);
		assertEquals(50, spark.getX(), 0);
		scene.onUpdate(1.25f);
		// Alpha drops 0.2 per second: 1 − 0.2 × 1.25 = 0.75.
		assertEquals(0.75f, spark.getAlpha(), 1e-6);
		assertWithin(60 + 12.25f * 1.25f, 60 + 32.3f * 1.25f, spark.getY()); // 0..20 and gravity
		scene.onUpdate(0.8f);
		// By 2.05 s all sparks are dead and detached.
		assertEquals(0, system().getChildCount());

		glitter.Enable(true);
		scene.onUpdate(1);
		// Once enabled, glitter is emitted continuously, four to five per second.
		assertWithin(4, 5, system().getChildCount());
		float x = particle(0).getX();
		glitter.SetPosition(30);
		assertEquals(x + 30, particle(0).getX(), 1e-3);
		glitter.SetEmitterPosition(5, 7);
		// The emitter position moves the system entity itself.
		assertEquals(7, system().getY(), 0);
	}
}
