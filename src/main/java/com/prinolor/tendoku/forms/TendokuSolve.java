/*
 * Completes and checks Tendoku grids under the rule that each rectangle's values sum to a multiple
 * of 10. solveRectangle is the single step, filling a rectangle's only blank; the solveOne methods
 * repeat it over blocks, rows and columns until a pass changes nothing. checkFailBlock runs
 * checkRectangle over the rectangles of the board type and reports the first incomplete or failing
 * one.
 */
package com.prinolor.tendoku.forms;

import java.util.ArrayList;

public class TendokuSolve {
    static TendokuSolve live;

    /**
     * Rectangles as groups of four ints (top row, left column, bottom row, right column): rows 0
     * to 2, then columns 0 to 2.
     */
    public int[] blockArray3X3 = { 0,0, 0,2, 1,0, 1,2, 2,0, 2,2,
                            0,0, 2,0, 0,1, 2,1, 0,2, 2,2 };
    
    /**
     * Sixteen rectangles: indexes 0 to 3 are 3x3 blocks, 4 to 9 rows, 10 to 15 columns, as
     * reported by checkFailBlock.
     */
    public int[] blockArray6X6 = { 0,0, 2,2, 0,3, 2,5, 3,0, 5,2, 3,3, 5,5,
                            0,0, 0,5, 1,0, 1,5, 2,0, 2,5, 3,0, 3,5, 4,0, 4,5, 5,0, 5,5,
                            0,0, 5,0, 0,1, 5,1, 0,2, 5,2, 0,3, 5,3, 0,4, 5,4, 0,5, 5,5 };

    /**
     * Twenty-seven rectangles: 0 to 8 are blocks, 9 to 17 rows, 18 to 26 columns.
     */
    public int[] blockArray9X9 = { 0,0, 2,2, 0,3, 2,5, 0,6, 2,8, 3,0, 5,2, 3,3, 5,5, 3,6, 5,8, 6,0, 8,2, 6,3, 8,5, 6,6, 8,8,
                            0,0, 0,8, 1,0, 1,8, 2,0, 2,8, 3,0, 3,8, 4,0, 4,8, 5,0, 5,8, 6,0, 6,8, 7,0, 7,8, 8,0, 8,8,
                            0,0, 8,0, 0,1, 8,1, 0,2, 8,2, 0,3, 8,3, 0,4, 8,4, 0,5, 8,5, 0,6, 8,6, 0,7, 8,7, 0,8, 8,8 };
    
    TendokuBoard.BoardType boardType = TendokuBoard.BoardType.TYPE_SUM;

    public TendokuSolve(TendokuBoard.BoardType boardType) {
        live = this;
    	this.boardType = boardType;
    }

    void setBoardSize(TendokuBoard.BoardType boardType) {
        this.boardType = boardType;
    }

    int parseInt(String s) {
        if(s.equals("")) return 0;
        try {
            return Integer.parseInt(s);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Blank -1 cells add nothing, so a partly filled rectangle gives the total of its set cells.
     */
    public int sumRectangle(int ir, int ic, int er, int ec, TendokuTableModel alt) {
    	int sum = 0;
        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
                int data = alt.getValueAt(i, j);
                if(data != -1) {
                	sum += data;
                }
            }
        }
        
        return sum;
    }
    
