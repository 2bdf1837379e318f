/*
 * Checks the CSV stage table loader against temporary files. Only the headless backend runs, so
 * files opened through Gdx can be read. The table lives in static fields of StageDefineList, so
 * every load sets it anew, and a failed load leaves it empty.
 */
package com.prinolor.tendoku.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinolor.tendoku.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class StageDefineListTest {

	@BeforeClass
	public static void backend() throws Exception {
		GameHarness.backend();
	}

	static String csv(String text) throws Exception {
		File file = File.createTempFile("stage", ".csv");
		// Each temporary file is deleted when the JVM exits.
		file.deleteOnExit();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void loadSkipsHeaderCommentsAndBlankLines() throws Exception {
		StageDefineList list = new StageDefineList();

		// Only the fourth line is kept: the first is taken as the header, the second is a comment
		// and the third is blank. Its columns are number 3, level 2, stage 1, 4 rows, 5 columns,
		// LINE, 3 blanks and 7.
		assertTrue(list.load(csv("1,9,9,9,9,SUM,9,10\n# 2,8,1,3,3,SUM,1,10\n\n3,2,1,4,5,LINE,3,7\n")));

		assertEquals(1, StageDefineList.mDataList.size);
		StageDefineList.StageDefine stage = StageDefineList.getStage(2, 1);
		assertEquals(4, stage.rowCount);
		assertEquals(5, stage.columnCount);
		assertEquals(TendokuBoard.BoardType.TYPE_LINE, stage.boardType);
		assertEquals(3, stage.emptysize);
		assertEquals(7, stage.randomno);

		// A missing file gives false and empties the table.
		assertFalse(list.load(new File(System.getProperty("java.io.tmpdir"), "no-stage.csv").getPath()));
		assertEquals(0, StageDefineList.mDataList.size);
	}

	@Test
	public void nextStageWalksStagesThenLevels() throws Exception {
		new StageDefineList().load(csv("no,level,stage,rows,columns,type,emptysize,randomno\n"
			+ "1,1,1,2,2,SUM,1,10\n2,1,2,3,3,SUM,1,10\n3,2,1,3,3,6X6,1,10\n"));

		// (0, 0) gives the first row. After the last stage of level 1 comes level 2, stage 1, and
		// after the last row comes null.
		assertEquals(1, StageDefineList.getNextStage(0, 0).stageno);
		assertEquals(2, StageDefineList.getNextStage(1, 1).stageno);
		assertEquals(2, StageDefineList.getNextStage(1, 2).level);
		assertEquals(TendokuBoard.BoardType.TYPE_6X6, StageDefineList.getNextStage(1, 2).boardType);
		assertNull(StageDefineList.getNextStage(2, 1));
		assertNull(StageDefineList.getStage(3, 1));
	}
}
