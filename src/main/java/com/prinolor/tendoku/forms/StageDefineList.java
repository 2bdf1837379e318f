/*
 * Loads stage definitions from a comma-separated text file into a static list and answers lookups
 * by level and stage number. Constructing an instance stores it in live, and load fills the shared
 * list that the static getters read; those getters return null when nothing matches.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.forms.TendokuBoard.BoardType;
import com.prinolor.tendoku.util.FileUtil;
import com.prinolor.tendoku.util.ParseUtil;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;

public class StageDefineList  {
	
	public static StageDefineList live = null;
	
	/**
	 * Shared by every instance and by the static getters; load clears it before reading.
	 */
	static Array<StageDefine> mDataList = new Array<StageDefine>();
	
	public StageDefineList(){
		live = this;
	}
	
	
	class StageDefine{
		public int level = 0;
		public int stageno = 1;
		public int rowCount = 0;
		public int columnCount = 0;
		public int emptysize = 0;
		public int randomno = 10;
		public BoardType boardType = BoardType.TYPE_SUM;
		
		public StageDefine(int level, int stageno, int rowCount, int columnCount, int emptysize, BoardType boardType, int randomno){
			this.level = level;
			this.stageno = stageno;
			this.randomno = randomno;
			this.rowCount = rowCount;
			this.columnCount = columnCount;
			this.boardType = boardType;
			this.emptysize = emptysize;
		}
	}
	
	/**
	 * Column 0 is not read. Columns 1 to 7 are level, stage number, row count, column count, board
	 * type, empty size and random number, so the line needs at least eight columns. Type text
	 * other than exactly SUM, LINE, 6X6 or 9X9 keeps TYPE_SUM.
	 */
	void add(String line){
		String[] array 	= ParseUtil.getTokens(line, ",");
		int level 		= ParseUtil.toInt(array[1]);
		int stageno 	= ParseUtil.toInt(array[2]);
		int rowCount 	= ParseUtil.toInt(array[3]);
		int columnCount = ParseUtil.toInt(array[4]);
		String typeStr 	= array[5];
		int emptysize 	= ParseUtil.toInt(array[6]);
		int randomno 	= ParseUtil.toInt(array[7]);
		
		BoardType  t = BoardType.TYPE_SUM;
		if(typeStr.equals("SUM")) 	t = BoardType.TYPE_SUM;
		if(typeStr.equals("LINE")) 	t = BoardType.TYPE_LINE;
		if(typeStr.equals("6X6")) 	t = BoardType.TYPE_6X6;
		if(typeStr.equals("9X9")) 	t = BoardType.TYPE_9X9;
		
		StageDefine s = new StageDefine(level, stageno, rowCount, columnCount, emptysize, t, randomno);
		mDataList.add(s);
	}
	
	/**
	 * Returns false only when the file is missing, and the list is already empty by then. The
	 * first line is skipped as a header, and blank lines and lines starting with # are ignored. An
	 * IOException is printed and stops reading, but true is still returned with the rows read so
	 * far.
	 */
	public boolean load(String fileName){
		mDataList.clear();
		FileHandle file = FileUtil.getFileHandle(fileName);
		if(!file.exists()){
			System.out.println(String.format("FILE_NOT_FOUND %s", fileName));
			return false;
		}
		BufferedReader bfr = null;
		try {
			bfr = new BufferedReader(file.reader((int)file.length(), "UTF-8"));
			bfr.readLine();		// header
	    	String line = "";
            while((line=bfr.readLine()) != null){
            	if(line.isEmpty() || line.charAt(0) == '#')
            		continue;
            	add(line);
            }
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(bfr);
		}
		
		return true;
	}
	
	/**
	 * Needs at least one loaded stage; returns the last row in file order.
	 */
	public static StageDefine getLastStage(){
		return mDataList.get(mDataList.size-1);
	}
	
	public static StageDefine getStage(int level, int stageno){
		for(int i=0;i<mDataList.size;i++){
			StageDefine s = mDataList.get(i);
			if(s.level == level && s.stageno == stageno)
				return s;
		}
		return null;
	}
	
	/**
	 * Level 0 maps to level 1, stage 1. Otherwise it looks for the next stage number in the same
	 * level and then for stage 1 of the next level: from (2, 5) with no (2, 6) it returns (3, 1),
	 * and it returns null if neither exists.
	 */
	public static StageDefine getNextStage(int level, int stageno){
		if(level == 0)
			return getStage(1, 1);
		
		for(int i=0;i<mDataList.size;i++){
			StageDefine s = mDataList.get(i);
			if(s.level == level && s.stageno == stageno + 1)
				return s;
		}				

		for(int i=0;i<mDataList.size;i++){
			StageDefine s = mDataList.get(i);
			if(s.level == level + 1 && s.stageno == 1)
				return s;
		}				
		
		return null;
	}

	public static boolean isNextStage(int level, int stageno) { return getNextStage(level, stageno) != null; }
}
