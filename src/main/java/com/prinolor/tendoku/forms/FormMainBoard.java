/*
 * Builds and drives the clickable number-puzzle grid: the constructor creates the board, solver,
 * shared model and three frame sizes, and the public buildBoard(), which must run before any other
 * call, starts a new game and lays out one cell button per model value. Each cell is wrapped in a
 * ButtonData kept in arrayBtn in row-major order, and a single-selection ButtonGroup tracks the
 * chosen cell. onBoardButtonClick moves the highlight images onto the chosen cell, its row and
 * column, and its 3x3 block. putNumber writes a digit into both the chosen cell and defaultModel,
 * then re-runs the solver to refresh the board's answer table.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import org.json.JSONException;

public class FormMainBoard {
    FormMain formMain = null;

    /**
     * Cell wrappers in row-major order, so index row * columnCount + col finds a cell;
     * onBoardButtonClick depends on this order.
     */
    Array<ButtonData> arrayBtn = new Array<ButtonData>();
    TendokuBoard tendokuBoard = null;
    TendokuSolve tendokuSolve = null;
    ButtonGroup buttonGroup = null;
    /**
     * Shared cell values, with -1 for an empty cell; newGame fills it and putNumber updates it.
     */
    TendokuTableModel defaultModel = null;

    Actor frmBoard4 = null;
    Actor frmBoard6 = null;
    Actor frmBoard9 = null;

    Image img3x3 = null;
    Image imgH = null;
    Image imgV = null;
    Image imgDown = null;
    Image imgUp = null;

    public FormMainBoard(FormMain frmMain) {
        formMain = frmMain;

        // At most one cell is checked at a time, and zero is allowed, so unchecking the current
        // cell leaves no selection.
        buttonGroup = new ButtonGroup<Button>();
        buttonGroup.setMinCheckCount(0);
        buttonGroup.setMaxCheckCount(1);

        tendokuBoard = new TendokuBoard(TendokuBoard.BoardType.TYPE_SUM, 3, 1);
        tendokuSolve = new TendokuSolve(TendokuBoard.BoardType.TYPE_SUM);

        defaultModel = new TendokuTableModel();

        try {
            // Three prebuilt frames of different sizes, each built with formMain passed in;
            // buildBoard shows only the one that fits the stage's column count.
            frmBoard4 = UILoad.live.buildActorJSON("frmBoard4", frmMain, false);
            frmBoard6 = UILoad.live.buildActorJSON("frmBoard6", frmMain, false);
            frmBoard9 = UILoad.live.buildActorJSON("frmBoard9", frmMain, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SogonResolution.live.getStage().getRoot().addActor(frmBoard4);
        SogonResolution.live.getStage().getRoot().addActor(frmBoard6);
        SogonResolution.live.getStage().getRoot().addActor(frmBoard9);
    }

    /**
     * Detaches every cloned cell button from its parent frame so a rebuilt board does not stack on
     * top of the old one.
     */
    void removeCellButtons() {
        for (int i = 0; i < arrayBtn.size; i++) {
            ButtonData btnData = arrayBtn.get(i);
            btnData.button.getParent().removeActor(btnData.button);
        }
        arrayBtn.clear();
    }

    /**
     * Checks every empty cell; because the group allows one checked button, a board with a single
     * empty cell ends up with that cell selected.
     */
    void selectEmptyCell() {
        for (int i = 0; i < arrayBtn.size; i++) {
            ButtonData btnData = arrayBtn.get(i);
            if ( btnData.getValue() == -1 ) {
                btnData.button.setChecked(true);
           }
        }
    }

    /**
     * Returns the first checked cell, or null when nothing is selected; the group keeps this to at
     * most one.
     */
    ButtonData getCheckedButtonData() {
        for (int i = 0; i < arrayBtn.size; i++) {
            ButtonData btnData = arrayBtn.get(i);
            if (btnData.button.isChecked()) {
                return btnData;
            }
        }
        return null;
    }

    /**
     * True only when no cell holds -1; an empty board with no buttons also counts as full.
     */
    boolean isFull() {
        for (int i = 0; i < arrayBtn.size; i++) {
            ButtonData btnData = arrayBtn.get(i);
            if (btnData.getValue() == -1) {
               return false;
            }
        }
        return true;
    }

    /**
     * Lays out one frame for the stage: clears the old cells, hides the template button and
     * highlight images, sizes and centers the frame, then clones the template once per cell.
     */
    void buildBoard(StageDefineList.StageDefine stageDefine, Actor frmBoard) {
        removeCellButtons();
        arrayBtn.clear();
        // Removed buttons must also leave the group, or they could still count toward its single
        // checked slot.
        buttonGroup.clear();

        Button btnCell = (Button) UILoad.live.getActor(frmBoard, "btnCell");
        btnCell.setVisible(false);

        img3x3 = (Image) UILoad.live.getActor(frmBoard, "img3x3");
        imgH = (Image) UILoad.live.getActor(frmBoard, "imgH");
        imgV = (Image) UILoad.live.getActor(frmBoard, "imgV");

        imgDown = (Image) UILoad.live.getActor(frmBoard, "imgDown");
        imgUp = (Image) UILoad.live.getActor(frmBoard, "imgUp");

        if ( img3x3 != null )
            img3x3.setVisible(false);

        if ( imgH != null )
            imgH.setVisible(false);
        if ( imgV != null )
            imgV.setVisible(false);

        if ( imgDown != null )
            imgDown.setVisible(false);
        if ( imgUp != null )
            imgUp.setVisible(false);

        // Cells sit on a 2-unit gap grid, for example 80-wide buttons in 4 columns give (80+2)*4+2
        // = 330.
        float btnW = btnCell.getWidth();
        float btnH = btnCell.getHeight();
        float emptyW = 2;
        float emptyH = 2;

        float boardW = (btnW + emptyW) * stageDefine.columnCount + emptyW;
        float boardH = (btnH + emptyH) * stageDefine.rowCount + emptyH;

        frmBoard.setWidth(boardW);
        frmBoard.setHeight(boardH);

        float boardX = (SogonResolution.WORLD_WIDTH - boardW)/2;
        // Centers the board vertically inside the band from y=380 to y=1190, for example a
        // 330-high board gets y = 380 + 240 = 620.
        float boardY = 380 + (810 - boardH)/2;

        frmBoard.setX(boardX);
        frmBoard.setY(boardY);

        for (int row=0; row<stageDefine.rowCount; row++) {
            for (int col=0; col<stageDefine.columnCount; col++) {
                int value = defaultModel.getValueAt(row, col);
                // Each cell is a clone of the hidden btnCell template, added to the same frame and
                // sent to formMain when clicked.
                Button button = (Button) UILoad.live.cloneActor((Group) frmBoard, btnCell);
                button.addListener(formMain);
                button.setPosition(col * (button.getWidth() + emptyW) + emptyW, row * (button.getHeight() + emptyH) + emptyH);

                if (value != -1) {
                    // Cells that start with a value are preset clues and cannot be touched, so
                    // only empty cells can be selected.
                    button.setTouchable(Touchable.disabled);
                }
                buttonGroup.add(button);

                ButtonData btnData = new ButtonData(button, row, col);
                // Preset values are drawn black, while digits entered through putNumber are drawn
                // white.
                btnData.setValue(value, Color.BLACK);
                arrayBtn.add(btnData);
            }
        }

        if ( img3x3 != null ) {
            img3x3.toFront();
        }
        // The selection marker goes on top of the cell buttons; the frame must contain imgDown,
        // because it is used here without a null check.
        imgDown.toFront();

        frmBoard.setVisible(true);
    }

    public void buildBoard() {
        // All three frames start hidden so that only the one chosen below is visible.
        frmBoard4.setVisible(false);
        frmBoard6.setVisible(false);
        frmBoard9.setVisible(false);

        StageDefineList.StageDefine stageDefine = StageDefineList.getStage(formMain.userLevel, formMain.stageNo);

        tendokuBoard.setBoardSize(stageDefine.boardType, stageDefine.rowCount, stageDefine.columnCount);
        tendokuSolve.setBoardSize(stageDefine.boardType);
        // newGame must run before the frame is built, because building it reads the cell values
        // from defaultModel.
        tendokuBoard.newGame(defaultModel, stageDefine.emptysize, stageDefine.randomno);

        // Picks the frame by column count: up to 4 uses frmBoard4, 5 or 6 uses frmBoard6, and
        // anything larger uses frmBoard9.
        if ( stageDefine.columnCount <= 4 ) {
            buildBoard(stageDefine, frmBoard4);
        } else if ( stageDefine.columnCount <= 6 ) {
            buildBoard(stageDefine, frmBoard6);
        } else {
            buildBoard(stageDefine, frmBoard9);
        }

        if ( stageDefine.emptysize == 1 ) {
            selectEmptyCell();
        }
    }

    /**
     * Updates the highlights after a cell is toggled; the stage is looked up again from formMain's
     * current level and stage number.
     */
    void onBoardButtonClick(ButtonData clickedButtonData) {
        StageDefineList.StageDefine stageDefine = StageDefineList.getStage(formMain.userLevel, formMain.stageNo);

        if ( clickedButtonData.button.isChecked() ) {
            imgDown.setVisible(true);
            imgDown.setPosition(clickedButtonData.button.getX(), clickedButtonData.button.getY());
            // Boards with more than three rows first reset every cell to the imgUp look, then give
            // cells in the clicked column the imgH look and cells in the clicked row the imgV
            // look, skipping the clicked cell.
            if ( stageDefine.rowCount > 3 ) {
                for (int i = 0; i < arrayBtn.size; i++) {
                    ButtonData btnData = arrayBtn.get(i);
                    btnData.button.getStyle().up = imgUp.getDrawable();
                }
                for (int i = 0; i < arrayBtn.size; i++) {
                    ButtonData btnData = arrayBtn.get(i);
                    if (btnData != clickedButtonData && clickedButtonData.col == btnData.col) {
                        btnData.button.getStyle().up = imgH.getDrawable();
                    }
                }
                for (int i = 0; i < arrayBtn.size; i++) {
                    ButtonData btnData = arrayBtn.get(i);
                    if (btnData != clickedButtonData && clickedButtonData.row == btnData.row) {
                        btnData.button.getStyle().up = imgV.getDrawable();
                    }
                }
            }
            if ( stageDefine.columnCount >= 6 ) {
                // Finds the top-left cell of the 3x3 block, for example row 4, col 7 on 9 columns
                // gives block (1,2) and index 1*3*9 + 2*3 = 33, which is row 3, col 6.
                int row = clickedButtonData.row / 3;
                int col = clickedButtonData.col / 3;
                img3x3.setVisible(true);
                int index = row * 3 * stageDefine.columnCount + col * 3;
                ButtonData btnData = arrayBtn.get(index);
                // The 2-unit offset matches the gap between cells, so the block frame wraps around
                // its cells.
                img3x3.setPosition(btnData.button.getX() - 2, btnData.button.getY() - 2);
            }
        } else {
            // Unchecking the cell removes the selection marker and the block frame, but the row
            // and column looks stay as they are.
            imgDown.setVisible(false);
            if ( img3x3 != null )
                img3x3.setVisible(false);
        }
    }

    /**
     * Linear search mapping a clicked Button back to its wrapper, or null when the button is not a
     * board cell.
     */
    public ButtonData getButtonData(Button btn) {
        for (int i = 0; i < arrayBtn.size; i++) {
            ButtonData btnData = arrayBtn.get(i);
            if ( btnData.button == btn ) {
                return btnData;
            }
        }
        return null;
    }


    /**
     * Does nothing without a stage or a selected cell; otherwise it stores num, and while empty
     * cells remain it solves the current grid.
     */
    void putNumber(int num) {
        StageDefineList.StageDefine stageDefine = StageDefineList.getStage(formMain.userLevel, formMain.stageNo);

        if ( stageDefine == null ) {
            return;
        }

        ButtonData checkedButtonData = getCheckedButtonData();
        if ( checkedButtonData == null ) {
            return;
        }

        checkedButtonData.setValue(num, Color.WHITE);
        defaultModel.setValueAt(num, checkedButtonData.row, checkedButtonData.col);

        if ( isFull() == false ) {
            // The solver takes a column-major array, indexed as [col][row], so the model's
            // row/column values are transposed into it.
            int[][] intDatas = new int[defaultModel.columnCount][defaultModel.rowCount];
            for (int row = 0; row < defaultModel.rowCount; row++) {
                for (int col = 0; col < defaultModel.columnCount; col++) {
                    int val = defaultModel.getValueAt(row, col);
                    intDatas[col][row] = val;
                }
            }

            // The solver type follows the board type, and any other board type uses SOLVE_ALL.
            SolveJadu.eSolveType eType = SolveJadu.eSolveType.SOLVE_ALL;
            if ( stageDefine.boardType == TendokuBoard.BoardType.TYPE_LINE ) {
                eType = SolveJadu.eSolveType.SOLVE_5x5;
            }
            if ( stageDefine.boardType == TendokuBoard.BoardType.TYPE_6X6 ) {
                eType = SolveJadu.eSolveType.SOLVE_6X6;
            }
            if ( stageDefine.boardType == TendokuBoard.BoardType.TYPE_9X9 ) {
                eType = SolveJadu.eSolveType.SOLVE_9X9;
            }

            // 스도쿠 문제를 풀수 있는가 아닌가?
            int[][] solveData = SolveJadu.solve(intDatas, defaultModel.columnCount, defaultModel.rowCount, eType);
            int ret = SolveJadu.check(solveData, defaultModel.columnCount, defaultModel.rowCount, eType);
            if ( ret == 0 ) {
                // A check result of 0 marks the current grid as solvable.
                tendokuBoard.jadusolved = true;
            } else {
                tendokuBoard.jadusolved = false;
            }
            // The solved grid, still in [col][row] order, is copied back into the board's answer
            // table in row/column order.
            for (int row = 0; row < defaultModel.rowCount; row++) {
                for (int col = 0; col < defaultModel.columnCount; col++) {
                    int val = solveData[col][row];
                    tendokuBoard.answerTableModel.setValueAt(val, row, col);
                }
            }
            System.out.println("solve " + ret);
        }
    }

    /**
     * Links one cell button to its grid position and current value, where -1 means empty.
     */
    public class ButtonData {
        int row, col;
        Button button;
        int value;

        private Label label;

        public ButtonData(Button btn, int rowindex, int colindex) {
            row = rowindex;
            col = colindex;
            button = btn;
            value = -1;

            Array<Actor> children = button.getChildren();
            // The first Label child of the button shows the value; setValue depends on one being
            // present.
            for (Actor child : children) {
                if (child instanceof Label) {
                    label = (Label) child;
                    break;
                }
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Stores the value and repaints the label in the given color, showing no text for -1.
         */
        public void setValue(int val, Color color) {
            value = val;
            label.setColor(color);
            String s = "";
            if (value != -1)
                s = String.valueOf(val);
            label.setText(s);
        }
    }
}
