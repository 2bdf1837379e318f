/*
 * Keeps one current GDXScreen and forwards update and render to it, skipping both while none is
 * set. The constructor publishes the newest instance through the static live field.
 */
package com.prinolor.tendoku.gdx;

import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScreenManager {
	public static ScreenManager live = null;
	GDXScreen mCurrentScreen = null;
	
	public ScreenManager() {
		live = this;
	}

	public void setScreen(GDXScreen screen) {
		if( mCurrentScreen != null) {
			// Passing the current screen again returns without hiding or re-showing it.
			if( mCurrentScreen == screen ) {
				return;
			}
			mCurrentScreen.hide();
		}
		
		mCurrentScreen = screen;
		if( mCurrentScreen != null) {
			mCurrentScreen.show();
			// SogonResolution.live must be set before a non-null screen is passed.
			mCurrentScreen.resize(SogonResolution.live.viewportWidth, SogonResolution.live.viewportHeight);
		}
	}
	
	public void update(float delta) {
		if( mCurrentScreen != null)
			mCurrentScreen.update(delta);
	}
	
	public void render(OrthographicCamera camera, SpriteBatch batch, float delta) {		
		if( mCurrentScreen != null)
			mCurrentScreen.render(camera, batch, delta);
	}
}
