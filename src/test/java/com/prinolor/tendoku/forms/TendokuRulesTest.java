/*
 * Runs the board rules directly on table models, with no backend: generation for the four board
 * types, checkFailBlock's report of the first failing block, TendokuSolve's forced-cell solvers,
 * and SolveJadu's solve and check. Helpers copy models and grids, count blanks and shift a cell by
 * a digit modulo 10, so that a correct board can be broken on purpose.
 */
package com.prinolor.tendoku.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.prinolor.tendoku.forms.TendokuBoard.BoardType;

import org.junit.Test;

/** The board rules: generation, the block check, and the two solvers. */
public class TendokuRulesTest {

	static TendokuBoard board(BoardType type, int size, int blanks) {
		TendokuBoard board = new TendokuBoard(type, size, size);
		// With 0 blanks, the answer model is a full solved board that the tests then break or
		// blank.
		board.newGame(new TendokuTableModel(), blanks, 10);
		return board;
	}

	static TendokuTableModel copy(TendokuTableModel model) {
		TendokuTableModel copy = new TendokuTableModel();
		new TendokuSolve(BoardType.TYPE_SUM).copyTableModel(model, copy);
		return copy;
	}

	static int blanks(TendokuTableModel model) {
		int n = 0;
		for (int r = 0; r < model.getRowCount(); r++)
			for (int c = 0; c < model.getColumnCount(); c++)
				if (model.getValueAt(r, c) == -1) n++;
		return n;
	}

	/** Adds d (mod 10) to a cell. */
	static void shift(TendokuTableModel model, int r, int c, int d) {
		// Adding 10 keeps the sum non-negative for d = -1: a 0 cell becomes (0 - 1 + 10) % 10 = 9.
		model.setValueAt((model.getValueAt(r, c) + d + 10) % 10, r, c);
	}

	static int[][] grid(TendokuTableModel model) {
		int[][] a = new int[model.getRowCount()][model.getColumnCount()];
		for (int r = 0; r < a.length; r++)
			for (int c = 0; c < a[r].length; c++)
				a[r][c] = model.getValueAt(r, c);
		return a;
	}

	@Test
	public void newGameGivesValidAnswerAndBlanksAsked() {
		BoardType[] types = {BoardType.TYPE_SUM, BoardType.TYPE_LINE, BoardType.TYPE_6X6, BoardType.TYPE_9X9};
		int[] sizes = {3, 4, 6, 9};
		for (int t = 0; t < types.length; t++) {
			TendokuBoard board = new TendokuBoard(types[t], sizes[t], sizes[t]);
			TendokuTableModel problem = new TendokuTableModel();
			// Type t asks for t + 2 blanks: 2, 3, 4 and 5.
			board.newGame(problem, t + 2, 10);

			// -1 from checkFailBlock means no block fails.
			assertEquals(types[t].toString(), -1, new TendokuSolve(types[t]).checkFailBlock(board.answerTableModel));
			assertEquals(t + 2, blanks(problem));
			for (int r = 0; r < sizes[t]; r++)
				for (int c = 0; c < sizes[t]; c++)
					if (problem.getValueAt(r, c) != -1) assertEquals(board.answerTableModel.getValueAt(r, c), problem.getValueAt(r, c));

			TendokuTableModel replay = new TendokuTableModel();
			// reGame rebuilds the same problem in a new model.
			board.reGame(replay);
			assertArrayEquals(grid(problem), grid(replay));

			for (int r = 0; r < sizes[t]; r++)
				for (int c = 0; c < sizes[t]; c++)
					if (problem.getValueAt(r, c) != -1) shift(problem, r, c, 1);
			// Every given is first shifted by one. hintRectangle over the whole board must then
			// bring the givens back and leave the blanks, so the problem matches the replay again.
			board.hintRectangle(0, 0, sizes[t] - 1, sizes[t] - 1, problem);
			assertArrayEquals(grid(replay), grid(problem));
		}
	}

