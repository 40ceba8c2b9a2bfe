/*
 * Wraps the private preferences file amediaVip with typed put and get calls. One Editor is created
 * in the constructor and reused. Every write applies a single change and saves it with commit(),
 * which writes synchronously before the call returns. Reads go straight to the SharedPreferences
 * object and return the given default when the key is absent.
 */
package com.hyphenate.easeui.sql;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("amediaVip", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void putString(String key,String value){
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key,boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key,int value){
        editor.putInt(key,value);
        editor.commit();
    }

    public void putLong(String key,long value){
        editor.putLong(key,value);
        editor.commit();
    }

    /**
     * Clears every key in amediaVip, including keys written elsewhere through the same file name.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }

    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning the default.
     */
    public String getString(String key,String defaultValue){
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key,boolean defaultValue){
        return preferences.getBoolean(key,defaultValue);
    }

    public float getFloat(String key,float defaultValue){
        return preferences.getFloat(key, defaultValue);
    }

    public int getInt(String key,int defaultValue){
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key,long defaultValue){
        return preferences.getLong(key, defaultValue);
    }

    public boolean contains(String key){
        return preferences.contains(key);
    }



}
