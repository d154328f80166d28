/*
 * Runs a live wallpaper that fills a 1024x512 scene with a tinted background and a grid of
 * touchable bubble sprites. Touching an untouched bubble switches it to a random tile, rotates it
 * and may play one of two sounds. A repeating timer puts bubbles back to tile 0 according to the
 * reset preference. The engine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete
 * in order, so lists, preferences and textures exist before sprites are built and before
 * preferences re-lay the grid. Wallpaper offset changes move every bubble through its scroll entry
 * at a parallax speed. The frame cap is raised while scrolling and lowered again by the timer.
 */
package com.brivavik.winterlandscape;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.brivavik.screen.MyBaseLiveWallpaperService;
import com.brivavik.screen.MyLimitedFPSEngine;
import com.brivavik.screen.ScreenConfiguration;
import com.brivavik.util.ScrollEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LiveWallpaperTemplate extends MyBaseLiveWallpaperService implements
			SharedPreferences.OnSharedPreferenceChangeListener,Scene.IOnSceneTouchListener,MyBaseLiveWallpaperService.MyIScrollDetectorListener {

		private static final boolean DEBUG = false;
		
		private static final int LAYER0 = 0;
		private static final int LAYER1 = 1;
		private static final int LAYER2 = 2;
		private static final int LAYER3 = 3;
		private static final int LAYER4 = 4;
		private static final int LAYER5 = 5;
		private static final int LAYER6 = 6;
		private static final int LAYER7 = 7;
		private static final int LAYER8 = 8;
		private static final int LAYER9 = 9;
		private static final int LAYER10 = 10;

		/**
		 * The settings activity uses this name too, so both read and write the same preference
		 * file.
		 */
		public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";

		private BitmapTextureAtlas mBubbleTextureAtlas;
		private Sound _bubbleSound1, _bubbleSound2;

		/**
		 * Pool of 450 sprites built once; ReArrangeBubbles hands them out in list order.
		 */
		private List<AnimatedSprite> _bubbles;

		/**
		 * Number of pooled sprites currently placed in the grid; each rearrangement counts it up
		 * again from 0.
		 */
		private int _bubbleUsedCount = 0;


		private SharedPreferences mSharedPreferences;
		private SharedPreferences.OnSharedPreferenceChangeListener mSharedPrefListener;

		private ScreenConfiguration mScreenConfiguration;

		private List<ScrollEntry> mScrollEntries;

		/**
		 * With the depth of 6 used for every bubble, the speed is 1 + 0.3 * 6 = 2.8.
		 */
		private static final float PARALLAX_SPEED_DELTA = 0.3f;

		private static final float TREE_NEIGUNG = 1.0f;
		private static final float TREE_SPEED = 1.2f;

		/**
		 * Previous scaled pixel offset; the difference to the next one is the scroll delta.
		 */
		private float mScrollOffset = 0;

		private static final int sunMoonInitX = 203;
		private static final int sunMoonInitY = 6;

		private boolean mBubbleHexArrangement = true;

		/**
		 * Number of grid rows. It stays 8 until ReadPreferences derives it from the count setting.
		 */
		private int mBubbleCount = 8;

		private float mBackgroundRed = 0.2f, mBackgroundGreen = 0f, mBackgroundBlue = 0.2f;


		private BitmapTextureAtlas mBackground;
		private TextureRegion mBackgroundRegion;
		private boolean _isPaused = false;

		private Random mRand;

		private Scene mScene;

		/**
		 * Factor from screen touch coordinates to scene coordinates; 0 means not yet fetched.
		 */
		private float mRatioH;

		private String mBubbleReset;

		private BaseSprite _background;

		private boolean mSoundSelection;

		private MyLimitedFPSEngine mEngine;

		private boolean mAutoBubbleReset;

		private boolean mWipeBubbles;

		private TiledTextureRegion mBubbleTextureRegion;

		/**
		 * Latest raw, unscaled wallpaper pixel offset, added to every grid x so a fresh layout
		 * starts at the current scroll position.
		 */
		private int mXPixelOffset;

		protected void onTap(final int pX, final int pY) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			mRatioH = mScreenConfiguration.getCurrentRatio(display);
		}

		protected void onVisibilityChanged(boolean visible) {
			Log.d("Visibility", "Onvisibilitychanged: " + visible);
			// While paused, bubble touches are ignored.
			_isPaused = !visible;
		}

		@Override
		public org.anddev.andengine.engine.Engine onLoadEngine() {

			// Created here because onLoadScene and ReadPreferences fill and read these lists
			// later.
			mScrollEntries = new ArrayList<ScrollEntry>();

			_bubbles = new ArrayList<AnimatedSprite>();

			mSharedPreferences = this.getSharedPreferences(SHARED_PREFS_NAME,
					MODE_PRIVATE);
			mSharedPreferences.registerOnSharedPreferenceChangeListener(this);

			final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			mScreenConfiguration = new ScreenConfiguration();
			mScreenConfiguration.onLoadEngine(display);

			mRand = new Random();

			final EngineOptions engOpt = new EngineOptions(
					true, EngineOptions.ScreenOrientation.LANDSCAPE,
					new FillResolutionPolicy(), mScreenConfiguration.getCamera())
					.setNeedsSound(true);

			// Example: a device reporting 60 fps is capped at 20. onOffsetsChanged later raises
			// the cap to 40 and the reset timer drops it to 8.
			final int framesPerSec = Math.min(20,
					mScreenConfiguration.getMaxFramerate());

			mEngine = new MyLimitedFPSEngine(engOpt, framesPerSec);

			return mEngine;
		}

		@Override
		public void onLoadResources() {

			// sounds
			SoundFactory.setAssetBasePath("gfx/");

			// An IOException is only logged, so texture loading below still runs.
			try {
				_bubbleSound1 = SoundFactory.createSoundFromAsset(
						mEngine.getSoundManager(), this, "bubble1.ogg");

				_bubbleSound2 = SoundFactory.createSoundFromAsset(
						mEngine.getSoundManager(), this, "bubble2.ogg");

			} catch (IOException e) {
				Log.d("",  "Error: " + e);
			}

			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath("gfx/");

			mBubbleTextureAtlas = new BitmapTextureAtlas(256, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Splits bubbles.png into 4 tiles in one row. Tile 0 is the state that accepts a touch
			// and that resets restore; tiles 1 to 3 are chosen at random on touch.
			mBubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBubbleTextureAtlas, this,
							"bubbles.png", 0, 0, 4, 1);

			// A small repeating texture, stretched to 1024x512 in onLoadScene.
			mBackground = new BitmapTextureAtlas(16, 16,
					TextureOptions.REPEATING_BILINEAR);

			mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBackground, this, "background.png", 0, 0);

			mEngine.getTextureManager().loadTextures(
					mBubbleTextureAtlas, mBackground);

		}


		/**
		 * Builds every sprite from _bubbleUsedCount up to 450. Each gets its own deepCopy of the
		 * tiled region, because in this AndEngine the current tile index is kept on the region,
		 * and a shared region would make all bubbles show the same tile.
		 */
		private void BuildBubbles() {

			// Maximal count of instances at the moment
			int maxBubbleCount = 450;

			for (int i = _bubbleUsedCount; i < maxBubbleCount; i++) {
				// This start position is temporary; ReArrangeBubbles hides and moves every sprite.
				final AnimatedSprite myBubble = new AnimatedSprite(100 + i * 10, 100,
						mBubbleTextureRegion.deepCopy()) {

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						if (!_isPaused) {

							// Only bubbles on tile 0 react. Already changed ones still return
							// true, so the touch is consumed.
							if (getCurrentTileIndex() == 0) {
								// nextInt(3) yields 0 to 2, so the new tile is 1, 2 or 3.
								int myTileInd = mRand.nextInt(3)+1;
								
								setCurrentTileIndex(myTileInd);

								setRotation(mRand.nextFloat() * 360);

								if(mSoundSelection)
								{
									if (mRand.nextFloat() < 0.5f) {
										_bubbleSound1.play();
									} else {
										_bubbleSound2.play();
									}
								}
								
							}

						}
						return true;
					}

				};

				// Placeholder scale; ReArrangeBubbles sets the real one.
				myBubble.setScale(4);

				// Keeps bubbles above the background at LAYER0 once the scene sorts its children.
				myBubble.setZIndex(100);
				
				mScene.attachChild(myBubble);

				mScene.registerTouchArea(myBubble);

				// Depth 6 gives the 2.8 parallax factor in onOffsetsChanged.
				mScrollEntries.add(new ScrollEntry(myBubble, 6.f));

				_bubbles.add(myBubble);
			}
			
			_bubbleUsedCount = 0;


			
		}

		/**
		 * Parks every sprite hidden at (-1000, -1000), then lays out mBubbleCount rows of square
		 * cells across 1024x512. Example with 8 rows: cell size 512/8 = 64 and 1024/64 = 16
		 * columns, so 128 sprites are shown. The layout uses only as many pooled sprites as rows
		 * times columns.
		 */
		private void ReArrangeBubbles() {
			
			for(int i=0;i<_bubbles.size();i++)
			{
				_bubbles.get(i).setVisible(false);
				_bubbles.get(i).setPosition(-1000,-1000);
			}
			
			_bubbleUsedCount = 0;
			
			int countY = mBubbleCount;

			float targetHeight = 512f / countY;

			// Scale that makes one tile as tall as a cell.
			float targetScale = targetHeight / mBubbleTextureRegion.getHeight();

			int countX = (int) (1024f / (targetHeight));

			for (int hIndex = 0; hIndex < countY; hIndex++)
				for (int i = 0; i < countX; i++) {

					// Column 0 starts half a cell left of the edge. With hex layout, even rows are
					// shifted right by half a cell; with 64-pixel cells, odd rows start at x = -32
					// and even rows at 0.
					float bubbleX = i * targetHeight - targetHeight / 2f;

					// Offset every second row for the hexagonal layout
					if (mBubbleHexArrangement)
						if (hIndex % 2 == 0)
							bubbleX += targetHeight / 2f;

					AnimatedSprite bubble = _bubbles.get(_bubbleUsedCount);

					bubble.setPosition(mXPixelOffset + bubbleX,
							hIndex * targetHeight);

					bubble.setVisible(true);

					_bubbleUsedCount++;
					bubble.setScale(targetScale);

				}

			// Sets the scene and starts the engine after each layout, including layouts triggered
			// from ReadPreferences.
			mEngine.setScene(mScene);
			mEngine.start();
		}

		/**
		 * Builds the scene in a fixed order: background, sprite pool, first layout with the
		 * default 8 rows, reset timer, scroll listener, then a z-sort.
		 */
		@Override
		public Scene onLoadScene() {

			mEngine.registerUpdateHandler(new FPSLogger());
			
			mScene = new Scene();

			_background = new Sprite(0,0, mBackgroundRegion);
			
			_background.setSize(1024, 512);
			
			_background.setZIndex(LAYER0);

			mScene.attachChild(_background);
			
			BuildBubbles();
			
			ReArrangeBubbles();

			createBubbleResetTimeHandler();

			// Stores this service in the base-class field for scroll gestures, so onScroll
			// receives them.
			mScrollDetectorListener = this;

			// Sorts by z-index so the background (0) draws below the bubbles (100).
			mScene.sortChildren();

			return mScene;
		}


		@Override
		public void onLoadComplete() {
			// Preferences are read only now because ReadPreferences uses mScene and may rebuild
			// the layout.
			ReadPreferences();
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset,
				float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
				int pYPixelOffset) {

			// Raises the frame cap while the home screen scrolls; the reset timer lowers it again.
			mEngine.setMaxFps(40);
			
			mXPixelOffset = pXPixelOffset;

			// Maps the launcher offset into camera space. Example: display width 800 and camera
			// width 1024 give 1024 / 1600 = 0.64, so a pixel offset of -400 becomes -256.
			float minimumWidth = 2.f * mScreenConfiguration.getDisplayWidth();

			float scrollScaleModifier = mScreenConfiguration.getCameraWidth()
					/ minimumWidth;

			int scaledXPixelOffset = (int) (pXPixelOffset * scrollScaleModifier);


			
			super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
					scaledXPixelOffset, pYPixelOffset);

			// Sprites are moved by the change since the last call, not placed absolutely. Example:
			// a delta of -10 moves each bubble by -28 at depth 6.
			float delta = scaledXPixelOffset - mScrollOffset;

			mScrollOffset = scaledXPixelOffset;

			for (int index = 0; index < mScrollEntries.size(); index++) {
				final ScrollEntry e = mScrollEntries.get(index);

				float currentPos = e.GetSprite().getX();

				e.GetSprite().setPosition(
						delta * (parallaxLayerSpeed((int) e.GetDepth())) + currentPos,
						e.GetSprite().getY());
			}

		}

		@Override
		public void onUnloadResources() {
		}


		@Override
		public void onPauseGame() {
			mEngine.stop();
			mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
			_isPaused = true;
		}

		@Override
		public void onResumeGame() {
			mEngine.start();
			mSharedPreferences.registerOnSharedPreferenceChangeListener(LiveWallpaperTemplate.this);
			// Preferences are re-read because changes made while the listener was unregistered
			// were not seen.
			ReadPreferences();

			_isPaused = false;
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			super.onConfigurationChanged(newConfig);
			final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			mScreenConfiguration.onConfigurationChanged(display);
		}


		@Override
		public boolean onSceneTouchEvent(final Scene pScene,
				final TouchEvent pSceneTouchEvent) {
			
			// Returns false, so scene touches are not consumed here; bubbles react through their
			// own touch areas.
			return false;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			ReadPreferences();
		}

		/**
		 * Saves the previous row count and hex flag so the grid is rebuilt only when one of them
		 * changes.
		 */
		private void ReadPreferences() {

			int oldBubbleCount = mBubbleCount;
			
			 boolean oldBubbleHexArrangement = mBubbleHexArrangement;
			 
			mSoundSelection = mSharedPreferences.getBoolean(
					"livewallpaper_sound_selection", true);
			
			mWipeBubbles = mSharedPreferences.getBoolean(
					"livewallpaper_bubbles_wipe", false);

			// Bubble reset
			mBubbleReset = mSharedPreferences.getString(
					"livewallpaper_bubbles_reset", "randomly");

			mBubbleHexArrangement = mSharedPreferences.getBoolean(
					"livewallpaper_bubbles_hexagon", true);

			float tempBubbleCount = mSharedPreferences.getInt(
					 "livewallpaper_bubbles_count", 50);

			
			// background color from the settings
			int colorInt = mSharedPreferences.getInt("livewallpaper_bubble_color",0);
			
			// Splits the packed RGB int into channels divided by 256. Example: 0x336699 gives red
			// 51/256 ≈ 0.20, green 102/256 ≈ 0.40, blue 153/256 ≈ 0.60.
			float blue = (colorInt & 0xFF)/256.f;
			float green = ((colorInt >> 8) & 0xFF)/256.f;
			float red = ((colorInt >> 16) & 0xFF)/256.f;
			
			Log.d("LiveWallpaperTemplate", "Colorint: " + colorInt);
			
			mBackgroundBlue = blue;
			mBackgroundGreen = green;
			mBackgroundRed = red;
			
			// The background sprite does not exist until onLoadScene has run.
			if(_background != null)
			{
				_background.setColor(red,green,blue);
			}
			
			// Bubble count
			tempBubbleCount /= 100.f;

			float maxBubbleCount = 10;
			// The 0 to 100 setting maps to 5 to 15 rows. Example: the default 50 gives 0.5 * 10 +
			// 5 = 10.
			mBubbleCount = (int) (tempBubbleCount * maxBubbleCount) + 5;

			if (oldBubbleCount != mBubbleCount || mBubbleHexArrangement != oldBubbleHexArrangement)
			ReArrangeBubbles();

			mScene.sortChildren();

		}

		/**
		 * Scroll-speed multiplier that grows by 0.3 per depth step; depth 0 moves at scroll speed.
		 */
		private float parallaxLayerSpeed(int depth) {
			return (1 + PARALLAX_SPEED_DELTA * depth);
		}

		/**
		 * Returns every bubble to tile 0 and rotation 0, so all can be touched again.
		 */
		private void resetAllBubbles() {
			for (int i = 0; i < _bubbles.size(); i++) {
				_bubbles.get(i).setCurrentTileIndex(0);
				_bubbles.get(i).setRotation(0);
			}
		}

		/**
		 * Repeats every 10 seconds. Each tick drops the frame cap to 8 and applies the current
		 * reset mode; an unknown mode string resets nothing.
		 */
		private void createBubbleResetTimeHandler() {
			float resetDelay = 10;
			TimerHandler resetTimerHandler = new TimerHandler(resetDelay, true,
					new ITimerCallback() {

						 // These start at 0, so in minutely, hourly and daily modes the first
						 // reset needs the minute, hour or weekday to differ from 0.
						 int mLastDay;
						 int mLastMinute;
						 int mLastHour;

						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {


							mEngine.setMaxFps(8);
							
							if (_bubbles.size() < 1) {
								return; // no sprites available yet
							}

							Date dt = new Date();

							String resetType = mBubbleReset;

							if (resetType
									.equals("randomly")) {
								// Ten random picks with replacement, so fewer than ten distinct
								// bubbles may be reset.
								for (int i = 0; i < 10; i++) {
									AnimatedSprite bubble = _bubbles
											.get(
													mRand.nextInt(_bubbles
															.size()));
									bubble.setCurrentTileIndex(0);
									bubble.setRotation(0);
								}
							} else {

								if (resetType
										.equals("secondly")) {
									// Despite its name, this mode resets all bubbles on each
									// 10-second tick.
									resetAllBubbles();
								} else {
									if (resetType
											.equals(
													"minutely")) {
										int minute = dt
												.getMinutes();
										if (minute != mLastMinute) {
											mLastMinute = minute;
											resetAllBubbles();
										}
									} else {

										if (resetType
												.equals(
														"hourly")) {
											int hour = dt
													.getHours();
											if (hour != mLastHour) {
												mLastHour = hour;
												resetAllBubbles();
											}
										} else {
											if (resetType
													.equals(
															"daily")) {
												// Date.getDay returns the weekday (0 to 6), so
												// "daily" resets when the weekday changes.
												int day = dt
														.getDay();
												if (day != mLastDay) {
													mLastDay = day;
													resetAllBubbles();
												}
											}
										}
									}
								}
							}

						}
					});

			getEngine().registerUpdateHandler(resetTimerHandler);
		}


		/**
		 * Defers the detach to the update thread but removes the list entry at once. The caller
		 * must pass an iterator whose last returned element is this sprite.
		 */
		public void removeSprite(final AnimatedSprite _sprite,
				final Iterator<AnimatedSprite> it) {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mScene.detachChild(_sprite);
				}
			});
			it.remove();
		}


		@Override
		public void onScroll(MotionEvent event, float distanceX, float distanceY) {
			// Scroll gestures pop bubbles only when the wipe setting is on.
			if(mWipeBubbles)
			{
				CalculateAndDoTouchEvent(event);				
			}
		}
		/**
		 * Scales the screen point into scene space and sends a TouchEvent carrying only that
		 * position to the scene, which dispatches it to touched bubble areas. Example: ratio 1.28
		 * turns (100, 50) into (128, 64).
		 */
		public void CalculateAndDoTouchEvent(MotionEvent event)
		{

			// The ratio is fetched lazily on first use if onTap has not set it yet.
			if(mRatioH == 0)
			{
				Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				mRatioH = mScreenConfiguration.getCurrentRatio(display);				
			}

			float x = event.getX() * mRatioH;
			float y = event.getY() * mRatioH;
			
			TouchEvent tEv = new TouchEvent();			
			tEv.set(x, y);
			mScene.onSceneTouchEvent(tEv);
			
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			
			Log.d("Touch EVENT","event" + event.getAction());
			
			switch(event.getAction())
			{
				// Only ACTION_DOWN pops a bubble; moves and releases are ignored here, and
				// dragging is handled by onScroll.
				case MotionEvent.ACTION_DOWN:
					CalculateAndDoTouchEvent(event);
			        break;
					
				default:
					break;
			}
			
		}


}
