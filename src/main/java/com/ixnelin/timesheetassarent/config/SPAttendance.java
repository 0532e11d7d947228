/*
 * Keeps the current attendance state in the private "AttendanceSessionManager" preferences file: a
 * check-in long, a photo path string, an attendance id and a checked-in flag. The constructor
 * opens the file and creates one editor that every setter reuses. Each setter writes one key,
 * commits synchronously and then logs. Getters fall back to null, 0 or false when a key was never
 * written or has been removed by clearSession.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SPAttendance {
    private static String TAG = SPAttendance.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "AttendanceSessionManager";
    private static final String KEY_USER_ATTENDANCE = "userAttendance";
    private static final String KEY_USER_PHOTO_ATTENDANCE = "userAttendancePhoto";
    private static final String KEY_ATTENDANCE_ID = "attendanceId";
    private static final String KEY_IS_CHECK_IN = "isCheckIn";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPAttendance(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyUserPhotoAttendance() {
        return pref.getString(KEY_USER_PHOTO_ATTENDANCE, null);
    }

    /**
     * Returns 0 when no check-in is stored, so an unset value reads the same as a stored 0.
     */
    public long getKeyUserAttendance() {
        return pref.getLong(KEY_USER_ATTENDANCE, 0);
    }

    public int getKeyAttendanceId() {
        return pref.getInt(KEY_ATTENDANCE_ID, 0);
    }

    public boolean isCheckIn() {
        return pref.getBoolean(KEY_IS_CHECK_IN, false);
    }

    public void setKeyUserPhotoAttendance(String photoDir){
        editor.putString(KEY_USER_PHOTO_ATTENDANCE, photoDir);
        // commit finishes before returning, so a getter called right after, through this or any
        // other instance in the process, sees the new value.
        editor.commit();
        Log.d(TAG, "ATTENDANCE SESSION saved!");
    }

    public void setKeyUserAttendance(long checkIn) {
        editor.putLong(KEY_USER_ATTENDANCE, checkIn);
        editor.commit();
        Log.d(TAG, "ATTENDANCE SESSION saved!");
    }

    public void setKeyAttendanceId(int attendanceId) {
        editor.putInt(KEY_ATTENDANCE_ID, attendanceId);
        editor.commit();
        Log.d(TAG, "ATTENDANCE SESSION saved!");
    }

    public void setKeyIsCheckIn(boolean isCheckIn) {
        editor.putBoolean(KEY_IS_CHECK_IN, isCheckIn);
        editor.commit();
        Log.d(TAG, "ATTENDANCE SESSION saved!");
    }

    public void clearSession() {
        // Removes all four attendance keys at once, including the checked-in flag.
        editor.clear();
        editor.commit();
    }
}
