/*
 * Persists an unfinished journey-finish submission in the private "DraftJourneyFinish" preferences
 * file: journey id, finishing km, notes and a token, plus a flag marking that a draft exists.
 * Every value except the flag is a string, so the km reading is kept as text, e.g. "12345". Each
 * setter commits one key immediately through the shared editor, and clearSession erases all five
 * keys at once.
 */
package com.ixnelin.timesheetassarent.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPDraftJourneyFinish {
    private static String TAG = SPDraftJourneyFinish.class.getSimpleName();

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "DraftJourneyFinish";
    private static final String KEY_JOURNEY_ID_DRAFT = "journeyId";
    private static final String KEY_JOURNEY_KM_FINISH_DRAFT = "journeyKmFinish";
    private static final String KEY_JOURNEY_NOTES_DRAFT = "journeyNotes";
    private static final String KEY_USER_TOKEN_DRAFT = "userTokenDraft";
    /**
     * The stored key text differs from the constant's name; changing that text would orphan drafts
     * already saved on the device.
     */
    private static final String IS_SAVED_FINISH_TO_DRAFT = "isSaveJourneyFinishToDraft";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public SPDraftJourneyFinish(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getKeyJourneyIdDraft() {
        return pref.getString(KEY_JOURNEY_ID_DRAFT, null);
    }

    public String getKeyJourneyKmFinishDraft() {
        return pref.getString(KEY_JOURNEY_KM_FINISH_DRAFT, null);
    }

    public String getKeyJourneyNotesDraft() {
        return pref.getString(KEY_JOURNEY_NOTES_DRAFT, null);
    }

    public String getKeyUserTokenDraft() {
        return pref.getString(KEY_USER_TOKEN_DRAFT, null);
    }

    /**
     * Returns false both before any draft is saved and after clearSession, when the other getters
     * return null.
     */
    public boolean isSavedJourneyFinishToDraft() {
        return pref.getBoolean(IS_SAVED_FINISH_TO_DRAFT, false);
    }

    public void setKeyJourneyIdDraft(String journeyId){
        // "journeyId" is also used as a key in the DraftJourneyStart file, but the two files are
        // separate, so the values never collide.
        editor.putString(KEY_JOURNEY_ID_DRAFT , journeyId);
        editor.commit();
    }

    public void setKeyJourneyKmFinishDraft(String kmFinish){
        editor.putString(KEY_JOURNEY_KM_FINISH_DRAFT, kmFinish);
        editor.commit();
    }

    public void setKeyJourneyNoteDraft(String notes){
        editor.putString(KEY_JOURNEY_NOTES_DRAFT, notes);
        editor.commit();
    }

    public void setKeyUserTokenDraft(String tokenDraft){
        editor.putString(KEY_USER_TOKEN_DRAFT, tokenDraft);
        editor.commit();
    }

    public void setIsSavedJourneyFinishToDraft(boolean isSavedToDraft){
        editor.putBoolean(IS_SAVED_FINISH_TO_DRAFT, isSavedToDraft);
        editor.commit();
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
