/*
 * Tracks the active journey in the private "TimesheetSessionManager" preferences file: its id and
 * status as strings, and whether a journey has started. Each setter commits one key through the
 * editor opened in the constructor. Getters give null or false when nothing is stored, including
 * after clearSession removes all three keys.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPTimeSheet {
    private static String TAG = SPTimeSheet.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "TimesheetSessionManager";
    private static final String KEY_JOURNEY_ID = "journeyId";
    private static final String KEY_JOURNEY_STATUS = "journeyStatus";
    private static final String KEY_IS_START = "isStart";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPTimeSheet(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean isStart() {
        return pref.getBoolean(KEY_IS_START, false);
    }

    public String getKeyJourneyId() {
        return pref.getString(KEY_JOURNEY_ID, null);
    }

    public String getKeyJourneyStatus() {
        return pref.getString(KEY_JOURNEY_STATUS, null);
    }

    /**
     * Setting the flag leaves the id and status untouched, so each of those needs its own setter
     * call.
     */
    public void setKeyIsStart(boolean isStart){
        editor.putBoolean(KEY_IS_START, isStart);
        editor.commit();
    }

    public void setKeyJourneyId(String journeyId){
        editor.putString(KEY_JOURNEY_ID, journeyId);
        editor.commit();
    }

    public void setKeyJourneyStatus(String journeyStatus){
        editor.putString(KEY_JOURNEY_STATUS, journeyStatus);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
