/*
 * Holds an attendance draft in the private "DraftSessionManager" preferences file: a photo path, a
 * token string and a flag showing whether a draft is saved. Each setter writes through the editor
 * created in the constructor and commits at once. Getters return null or false when nothing is
 * stored, and clearSession resets all three values together.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SPDraftAttendance {
    private static String TAG = SPDraftAttendance.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "DraftSessionManager";
    private static final String KEY_USER_PHOTO_DRAFT = "userPhoto";
    private static final String KEY_USER_TOKEN_DRAFT = "userTokenDraft";
    private static final String IS_SAVED_TO_DRAFT = "isSaveToDraft";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPDraftAttendance(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyUserPhotoDraft() {
        return pref.getString(KEY_USER_PHOTO_DRAFT, null);
    }

    public String getKeyUserTokenDraft() {
        return pref.getString(KEY_USER_TOKEN_DRAFT, null);
    }

    public boolean isSavedToDraft() {
        return pref.getBoolean(IS_SAVED_TO_DRAFT, false);
    }

    public void setKeyUserPhotoDraft(String photoDir){
        editor.putString(KEY_USER_PHOTO_DRAFT, photoDir);
        editor.commit();
    }

    public void setKeyUserTokenDraft(String tokenDraft){
        editor.putString(KEY_USER_TOKEN_DRAFT, tokenDraft);
        editor.commit();
    }

    public void setIsSavedToDraft(boolean isSavedToDraft) {
        editor.putBoolean(IS_SAVED_TO_DRAFT, isSavedToDraft);
        editor.commit();
        // Only this setter logs, and the message carries the new flag value, e.g. "true".
        Log.e("Saved to draft", ""+isSavedToDraft);
    }


    public void clearSession(){
        editor.clear();
        editor.commit();
    }


}
