// AndEngine stand-in: keeps state, draws nothing.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTextures(BitmapTextureAtlas... pTextures) {
	}
}
