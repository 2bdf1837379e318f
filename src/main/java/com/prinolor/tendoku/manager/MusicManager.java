package com.prinolor.tendoku.manager;

import com.prinolor.tendoku.util.FileUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MusicManager {
	Music mCurrentMusic = null;
	
	/**
	 * The previous track is stopped and disposed. If loading throws, the exception is only
	 * logged and nothing plays.
	 */
	public void playNewBGM(String filename) {
		if ( mCurrentMusic != null ) {
			mCurrentMusic.stop();
			mCurrentMusic.dispose();
			mCurrentMusic = null;
		}
		
		try {
			mCurrentMusic = Gdx.audio.newMusic(FileUtil.getFileHandle(filename));
		} catch ( GdxRuntimeException e ) {
			e.printStackTrace();
		}
		
		if ( mCurrentMusic == null )
			return;
		
		mCurrentMusic.setVolume(1.0f);
		mCurrentMusic.setLooping(true);
		mCurrentMusic.play();
	}
}
