/*
 * Fills and checks a grid of digits in which -1 marks an empty cell and each row, column, 3x3
 * block and the whole grid must add up to a multiple of 10. Solving repeats passes that fill any
 * group left with exactly one gap, and the 6x6 and 9x9 path may also guess one random digit. check
 * reports progress, and 0 means every checked group is full and valid.
 */
package com.prinolor.tendoku.forms;

////////////////////////////////////////////////////////////////////////////////////
// 나머지를 추정하여 구하자
////////////////////////////////////////////////////////////////////////////////////
@SuppressWarnings("unused")
public class SolveJadu {
	
	public enum eSolveType {
		SOLVE_ALL,
		SOLVE_5x5,
		SOLVE_6X6,
		SOLVE_9X9,
	};
	
	/**
	 * Runs ten rounds. There is no break after solveComplex, so the 6x6 and 9x9 cases also run
	 * solveLine each round, like the 5x5 case.
	 */
	public static int[][] solve(int a[][], int w, int h, eSolveType type){
		for(int i=0;i<10;i++) {
			switch(type) {
			case SOLVE_ALL: {
				int[] r = buildArray(a, w, h);
				r = solveSingle(r);
				a = restoreArray(r, w, h);
			}
			break;
			case SOLVE_6X6: 
			case SOLVE_9X9: {
				a = solveComplex(a, w, h);
			}
			case SOLVE_5x5: {
				a = solveLine(a, w, h);
			}
			default: 
				break;
			}
		}
		
		return a;
	}
	
	/**
	 * Each round fills columns by solving the rows of the transposed grid, transposes back, and
	 * then fills rows. Both loops are bounded by w, so the grid is taken as square.
	 */
	static int[][] solveLine(int a[][], int w, int h){
		for(int i=0;i<10;i++) {
			int[][] r = rotate(a, w, h);
			for(int y=0;y<w;y++) {
				r[y] = solveSingle(r[y]);
			}
			
			a = rotate(r, w, h);
			for(int y=0;y<w;y++) {
				a[y] = solveSingle(a[y]);
			}
		}
		return a;
	}	
	
	static int[][] solveComplexStep1(int a[][], int w, int h){
		for(int i=0;i<10;i++) {
			a = solveLine(a, w, h);
			a = solveSquare(a, w, h);
		}
		return a;
	}
	
	/**
	 * The number of blocks per side is columns / 3: a grid 9 wide has 3x3 blocks and one 6 wide
	 * has 2x2. A block with a single gap gets the digit that brings its sum to a multiple of 10:
	 * known digits summing to 40 give 0, and 37 gives 3.
	 */
	static int[][] solveSquare(int a[][], int w, int h){
		int sw = a[0].length / 3;
		for(int sx=0;sx<sw;sx++){
			for(int sy=0;sy<sw;sy++){
				int[] t = new int[3*3];
				int idx = 0;
				for(int x=0;x<3;x++){
					for(int y=0;y<3;y++){
						t[idx++] = a[sx*3+x][sy*3+y];
					}
				}
				
				if(countNull(t) == 1) {
					int m = 10 - mod10(t);
					if(m == 10)
						m = 0;
					
					for(int x=0;x<3;x++) {
						for(int y=0;y<3;y++) {
							if(a[sx*3+x][sy*3+y] == -1){
								a[sx*3+x][sy*3+y] = m;
								System.out.println(String.format("solveSquare : %d", m));
								break;
							}
						}
					}
				}
			}
		}
			
		
		return a;
	}		
	
	/**
	 * When deduction stalls, writes a random digit 0..9 into the first empty cell of the first row
	 * with at least two gaps. It stops there so the following step-1 passes can build on that
	 * guess.
	 */
	static int[][] solveComplexStep2(int a[][], int w, int h){
		for(int x=0;x<h;x++){
			if(countNull(a[x]) >= 2){
				for(int y=0;y<w;y++){
					if(a[x][y] == -1){
						a[x][y] = (int)(10 * Math.random());
						return a;
					}
				}
			}
		}
		
		return a;
	}
	
	static int[][] solveComplex(int a[][], int w, int h){
		a = solveComplexStep1(a, w, h);
		a = solveComplexStep2(a, w, h);
		a = solveComplexStep1(a, w, h);
		check(a, w, h, eSolveType.SOLVE_9X9);
		return a;
	}	

