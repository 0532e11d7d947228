/*
 * Persists one integer counter in the private "SPLooping" preferences file, which reads as 0 when
 * it has not been set or after clearSession.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPLooping {
    private static String TAG = SPLooping.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "SPLooping";
    private static final String KEY_LOOPING_COUNTER = "counter";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPLooping(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public int getKeyLoopingCounter(){
        return pref.getInt(KEY_LOOPING_COUNTER, 0);
    }

    public void setKeyLoopingCounter(int loopingCounter){
        // Stores exactly the given value and does no incrementing itself; a caller that reads 2
        // must pass 3 to advance it.
        editor.putInt(KEY_LOOPING_COUNTER, loopingCounter);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }

}
