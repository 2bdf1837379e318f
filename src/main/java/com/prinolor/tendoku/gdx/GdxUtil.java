/*
 * Tells whether the running libGDX application is an Android one.
 */
package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class GdxUtil {
	
	public static boolean isAndroid() {
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}
}
