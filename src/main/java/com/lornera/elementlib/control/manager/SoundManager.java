/*
 * Loads raw sound resources into a SoundPool at construction, keyed by array position, and plays
 * them scaled to the music stream's current volume. destroySounds releases the pool and nulls both
 * fields, so later playSound calls throw inside their catch and are only logged.
 */
package com.lornera.elementlib.control.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.lornera.elementlib.common.LogTool;

import java.util.HashMap;

public class SoundManager { 

    private static final String TAG = SoundManager.class.getSimpleName();
    
    private SoundPool soundPool; 
    private HashMap<Integer, Integer> soundPoolMap; 
    private Context context;
    private int[] rawResArray;

    public SoundManager(Context context, int[] rawResArray) { 
        this.context = context;
        this.rawResArray = rawResArray;
        initSounds();
    } 

    private void initSounds() { 
        try {
            Log.i(TAG, "initSounds");
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPoolMap = new HashMap<Integer, Integer>();
            for (int i = 0;i < rawResArray.length; i ++) {
                // The value is the sample ID that load returns; loading runs asynchronously, so a
                // sound played at once may not be ready yet.
                soundPoolMap.put(i, soundPool.load(context, rawResArray[i], 1));
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Play a given sound in the soundPool
     * @param sound
     */
    public void playSound(int sound) { 
        try {
            Log.i(TAG, "playSound: " + sound);
            AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);  
            float streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
            // Ratio of current to maximum music volume, e.g. 5 of 15 gives about 0.33 on both
            // channels.
            float volume = streamVolumeCurrent / streamVolumeMax;
            // An index outside rawResArray gets null from the map, and unboxing it throws into the
            // catch.
            soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f); 
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    } 
    
    public void destroySounds() {
        try {
            Log.i(TAG, "destroySounds");
            soundPool.release();
            soundPoolMap.clear();
            soundPool = null;
            soundPoolMap = null;
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    } 

}
