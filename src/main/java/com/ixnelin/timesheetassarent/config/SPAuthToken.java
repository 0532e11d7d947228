/*
 * Stores one auth token string in the private "SPAuthToken" preferences file through a single
 * reused editor and commits every write synchronously. getKeyToken returns null until a token is
 * set, and returns null again after clearSession empties the file.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPAuthToken {
    private static String TAG = SPAuthToken.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "SPAuthToken";
    private static final String KEY_TOKEN = "token";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPAuthToken(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyToken(){
        return pref.getString(KEY_TOKEN, null);
    }

    public void setKeyToken(String token){
        // Passing null removes the key, so the getter then returns null.
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }


}
