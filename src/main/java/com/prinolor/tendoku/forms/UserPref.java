/*
 * Holds the player's level, stage number and carrot count, and persists them as attributes of a
 * single userpref root element in a local XML file. load fills the fields from a file, save writes
 * them back over the file, and clear resets them to starting values. The static live field refers
 * to the most recently constructed instance.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.util.FileUtil;
import com.prinolor.tendoku.util.ParseUtil;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class UserPref {
	
	public static UserPref live;
	/**
	 * Default file location; load and save take their path as an argument instead of reading this
	 * field.
	 */
	public String mMainFileName = "userdata/tendokuuserpref.xml";
	
	public UserPref(){
		live = this;
	}
	
	String getChildElementValue(XmlReader.Element ele, String name, String defValue){
		XmlReader.Element e = ele.getChildByName(name);
		defValue = e == null ? defValue : e.get("value");
		return defValue;
	}
	
	public int userLevel = 0;
	public int stageNo = 0;
	public int carrot = 0;
	
	public void clear(){
		// Level and stage reset to 1 rather than the field initialisers' 0, matching the defaults
		// load uses for missing attributes.
		userLevel = 1;
		stageNo = 1;
		carrot = 0;
	}
	
	public boolean load(String filePath){
		
		FileHandle pathFileHandle = FileUtil.getFileHandleLocal(filePath);
		if(!pathFileHandle.exists()){
			return false;
		}
		
		long len = pathFileHandle.length();
		// An empty file counts as no saved data and returns false before parsing.
		if( len == 0 ){
			return false;
		}
		
		/* xml파일 로드 */
		Reader reader = pathFileHandle.reader("UTF-8");
        XmlReader xmlReader = new XmlReader();
        
        XmlReader.Element rootelement = null;
        
        try {        	
        	rootelement = xmlReader.parse(reader);
		} 
        catch (SerializationException e1) {
			e1.printStackTrace();
			return false;
		}
        
        if( rootelement == null ){
			return false;
        }
        
        if( rootelement.getName() == null ) 
        	return false;
        
        if( rootelement.getName().compareTo("userpref") != 0) 
        	return false;
        
        // Each missing attribute falls back to its starting value.
        String userLevel = rootelement.getAttribute("userlevel", "1");
        String stageNo = rootelement.getAttribute("stageno", "1");
        String carrot = rootelement.getAttribute("carrot", "0");
        
		this.userLevel = ParseUtil.toInt(userLevel);
		this.stageNo = ParseUtil.toInt(stageNo);
		this.carrot = ParseUtil.toInt(carrot);
		
		return true;
	}
	
	public boolean save(String filePath){
		
		if( filePath.length() < 1 )
			return false;
		
		FileHandle fileHandle = FileUtil.getFileHandleLocal(filePath);
		
		// The false argument overwrites rather than appends, producing for example <userpref
		// userlevel="3" stageno="7" carrot="20"/>.
		Writer writer = fileHandle.writer(false, "UTF-8");
		XmlWriter w = new XmlWriter(writer);
		
		try {
			w.element("userpref").attribute("userlevel", userLevel).attribute("stageno", stageNo).attribute("carrot", carrot);
			w.pop();
			w.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
}
