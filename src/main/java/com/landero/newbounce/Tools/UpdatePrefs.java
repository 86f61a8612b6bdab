/*
 * Reads and writes persisted settings in one named Preferences store. It holds three on/off
 * switches, each reading as true until it is first written, and the highest level reached, which
 * reads as 1 when absent. Every write is flushed at once.
 */
package com.landero.newbounce.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.landero.newbounce.Bounce;

public class UpdatePrefs {
    public Preferences prefs=getPrefs();
    public Preferences getPrefs(){
        return Gdx.app.getPreferences("bou_nce_Prefs");
    }

    public void updateMusic(boolean value){
        prefs.putBoolean("music",value);
        prefs.flush();
    }
    public void updateSound(boolean value){
        prefs.putBoolean("sound",value);
        prefs.flush();
    }
    public void updateControl(boolean value){
        prefs.putBoolean("control",value);
        prefs.flush();
    }
    public boolean isSoundAllow(){
        return prefs.contains("sound")?prefs.getBoolean("sound"):true;
    }
    public boolean isMusicAllow(){
        return prefs.contains("music")?prefs.getBoolean("music"):true;
    }
    public boolean isControlAllow(){
        return prefs.contains("control")?prefs.getBoolean("control"):true;
    }
    /**
     * The stored level only ever rises: with 3 stored, updateLevel(2) does nothing, while
     * updateLevel(5) stores 5 and sets Bounce.level_now.
     */
    public void updateLevel(int level){
        if(getLevel()<level) {
            prefs.putInteger("level", level);
            prefs.flush();
            Bounce.level_now=level;
        }
    }
    public int getLevel(){
        return prefs.contains("level")?prefs.getInteger("level"):1;
    }
}
