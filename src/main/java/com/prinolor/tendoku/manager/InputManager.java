/*
 * Keeps one libGDX InputMultiplexer installed as the application's input processor and lets other
 * code add, remove, clear and query the processors in it. Each constructor call publishes the new
 * instance in the static live field. Every call that changes the list installs the multiplexer
 * again, and after dispose every method does nothing or returns false. Static helpers map the
 * current pointer position through the shared zoomValue and zoomFocus into zoomed coordinates.
 */
package com.prinolor.tendoku.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class InputManager {

    public static float zoomValue = 1.0f;
    public static Vector2 zoomFocus = new Vector2();
    public static InputManager live;
    private InputMultiplexer mInputMultiplexer = null;

    public InputManager() {
        live = this;
        mInputMultiplexer = new InputMultiplexer();
        Gdx.input.setInputProcessor(mInputMultiplexer);
    }

    public void dispose() {
        if ( mInputMultiplexer != null ) {
            // Detaching comes first, and nulling the field afterwards turns all later add, remove,
            // clear and isProcessor calls into no-ops or false.
            Gdx.input.setInputProcessor(null);
            mInputMultiplexer.clear();
            mInputMultiplexer = null;
        }
    }

    public void addProcessor(int index, InputProcessor processor) {
        if ( mInputMultiplexer != null && processor != null ) {
            mInputMultiplexer.addProcessor(index, processor);
            Gdx.input.setInputProcessor(mInputMultiplexer);
        }
    }

    public void addProcessor(InputProcessor processor) {
        if ( mInputMultiplexer != null && processor != null ) {
            mInputMultiplexer.addProcessor(processor);
            Gdx.input.setInputProcessor(mInputMultiplexer);
        }
    }

    public void removeProcessor(InputProcessor processor) {
        if ( mInputMultiplexer != null && processor != null ) {
            mInputMultiplexer.removeProcessor(processor);
            Gdx.input.setInputProcessor(mInputMultiplexer);
        }
    }

    public void clearProcessor() {
        if ( mInputMultiplexer != null ) {
            mInputMultiplexer.clear();
            Gdx.input.setInputProcessor(mInputMultiplexer);
        }
    }

    public boolean isProcessor(InputProcessor processor) {
        if ( mInputMultiplexer == null || processor == null )
            return false;

        // indexOf with identity false compares by equals rather than by reference.
        return mInputMultiplexer.getProcessors().indexOf(processor, false) >= 0;
    }

    public static float getTouchX() {
        float hc = Gdx.graphics.getWidth() / 2.0f;
        // The focus terms cancel, so x is the pointer's offset from the screen centre; e.g. width
        // 800, pointer x 500, focus.x 100 and zoom 2 give (500-400)*2+100 = 300.
        float x = (Gdx.input.getX() - (hc-zoomFocus.x) - zoomFocus.x);
        return x * zoomValue + zoomFocus.x;
    }

    public static float getTouchY() {
        float hc = Gdx.graphics.getHeight() / 2.0f;
        // The arithmetic matches getTouchX, with the focus flipped to y-down as height minus
        // zoomFocus.y; e.g. height 600, pointer y 300, focus.y 200 and zoom 1 give 0*1+400 = 400.
        float y = (Gdx.input.getY() - (hc-(Gdx.graphics.getHeight()-zoomFocus.y)) - (Gdx.graphics.getHeight()-zoomFocus.y));
        return y * zoomValue + (Gdx.graphics.getHeight()-zoomFocus.y);
    }

    public static Vector2 getTouchPt(Vector2 pt) {
        // Passing a vector in reuses it and avoids an allocation per call.
        if ( pt == null )
            pt = new Vector2();
        pt.set(getTouchX(), getTouchY());
        return pt;
    }
}
