/*
 * Starts the desktop build: opens a 360 by 640 window titled Tendoku and runs SogonApp, given the
 * same size, on the LWJGL3 backend.
 */
package com.prinolor.tendoku.desktop;

import com.prinolor.tendoku.main.SogonApp;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Tendoku");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new SogonApp(360, 640), config);
	}
}
