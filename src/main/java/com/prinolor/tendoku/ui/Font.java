package com.prinolor.tendoku.ui;

import com.prinolor.tendoku.util.FileUtil;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Font {

	/**
	 * Loads a bitmap font (.fnt with its page images beside it) and applies the scale.
	 */
	public static BitmapFont loadFont(String path, float scale) {
		BitmapFont font = new BitmapFont(FileUtil.getFileHandle(path));
		font.getData().setScale(scale);
		return font;
	}
}
