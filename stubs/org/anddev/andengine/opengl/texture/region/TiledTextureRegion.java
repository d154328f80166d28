// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.opengl.texture.region;

/** A region cut into equal tiles; its size is that of one tile, and it keeps the current tile. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(int pX, int pY, int pWidth, int pHeight,
			int pTileColumns, int pTileRows) {
		super(pX, pY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public int getWidth() {
		return mWidth / mTileColumns;
	}

	@Override
	public int getHeight() {
		return mHeight / mTileRows;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mX, mY, mWidth, mHeight, mTileColumns, mTileRows);
	}
}
