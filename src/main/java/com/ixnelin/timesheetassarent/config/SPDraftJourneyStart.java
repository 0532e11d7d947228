/*
 * Saves a pending journey-start draft in the private "DraftJourneyStart" preferences file: the
 * journey id, a token string and a flag showing that a draft is stored. Each setter commits one
 * key right away through the editor made in the constructor. Getters return null or false for
 * missing keys, and clearSession drops all three, which also resets the flag to false.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPDraftJourneyStart {
    private static String TAG = SPDraftJourneyStart.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "DraftJourneyStart";
    private static final String KEY_JOURNEY_ID_DRAFT = "journeyId";
    private static final String KEY_USER_TOKEN_DRAFT = "userTokenDraft";
    private static final String IS_SAVED_START_TO_DRAFT = "isSaveStartJourneyToDraft";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPDraftJourneyStart(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyJourneyIdDraft() {
        return pref.getString(KEY_JOURNEY_ID_DRAFT, null);
    }

    public String getKeyUserTokenDraft() {
        return pref.getString(KEY_USER_TOKEN_DRAFT, null);
    }

    public boolean isSavedJourneyStartToDraft() {
        return pref.getBoolean(IS_SAVED_START_TO_DRAFT, false);
    }

    public void setKeyJourneyIdDraft(String journeyId){
        editor.putString(KEY_JOURNEY_ID_DRAFT , journeyId);
        editor.commit();
    }

    public void setKeyUserTokenDraft(String tokenDraft){
        editor.putString(KEY_USER_TOKEN_DRAFT, tokenDraft);
        editor.commit();
    }

    public void setIsSavedJourneyStartToDraft(boolean isSavedToDraft){
        // Each setter commits on its own, so the flag and the id are not written as one atomic
        // step.
        editor.putBoolean(IS_SAVED_START_TO_DRAFT, isSavedToDraft);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