	/**
	 * Works only with exactly one blank, since more blanks leave the split unknown. Example:
	 * filled 4 and 9 sum 13, so the blank gets 7; a filled sum of 20 gives 10, stored as 0.
	 */
	boolean solveRectangle( int ir, int ic, int er, int ec, TendokuTableModel alt ) {
        int nullCount = 0;
        int sumFilled = 0;
        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
                int data = alt.getValueAt(i, j);
                if(data==-1) nullCount++;
                else sumFilled += data;
            }
        }
        
        if( nullCount != 1 ) return false;

        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
                if(alt.getValueAt(i, j)==-1) {
                	int data = (10 - (sumFilled % 10));
                	data = data==10?0:data;
                	alt.setValueAt(data,i,j);
                	return true;
                }
            }
        }
        
        return false;
	}
	
    public void solveOne3X3(TendokuTableModel altModel) {
        // Filling one cell can leave another line with a single blank, so passes repeat; each
        // productive pass fills at least one of the 9 cells, and a pass filling none ends the
        // loop.
        for(int k=0; k<9; k++) {
            boolean solved = false;
            for(int i=0; i<3; i++) {
                if(solveRectangle(0,i,2,i,altModel)) solved = true;
                if(solveRectangle(i,0,i,2,altModel)) solved = true;
            }
            if(solved==false) break;
        }
    }

    /**
     * Each pass covers the four 3x3 blocks, then rows and columns, for at most 36 passes.
     */
    public void solveOne6X6(TendokuTableModel altModel) {
        for(int k=0; k<6*6; k++) {
            boolean solved = false;
            
            // The four blocks start at row and column offsets 0 and 3.
            for(int i=0; i<2; i++) {
                for(int j=0; j<2; j++) {
                    if(solveRectangle(i*3,j*3,i*3+2,j*3+2,altModel)) solved = true;
                }
            }

            for(int i=0; i<6; i++) {
                if(solveRectangle(0,i,5,i,altModel)) solved = true;
                if(solveRectangle(i,0,i,5,altModel)) solved = true;
            }
            
            if(!solved) break;
        }
    }
    
    /**
     * Same passes as solveOne6X6 on a 9x9 grid: nine blocks at offsets 0, 3 and 6, then every row
     * and column, for up to 81 passes.
     */
    public void solveOne9X9(TendokuTableModel altModel) {
        for(int k=0; k<9*9; k++) {
            boolean solved = false;
            
            for(int i=0; i<3; i++) {
                for(int j=0; j<3; j++) {
                    if(solveRectangle(i*3,j*3,i*3+2,j*3+2,altModel)) solved = true;
                }
            }

            for(int i=0; i<9; i++) {
                if(solveRectangle(0,i,8,i,altModel)) solved = true;
                if(solveRectangle(i,0,i,8,altModel)) solved = true;
            }
            
            if(!solved) break;
        }
    }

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
     * Returns blank positions in row-major order; an empty list means the rectangle is full.
     */
    ArrayList<TablePoint> getNullCellRectangle(int ir, int ic, int er, int ec, TendokuTableModel table) {
    	ArrayList<TablePoint> nullCells = new ArrayList<TablePoint>();
    	
        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
                int data = table.getValueAt(i, j);
                if(data == -1)
                	nullCells.add(new TablePoint(i, j));
            }
        }
        
        return nullCells;
    }
    
    /**
     * Returns -1 at the first blank, and since -1 % 10 is -1 in Java, callers testing % 10 != 0
     * count an incomplete rectangle as failing. Example: 3, 7 and 0 total 10, which passes.
     */
    int checkRectangle( TendokuTableModel table, int ir, int ic, int er, int ec ) {
    	int sum = 0;
        for(int i = ir; i <= er; i++) {
            for(int j = ic; j <= ec; j++) {
            	int data = table.getValueAt(i, j);
                if( data != -1) sum += data;
                if( data == -1) return -1;
            }
        }
        
        return sum;
	}

    class TablePoint {
    	int row, col;
    	public TablePoint( int row, int col ) {
    		this.row = row; this.col = col;
    	}
    }
    
    /**
     * Returns -1 when all checked rectangles pass; otherwise TYPE_SUM gives 0, TYPE_LINE gives the
     * row index or rc plus the column index, and the block types give the rectangle's index in
     * their array.
     */
    public int checkFailBlock( TendokuTableModel table ) {
    	int rc = table.getRowCount();
    	int cc = table.getColumnCount();
    	
    	switch(boardType) {
    	case TYPE_SUM :
    		if( checkRectangle(table, 0, 0, rc - 1, cc - 1) % 10 != 0 )
                return 0;
    		break;
    	case TYPE_LINE :
    		for(int i = 0; i < rc; i ++)
    			if( checkRectangle(table, i, 0, i, cc - 1) % 10 != 0 )
                    return i;
    		for(int i = 0; i < cc; i ++)
    			if( checkRectangle(table, 0, i, rc - 1, i) % 10 != 0 )
                    return rc+i;
           	break;
    	case TYPE_6X6:
            for(int i = 0; i < blockArray6X6.length / 4; i ++) {
                int b = i*4;
                if( checkRectangle(table, blockArray6X6[b+0], blockArray6X6[b+1], blockArray6X6[b+2], blockArray6X6[b+3] ) % 10 != 0 )
                    return i;
            }
        	break;
    	case TYPE_9X9:
            for(int i = 0; i < blockArray9X9.length / 4; i ++) {
                int b = i*4;
                if( checkRectangle(table, blockArray9X9[b+0], blockArray9X9[b+1], blockArray9X9[b+2], blockArray9X9[b+3] ) % 10 != 0 )
                    return i;
            }
        	break;
    	}
    	
    	return -1;
	}
    
}
