/*
 * Plays the game end to end through GameHarness. Each test starts the real SogonApp headless, taps
 * the login screen to reach the game, then toggles the same buttons a player would and reads the
 * results back from the static forms on ScreenTendoku. Moves that play out over several frames are
 * driven by run. It steps the ScreenManager until the main form's scenario queue is empty and
 * collects the messages shown. The desktop save is moved aside before the class runs and deleted
 * before each test, so every test starts as a new player. It is put back afterwards.
 */
package com.prinolor.tendoku.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.prinolor.tendoku.GameHarness;
import com.prinolor.tendoku.main.ScreenLogin;
import com.prinolor.tendoku.main.ScreenTendoku;
import com.prinolor.tendoku.main.SogonApp;
import com.prinolor.tendoku.main.SogonResolution;
import com.prinolor.tendoku.manager.ScreenManager;
import com.prinolor.tendoku.manager.SoundManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's jobs, played through the game's own code with the headless harness. */
public class GameJobsTest {
	/** The save file that the game writes on the desktop; a player's own save is kept aside meanwhile. */
	static final Path SAVE = Paths.get("userdata/tendokuuserpref.xml");
	/**
	 * Temporary copy of the player's save. It stays null when there was none, and then the restore
	 * only deletes the test's save.
	 */
	static Path kept;

	/**
	 * Harness from the latest openGame; the back test reads its exited flag.
	 */
	GameHarness app;

