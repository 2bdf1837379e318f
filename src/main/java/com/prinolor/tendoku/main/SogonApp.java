/*
 * Application listener that owns the frame loop. The constructor creates the 720 by 1280
 * SogonResolution and records the default locale. create() then builds the camera, viewport, batch
 * and stage, constructs the managers and opens ScreenLogin, or ScreenTendoku when directStart is
 * set. Each frame the current screen renders with depth testing, the shared stage acts and draws
 * on top, and the screen updates last.
 */
package com.prinolor.tendoku.main;

import com.prinolor.tendoku.manager.InputManager;
import com.prinolor.tendoku.manager.ScreenManager;
import com.prinolor.tendoku.manager.SoundManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Locale;

public class SogonApp implements ApplicationListener {
    /**
     * Must be set before create() runs, since init() reads it once to choose the first screen.
     */
    public static boolean directStart = false;

    public static SogonApp live = null;

    public SogonApp(int width, int height) {
        live = this;
        gSogonResolution = new SogonResolution();
        gLocale = Locale.getDefault().toString();
    }

    public SogonResolution gSogonResolution = null;
    public String gLocale = "";
	private OrthographicCamera mCamera = null;
	private SpriteBatch mSpriteBatch = null;
	private Stage mStage = null;

	// global reference
	public SoundManager gSoundManager = null;
    public InputManager gInputManager = null;
    public ScreenManager gScreenManager = null;

	public void showAds() {}
	public void refillHeart() {}
	
	@Override
	public void create() {
        init();
        // Runs after init(), since the stage exists only once SogonResolution.live.init() has
        // built it.
        Gdx.input.setInputProcessor(SogonResolution.live.getStage());
	}

	@Override
	public void dispose() {
        System.out.println("dispose SogonApp");
	}

	@Override
	public void pause() {
	}

    @Override
	public void render() {
        float dt = Gdx.graphics.getDeltaTime();

        // 정점에 대해 깊이 버퍼를 사용하도록 설정
        Gdx.gl.glEnable(Gdx.gl.GL_DEPTH_TEST);
        ScreenManager.live.render(mCamera, mSpriteBatch, dt);
        // Depth testing is switched off again before the stage draws its 2D actors.
        Gdx.gl.glDisable(Gdx.gl.GL_DEPTH_TEST);

        // blending mode
        mSpriteBatch.enableBlending();
        // act advances actor actions, such as the quiz image slide, before draw shows them.
        mStage.act(dt);
        mStage.draw();
        mSpriteBatch.disableBlending();

        // blending mode
        mSpriteBatch.enableBlending();
        mSpriteBatch.disableBlending();

        ScreenManager.live.update(dt);
	}

	@Override
	public void resize(int width, int height) {
        // true recenters the viewport's camera on the world after the window size changes.
        mStage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
    }

    private void init()
    {
        SogonResolution.live.init();

        mCamera = SogonResolution.live.getCamera();
        mStage = SogonResolution.live.getStage();
        mSpriteBatch = SogonResolution.live.getSpriteBatch();


        gSoundManager = new SoundManager();
        gInputManager = new InputManager();
        // The managers are built before the first screen, whose create() already uses
        // InputManager.live.
        gScreenManager = new ScreenManager();

        if (!directStart) {
            ScreenLogin screenLogin = new ScreenLogin();
            screenLogin.create();
            ScreenManager.live.setScreen(screenLogin);

        } else {
            ScreenTendoku screenTendoku = new ScreenTendoku();
            screenTendoku.create();
            ScreenManager.live.setScreen(screenTendoku);
        }

    }
	
	public boolean backPressed() {
		return ScreenManager.live.backPressed();
	}
	
	public static boolean isAndroid() {
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}
}
