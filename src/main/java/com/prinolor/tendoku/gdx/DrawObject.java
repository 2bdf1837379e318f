package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface DrawObject {
/*	게임 오브젝트들이 여러 타입이 있어서 추상화된 개념
 */
	public void draw(SpriteBatch batch);
	/**
	 * After this call, draw must not be called again.
	 */
	public void dispose();
}
