/*
 * Checks that Fader moves linearly and cosine-eased toward its target, snaps to the target once
 * the fade time has passed, and jumps straight with SetTo.
 */
package com.brivavik.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class FaderTest {
	@Test
	public void fadesEasedAndSnapsToTheTarget() {
		Fader fader = new Fader();
		fader.FadeTo(10, 2);
		fader.Update(0.5f);
		assertEquals(2.5f, fader.GetValue(), 1e-6);
		assertTrue(fader.IsFading());
		// At 0.5 of 2 seconds the fade is a quarter done: 2.5 linear, and eased 10 × (1 −
		// cos(π/4)) / 2 ≈ 1.46.
		assertEquals(10 * (1 - Math.cos(Math.PI / 4)) / 2, fader.GetValueSin(), 1e-5);
		fader.Update(5);
		assertEquals(10, fader.GetValueSin(), 0);
		assertFalse(fader.IsFading());
		fader.FadeTo(4, 1);
		fader.Update(2);
		assertEquals(4, fader.GetValue(), 0);
		assertEquals(4, fader.GetTargetValue(), 0);
		fader.SetTo(7);
		assertEquals(7, fader.GetValue(), 0);
	}
}
