// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;

	Sound(SoundPool pSoundPool, int pSoundID) {
		mSoundPool = pSoundPool;
		mSoundID = pSoundID;
	}

	public void play() {
		// Fixed volume, no loop and normal rate; AndEngine uses the sound's own volume, loop count
		// and rate.
		mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
	}
}
