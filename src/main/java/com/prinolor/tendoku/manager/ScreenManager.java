/*
 * Holds the single active GDXScreen and forwards per-frame update, render and back-button calls to
 * it, each doing nothing when no screen is set. Switching screens hides the old one, then shows
 * and sizes the new one.
 */
package com.prinolor.tendoku.manager;

import com.prinolor.tendoku.gdx.GDXScreen;
import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScreenManager {
    GDXScreen mCurrentScreen = null;

    public static ScreenManager live;

    public ScreenManager() {
        live = this;
    }

    public void setScreen(GDXScreen newScreen) {
        if ( mCurrentScreen != null ) {
            // Setting the current screen again is ignored, so it is not hidden and shown again.
            if ( mCurrentScreen == newScreen )
                return;
            mCurrentScreen.hide();
        }

        mCurrentScreen = newScreen;
        if ( mCurrentScreen != null ) {
            mCurrentScreen.show();
            // Sized from SogonResolution.live, which must be set before any non-null screen is
            // passed in.
            mCurrentScreen.resize(
                    SogonResolution.live.viewportWidth,
                    SogonResolution.live.viewportHeight);
        }
    }

    public void update(float delta) {
        if ( mCurrentScreen != null )
            mCurrentScreen.update(delta);
    }

    public void render(OrthographicCamera camera, SpriteBatch batch, float delta) {
        if ( mCurrentScreen != null )
            mCurrentScreen.render(camera, batch, delta);
    }

    public boolean backPressed() {
        if ( mCurrentScreen != null )
            return mCurrentScreen.onBackPressed();
        // With no screen, the back press is reported as unhandled.
        return false;
    }
}
