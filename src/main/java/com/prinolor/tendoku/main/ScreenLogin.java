/*
 * Title screen that waits for a touch and then hands over to ScreenTendoku. create() registers
 * this screen and the shared stage with InputManager, centers the logo in the 720 by 1280 world
 * for this screen's own batch drawing, and puts a "Ready" label on the stage below it. A touch
 * either reaches touchDown or is caught by the pointer polling in update(), and both paths build a
 * ScreenTendoku, call its create() and pass it to ScreenManager. render() draws only drawObjects.
 */
package com.prinolor.tendoku.main;

import com.prinolor.tendoku.gdx.DrawObject;
import com.prinolor.tendoku.gdx.GDXScreen;
import com.prinolor.tendoku.gdx.SimpleImage;
import com.prinolor.tendoku.manager.InputManager;
import com.prinolor.tendoku.manager.ScreenManager;
import com.prinolor.tendoku.ui.Font;
import com.prinolor.tendoku.ui.UiStatic;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

public class ScreenLogin implements GDXScreen, InputProcessor {
    /**
     * Set by each constructor to the newest instance.
     */
    public static GDXScreen live = null;

    public ScreenLogin() {
        live = this;
    }


    private ArrayList<DrawObject> drawObjects = new ArrayList<DrawObject>();
    private Stage stage = null;
    SimpleImage logo = null;


    void setCenter(Actor actor) {
        // Centers the actor in the world: a 100-wide actor gets x = (720 - 100) / 2 = 310.
        actor.setPosition((SogonResolution.WORLD_WIDTH-actor.getWidth())/2, (SogonResolution.WORLD_HEIGHT-actor.getHeight())/2);
    }

    @Override
    public void create() {
        stage = SogonResolution.live.getStage();

        InputManager.live.addProcessor(this);
        InputManager.live.addProcessor(stage);

        logo = new SimpleImage("images/tendoku.png", 0, 0);
        logo.pos.x = (SogonResolution.WORLD_WIDTH-logo.pos.w)/2;
        logo.pos.y = (SogonResolution.WORLD_HEIGHT-logo.pos.h)/2;
        drawObjects.add(logo);

        BitmapFont font = Font.loadFont("ui/fonts/seoulnamsan31.fnt", 1.f);
        Label label = UiStatic.createLabel(font);
        label.setText("Ready");
        label.setColor(Color.BLACK);

        setCenter(label);
        // setCenter's y is overridden: the label's top sits 50 units under the logo's bottom edge,
        // as y = logo y - label height - 50.
        label.setX((SogonResolution.WORLD_WIDTH-label.getWidth())/2);
        label.setY(logo.pos.y-label.getHeight()-50);

        // The label goes on the shared stage, which SogonApp draws after this screen's render.
        stage.getRoot().addActor(label);
    }

    @Override
    public void resume() {

    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void update(float dt) {
        int num = 0;
        // Polls the first three touch pointers; any one being down counts.
        for (int i = 0; i < 3; ++i) {
            if (Gdx.input.isTouched(i)) {
                ++num;
            }
        }

        if (num > 0) {
            // go to TendokuScreen
            System.out.println("touched!");
            ScreenTendoku screenTendoku = new ScreenTendoku();
            screenTendoku.create();
            ScreenManager.live.setScreen(screenTendoku);
        }

    }

    @Override
    public void render(OrthographicCamera camera, SpriteBatch batch, float delta) {
        // OpenGL clamps clear color components to 0..1, so 255 acts as 1 and the screen clears to
        // white.
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT | Gdx.gl.GL_DEPTH_BUFFER_BIT);

        batch.begin();
        batch.enableBlending();

        for (DrawObject o : drawObjects) {
            o.draw(batch);
        }
        batch.disableBlending();
        batch.end();
    }

    @Override
    public void preRender(OrthographicCamera camera, SpriteBatch batch, float dt) {}
    @Override
    public void postRender(OrthographicCamera camera, SpriteBatch batch, float dt) {}

    /**
     * Only this processor is removed; the stage added in create() stays registered with
     * InputManager.
     */
    @Override
    public void hide() {
        // this screen will disappear
        InputManager.live.removeProcessor(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void pause() {}
    @Override
    public void dispose() {}

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // go to ScreenTendoku
        ScreenTendoku screenTendoku = new ScreenTendoku();
        screenTendoku.create();
        ScreenManager.live.setScreen(screenTendoku);
        // Returning true reports the touch as handled, unlike the other input callbacks here,
        // which all return false.
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
