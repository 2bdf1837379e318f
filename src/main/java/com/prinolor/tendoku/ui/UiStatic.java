/*
 * Builds plain scene2d widgets with fixed defaults and hides a stage's top-level actors. Each
 * factory returns a new widget at (0,0), sized 80 by 20 and named after its widget class, without
 * adding it to any stage.
 */
package com.prinolor.tendoku.ui;

import com.prinolor.tendoku.gdx.TextureUtil;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class UiStatic {

	
	
	/**
	 * Only the root's direct children are hidden. A hidden group does not draw its contents, but
	 * nested actors keep their own visible flag.
	 */
	public static void hideAll(Stage stage) {
		Array<Actor> children = stage.getRoot().getChildren();
		for (Actor actor : children) {
			actor.setVisible(false);
		}
	}
	
	public static Label createBitmapLabel(BitmapFont font, int fontSize) {
		// The white is copied, so later changes to the style color do not alter the shared
		// Color.WHITE constant.
		Label.LabelStyle lsty = new Label.LabelStyle(font, new Color(Color.WHITE));
		Label label = new Label("", lsty);
		label.setName(Label.class.getSimpleName());
		label.setSize(80, 20);
		label.setPosition(0, 0);
		label.setAlignment(Align.left | Align.center);
		return label;
	}
	
	public static Label createLabel(BitmapFont bmpFont) {
		Label.LabelStyle lsty = new Label.LabelStyle(bmpFont, new Color(Color.WHITE));
		Label label = new Label("", lsty);
		label.setName(Label.class.getSimpleName());
		label.setSize(80, 20);
		label.setPosition(0, 0);
		label.setAlignment(Align.left | Align.center);
		return label;
	}
	
	public static Button createButton() {
		// The up and down drawables each wrap a separate 32 by 32 texture made with Color.CLEAR,
		// and the checked drawable is null.
		Button.ButtonStyle btnsty = new Button.ButtonStyle(TextureUtil.createTextureRegionDrawable(TextureUtil.createEmptyTexture(32,32, Color.CLEAR)),
				TextureUtil.createTextureRegionDrawable(TextureUtil.createEmptyTexture(32,32, Color.CLEAR)), null);
		Button button = new Button(btnsty);
		button.setName(Button.class.getSimpleName());
		button.setSize(80, 20);
		button.setPosition(0, 0);
		return button;
	}

}
