/*
 * Abstract base for a scene: it stores the camera and stage given to its constructor for
 * subclasses and starts debugText empty, while every lifecycle, render and update step is abstract
 * and left to them. reinit takes a shared camera and stage.
 */
package com.prinolor.tendoku.main;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class Scene {
	protected OrthographicCamera mCamera;
	protected Stage mStage;
	public String debugText;
	
	public Scene(OrthographicCamera camera, Stage stage) {
		mCamera = camera;
		mStage = stage;
		debugText = "";
	}
	
	public abstract boolean onCreate();
	public abstract boolean onDispose();
	public abstract boolean reinit(OrthographicCamera sharedCamera, Stage sharedStage);
	public abstract void preRender(SpriteBatch spriteBatch, float dt);
	public abstract void render(SpriteBatch spriteBatch, float dt);
	public abstract void postRender(SpriteBatch spriteBatch, float dt);
	public abstract void update(float dt);
	public abstract void resize(int width, int height);
	public abstract void show();
	public abstract void hide();

}
