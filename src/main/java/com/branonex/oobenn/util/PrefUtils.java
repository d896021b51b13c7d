package com.branonex.oobenn.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Every accessor reads and writes the single private preferences file named below.
 */
public class PrefUtils {

    private static final String DEFAULT_PREFS = "oobennpref";

    private static final String DEFAULT_STRING_VALUE = "";
    /**
     * Missing int, long and float keys read back as -1, so a stored -1 cannot be told apart from
     * an absent key.
     */
    private static final int DEFAULT_NUMERIC_VALUE = -1;

    private final Context mContext;
    private final Gson mGson;

    public PrefUtils(Context context) {

        mContext = context;
        mGson = new Gson();
    }

    public void setString(String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        edtr.putString(key, value);
        // apply() writes to disk asynchronously; a read right after it in this process already
        // sees the new value.
        edtr.apply();
    }

    /**
     * Get string value from SharedPreferences associated with a specific key.
     *
     * @param key The key of required value.
     * @return return value of key.
     */
    public String getString(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        // A missing key returns an empty string, never null.
        return sp.getString(key, DEFAULT_STRING_VALUE);
    }

    /**
     * Set new boolean value in SharedPreferences associated with a specific key.
     *
     * @param key   The key of required value.
     * @param value The new value.
     */
    public void setBoolean(String key, boolean value) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        edtr.putBoolean(key, value);
        edtr.apply();
    }

    /**
     * Get boolean value from SharedPreferences associated with a specific key.
     *
     * @param key The key of required value.
     * @return return value of key.
     */
    public boolean getBoolean(String key) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        // A missing key reads back as false, the same as a stored false.
        return sp.getBoolean(key, false);
    }

    /**
     * Set new long value in SharedPreferences associated with a specific key.
     *
     * @param key   The key of required value.
     * @param value The new value.
     */
    public void setLong(String key, long value) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        edtr.putLong(key, value);
        edtr.apply();
    }

    /**
     * Get long value from SharedPreferences associated with a specific key.
     *
     * @param key The key of required value.
     * @return return value of key.
     */
    public long getLong(String key) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        return sp.getLong(key, DEFAULT_NUMERIC_VALUE);
    }

    /**
     * Set new int value in SharedPreferences associated with a specific key.
     *
     * @param key   The key of required value.
     * @param value The new value.
     */
    public void setInteger(String key, int value) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        edtr.putInt(key, value);
        edtr.apply();
    }

    /**
     * Get int value from SharedPreferences associated with a specific key.
     *
     * @param key The key of required value.
     * @return return value of key.
     */
    public int getInteger(String key) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        return sp.getInt(key, DEFAULT_NUMERIC_VALUE);
    }

    /**
     * Set new float value in SharedPreferences associated with a specific key.
     *
     * @param key   The key of required value.
     * @param value The new value.
     */
    public void setFloat(String key, float value) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        edtr.putFloat(key, value);
        edtr.apply();
    }

    /**
     * Get float value from SharedPreferences associated with a specific key.
     *
     * @param key The key of required value.
     * @return return value of key.
     */
    public float getFloat(String key) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        // The int default widens to -1.0f here.
        return sp.getFloat(key, DEFAULT_NUMERIC_VALUE);
    }

    /**
     * Set new object value in SharedPreferences associated with a specific key.
     *
     * @param key        The key of required value.
     * @param objectData The new value.
     */
    public void setObject(String key, Object objectData) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();

        // The object is stored as Gson JSON text, so it must be read back through getObject with a
        // compatible class.
        String json = mGson.toJson(objectData);
        edtr.putString(key, json);

        edtr.apply();
    }

    public <T> T getObject(String key, Class<T> type) {

        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);
        // Passing null as the default lets a missing key be told apart from a stored empty string.
        String json = sp.getString(key, null);

        if (json == null) {
            return null;
        }

        // A value written by setString that is not valid JSON for the given type makes Gson throw
        // here.
        return mGson.fromJson(json, type);
    }

    public Map<String, ?> getAll() {
        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);
        // The returned map should be treated as read-only; changes to it do not write to storage.
        return sp.getAll();
    }

    public void removeKey(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = pref.edit();
        edtr.remove(key);
        edtr.apply();
    }

    /**
     * Delete all data into default preferences.
     */
    public void clearAll() {
        SharedPreferences sp = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor edtr = sp.edit();
        // This also removes every key written by the other setters, including stored objects.
        edtr.clear();
        edtr.apply();

    }

    public boolean checkKeyAvailable(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE);

        return pref.contains(key);
    }


}
