// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a sprite whose size is
// read from its image in assets/ (bounds only; nothing is drawn).
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	public CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCSprite(String name) {
		this();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("no image " + name, e);
		}
		contentSize.width = options.outWidth;
		contentSize.height = options.outHeight;
	}

	public static CCSprite sprite(String name) {
		return new CCSprite(name);
	}

	public CGRect getTextureRect() {
		return CGRect.make(0, 0, contentSize.width, contentSize.height);
	}
}