	@Test
	public void checkFailBlockGivesFirstFailingBlock() {
		TendokuTableModel sum = copy(board(BoardType.TYPE_SUM, 3, 0).answerTableModel);
		TendokuSolve sumSolve = new TendokuSolve(BoardType.TYPE_SUM);
		assertEquals(-1, sumSolve.checkFailBlock(sum));
		sum.setValueAt(-1, 2, 2);
		// Blanking one cell of the sum board makes block 0 fail.
		assertEquals(0, sumSolve.checkFailBlock(sum));

		TendokuSolve line = new TendokuSolve(BoardType.TYPE_LINE);
		TendokuTableModel rows = copy(board(BoardType.TYPE_LINE, 4, 0).answerTableModel);
		shift(rows, 2, 1, 1);
		// Row 2 is block 2 on the 4 by 4 line board.
		assertEquals(2, line.checkFailBlock(rows));
		shift(rows, 2, 3, -1);
		// Undoing the change within row 2 mends the row, so the first failure is column 1,
		// numbered after the four rows as 4 + 1.
		assertEquals(4 + 1, line.checkFailBlock(rows));

		TendokuSolve six = new TendokuSolve(BoardType.TYPE_6X6);
		TendokuTableModel six1 = copy(board(BoardType.TYPE_6X6, 6, 0).answerTableModel);
		shift(six1, 4, 1, 1);
		// On 6 by 6 the four 3 by 3 boxes come first, two per band; row 4, column 1 lies in box 1
		// * 2 + 0 = 2.
		assertEquals(2, six.checkFailBlock(six1));
		TendokuTableModel six2 = copy(board(BoardType.TYPE_6X6, 6, 0).answerTableModel);
		shift(six2, 0, 0, 1);
		shift(six2, 0, 1, -1);
		// +1 and -1 inside box 0 and row 0 keep their sums, so column 0 fails, numbered after 4
		// boxes and 6 rows.
		assertEquals(4 + 6, six.checkFailBlock(six2));
		six2.setValueAt(-1, 5, 5);
		// A blank at row 5, column 5 falls in box 3, which is checked before any row or column.
		assertEquals(3, six.checkFailBlock(six2));

		TendokuSolve nine = new TendokuSolve(BoardType.TYPE_9X9);
		TendokuTableModel nine1 = copy(board(BoardType.TYPE_9X9, 9, 0).answerTableModel);
		shift(nine1, 8, 6, 1);
		shift(nine1, 8, 7, -1);
		// The two shifts keep box 8 and row 8 intact, so column 6 fails, numbered after 9 boxes
		// and 9 rows as 24.
		assertEquals(9 + 9 + 6, nine.checkFailBlock(nine1));
		nine1.setValueAt(-1, 4, 4);
		// The centre cell is in box 1 * 3 + 1 = 4.
		assertEquals(4, nine.checkFailBlock(nine1));
	}

	/** Blanks the last cell (forced) and a 2x2 corner, where every block of each cell holds two blanks. */
	static TendokuTableModel blanked(TendokuTableModel answer) {
		TendokuTableModel t = copy(answer);
		int last = answer.getRowCount() - 1;
		t.setValueAt(-1, last, last);
		for (int r = 0; r < 2; r++)
			for (int c = 0; c < 2; c++)
				t.setValueAt(-1, r, c);
		return t;
	}

	static void assertSolvedOne(TendokuTableModel answer, TendokuTableModel solved) {
		int last = answer.getRowCount() - 1;
		assertEquals(answer.getValueAt(last, last), solved.getValueAt(last, last));
		// Only the forced last cell is filled; the four corner blanks remain.
		assertEquals(4, blanks(solved));
	}

