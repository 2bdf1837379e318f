/*
 * Resolves paths to libGDX file handles according to the platform, and splits slash-separated
 * paths into folder, file name and base name.
 */
package com.prinolor.tendoku.util;

import com.prinolor.tendoku.gdx.GdxUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class FileUtil {
	
	public static FileHandle getFileHandleInternal(String path) {
		return Gdx.files.internal(path);
	}
	
	public static FileHandle getFileHandleAndroidLocal(String path) {
		return Gdx.files.local(path);
	}
	
	public static FileHandle getFileHandlePc(String path) {
		return new FileHandle(path);
	}
	
	public static FileHandle getFileHandle(String path) {
		// On Android the path is read from the app's internal assets; on other platforms it is
		// opened as a plain filesystem path.
		if (GdxUtil.isAndroid()) return getFileHandleInternal(path);
		return getFileHandlePc(path);
	}
	
	public static FileHandle getFileHandleLocal(String path) {
		if (GdxUtil.isAndroid()) return getFileHandleAndroidLocal(path);
		return getFileHandlePc(path);
	}
	
	/**
	 * The trailing slash is kept: "a/b/c.png" gives "a/b/". With no slash, the input comes back
	 * unchanged.
	 */
	public static String getPath(String fullPath){
		int nLastIdx = fullPath.lastIndexOf("/");
		if (nLastIdx < 0) return fullPath;
		return fullPath.substring(0, nLastIdx+1);
	}
	
	/**
	 * Takes the text between the last slash and the last dot, so "a/b/c.png" gives "c".
	 */
	public static String getShortName(String fullPath){
		int nLastIdx = fullPath.lastIndexOf("/");
		int nLastIdx2 = fullPath.lastIndexOf(".");
		return fullPath.substring(nLastIdx+1, nLastIdx2);
	}
	
	public static String getFileName(String fullPath){
		int nLastIdx = fullPath.lastIndexOf("/");
		return fullPath.substring(nLastIdx+1);
	}

}
