package com.brivavik.util;

import org.anddev.andengine.entity.sprite.BaseSprite;

///
/// A sprite that scrolls with the home screen, at the parallax speed of its depth
///
public class ScrollEntry {
	private BaseSprite _sprite;
	private float _depth;

	public ScrollEntry(BaseSprite sprite, float depth) {
		_sprite = sprite;
		_depth = depth;
	}

	public BaseSprite GetSprite() {
		return _sprite;
	}

	public float GetDepth() {
		return _depth;
	}
}
