/*
 * Wraps a scene2d Drawable with a fixed Position so it can act as a DrawObject. draw passes the
 * stored x, y, width and height to the drawable, and dispose only drops the reference.
 */
package com.prinolor.tendoku.gdx;

import com.prinolor.tendoku.common.Position;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DrawImage implements DrawObject {
	public Position pos = null;
	private Drawable drawable = null;
	
	public DrawImage(Drawable drawable, int x, int y, short w, short h) {
		this.drawable = drawable;
		pos = new Position(x, y, w, h);
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		drawable.draw(batch, pos.x, pos.y, pos.w, pos.h);
	}

	@Override
	public void dispose() {
		drawable = null;
		System.out.println("DrawImage.dispose");
	}
}