	private static int[][] restoreArray(int r[], int w, int h){
		int a[][] = new int[h][w];
		
		int idx = 0;
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				a[y][x] = r[idx++];
			}
		}
		return a;
	}

	/**
	 * With exactly one -1, fills it with (10 - sum % 10) % 10: known 3, 4 and 5 sum to 12, so 8 is
	 * written and the row totals 20. Arrays with no gap or with several gaps are returned
	 * unchanged.
	 */
	private static int[] solveSingle(int[] r){
		
		if(countNull(r) == 1) {
			int m = mod10(r);
			for(int i=0;i<r.length;i++)
				if(r[i] == -1){
					r[i] = 10 - m;
					if(r[i] == 10)
						r[i] = 0;
					break;
				}
		}
		return r;
	}
	
	
	
	/**
	 * Returns 0 when solved. For 6x6 and 9x9, the whole-board result must be 0 before rows and
	 * columns are checked; a nonzero line result is returned as it is, and otherwise the result is
	 * the count of failing blocks.
	 */
	public static int check(int a[][], int w, int h, eSolveType type){
		int r = 0;
		r = checkAll(buildArray(a, w, h));
		
		switch(type) {
		case SOLVE_ALL: 
			return r;

		case SOLVE_5x5: 
			return checkLine(a, w);
			
		case SOLVE_6X6: 
		case SOLVE_9X9: 
			if(r == 0) {
				r = checkLine(a, w);
				if(r != 0)
					return r;
			
				r = checkSquare(a);
			}
			break;
		}
		
		return r;
	}
	
	static int[] buildArray(int a[][], int w, int h){
		int[] r = new int[w*h];
		int idx = 0;
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				r[idx++] = a[y][x];
			}
		}
		
		return r;
	}	
	
	static int[][] rotate(int a[][], int w, int h){
		int[][] r = new int[w][h];
		
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				r[x][y] = a[y][x];
			}
		}
		
		return r;
	}
	
	static int countNull(int[] r){
		int n = 0;
		for(int i=0;i<r.length;i++) {
			if(r[i] == -1)
				n++;
		}
		return n;
	}

	/**
	 * Counts the rows, then the columns, that still hold an empty cell, and returns -1 as soon as
	 * a full one sums to something other than a multiple of 10.
	 */
	static int checkLine(int a[][], int w){
		int r = 0;
		for(int x=0;x<w;x++){
			int[] t = a[x];
			if(countNull(t) > 0)
				r++;
			else {
				int m = mod10(t);
				if(m != 0)
					return -1;
			}
		}
		
		int[][] b = rotate(a, w, w);
		for(int x=0;x<w;x++){
			int[] t = b[x];
			if(countNull(t) > 0)
				r++;
			else {
				int m = mod10(t);
				if(m != 0)
					return -1;
			}
		}
		
		System.out.println(String.format("checkLine : %d", r));
		return r;
	}
	
	/**
	 * Returns the number of empty cells, or, when there are none, the sum mod 10, so 0 means full
	 * and valid.
	 */
	static int checkAll(int[] r){
		int n = countNull(r);
		if(n == 0)	n = mod10(r);
		System.out.println(String.format("checkAll : %d", n));
		return n;
	}
	
	/**
	 * Empty cells are skipped, so a partial group gives the sum of its known digits mod 10.
	 */
	static int mod10(int[] r){
		int n = 0;
		for(int i=0;i<r.length;i++)
		{
			if(r[i] != -1)
				n += r[i];
		}
		
		return n % 10;
	}
	
	static int checkSquare(int a[][]){
		int r = 0;

		int sw = a[0].length / 3;
		for(int sx=0;sx<sw;sx++){
			for(int sy=0;sy<sw;sy++){
				int[] t = new int[3*3];
				int idx = 0;
				for(int x=0;x<3;x++){
					for(int y=0;y<3;y++){
						t[idx++] = a[sx*3+x][sy*3+y];
					}
				}
				
				if(checkAll(t) != 0)
					r++;
			}
		}

		
		System.out.println(String.format("checkSquare : %d", r));
		return r;
	}		
	
}
