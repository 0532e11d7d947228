/*
 * Reads and writes a device token and three boolean flags in the private "bulb_session"
 * preferences file without keeping any state. Every accessor takes a Context and opens the file
 * afresh, going through private overloaded helpers that pick putString, putInt or putBoolean by
 * the value's type and commit at once. The getters are static, while the setters and clearSession
 * are instance methods, so writing needs an SPSessionSample object even though it holds no fields.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;

public class SPSessionSample {
    private static final String PREF_KEY = "bulb_session";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final String IS_STORED = "isStored";
    private static final String IS_SHOWED = "isShowed";
    private static final String IS_RATED = "isRated";

    /**
     * Each helper creates a new editor and commits it synchronously, so a read that follows a
     * write already reflects it.
     */
    private static void setSharedPreference(Context context, String mKey, String mValue){
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit().putString(mKey, mValue).commit();
    }

    private static void setSharedPreference(Context context, String mKey, int mValue){
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit().putInt(mKey, mValue).commit();
    }

    private static void setSharedPreference(Context context, String mKey, boolean mValue){
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit().putBoolean(mKey, mValue).commit();
    }

    /**
     * Missing keys read as null, false or 0, depending on which getter is used.
     */
    private static String getSharedPreferenceString(Context context, String mKey) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).getString(mKey, null);
    }

    private static boolean getSharedPreferenceBoolean(Context context, String mKey){
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).getBoolean(mKey, false);
    }

    private static int getSharedPreferenceInt(Context context, String mKey){
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).getInt(mKey, 0);
    }


    public static boolean getIsStored(Context context) {
        return getSharedPreferenceBoolean(context, IS_STORED);
    }

    public static boolean getIsShowed(Context context) {
        return getSharedPreferenceBoolean(context, IS_SHOWED);
    }

    public static boolean getIsRated(Context context) {
        return getSharedPreferenceBoolean(context, IS_RATED);
    }

    public static String getKeyDeviceToken(Context context) {
        return getSharedPreferenceString(context, KEY_DEVICE_TOKEN);
    }

    public void setIsStored(Context context, boolean mValue){
        setSharedPreference(context, IS_STORED , mValue);
    }

    public void setIsShowed(Context context, boolean mValue){
        setSharedPreference(context, IS_SHOWED , mValue);
    }

    public void setIsRated(Context context, boolean mValue){
        setSharedPreference(context, IS_RATED , mValue);
    }

    public void setKeyDeviceToken(Context context, String deviceToken){
        setSharedPreference(context, KEY_DEVICE_TOKEN, deviceToken);
    }

    public void clearSession(Context context){
        // Removes the token and all three flags, after which every getter returns its default.
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }


}
