/*
 * Caps the AndEngine frame rate by sleeping out the rest of a fixed frame length before each
 * update.
 */
package com.brivavik.screen;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;

public class MyLimitedFPSEngine extends Engine{
	
	private long mPreferredFrameLengthNanoseconds;
	public MyLimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);		 
		// Nanoseconds per frame by integer division, e.g. 30 fps gives 33,333,333; zero fps throws
		// ArithmeticException.
		this.mPreferredFrameLengthNanoseconds = 1000000000 / pFramesPerSecond;
	}
	
	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
        final long preferredFrameLengthNanoseconds = this.mPreferredFrameLengthNanoseconds;
        final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds - pNanosecondsElapsed;

        if(deltaFrameLengthNanoseconds <= 0) {
                super.onUpdate(pNanosecondsElapsed);
        } else {
                // E.g. at 30 fps with 10,000,000 ns elapsed, delta is 23,333,333 and the sleep
                // truncates to 23 ms.
                final int sleepTimeMilliseconds = (int)(deltaFrameLengthNanoseconds / 1000000);
                Thread.sleep(sleepTimeMilliseconds);

                // Passes the full frame length rather than the measured time, so the update
                // advances by exactly one frame.
                super.onUpdate(pNanosecondsElapsed + deltaFrameLengthNanoseconds);
        }
	}
	
	public void setMaxFps(int pFramesPerSecond){
		mPreferredFrameLengthNanoseconds = 1000000000 / pFramesPerSecond;
	}

}
