/*
 * Logo screen: create() loads the ui/sogon.spt sprite table and centers its TXTARABIG sprite in
 * the world as the only draw object. update() polls the first three touch pointers and, on any
 * touch, moves to a new ScreenLogin. render() clears to white and draws the objects in a blended
 * batch, and hide() disposes them.
 */
package com.prinolor.tendoku.main;

import com.prinolor.tendoku.gdx.DrawImage;
import com.prinolor.tendoku.gdx.DrawObject;
import com.prinolor.tendoku.gdx.GDXScreen;
import com.prinolor.tendoku.manager.ScreenManager;
import com.prinolor.tendoku.texture.SPT;
import com.prinolor.tendoku.texture.SpriteInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class ScreenLogo implements GDXScreen {
    public static ScreenLogo live = null;

    public ScreenLogo() {
        live = this;
    }


    private ArrayList<DrawObject> drawObjects = new ArrayList<DrawObject>();
    /**
     * Set by create() and reset to null by hide().
     */
    DrawImage logo = null;

    @Override
    public void create() {
        // load sprite table
        SPT spt = new SPT();
        spt.loadFile("ui/sogon.spt", "ui/", Gdx.app.getType(), true);
        // draw logo
        SpriteInfo spriteInfo = spt.getSpriteInfo("TXTARABIG");

        // The draw object takes its width and height from the sprite info, which the centering
        // below relies on.
        logo = new DrawImage(spriteInfo.drawable, 0, 0, spriteInfo.w, spriteInfo.h);
        // center logo
        logo.pos.x = (SogonResolution.WORLD_WIDTH-logo.pos.w)/2;
        logo.pos.y = (SogonResolution.WORLD_HEIGHT-logo.pos.h)/2;
        drawObjects.add(logo);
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
        for (int i = 0; i < 3; ++i) {
            if (Gdx.input.isTouched(i)) {
                ++num;
            }
        }

        if (num > 0) {
            // go to ScreenLogin
            System.out.println("touched!");

            // The ScreenLogin constructor sets ScreenLogin.live, so the next line passes this new
            // instance to ScreenManager.
            new ScreenLogin().create();
            ScreenManager.live.setScreen(ScreenLogin.live);

        }

    }

    @Override
    public void render(OrthographicCamera camera, SpriteBatch batch, float delta) {
        // Components above 1 are clamped, so this clears to white.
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

    @Override
    public void hide() {
        // this screen will disappear
        for (DrawObject o : drawObjects) {
            o.dispose();
        }
        // Emptying the list after disposal keeps a later render from drawing disposed objects.
        drawObjects.clear();
        logo = null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void pause() {}
    @Override
    public void dispose() {
        System.out.println("ScreenLogo.dispose");
    }
}