	@BeforeClass
	public static void keepPlayersSave() throws Exception {
		if (Files.exists(SAVE)) {
			kept = Files.createTempFile("tendokuuserpref", ".xml");
			// REPLACE_EXISTING is needed because createTempFile has already made an empty file at
			// kept.
			Files.move(SAVE, kept, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@AfterClass
	public static void restorePlayersSave() throws Exception {
		// The last test's save goes first, because Files.move with no options throws when the
		// target already exists.
		Files.deleteIfExists(SAVE);
		if (kept != null) Files.move(kept, SAVE);
	}

	@Before
	public void newPlayer() throws Exception {
		// With no save, the game opens at level 1, stage 1 with no carrots, which the assertions
		// rely on.
		Files.deleteIfExists(SAVE);
	}

	void openGame() throws Exception {
		// Goes through the login screen. The touch at 360, 640, the centre of the 720 by 1280 app,
		// moves on to the game.
		app = GameHarness.start(false);
		((InputProcessor) ScreenLogin.live).touchDown(360, 640, 0, 0);
	}

	FormMain main() {
		return ScreenTendoku.formMain;
	}

	FormMainBoard board() {
		return main().formMainBoard;
	}

	/**
	 * The tests index arrayBtn row by row, so on an n-column board cell i is at row i / n, column
	 * i % n.
	 */
	FormMainBoard.ButtonData cell(int i) {
		return board().arrayBtn.get(i);
	}

	/**
	 * A value of -1 marks a blank. Null comes back once no blank is left, which ends solve's loop.
	 */
	FormMainBoard.ButtonData firstBlank() {
		for (int i = 0; i < board().arrayBtn.size; i++)
			if (cell(i).getValue() == -1) return cell(i);
		return null;
	}

	/**
	 * The answer is read from the board's solution model, the one the hints use.
	 */
	int answer(FormMainBoard.ButtonData bd) {
		return board().tendokuBoard.answerTableModel.getValueAt(bd.row, bd.col);
	}

	String text(Actor label) {
		return ((Label) label).getText().toString();
	}

	void enter(int digit) {
		// Digit buttons are indexed by the digit they enter, 0 to 9. Toggling one stands in for
		// the player's tap.
		main().btnNumbers[digit].toggle();
	}

	/** Runs the queued scenario steps frame by frame; returns the messages shown meanwhile. */
	List<String> run() {
		List<String> messages = new ArrayList<String>();
		// At most 100 steps of 0.1 s, ten seconds of game time, so a queue that never empties
		// cannot hang the test. Each distinct non-empty message is kept once, in the order it
		// first appears.
		for (int i = 0; i < 100 && main().mScenarioArray.size > 0; i++) {
			ScreenManager.live.update(0.1f);
			String message = text(main().lbMessage);
			if (!message.isEmpty() && !messages.contains(message)) messages.add(message);
		}
		return messages;
	}

	/** Fills every blank with the answer the hints use, as a player would. */
	List<String> solve() {
		// firstBlank is asked again after each digit, because the digit fills the chosen cell.
		for (FormMainBoard.ButtonData bd = firstBlank(); bd != null; bd = firstBlank()) {
			// Toggling a cell that is already checked would uncheck it, so only an unchecked cell
			// is toggled.
			if (!bd.button.isChecked()) bd.button.toggle();
			enter(answer(bd));
		}
		return run();
	}

	/** Three wrong numbers in the preselected blank of a one-blank stage. */
	List<String> fail() {
		// On a fresh stage a blank is already selected, so the digits go straight into it.
		FormMainBoard.ButtonData bd = board().getCheckedButtonData();
		int right = answer(bd);
		List<String> messages = new ArrayList<String>();
		for (int i = 1; i <= 3; i++) {
			// (right + i) % 10 for i = 1, 2, 3 gives three digits that all differ from the answer:
			// with right 8 they are 9, 0 and 1.
			enter((right + i) % 10);
			messages.addAll(run());
		}
		return messages;
	}

	boolean[] hearts() {
		// A checked heart button is a lost heart; all false means none is lost.
		boolean[] lost = new boolean[3];
		for (int i = 0; i < 3; i++) lost[i] = main().btnHearts[i].isChecked();
		return lost;
	}

	@Test
	public void touchOnLoginOpensGameAtFirstStage() throws Exception {
		openGame();

		// After the touch, the stage root's first child is hidden and the main form shows.
		assertFalse(SogonResolution.live.getStage().getRoot().getChildren().first().isVisible());
		assertTrue(main().frmRootActor.isVisible());
		assertEquals("1 - 1", text(main().lbStageNo));
		assertTrue(board().frmBoard4.isVisible());
		assertEquals(4, board().arrayBtn.size);
		assertTrue(Arrays.equals(new boolean[3], hearts()));
		assertEquals("3", text(main().lbHint));
		assertEquals("0", text(main().lbBigCarrot));
		assertFalse(main().btnSmallCarrots[0].isVisible());
		assertFalse(ScreenTendoku.formClear.frmRootActor.isVisible());

		// directStart skips the login, so frmGame is the root's first child. The stage is still 1
		// - 1 because this test wrote no save.
		GameHarness.start(true);
		assertEquals("frmGame", SogonResolution.live.getStage().getRoot().getChildren().first().getName());
		assertEquals("1 - 1", text(main().lbStageNo));
	}

	@Test
	public void selectingCellMarksItsRowColumnAndBox() throws Exception {
		openGame();
		assertEquals(-1, board().getCheckedButtonData().getValue());

		// Level 6, stage 1 uses the 6 by 6 board.
		main().startGame(6, 1);
		assertTrue(board().frmBoard6.isVisible());
		FormMainBoard.ButtonData clicked = firstBlank();
		clicked.button.toggle();

		assertTrue(board().imgDown.isVisible());
		assertEquals(clicked.button.getX(), board().imgDown.getX(), 0);
		assertEquals(clicked.button.getY(), board().imgDown.getY(), 0);
		// Index of the top-left cell of the clicked cell's 3 by 3 box on the 6-column board: row
		// 4, column 5 gives 3 * 6 + 3 = 21.
		FormMainBoard.ButtonData box = cell(clicked.row / 3 * 3 * 6 + clicked.col / 3 * 3);
		assertTrue(board().img3x3.isVisible());
		// The box outline sits 2 units left of the box's first cell.
		assertEquals(box.button.getX() - 2, board().img3x3.getX(), 0);
		for (int i = 0; i < board().arrayBtn.size; i++) {
			FormMainBoard.ButtonData other = cell(i);
			if (other == clicked) continue;
			// Each other cell takes one up drawable: imgH for the same column, else imgV for the
			// same row, else imgUp.
			Image mark = other.col == clicked.col ? board().imgH : other.row == clicked.row ? board().imgV : board().imgUp;
			assertSame(mark.getDrawable(), other.button.getStyle().up);
			// Filled cells no longer take touches.
			if (other.getValue() != -1) assertEquals(Touchable.disabled, other.button.getTouchable());
		}
	}

	@Test
	public void numberWritesDigitAndSolvesRestForHints() throws Exception {
		openGame();
		main().startGame(2, 1);
		FormMainBoard.ButtonData first = firstBlank();
		first.button.toggle();

		enter(4);

		Label label = (Label) first.button.getChildren().first();
		assertEquals("4", label.getText().toString());
		assertEquals(Color.WHITE, label.getColor());
		// The remaining blank's answer is now worked out from the digit just entered.
		FormMainBoard.ButtonData second = firstBlank();
		int sum = 0;
		for (int i = 0; i < board().arrayBtn.size; i++)
			if (cell(i) != second) sum += cell(i).getValue();
		// On this board all cells sum to a multiple of ten, so the last blank is whatever
		// completes the sum. If the others sum to 23 it is 7; if they sum to 30, the outer % 10
		// turns 10 into 0.
		assertEquals((10 - sum % 10) % 10, answer(second));
	}

	@Test
	public void rightBoardClearsAndSavesCarrot() throws Exception {
		openGame();

		List<String> messages = solve();

		assertEquals(Arrays.asList("Cleared!"), messages);
		// Clearing starts animations on the cells. Twelve frames 150 ms apart, 1.8 s of real time
		// with the mock clock updated before each render, let them finish before the clear window
		// is checked.
		assertTrue(cell(0).button.getActions().size > 0);
		for (int frame = 0; frame < 12; frame++) {
			Thread.sleep(150);
			((MockGraphics) Gdx.graphics).updateTime();
			SogonApp.live.render();
		}
		assertEquals(0, cell(0).button.getActions().size);
		assertTrue(ScreenTendoku.formClear.frmRootActor.isVisible());
		// The time reads as minutes and seconds and stays under ten seconds here.
		assertTrue(text(ScreenTendoku.formClear.lbTime).matches("00:0\\d"));
		assertEquals("0", text(main().lbBigCarrot));
		assertTrue(main().btnSmallCarrots[0].isVisible());
		assertFalse(main().btnSmallCarrots[1].isVisible());
		// The save is one XML element holding level, stage and carrot count.
		assertEquals("<userpref userlevel=\"1\" stageno=\"1\" carrot=\"1\"/>", new String(Files.readAllBytes(SAVE), "UTF-8").trim());
	}

	@Test
	public void wrongBoardCostsHeartsThenFails() throws Exception {
		openGame();
		FormMainBoard.ButtonData bd = board().getCheckedButtonData();

		enter((answer(bd) + 1) % 10);
		assertEquals(Arrays.asList("Wrong Number!"), run());
		// Hearts are lost from the last one backwards, so after one wrong digit only the third is
		// checked.
		assertTrue(Arrays.equals(new boolean[] {false, false, true}, hearts()));
		assertFalse(ScreenTendoku.formFail.frmRootActor.isVisible());

		enter((answer(bd) + 2) % 10);
		assertEquals(Arrays.asList("Wrong Number!"), run());
		// The wrong digit stays written in the cell.
		assertEquals(String.valueOf((answer(bd) + 2) % 10), text(bd.button.getChildren().first()));
		enter((answer(bd) + 3) % 10);
		// The third wrong digit loses the last heart and opens the fail window.
		assertEquals(Arrays.asList("Stage Fail!"), run());
		assertTrue(Arrays.equals(new boolean[] {true, true, true}, hearts()));
		assertTrue(ScreenTendoku.formFail.frmRootActor.isVisible());
	}

	@Test
	public void lineBoardIsCheckedLineByLine() throws Exception {
		openGame();
		FormMainBoard.ButtonData first, second;
		// Level 3, stage 2 is a line board. New games are started until the first two blanks share
		// a row, so that the wrong first digit and the right second one sit in the same line.
		do {
			main().startGame(3, 2);
			first = firstBlank();
			first.button.toggle();
			enter((answer(first) + 1) % 10);
			second = firstBlank();
		} while (first.row != second.row);

		second.button.toggle();
		enter(answer(second));

		// The right digit still reports a wrong number, because its row holds the wrong one.
		assertEquals(Arrays.asList("Wrong Number!"), run());
	}

	@Test
	public void hintBlinksOverRightNumberWhileHintsLast() throws Exception {
		openGame();
		main().startGame(2, 1);

		// A hint here leaves the count at 3 and shows no marker.
		main().btnHint.toggle();
		assertEquals("3", text(main().lbHint));
		assertFalse(main().imgHint.isVisible());

		FormMainBoard.ButtonData bd = firstBlank();
		bd.button.toggle();
		main().btnHint.toggle();
		assertEquals("2", text(main().lbHint));
		assertTrue(main().imgHint.isVisible());
		// The marker sits over the digit button for the selected cell's answer.
		assertEquals(main().btnNumbers[answer(bd)].getX(), main().imgHint.getX(), 0);
		assertEquals(main().btnNumbers[answer(bd)].getY(), main().imgHint.getY(), 0);

		// Three more hints go 2 to 1 to 0; asking again at zero shows the message.
		main().btnHint.toggle();
		main().btnHint.toggle();
		main().btnHint.toggle();
		assertEquals("0", text(main().lbHint));
		assertEquals("No more hint.", text(main().lbMessage));
	}

	@Test
	public void clearWindowRetriesNextsAndSelects() throws Exception {
		openGame();
		FormClear clear = ScreenTendoku.formClear;
		assertTrue(clear.btnShare.isDisabled());

		solve();
		// A hint is used before Retry, so that Retry's reset of the count to 3 can be seen.
		main().btnHint.toggle();
		clear.btnRetry.toggle();
		assertFalse(clear.frmRootActor.isVisible());
		assertEquals("1 - 1", text(main().lbStageNo));
		assertEquals("3", text(main().lbHint));

		solve();
		clear.btnNext.toggle();
		assertFalse(clear.frmRootActor.isVisible());
		assertEquals("1 - 2", text(main().lbStageNo));

		solve();
		clear.btnStage.toggle();
		assertTrue(ScreenTendoku.formSelectStage.frmRootActor.isVisible());

		// The test expects level 10, stage 2 to have no next stage, so Next asks for a stage
		// selection and the stage label stays as it was.
		main().startGame(10, 2);
		solve();
		clear.btnNext.toggle();
		assertEquals(Arrays.asList("All Stage Clear!", "Please Select Stage."), run());
		assertEquals("10 - 2", text(main().lbStageNo));
	}

	@Test
	public void failWindowRetriesAndSelects() throws Exception {
		openGame();
		FormFail failWindow = ScreenTendoku.formFail;

		fail();
		// Retry after a fail gives back all three hearts and keeps the same stage.
		failWindow.btnRetry.toggle();
		assertFalse(failWindow.frmRootActor.isVisible());
		assertTrue(Arrays.equals(new boolean[3], hearts()));
		assertEquals("1 - 1", text(main().lbStageNo));

		fail();
		failWindow.btnStage.toggle();
		assertTrue(ScreenTendoku.formSelectStage.frmRootActor.isVisible());
	}

	@Test
	public void selectorEnablesLevelsUpToProgress() throws Exception {
		openGame();
		FormSelectStage selector = ScreenTendoku.formSelectStage;

		// Progress is set on the preferences directly; the selector reads it when it is shown.
		ScreenTendoku.userPref.stageNo = 2;
		main().btnStage.toggle();
		assertTrue(selector.frmRootActor.isVisible());
		assertFalse(selector.buttons[1].isDisabled());
		assertTrue(selector.buttons[2].isDisabled());

		// At level 10 every level button is enabled.
		ScreenTendoku.userPref.userLevel = 10;
		selector.show();
		for (Button level : selector.buttons) assertFalse(level.isDisabled());

		// The fail window is opened first, to show that choosing a level closes it as well.
		ScreenTendoku.formFail.show();
		selector.buttons[2].toggle();
		assertEquals("3 - 1", text(main().lbStageNo));
		assertFalse(selector.frmRootActor.isVisible());
		assertFalse(ScreenTendoku.formFail.frmRootActor.isVisible());

		selector.show();
		selector.btnClose.toggle();
		assertFalse(selector.frmRootActor.isVisible());
	}

	@Test
	public void backAsksToExitAndYesExits() throws Exception {
		openGame();
		FormMessage message = ScreenTendoku.formMessage;

		// backPressed returns true and opens the exit question.
		assertTrue(SogonApp.live.backPressed());
		assertTrue(message.frmRootActor.isVisible());
		assertFalse(text(message.lbTitle).isEmpty());
		message.btnNo.toggle();
		assertFalse(message.frmRootActor.isVisible());
		// No keeps the game running.
		assertFalse(app.exited);

		SogonApp.live.backPressed();
		message.btnYes.toggle();
		assertTrue(app.exited);
	}

	@Test
	public void nextStartResumesSavedStageAndCarrots() throws Exception {
		openGame();
		solve();
		ScreenTendoku.formClear.btnNext.toggle();
		solve();

		// The second openGame starts the app again, and it reads the save written by the two
		// clears.
		openGame();

		assertEquals("1 - 2", text(main().lbStageNo));
		// Two carrots show the first two small carrots and not the third.
		assertEquals(2, main().carrot);
		assertTrue(main().btnSmallCarrots[1].isVisible());
		assertFalse(main().btnSmallCarrots[2].isVisible());
	}

	@Test
	public void clicksAlarmAndDamagePlay() throws Exception {
		openGame();
		FormMainBoard.ButtonData bd = board().getCheckedButtonData();

		enter((answer(bd) + 1) % 10);
		run();
		main().btnStage.toggle();
		ScreenTendoku.formSelectStage.hide();
		enter(answer(bd));
		run();
		// Whatever was posted to the application in the meantime runs before the played list is
		// read.
		app.executeRunnables();

		assertTrue(GameHarness.played.containsAll(Arrays.asList(
			"sounds/click001.wav", "sounds/click002.wav", "sounds/damage001.wav", "sounds/alarm.wav")));

		// A direct play with a volume is recorded too; the last volumes entry is that 0.5.
		SoundManager.instance.playSound("sounds/click001.wav", 0.5f);
		assertEquals((Float) 0.5f, GameHarness.volumes.get(GameHarness.volumes.size() - 1));
	}

	@Test
	public void layoutClonesScrollPaneWithItsWidget() throws Exception {
		openGame();
		Group frame = (Group) board().frmBoard4;
		// A cell cloned with no parent becomes the scroll pane's widget.
		Actor cell = UILoad.live.cloneActor(null, UILoad.live.getActor(frame, "btnCell"));
		ScrollPane pane = new ScrollPane(cell, new ScrollPane.ScrollPaneStyle());
		frame.addActor(pane);

		// Cloning the pane into the frame also copies its widget and the widget's label child.
		ScrollPane copy = (ScrollPane) UILoad.live.cloneActor(frame, pane);

		assertSame(frame, copy.getParent());
		assertTrue(copy.getActor() instanceof Button);
		assertTrue(((Button) copy.getActor()).getChildren().first() instanceof Label);
	}
}
