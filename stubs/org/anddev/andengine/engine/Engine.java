// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.engine;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private final TextureManager mTextureManager = new TextureManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<Runnable> mRunnables = new CopyOnWriteArrayList<>();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	/**
	 * Ignores the options; AndEngine keeps them and takes its camera from them.
	 */
	public Engine(EngineOptions pEngineOptions) {
	}

	/**
	 * Makes a new thread each time it starts after stop; AndEngine creates its update thread once,
	 * in the constructor.
	 */
	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread(() -> {
			long lastTick = System.nanoTime();
			try {
				while (mUpdateThread == Thread.currentThread()) {
					onUpdate(System.nanoTime() - lastTick);
					lastTick = System.nanoTime();
				}
			} catch (InterruptedException e) {
			}
		});
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	public synchronized void stop() {
		if (mUpdateThread != null) {
			mUpdateThread.interrupt();
			mUpdateThread = null;
		}
	}

	public boolean isRunning() {
		return mUpdateThread != null;
	}

	public void onUpdate(long pNanosecondsElapsed) throws InterruptedException {
		float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		for (Runnable runnable : mRunnables) {
			mRunnables.remove(runnable);
			runnable.run();
		}
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	// sounds play through Android's own pool
	public SoundPool getSoundManager() {
		return mSoundPool;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}
}
