/*
 * Starts the game without a real display and checks what the login screen builds. The check needs
 * the private current-screen field of ScreenManager. It confirms that the first actor on the stage
 * is a "Ready" label, and that the logo matches the pixel size of its PNG and is centred across
 * the world width.
 */
package com.prinolor.tendoku.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prinolor.tendoku.GameHarness;
import com.prinolor.tendoku.manager.ScreenManager;

import org.junit.Test;

import java.lang.reflect.Field;

public class ScreenLoginTest {

	@Test
	public void createShowsLogoAndReadyOnLoginScreen() throws Exception {
		GameHarness.start(false);

		// The field is private, so reflection with setAccessible is the only way to read it here.
		Field current = ScreenManager.class.getDeclaredField("mCurrentScreen");
		current.setAccessible(true);
		assertSame(ScreenLogin.live, current.get(ScreenManager.live));

		Label label = (Label) SogonResolution.live.getStage().getRoot().getChildren().first();
		assertEquals("Ready", label.getText().toString());

		Pixmap png = new Pixmap(new com.badlogic.gdx.files.FileHandle("images/tendoku.png"));
		ScreenLogin login = (ScreenLogin) ScreenLogin.live;
		// A delta of 0 demands an exact match, so the logo must be drawn unscaled.
		assertEquals(png.getWidth(), login.logo.pos.w, 0);
		assertEquals(png.getHeight(), login.logo.pos.h, 0);
		assertEquals((SogonResolution.WORLD_WIDTH - png.getWidth()) / 2f, login.logo.pos.x, 0);
	}
}
