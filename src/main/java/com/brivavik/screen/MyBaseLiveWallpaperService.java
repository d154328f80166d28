/*
 * Base live wallpaper service that builds a single game engine the first time one of its wallpaper
 * engines is created, calling the subclass's load hooks in order. On destroy it stops that engine
 * and unloads resources. Every wallpaper engine it hands out shares that game engine and forwards
 * touch, visibility, offset and tap-command events to overridable service methods. Visibility also
 * resumes or pauses the game, and touches feed a gesture detector whose scrolls reach the optional
 * scroll listener.
 */
package com.brivavik.screen;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

/** Loads the game once with its wallpaper engine, and hands that engine's events on to it. */
public abstract class MyBaseLiveWallpaperService extends WallpaperService {

	public interface MyIScrollDetectorListener {
		void onScroll(MotionEvent event, float distanceX, float distanceY);
	}

	/**
	 * May stay null; scrolls are then consumed and dropped.
	 */
	protected MyIScrollDetectorListener mScrollDetectorListener;

	/**
	 * Null until the first wallpaper engine's onCreate; from then on, every wallpaper engine of
	 * this service shares it.
	 */
	private org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	public abstract void onUnloadResources();

	public org.anddev.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	/**
	 * Empty hooks for subclasses, called by every wallpaper engine's matching callback.
	 */
	public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
			float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	public void onTouchEvent(MotionEvent pEvent) {
	}

	protected void onTap(final int pX, final int pY) {
	}

	protected void onVisibilityChanged(boolean pVisible) {
	}

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}

	@Override
	public void onDestroy() {
		// Nothing was loaded if no wallpaper engine was ever created, so stopping and unloading
		// are skipped.
		if (mEngine != null) {
			mEngine.stop();
			onUnloadResources();
		}
		super.onDestroy();
	}

	protected class MyWallpaperEngine extends Engine {

		private final GestureDetector mGestureDetector = new GestureDetector(
				MyBaseLiveWallpaperService.this, new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent pDown, MotionEvent pEvent, float pDistanceX,
							float pDistanceY) {
						// Returning true marks the scroll as consumed even when there is no
						// listener.
						if (mScrollDetectorListener != null) {
							mScrollDetectorListener.onScroll(pEvent, pDistanceX, pDistanceY);
						}
						return true;
					}
				});

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			// Without this the system sends no touches to onTouchEvent.
			setTouchEventsEnabled(true);
			// A second wallpaper engine, such as a preview next to the home screen, reuses what
			// was loaded. The load order is engine, resources, scene, completion.
			if (mEngine == null) {
				mEngine = onLoadEngine();
				onLoadResources();
				onLoadScene();
				onLoadComplete();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			// The service hook sees the raw event before the gesture detector turns it into
			// scrolls.
			MyBaseLiveWallpaperService.this.onTouchEvent(pEvent);
			mGestureDetector.onTouchEvent(pEvent);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			// The game is paused while hidden and resumed when shown, before the service's own
			// hook runs.
			if (pVisible) {
				onResumeGame();
			} else {
				onPauseGame();
			}
			MyBaseLiveWallpaperService.this.onVisibilityChanged(pVisible);
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
				float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			MyBaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep,
					pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public Bundle onCommand(String pAction, int pX, int pY, int pZ, Bundle pExtras,
				boolean pResultRequested) {
			// Only tap commands are handled; every command gets a null result.
			if (WallpaperManager.COMMAND_TAP.equals(pAction)) {
				onTap(pX, pY);
			}
			return null;
		}
	}
}
