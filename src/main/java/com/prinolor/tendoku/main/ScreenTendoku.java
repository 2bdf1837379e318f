/*
 * Sets up the game once, in create. It calls UiStatic.hideAll on the resolution's stage, reads the
 * layout and the stage table, loads the saved preferences, builds the five forms and starts the
 * saved level and stage. The forms and preferences sit in public static fields so that other
 * classes and the tests can reach them. They stay null until create runs, so update and
 * onBackPressed rely on create having run first. Each frame, update hands the time step to the
 * main form, and render only clears the screen.
 */
package com.prinolor.tendoku.main;

import com.prinolor.tendoku.forms.FormClear;
import com.prinolor.tendoku.forms.FormFail;
import com.prinolor.tendoku.forms.FormMain;
import com.prinolor.tendoku.forms.FormMessage;
import com.prinolor.tendoku.forms.FormSelectStage;
import com.prinolor.tendoku.forms.StageDefineList;
import com.prinolor.tendoku.forms.UILoad;
import com.prinolor.tendoku.forms.UserPref;
import com.prinolor.tendoku.gdx.GDXScreen;
import com.prinolor.tendoku.ui.UiStatic;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.json.JSONException;

import java.io.IOException;

/**
 * The game screen: builds the forms from the layout file and starts the saved stage.
 */
public class ScreenTendoku implements GDXScreen {
    public static FormMain formMain = null;
    public static FormClear formClear = null;
    public static FormFail formFail = null;
    public static FormSelectStage formSelectStage = null;
    public static FormMessage formMessage = null;
    public static UserPref userPref = null;

    @Override
    public void create() {
        UiStatic.hideAll(SogonResolution.live.getStage());

        UILoad uiLoad = new UILoad();
        try {
            // A read or parse error is only printed, and creation goes on.
            uiLoad.loadFromJSONFile("ui/tendoku.json");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        new StageDefineList().load("data/stage.csv");

        userPref = new UserPref();
        // The preferences are cleared and then read from the file named by mMainFileName.
        userPref.clear();
        userPref.load(userPref.mMainFileName);

        formMain = new FormMain();
        formClear = new FormClear();
        formFail = new FormFail();
        formSelectStage = new FormSelectStage();
        formMessage = new FormMessage();

        // The carrot count is copied to the main form before startGame, so the first stage opens
        // with the saved count.
        formMain.carrot = userPref.carrot;
        formMain.startGame(userPref.userLevel, userPref.stageNo);
    }

    @Override
    public void resume() {}
    @Override
    public void resize(int width, int height) {}
    @Override
    public void show() {}

    @Override
    public void update(float dt) {
        formMain.update(dt);
    }

    @Override
    public void render(OrthographicCamera camera, SpriteBatch batch, float delta) {
        Gdx.gl.glClearColor(255, 255, 255, 1);
        // Colour and depth are cleared every frame; nothing else is drawn here.
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT | Gdx.gl.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void preRender(OrthographicCamera camera, SpriteBatch batch, float dt) {}
    @Override
    public void postRender(OrthographicCamera camera, SpriteBatch batch, float dt) {}
    @Override
    public void hide() {}

    @Override
    public boolean onBackPressed() {
        // Back opens the exit question over the main form. It returns true to report the press as
        // handled.
        formMessage.showMessage(formMain, "Exit", "Quit the game?");
        return true;
    }

    @Override
    public void pause() {}
    @Override
    public void dispose() {}
}
