/*
 * Caches loaded sounds by path and disposes those left unplayed. Every playSound call first runs
 * idle, which ages entries at most once per second and disposes any whose life reaches zero.
 * Replaying a sound resets its life to LIFE_SOUND, so an entry survives 60 ticks without use. On a
 * cache miss, a loader is posted to the libGDX main loop.
 */
package com.prinolor.tendoku.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ArrayMap;

public class SoundManager {
	public static SoundManager	instance = null;
	public static final int LIFE_SOUND = 60;
	
	/**
	 * A cache entry pairing a sound with its remaining life in ticks. The sound is null when the
	 * file was missing.
	 */
	class SoundTimer {
		public	Sound	sound = null;
		public		long				life = 0;
		
		public		SoundTimer(Sound _sound){
			sound = _sound;
			life = LIFE_SOUND;
		}
		
		public		void	dispose() {
			if (sound != null) sound.dispose();
		}
	}
	
	private	ArrayMap<String, SoundTimer>	mSounds	= new ArrayMap<String, SoundTimer>();
	private long lasttime = 0;

	public		SoundManager() {
		instance = this;
	}
	
	public		void	dispose() {
		// Walking from the end lets removeIndex shift entries without skipping any.
		for (int i = mSounds.size-1; i >= 0; i--) {
			SoundTimer sndTimer = mSounds.getValueAt(i);
			sndTimer.dispose();
			mSounds.removeIndex(i);
		}
	}
	
	public		Sound	loadSound(String fullPath) {
		FileHandle fh = FileUtil.getFileHandle(fullPath);
		if (!fh.exists()) return null;
		return Gdx.audio.newSound(fh);
	}
	
	// Ages cached sounds once per second and disposes the expired ones
	private void	idle() {
		long curtime = System.currentTimeMillis();
		if (curtime - lasttime < 1000) return;
		
		lasttime = curtime;
		for (int i = mSounds.size-1; i >= 0; i--) {
			SoundTimer sndTimer = mSounds.getValueAt(i);
			sndTimer.life--;
			if (sndTimer.life < 1) {
				mSounds.removeIndex(i);
				sndTimer.dispose();
			}
		}
	}
	
	public		boolean playSound(final String fullpath, final float volume) {
		idle();
		// Near-silent requests return false, but only after idle has aged the cache.
		if (volume < 0.05f) return false;
		
		SoundTimer soundTimer = mSounds.get(fullpath);
		if (soundTimer != null) {
			soundTimer.life = LIFE_SOUND;
			if (soundTimer.sound != null) {
				soundTimer.sound.stop();
				soundTimer.sound.play(volume);
			}
			return true;
		}
		
		// On a miss, loading is deferred to the main loop and true is returned at once. A missing
		// file is still cached with a null sound, so until that entry expires, later calls return
		// true and play nothing.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// An earlier request for the same path may have loaded it meanwhile: that one plays.
				if (mSounds.containsKey(fullpath)) {
					playSound(fullpath, volume);
					return;
				}
				try {
					Sound loadedSound = loadSound(fullpath);
					SoundTimer sndTimer = new SoundTimer(loadedSound);
					mSounds.put(fullpath, sndTimer);
					if (loadedSound != null)
					{
						// The first play waits 100 ms on the thread running this runnable.
						Thread.sleep(100);
						loadedSound.play(volume);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		return true;
	}
	
	public int getSize() {
		return mSounds.size;
	}
	
}
