/*
 * Remembers the month and year chosen as the history filter in the private "HistorySessionFilter"
 * preferences file.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHistory {
    private static String TAG = SPHistory.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "HistorySessionFilter";
    private static final String KEY_FILTER_MONTH = "month";
    private static final String KEY_FILTER_YEAR = "year";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPHistory(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyFilterMonth() {
        // Returns null until setFilter has run, and again after clearSession.
        return pref.getString(KEY_FILTER_MONTH, null);
    }

    public String getKeyFilterYear() {
        return pref.getString(KEY_FILTER_YEAR, null);
    }

    /**
     * Both values go into one commit, so a reader never sees a new month paired with an old year;
     * passing null for either removes that key.
     */
    public void setFilter(String month, String year){
        editor.putString(KEY_FILTER_MONTH , month);
        editor.putString(KEY_FILTER_YEAR, year);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
