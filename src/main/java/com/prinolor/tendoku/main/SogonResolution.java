/*
 * Holds the world size and builds the shared camera, FitViewport, SpriteBatch and Stage; the
 * newest instance is published as live. init() must run before the getters, which return null
 * until then.
 */
package com.prinolor.tendoku.main;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class SogonResolution {
    public static SogonResolution live = null;
    /**
     * Default world size, used as the viewport size by the no-argument constructor.
     */
    public static int WORLD_WIDTH = 720;
    public static int WORLD_HEIGHT = 1280;

    public SogonResolution() {
        live = this;
        activityWidth = WORLD_WIDTH;
        activityHeight = WORLD_HEIGHT;
        viewportWidth = WORLD_WIDTH;
        viewportHeight = WORLD_HEIGHT;
    }

	public SogonResolution(int width, int height) {
        live = this;
		activityWidth = width;
		activityHeight = height;
		viewportWidth = width;
		viewportHeight = height;
	}

	public int activityWidth;
	public int activityHeight;
	public int viewportWidth;
	public int viewportHeight;
	
    private OrthographicCamera camera = null;
    private FitViewport view = null;
    private SpriteBatch spriteBatch = null;
    private Stage stage = null;

    public void init() {
        camera = new OrthographicCamera(viewportWidth, viewportHeight);
        view = new FitViewport(viewportWidth, viewportHeight);
        view.apply();
        // Centering the camera on half the viewport puts the world origin at the bottom-left, e.g.
        // (360, 640) for 720 by 1280.
        camera.position.set(viewportWidth*0.5f, viewportHeight*0.5f, 0f);
        spriteBatch = new SpriteBatch();
        // The stage draws through the fit viewport's own camera, not the one built above.
        stage = new Stage(view, spriteBatch);
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public Stage getStage() {
        return stage;
    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }
}
