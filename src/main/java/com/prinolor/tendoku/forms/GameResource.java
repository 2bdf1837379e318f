/*
 * Loads the shared bitmap font and sprite pack once and publishes the instance through the static
 * live field so other forms can reach them.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.texture.SPT;
import com.prinolor.tendoku.ui.Font;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameResource {
    public static GameResource live = null;

    BitmapFont font = null;
    SPT spt = null;

    public GameResource() {
        // live points to the most recently built instance.
        live = this;

        font = Font.loadFont("ui/fonts/seoulnamsan31.fnt", 1.0f);

        spt = new SPT();
        spt.loadFile("ui/sogon.spt", "ui/", Gdx.app.getType(), true);
    }

    public SPT getSPT() {
        return spt;
    }

    public BitmapFont getFont() {
        return font;
    }
}
