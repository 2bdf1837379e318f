/*
 * Stores a grid of at most 9x9 ints; reads outside the current size return -1, the blank marker,
 * and writes there are ignored.
 */
package com.prinolor.tendoku.forms;

public class TendokuTableModel {
    int dataArray[][] = new int[9][9];
    int columnCount = 9;
    int rowCount = 9;

    public void setColumnCount(int s) {
    	// Sizes over 9 are ignored; shrinking keeps stored values.
    	if( s > 9 ) return;
    	columnCount = s;
    }

    public void setRowCount(int s) {
    	if( s > 9 ) return;
    	rowCount = s;
    }
    
    public int getValueAt( int r, int c ) {
    	if( r >= rowCount || c >= columnCount ) return -1;
    	return dataArray[r][c];
    }

    public int getRowCount() {
    	return rowCount;
    }
    
    public int getColumnCount() {
    	return columnCount;
    }
    
    public void setValueAt( int v, int r, int c ) {
    	if( r >= rowCount || c >= columnCount ) return;
    	dataArray[r][c] = v;
    }
}
