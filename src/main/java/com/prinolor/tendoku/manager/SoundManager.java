/*
 * Plays sound effects by file path and caches each loaded Sound with a life counter. Every
 * playSound call first runs idle, which decrements each counter at most once a second and disposes
 * entries that reach zero; playing a cached sound resets its counter. On a cache miss, loading and
 * first playback are posted to the application thread through postRunnable, so the call returns
 * before the sound exists.
 */
package com.prinolor.tendoku.manager;

import com.prinolor.tendoku.util.FileUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ArrayMap;

public class SoundManager {
    public static final int LIFE_SOUND = 60;

    class SoundTimer {
        public Sound sound;
        /**
         * Counts idle ticks left: with LIFE_SOUND 60, an entry that is not replayed is dropped on
         * the 60th tick, and ticks are at least one second apart.
         */
        public long life;

        public SoundTimer(Sound sound) {
            this.sound = sound;
            life = LIFE_SOUND;
        }

        public void dispose() {
            if ( sound != null )
                sound.dispose();
        }
    }

    private ArrayMap<String, SoundTimer> mSounds = new ArrayMap<String, SoundTimer>();
    private long lasttime = 0;
    public static SoundManager instance;

    public SoundManager() {
        instance = this;
    }

    public void dispose() {
        // Walking backwards keeps the remaining indices valid while entries are removed.
        for ( int i=mSounds.size-1; i>=0; --i ) {
            mSounds.getValueAt(i).dispose();
            mSounds.removeIndex(i);
        }
    }

    public Sound loadSound( final String fullpath ) {
        FileHandle fh = FileUtil.getFileHandle(fullpath);
        if ( !fh.exists() )
            return null;

        return Gdx.audio.newSound(fh);
    }

    private void idle() {
        long ctime = System.currentTimeMillis();
        if ( ctime - lasttime < 1000 )
            return;

        lasttime = ctime;
        for ( int i=mSounds.size-1; i>=0; --i ) {
            SoundTimer st = mSounds.getValueAt(i);
            // The pre-decrement means an entry at life 1 drops to 0 and is removed in that same
            // tick.
            if ( --st.life < 1 ) {
                mSounds.removeIndex(i);
                st.dispose();
            }
        }
    }

    public boolean playSound( final String fullpath, final float fVolume ) {
        idle();

        // Requests below 0.05 play nothing and return false, after eviction has already run.
        if ( fVolume < 0.05f )
            return false;

        SoundTimer sndTimer = mSounds.get(fullpath);
        // A cached sound restarts from the beginning at fVolume.
        if ( sndTimer != null ) {
            sndTimer.life = LIFE_SOUND;
            if ( sndTimer.sound != null ) {
                sndTimer.sound.stop();
                sndTimer.sound.play(fVolume);
            }
            return true;
        }

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // An earlier request for the same path may have loaded it meanwhile: that one plays.
                if ( mSounds.containsKey(fullpath) ) {
                    playSound(fullpath, fVolume);
                    return;
                }
                try {
                    Sound sound = loadSound(fullpath);

                    // A missing file still gets a cache entry with a null sound, so later calls
                    // for that path return true and play nothing until the entry is evicted.
                    SoundTimer newTimer = new SoundTimer(sound);
                    mSounds.put(fullpath, newTimer);

                    if ( sound == null )
                        return;

                    // short delay before the first playback of a newly loaded sound
                    Thread.sleep(100);

                    sound.play(fVolume);
                } catch ( InterruptedException e ) {
                    e.printStackTrace();
                }
            }
        });

        // Here true means loading was queued, not that the sound played.
        return true;
    }

    public int getSize() {
        // Counts cached entries, including those whose sound is null.
        return mSounds.size;
    }

}
