// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/** Nothing to hand to a GPU: the regions already hold their sizes. */
	public void loadTextures(BitmapTextureAtlas... pTextures) {
	}
}
