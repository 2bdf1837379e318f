/*
 * Declares what a form must offer: create and destroy hooks, visibility and position control,
 * per-frame update and render, and callbacks for confirm dialogs, input dialogs and finished modal
 * forms.
 */
package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface IForm {
	public void onCreate();
	public void onDestroy();
	public boolean isVisible();
	public void show();
	public void hide();
	public void setPosition(float x, float y);
	public void update(float delta);
	public void render(OrthographicCamera camera, SpriteBatch batch, float delta);	
	
	public void onConfirmDialog(int dialogId, int buttonId);
	public void onInputDialog(int dialogId, int buttonId, String output);
	public void onModalCompleted(IForm form);
}
