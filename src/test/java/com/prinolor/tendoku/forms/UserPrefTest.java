/*
 * Checks that UserPref keeps its progress fields across a save to disk and a load back. It also
 * checks that a load fails without changing anything. That covers a missing file, an empty file,
 * cut-off markup and a file with the wrong root element. Each case starts from clear(), so any
 * value seen later came from the file.
 */
package com.prinolor.tendoku.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinolor.tendoku.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class UserPrefTest {

	@BeforeClass
	public static void backend() throws Exception {
		GameHarness.backend();
	}

	/**
	 * Each call makes a new, uniquely named temp file, so cases never share data.
	 */
	static File file() throws Exception {
		File file = File.createTempFile("userpref", ".xml");
		file.deleteOnExit();
		return file;
	}

	@Test
	public void saveThenLoadKeepsProgress() throws Exception {
		String path = file().getPath();
		UserPref saved = new UserPref();
		saved.userLevel = 4;
		saved.stageNo = 2;
		saved.carrot = 37;
		assertTrue(saved.save(path));

		UserPref loaded = new UserPref();
		// Clearing first ensures the asserted values can only have come from the file.
		loaded.clear();
		assertTrue(loaded.load(path));
		assertEquals(4, loaded.userLevel);
		assertEquals(2, loaded.stageNo);
		assertEquals(37, loaded.carrot);
	}

	@Test
	public void loadRejectsMissingEmptyBrokenAndForeignFiles() throws Exception {
		String[] contents = {null, "", "<userpref userlevel=", "<settings userlevel=\"5\"/>"};
		for (String content : contents) {
			File file = file();
			// A null entry stands for a file that does not exist, made by deleting the fresh temp
			// file.
			if (content == null) file.delete();
			else Files.write(file.toPath(), content.getBytes("UTF-8"));

			UserPref pref = new UserPref();
			pref.clear();
			assertFalse(String.valueOf(content), pref.load(file.getPath()));
			// After a failed load the fields must still hold the clear() values: level 1, stage 1
			// and 0 carrots.
			assertEquals(1, pref.userLevel);
			assertEquals(1, pref.stageNo);
			assertEquals(0, pref.carrot);
		}
	}
}