	@Test
	public void solveOneFillsForcedCellsOnly() {
		TendokuSolve solve = new TendokuSolve(BoardType.TYPE_SUM);

		TendokuTableModel lines = board(BoardType.TYPE_LINE, 3, 0).answerTableModel;
		TendokuTableModel t3 = blanked(lines);
		solve.solveOne3X3(t3);
		assertSolvedOne(lines, t3);

		// The last cell's 2x2 corner sums to no multiple of 10, so only the board's 3x3 boxes give it right.
		TendokuTableModel six;
		do {
			six = board(BoardType.TYPE_6X6, 6, 0).answerTableModel;
		} while (solve.sumRectangle(4, 4, 5, 5, six) % 10 == 0);
		TendokuTableModel t6 = blanked(six);
		solve.solveOne6X6(t6);
		assertSolvedOne(six, t6);

		TendokuTableModel nine = board(BoardType.TYPE_9X9, 9, 0).answerTableModel;
		TendokuTableModel t9 = blanked(nine);
		solve.solveOne9X9(t9);
		assertSolvedOne(nine, t9);
	}

	@Test
	public void solveJaduFillsForcedCellsAndChecksPerType() {
		int[][] sum = grid(board(BoardType.TYPE_SUM, 3, 0).answerTableModel);
		int[][] a = copy(sum);
		a[1][2] = -1;
		// A single blank in the sum grid is filled back to the answer.
		assertArrayEquals(sum, SolveJadu.solve(a, 3, 3, SolveJadu.eSolveType.SOLVE_ALL));
		// A full valid grid checks as 0.
		assertEquals(0, SolveJadu.check(sum, 3, 3, SolveJadu.eSolveType.SOLVE_ALL));
		a[1][2] = -1;
		a[0][0] = -1;
		assertEquals(2, SolveJadu.check(a, 3, 3, SolveJadu.eSolveType.SOLVE_ALL));

		int[][] lines = grid(board(BoardType.TYPE_LINE, 4, 0).answerTableModel);
		a = copy(lines);
		a[3][0] = -1;
		assertArrayEquals(lines, SolveJadu.solve(a, 4, 4, SolveJadu.eSolveType.SOLVE_5x5));
		assertEquals(0, SolveJadu.check(lines, 4, 4, SolveJadu.eSolveType.SOLVE_5x5));
		a[3][0] = -1;
		a[3][1] = -1;
		assertEquals(1 + 2, SolveJadu.check(a, 4, 4, SolveJadu.eSolveType.SOLVE_5x5));
		a = copy(lines);
		a[3][0] = (a[3][0] + 1) % 10;
		// One changed cell breaks its row's and its column's sum, so check gives -1.
		assertEquals(-1, SolveJadu.check(a, 4, 4, SolveJadu.eSolveType.SOLVE_5x5));

		int[][] nine = grid(board(BoardType.TYPE_9X9, 9, 0).answerTableModel);
		a = copy(nine);
		a[4][4] = -1;
		assertArrayEquals(nine, SolveJadu.solve(a, 9, 9, SolveJadu.eSolveType.SOLVE_9X9));
		assertEquals(0, SolveJadu.check(nine, 9, 9, SolveJadu.eSolveType.SOLVE_9X9));
		a[4][4] = -1;
		a[0][8] = -1;
		assertEquals(2, SolveJadu.check(a, 9, 9, SolveJadu.eSolveType.SOLVE_9X9));
		a = copy(nine);
		a[8][0] = (a[8][0] + 1) % 10;
		a[8][1] = (a[8][1] + 9) % 10;
		// Adding 1 and 9 to two cells of row 8 keeps the row's sum modulo 10 but breaks both
		// columns.
		assertEquals(-1, SolveJadu.check(a, 9, 9, SolveJadu.eSolveType.SOLVE_9X9));
	}

	static int[][] copy(int[][] a) {
		int[][] b = new int[a.length][];
		// Each row is cloned, so changes to the copy leave the source grid as it was.
		for (int i = 0; i < a.length; i++) b[i] = a[i].clone();
		return b;
	}
}
