/*
 * Keeps the signed-in user's session in a private SharedPreferences file, one key per value: the
 * auth token, role, name, id, attendance id, image, status, check-in time and a logged-in flag.
 * The constructor opens the file and creates one editor, and every setter and clear method reuses
 * that editor. Each setter puts its value and commits at once, so the value is stored before the
 * method returns. Getters return null, 0 or false when a key is absent. The three clear methods
 * differ in scope: clearSession empties the whole file, clearSessionLogin removes the login and
 * attendance keys but keeps the user name, and clearSessionAttendance removes only the four
 * attendance keys.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SPUser {

    /**
     * Tag for the debug lines each setter logs.
     */
    private static String TAG = SPUser.class.getSimpleName();

    /**
     * File name shared by every instance, so any SPUser built from the app's context reads and
     * writes the same values.
     */
    private static final String PREF_NAME = "UserSessionManager";
    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_USER_ROLE= "userRole";
    private static final String KEY_USER_NAME= "userName";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_ATTENDANCE_STATUS = "userAttendanceStatus";
    private static final String KEY_USER_ATTENDANCE_IMAGE = "userAttendanceImage";
    private static final String KEY_USER_ATTENDANCE_ID = "userAttendanceId";
    private static final String KEY_USER_ATTENDANCE_CHECK_IN = "userAttendanceCheckIn";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Constructor
    public SPUser(Context context) {
        this._context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // A single editor serves all writes; because each method commits right after its put or
        // remove, no staged change is left over for the next call.
        editor = pref.edit();
    }

    /**
     * Get stored session data
     * */
    public String getKeyUserToken(){
        // Null when never stored or after a clear; the Firebase service treats null as "no user
        // logged in".
        return pref.getString(KEY_USER_TOKEN, null);
    }
    public String getKeyUserRole(){
        return pref.getString(KEY_USER_ROLE, null);
    }
    public int getKeyUserId(){
        // Defaults to 0, so a stored id of 0 cannot be told apart from no id.
        return pref.getInt(KEY_USER_ID, 0);
    }
    public String getKeyUserName(){
        return pref.getString(KEY_USER_NAME, null);
    }
    public int getKeyUserAttendanceStatus(){
        return pref.getInt(KEY_USER_ATTENDANCE_STATUS, 0);
    }
    public String getKeyUserAttendanceImage(){
        return pref.getString(KEY_USER_ATTENDANCE_IMAGE, null);
    }
    public int getKeyUserAttendanceId(){
        return pref.getInt(KEY_USER_ATTENDANCE_ID, 0);
    }
    public long getKeyUserAttendanceCheckIn(){
        // Check-in time as a long in milliseconds, 0 when none is stored.
        return pref.getLong(KEY_USER_ATTENDANCE_CHECK_IN, 0);
    }

    /**
     * Store session data
     * */
    public void setKeyUserToken(String token){
        editor.putString(KEY_USER_TOKEN, token);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserRole(String role){
        editor.putString(KEY_USER_ROLE, role);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserId(int id){
        editor.putInt(KEY_USER_ID, id);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserName(String userName){
        editor.putString(KEY_USER_NAME, userName);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserAttendanceStatus(int status){
        editor.putInt(KEY_USER_ATTENDANCE_STATUS, status);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserAttendanceImage(String image){
        editor.putString(KEY_USER_ATTENDANCE_IMAGE, image);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserAttendanceId(int id){
        editor.putInt(KEY_USER_ATTENDANCE_ID, id);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }
    public void setKeyUserAttendanceCheckIn(long milisecond){
        editor.putLong(KEY_USER_ATTENDANCE_CHECK_IN, milisecond);
        editor.commit();
        Log.d(TAG, "USER SESSION saved!");
    }

    /**
     * Only isLoggedIn reads this flag; clearSession and clearSessionLogin remove it.
     */
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        editor.commit();
        Log.d(TAG, "USER login session saved!");
    }

    /**
     * Clear session details
     * */
    public void clearSession(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // Removes every key in this file, the user name included, unlike the two narrower clear
        // methods.
        editor.commit();
    }

    /**
     * Clear session details
     * */
    public void clearSessionLogin(){
        // Removing login and attendance keys from Shared Preferences
        if(pref.contains(KEY_IS_LOGGED_IN)){
            editor.remove(KEY_IS_LOGGED_IN);
        }
        if(pref.contains(KEY_USER_ID)){
            editor.remove(KEY_USER_ID);
        }
        if(pref.contains(KEY_USER_ROLE)){
            editor.remove(KEY_USER_ROLE);
        }
        if(pref.contains(KEY_USER_TOKEN)){
            editor.remove(KEY_USER_TOKEN);
        }
        if(pref.contains(KEY_USER_ID)){
            editor.remove(KEY_USER_ID);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_ID)){
            editor.remove(KEY_USER_ATTENDANCE_ID);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_IMAGE)){
            editor.remove(KEY_USER_ATTENDANCE_IMAGE);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_STATUS)){
            editor.remove(KEY_USER_ATTENDANCE_STATUS);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_CHECK_IN)){
            editor.remove(KEY_USER_ATTENDANCE_CHECK_IN);
        }
        // All removals staged above are applied together by this one commit; the user name is not
        // among them and stays stored.
        editor.commit();
    }

    /**
     * Clear session details
     * */
    public void clearSessionAttendance(){
        // Removing attendance keys from Shared Preferences
        if(pref.contains(KEY_USER_ATTENDANCE_ID)){
            editor.remove(KEY_USER_ATTENDANCE_ID);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_IMAGE)){
            editor.remove(KEY_USER_ATTENDANCE_IMAGE);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_STATUS)){
            editor.remove(KEY_USER_ATTENDANCE_STATUS);
        }
        if(pref.contains(KEY_USER_ATTENDANCE_CHECK_IN)){
            editor.remove(KEY_USER_ATTENDANCE_CHECK_IN);
        }
        // Token, role, user id and the login flag are untouched, so the user stays signed in with
        // no attendance data.
        editor.commit();
    }

    /**
     * Get login State
     * */
    public boolean isLoggedIn(){
        // False when the flag was never set or has been removed by a clear.
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

}
