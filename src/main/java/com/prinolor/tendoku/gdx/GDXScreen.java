/*
 * Lists the callbacks a screen must offer. ScreenManager calls hide on the outgoing screen, then
 * show and resize on the new one, and forwards update and render each frame.
 */
package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface GDXScreen {
	public void hide();
	public void show();
	public void resize(int width, int height);
	public void render(OrthographicCamera camera, SpriteBatch batch, float delta);
	public void update(float delta);
	public void pause();
	public void resume();
	public void dispose();
	public boolean onBackPressed();
	public void preRender(OrthographicCamera camera, SpriteBatch batch, float delta);
	public void postRender(OrthographicCamera camera, SpriteBatch batch, float delta);
	public void create();
}
