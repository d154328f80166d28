// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<Runnable> mRunnables = new CopyOnWriteArrayList<Runnable>();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long lastTick = System.nanoTime();
				try {
					while (mUpdateThread == Thread.currentThread()) {
						onUpdate(System.nanoTime() - lastTick);
						lastTick = System.nanoTime();
					}
				} catch (InterruptedException e) {
					// stopped
				}
			}
		}, "UpdateThread");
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
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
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

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}
}
