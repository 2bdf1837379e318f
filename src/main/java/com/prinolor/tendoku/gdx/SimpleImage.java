/*
 * Loads a Texture from a file path and draws it at a given point at the texture's own pixel size.
 * The object owns the texture, so dispose frees it and clears the field.
 */
package com.prinolor.tendoku.gdx;

import com.prinolor.tendoku.common.Position;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SimpleImage implements DrawObject {
	public Texture image = null;
	public Position pos = null;
	
	public SimpleImage(String file, float x, float y) {
		image = new Texture(file);
		float w = image.getWidth();
		float h = image.getHeight();
		pos = new Position(x, y, w, h);
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(image, pos.x, pos.y, pos.w, pos.h);
	}

	@Override
	public void dispose() {
		if (image != null) image.dispose();
		image = null;
		System.out.println("SimpleImage.dispose");
	}

}
