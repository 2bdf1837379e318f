/*
 * Base for a scene that keeps the camera and stage given at construction, plus a public debugText
 * that starts empty. Subclasses supply creation, disposal, resizing, showing and hiding, a
 * per-frame update and three render phases.
 */
package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 
 * GDX의 다른 컨셉들과 매우 유사하나
 * 조금 더 스크린/스테이지와 컴포넌트의 중간에 가까움.
 *
 */
public abstract class Scene {
	public String debugText;
	
	protected OrthographicCamera mCamera;
	protected Stage mStage;
	
	public Scene(OrthographicCamera camera, Stage stage) {
		mCamera = camera;
		mStage = stage;
		debugText = "";
	}
	abstract public boolean onCreate();
	abstract public boolean onDispose();
	abstract public void resize(int w, int h);
	/**
	 * Takes a new camera and stage, so a subclass can rebind to them without being rebuilt.
	 */
	abstract public boolean reinit(OrthographicCamera camera, Stage stage);
	abstract public void show();
	abstract public void hide();
	abstract public void preRender(SpriteBatch batch, float deltaTime);
	abstract public void render(SpriteBatch batch, float deltaTime);
	abstract public void postRender(SpriteBatch batch, float deltaTime);
	abstract public void update(float deltaTime);
}
