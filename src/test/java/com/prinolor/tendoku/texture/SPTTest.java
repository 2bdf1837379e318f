/*
 * Loads a sprite sheet description and checks its lookups. Keys are upper case and each sprite
 * carries a drawable. Lower-case or empty keys return null. Loading a missing file gives an empty
 * sheet rather than an exception.
 */
package com.prinolor.tendoku.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.prinolor.tendoku.GameHarness;

import org.junit.Test;

public class SPTTest {

	@Test
	public void loadFileKeysSpritesUpperCaseWithDrawables() throws Exception {
		GameHarness.backend();
		SPT spt = new SPT();
		spt.loadFile("ui/sogon.spt", "ui/textures/", Gdx.app.getType(), true);

		SpriteInfo carrot = spt.getSpriteInfo("CARROT");
		assertEquals(16, carrot.w);
		assertNotNull(carrot.drawable);
		assertNotNull(spt.getDrawable("TXTARABIG"));
		// Lookup is case-sensitive: "carrot" misses even though "CARROT" exists.
		assertNull(spt.getDrawable("carrot"));
		assertNull(spt.getDrawable(""));

		SPT missing = new SPT();
		missing.loadFile("ui/missing.spt", "ui/textures/", Gdx.app.getType(), true);
		assertNull(missing.getDrawable("CARROT"));
	}
}
