/*
 * Keeps the camera height fixed and derives the camera width from the display's aspect ratio, so
 * the scene keeps its height on any screen. onLoadEngine must run first, because it creates the
 * ScaleableCamera that onConfigurationChanged later resizes in place. The display sizes, ratio and
 * camera are shared state that the getters read back.
 */
package com.brivavik.screen;

import android.view.Display;

import com.brivavik.camera.ScaleableCamera;

public class ScreenConfiguration {
	
	final boolean DEBUG = true; //DEBUG Mode
	
	private float mCameraWidth    = 307.2f;
	private float mCameraHeight   = 512.0f;
	
	private int   mMaxFramerate = 30;

	private float mDisplayWidth;
	private float mDisplayHeight;
	
	private float mRatioHeight;
	
	private ScaleableCamera mCamera;
	
	public ScreenConfiguration()
	{
		
	}

	public void onLoadEngine(Display pDisplay) {
		mDisplayWidth  = pDisplay.getWidth();
		mDisplayHeight = pDisplay.getHeight();
		
		// Scene units per display pixel, e.g. a 480x800 display gives 512 / 800 = 0.64.
		mRatioHeight = mCameraHeight / mDisplayHeight;

		//Calculate Device Dimensions
		//mCameraWidth -> mDisplayWidth
		//          X  -> mCameraHeight
		mCameraWidth = mDisplayWidth * mRatioHeight;

		setCamera(new ScaleableCamera(0, 0, mCameraWidth, mCameraHeight));
	}

	
	public void onConfigurationChanged(Display pDisplay ) 
	{
		mDisplayWidth  = pDisplay.getWidth();
		mDisplayHeight = pDisplay.getHeight();
		
		mRatioHeight = mCameraHeight / mDisplayHeight;

		//Calculate Device Dimensions
		//mCameraWidth -> mDisplayWidth
		//          X  -> mCameraHeight
		mCameraWidth = mDisplayWidth * mRatioHeight;
		
    	// Needs the camera created by onLoadEngine; if mCamera is still null this throws
    	// NullPointerException.
    	mCamera.setCameraWidthHeight(mCameraWidth, mCameraHeight);
    	
	}

	public float getCurrentRatio(Display pDisplay)
	{
		// Computed from the given display and not stored in mRatioHeight.
		return (mCameraHeight / pDisplay.getHeight());
	}
	
	public void setCameraDimensions(float pWidth, float pHeight)
	{
		// Only the stored values change; the camera keeps its size until onConfigurationChanged,
		// which also recomputes the width from the new height.
		mCameraWidth = pWidth;
		mCameraHeight = pHeight;
	}

	public float getCameraHeight() {
		return mCameraHeight;
	}

	public float getCameraWidth() {
		return mCameraWidth;
	}
	
	public int getMaxFramerate() {
		return mMaxFramerate;
	}
	
	public void setMaxFramerate(int pFramerate) {
		mMaxFramerate = pFramerate;
	}
	
	//Getters and Setters
	public float getDisplayWidth() {
		return mDisplayWidth;
	}

	public void setDisplayWidth(float pDisplayWidth) {
		this.mDisplayWidth = pDisplayWidth;
	}

	public float getDisplayHeight() {
		return mDisplayHeight;
	}

	public void setDisplayHeight(float pDisplayHeight) {
		this.mDisplayHeight = pDisplayHeight;
	}

	public float getRatioHeight() {
		return mRatioHeight;
	}

	public void setRatioHeight(float pRatioHeight) {
		this.mRatioHeight = pRatioHeight;
	}

	public ScaleableCamera getCamera() {
		return mCamera;
	}

	public void setCamera(ScaleableCamera pCamera) {
		this.mCamera = pCamera;
	}



}
