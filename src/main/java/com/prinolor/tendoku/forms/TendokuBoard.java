/*
 * Builds a Tendoku puzzle: an answer grid whose chosen rectangles each sum to a multiple of 10,
 * and a problem grid copied from it with some cells set to -1, the blank marker. setBoardSize
 * sizes both grids and sets every answer cell to -1, and fillRectangle fills only -1 cells, so
 * setBoardSize must run before newGame. newGame fills the answer rectangle by rectangle for the
 * board type, blanks problem cells and copies the problem into the caller's model, which reGame
 * and hintRectangle later refresh from the stored grids.
 */
package com.prinolor.tendoku.forms;

public class TendokuBoard {

	/**
	 * Holds the most recently constructed board.
	 */
	public static TendokuBoard live;
	public static final int TENDOKUBOARD_NONE = 0;
	public static final int TENDOKUBOARD_3X3 = 1;
	public static final int TENDOKUBOARD_6X6 = 2;
	public static final int TENDOKUBOARD_9X9 = 3;
	enum BoardType { TYPE_SUM, TYPE_LINE, TYPE_6X6, TYPE_9X9 }

	public boolean jadusolved = true;
	int emptySize = 1;
	int randomNo = 10;
	
	TendokuTableModel problemTableModel;
	TendokuTableModel answerTableModel;
	BoardType boardType = BoardType.TYPE_SUM;



	public TendokuBoard(BoardType boardType, int rowCount, int columnCount) {
		live = this;
		this.boardType = boardType;
		problemTableModel = new TendokuTableModel();
		answerTableModel = new TendokuTableModel();

		setBoardSize(boardType, rowCount, columnCount);
	}

	void setBoardSize(BoardType boardType, int rowCount, int columnCount) {
		this.boardType = boardType;
		answerTableModel.setColumnCount(columnCount);
		answerTableModel.setRowCount(rowCount);

		for (int i = 0; i < answerTableModel.getRowCount(); i++) {
			for (int j = 0; j < answerTableModel.getColumnCount(); j++)
				answerTableModel.setValueAt(-1, i, j);
		}
		copyTableModel(answerTableModel, problemTableModel);
	}

	/**
	 * Returns 0 for an empty string or text Integer.parseInt rejects, after printing the stack
	 * trace; a null string throws.
	 */
	int parseInt(String s) {
		if (s.equals(""))
			return 0;
		try {
			return Integer.parseInt(s);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Size is copied first so the cell loop covers exactly src's rows and columns.
	 */
	void copyTableModel(TendokuTableModel src, TendokuTableModel dest) {
		dest.setColumnCount(src.getColumnCount());
		dest.setRowCount(src.getRowCount());

		for (int i = 0; i < src.getRowCount(); i++) {
			for (int j = 0; j < src.getColumnCount(); j++) {
				dest.setValueAt(src.getValueAt(i, j), i, j);
			}
		}
	}
	
	/**
	 * Fills each -1 cell of the inclusive rectangle (ir,ic)-(er,ec) with a random value below
	 * randomNo, keeps set cells, and returns the rectangle's total.
	 */
	int fillRectangle(int ir, int ic, int er, int ec) {
    	int sum = 0;
    	
        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
        		if( i == er && j == ec ) continue;
                int data = answerTableModel.getValueAt(i, j);
                if(data == -1) {
                    data = (int)(Math.random()*randomNo);
            		answerTableModel.setValueAt(data, i, j);
                }
                sum += data;
            }
        }
        
        // the last cell is chosen so that the block sum is a multiple of 10
        int lastData = answerTableModel.getValueAt(er, ec);
        // Example: other cells summing 23 give 7, for a total of 30; a sum of 20 gives 10, stored
        // as 0. A corner set earlier is kept, so the total may then miss the multiple.
        if(lastData == -1) {
            lastData = (10 - (sum % 10));
            if( lastData == 10 ) lastData = 0;
    		answerTableModel.setValueAt(lastData, er, ec);
        }
        
        sum += lastData;
        
        return sum;
    }
 
    void newGame3X3() {
    	fillRectangle( 0, 0 , 0, 2 );
    	fillRectangle( 0, 0 , 2, 0 );
    	fillRectangle( 1, 0 , 1, 2 );
    	fillRectangle( 0, 1 , 2, 1 );
    	fillRectangle( 2, 0 , 2, 2 );
    }
 
