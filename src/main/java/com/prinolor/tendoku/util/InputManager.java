/*
 * Owns one InputMultiplexer that stays installed as the libGDX input processor, and maps raw touch
 * coordinates through a zoom. The newest instance is published in live, and after dispose every
 * processor method returns without effect. Touch mapping reads the static zoomValue and zoomFocus,
 * which callers set.
 */
package com.prinolor.tendoku.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class InputManager {
	public static InputManager	live = null;
	public static float zoomValue = 1.0f;
	public static Vector2 zoomFocus = new Vector2();

	private InputMultiplexer mInputMultiplexer = null;
	
	public		InputManager() {
		live = this;
		mInputMultiplexer = new InputMultiplexer();
		Gdx.input.setInputProcessor(mInputMultiplexer);
	}
	
	public		void dispose() {
		if (mInputMultiplexer != null) {
			Gdx.input.setInputProcessor(null);
			mInputMultiplexer.clear();
			mInputMultiplexer = null;
		}
	}
	
	public		void addProcessor(int index, InputProcessor processor) {
		if (mInputMultiplexer == null || processor == null) return;
		mInputMultiplexer.addProcessor(index, processor);
		// The multiplexer offers each event to processors in list order until one handles it, so
		// the index decides priority. Re-installing the multiplexer keeps Gdx.input pointing at
		// it.
		Gdx.input.setInputProcessor(mInputMultiplexer);
	}
	
	public		void addProcessor(InputProcessor processor) {
		if (mInputMultiplexer == null || processor == null) return;
		mInputMultiplexer.addProcessor(processor);
		Gdx.input.setInputProcessor(mInputMultiplexer);
	}
	
	public		void removeProcessor(InputProcessor processor) {
		if (mInputMultiplexer == null || processor == null) return;
		mInputMultiplexer.removeProcessor(processor);
		Gdx.input.setInputProcessor(mInputMultiplexer);
	}
	
	public		void clearProcessor() {
		if (mInputMultiplexer == null) return;
		mInputMultiplexer.clear();
		Gdx.input.setInputProcessor(mInputMultiplexer);
	}
	
	public		boolean isProcessor(InputProcessor proc) {
		if (mInputMultiplexer == null || proc == null) return false;
		// The false argument makes indexOf compare with equals(), not by identity.
		if (mInputMultiplexer.getProcessors().indexOf(proc, false) < 0) return false;
		return true;
	}
	
	/**
	 * Simplifies to (x - width/2) * zoomValue + zoomFocus.x. With width 800, zoomValue 2 and
	 * zoomFocus.x 400, a touch at 500 maps to 600.
	 */
	public static float getTouchX() {
		float x = Gdx.input.getX();
		float intPX = Gdx.graphics.getWidth()/2.0f - zoomFocus.x;
		x = (x - intPX - zoomFocus.x)*zoomValue + zoomFocus.x;
		return x;
	}
	
	/**
	 * Input y counts from the top, so the focus is used as height - zoomFocus.y, giving (y -
	 * height/2) * zoomValue + height - zoomFocus.y. With height 600, focus y 300 and zoom 2, a
	 * touch at 400 gives 500.
	 */
	public static float getTouchY() {
		float y = Gdx.input.getY();
		float intPY = Gdx.graphics.getHeight()/2.0f - (Gdx.graphics.getHeight() - zoomFocus.y);
		y = (y - intPY - (Gdx.graphics.getHeight() - zoomFocus.y))*zoomValue + Gdx.graphics.getHeight() - zoomFocus.y;
		return y;
	}
	
	/**
	 * Fills the given vector, or a new one when pt is null, so callers can reuse one instance.
	 */
	public static Vector2 getTouchPt(Vector2 pt) {
		if (pt == null) pt = new Vector2();
		pt.set(getTouchX(), getTouchY());
		return pt;
	}
}
