/*
 * Lists the lifecycle, per-frame update and render, visibility, and dialog-result callbacks that a
 * form provides; dialogs report back with integer form and button types, plus typed text for input
 * dialogs.
 */
package com.prinolor.tendoku.forms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface IForm {

    void onCreate();
    void onDestroy();

    void setPosition(float x, float y);

    void update(float deltaTime);
    void render (final OrthographicCamera camera, final SpriteBatch batch, float delta);

    void show();
    void hide();

    boolean isVisible();

    void onConfirmDialog(int formtype, int buttonType);

    void onInputDialog(int formtype, int buttonType, String sInputDialog);

    void onModalCompleted(IForm form);
}