    /**
     * In this order the bottom-right cell of each rectangle is still -1 when reached, so on a
     * cleared board every listed rectangle gets a total divisible by 10.
     */
    void newGame6X6() {
    	fillRectangle( 0, 0 , 2, 2 );

    	fillRectangle( 0, 0 , 0, 5 );
    	fillRectangle( 1, 0 , 1, 5 );
    	fillRectangle( 2, 0 , 2, 5 );
    	
    	fillRectangle( 0, 0 , 5, 0 );
    	fillRectangle( 0, 1 , 5, 1 );
    	fillRectangle( 0, 2 , 5, 2 );
    	fillRectangle( 0, 3 , 5, 3 );
    	fillRectangle( 0, 4 , 5, 4 );

    	fillRectangle( 3, 0 , 3, 5 );
    	fillRectangle( 4, 0 , 4, 5 );
    	
    	fillRectangle( 3, 3 , 5, 5 );
    }
    
    void newGame9X9() {
    	fillRectangle( 0, 0 , 2, 2 );
    	fillRectangle( 3, 3 , 5, 5 );
    	fillRectangle( 0, 3 , 2, 5 );
    	fillRectangle( 3, 0 , 5, 2 );
    	
    	fillRectangle( 0, 0 , 0, 8 );
    	fillRectangle( 1, 0 , 1, 8 );
    	fillRectangle( 2, 0 , 2, 8 );
    	fillRectangle( 3, 0 , 3, 8 );
    	fillRectangle( 4, 0 , 4, 8 );
    	fillRectangle( 5, 0 , 5, 8 );
    	
    	fillRectangle( 0, 0 , 8, 0 );
    	fillRectangle( 0, 1 , 8, 1 );
    	fillRectangle( 0, 2 , 8, 2 );
    	fillRectangle( 0, 3 , 8, 3 );
    	fillRectangle( 0, 4 , 8, 4 );
    	fillRectangle( 0, 5 , 8, 5 );
    	
    	fillRectangle( 6, 0 , 6, 8 );
    	
    	fillRectangle( 0, 6 , 8, 6 );
    	
    	fillRectangle( 7, 0 , 7, 8 );
    	
    	fillRectangle( 0, 7 , 8, 7 );
    	
    	fillRectangle( 0, 8 , 8, 8 );
    }
    
    public void newGame(TendokuTableModel altModel, int emptySize, int randomNo) {
    	this.emptySize = emptySize;
    	this.randomNo = randomNo;
    	
    	int rc = answerTableModel.getRowCount();
    	int cc = answerTableModel.getColumnCount();

		switch(boardType) {
		case TYPE_SUM:
			fillRectangle(0, 0, rc - 1, cc - 1 );
			break;
		// Rows 0 to rc-2 go first; each column then sets its bottom cell, so the last row comes
		// from the column totals.
		case TYPE_LINE:
			for(int i = 0; i < rc - 1; i ++)
				fillRectangle( i, 0, i, cc - 1 );
			for(int i = 0; i < cc; i ++)
				fillRectangle( 0, i, rc - 1, i );
			break;
		case TYPE_6X6:
			newGame6X6();
			break;
		case TYPE_9X9:
			newGame9X9();
			break;
		}

		copyTableModel(answerTableModel, problemTableModel);
		
		// Blanks random problem cells until emptySize have changed or 1000 draws pass; draws that
		// hit an already blank cell change nothing, so fewer cells may end up blank.
		int i = 0;
		for( int j = 0; j < 1000; j ++ ) {
			
		    int randRow = (int)(Math.random()*rc);
		    int randCol = (int)(Math.random()*cc);
		    
			if(problemTableModel.getValueAt(randRow, randCol) != -1) {
				problemTableModel.setValueAt(-1, randRow, randCol);
				i++;
				if( i == emptySize ) break;
			}
		}

		copyTableModel(problemTableModel, altModel);
	}
	
	public void reGame(TendokuTableModel altModel) {
		copyTableModel(problemTableModel, altModel);
	}
	
    /**
     * Only cells holding a value on tableBoard get the answer value; blank cells stay -1.
     */
    public void hintRectangle(int ir, int ic, int er, int ec, TendokuTableModel tableBoard) {
		for (int i = ir; i <= er; i++) {
			for (int j = ic; j <= ec; j++) {
				if( tableBoard.getValueAt(i, j) != -1 ) {
					int data = answerTableModel.getValueAt(i, j);
					tableBoard.setValueAt(data, i, j);
		        }
			}
		}
    }
}
