/*
 * Adds actions to BaseDetailTimesheet's display, and onStart reloads the journey. On success, the
 * start, stop and delete handlers update mSPTimeSheet and reload through
 * initializeDetailTimesheet, so the button shown follows the stored start flag. Start and finish
 * need both a network and a location fix. Without a network, they write an SPDraftJourneyStart or
 * SPDraftJourneyFinish, schedule its receiver and close the screen. trackingSchedule is scheduled
 * after a successful start and cancelled after a finish or delete. Refusals that come with a
 * response go through onActionFailed.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import android.text.TextUtils;
import android.widget.Toast;

import butterknife.OnClick;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.config.SPDraftJourneyFinish;
import com.ixnelin.timesheetassarent.config.SPDraftJourneyStart;
import com.ixnelin.timesheetassarent.location.LocationService;
import com.ixnelin.timesheetassarent.model.journey.FinishJourney;
import com.ixnelin.timesheetassarent.model.journey.FinishJourneyBody;
import com.ixnelin.timesheetassarent.model.journey.StartJourneyBody;
import com.ixnelin.timesheetassarent.model.timesheet.TimesheetDelete;
import com.ixnelin.timesheetassarent.service.SchedulingReceiver;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateReceiver;
import com.ixnelin.timesheetassarent.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.HttpURLConnection;

/**
 * Starts, finishes and deletes the current journey. Offline, a start or finish is saved as a draft
 * that its receiver sends once the network is back.
 */
public class TimeSheetDetailActivity extends BaseDetailTimesheet {

    /**
     * One receiver per activity, used to schedule tracking after a start and to cancel it after a
     * finish or delete.
     */
    private SchedulingReceiver trackingSchedule = new SchedulingReceiver();

    @Override
    protected void onStart() {
        // The reload that follows runs on every return to this screen, so its state reflects
        // changes made elsewhere.
        super.onStart();
        // Reloads on every return, so a journey created in the list shows here.
        initializeDetailTimesheet();
    }

    @OnClick(R.id.action_home)
    void onHomeSelected() {
        finish();
    }

    /**
     * Sends the start with the device location; the started journey is stored and tracked.
     */
    @OnClick(R.id.action_start)
    void onStartJourney() {
        // The network check comes before location, so an offline start is drafted without a
        // location fix, and the draft stores no coordinates.
        if (!isNetworkAvailable()) {
            // The token is stored with its "Bearer " prefix, as the draft service sends it as is.
            SPDraftJourneyStart draft = new SPDraftJourneyStart(getApplicationContext());
            draft.setIsSavedJourneyStartToDraft(true);
            draft.setKeyJourneyIdDraft(mSPTimeSheet.getKeyJourneyId());
            draft.setKeyUserTokenDraft(Constants.BEARER + mSPUser.getKeyUserToken());
            // Scheduled only after the draft values are stored above.
            new JourneyStartNetworkStateReceiver().setScheduling(getApplicationContext());
            Toast.makeText(getApplicationContext(), getString(R.string.info_time_sheet_saved_to_draft), Toast.LENGTH_LONG).show();
            // The screen closes without setting the start flag in mSPTimeSheet.
            finish();
            return;
        }
        LocationService gps = new LocationService(this);
        // With a network but no location, nothing is sent or drafted; the user has to press start
        // again.
        if (!gps.canGetLocation()) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_service_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        // Coordinates travel as strings from String.valueOf; for example, a latitude of -6.2 is
        // sent as "-6.2".
        mApiService.startJourney(Constants.BEARER + mSPUser.getKeyUserToken(), new StartJourneyBody(String.valueOf(gps.getLatitude()),
                String.valueOf(gps.getLongitude()), mSPTimeSheet.getKeyJourneyId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(startJourney -> {
                    mSPTimeSheet.setKeyIsStart(true);
                    // The id from the response replaces the stored one, so later finish and delete
                    // calls use the server's value.
                    mSPTimeSheet.setKeyJourneyId(startJourney.getJourneyId());
                    // Tracking starts only after the server has accepted the start.
                    trackingSchedule.setScheduling(getApplicationContext());
                    initializeDetailTimesheet();
                }, e -> {
                    // The Rx adapter reports a non-2xx status as an HttpException carrying the
                    // response, which lets it share onActionFailed with the Call-based actions;
                    // anything else counts as a network failure.
                    if (e instanceof HttpException) {
                        onActionFailed(((HttpException) e).response());
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends the finish with the km reading and notes typed in the form; the journey is then
     * cleared and its tracking cancelled.
     */
    @OnClick(R.id.action_stop)
    void onFinishJourney() {
        // An empty km reading blocks both the online and the draft path; notes may be empty.
        if (TextUtils.isEmpty(kmFinish.getText())) {
            kmFinish.setError(getString(R.string.error_field_required));
            return;
        }
        if (!isNetworkAvailable()) {
            SPDraftJourneyFinish draft = new SPDraftJourneyFinish(getApplicationContext());
            draft.setIsSavedJourneyFinishToDraft(true);
            draft.setKeyJourneyIdDraft(mSPTimeSheet.getKeyJourneyId());
            draft.setKeyJourneyKmFinishDraft(kmFinish.getText().toString());
            draft.setKeyJourneyNoteDraft(notes.getText().toString());
            // As with the start draft, the token is stored with its Bearer prefix already added.
            draft.setKeyUserTokenDraft(Constants.BEARER + mSPUser.getKeyUserToken());
            new JourneyFinishNetworkStateReceiver().setScheduling(getApplicationContext());
            Toast.makeText(getApplicationContext(), getString(R.string.info_time_sheet_saved_to_draft), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        LocationService gps = new LocationService(this);
        if (!gps.canGetLocation()) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_service_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        // Unlike start, finish uses an enqueued Call, so a refused status comes back through
        // onResponse.
        Call<FinishJourney> finishJourneyCall = mApiService.finishJourney(Constants.BEARER + mSPUser.getKeyUserToken(),
                new FinishJourneyBody(String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()),
                        kmFinish.getText().toString(), notes.getText().toString(), mSPTimeSheet.getKeyJourneyId()));
        finishJourneyCall.enqueue(new Callback<FinishJourney>() {
            @Override
            public void onResponse(Call<FinishJourney> call, Response<FinishJourney> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The session is cleared before the reload, so initializeDetailTimesheet reads
                    // the cleared journey state and its no-journey check applies.
                    mSPTimeSheet.clearSession();
                    trackingSchedule.cancelScheduling(getApplicationContext());
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    initializeDetailTimesheet();
                } else {
                    onActionFailed(response);
                }
            }

            @Override
            public void onFailure(Call<FinishJourney> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes the current journey on the server, then clears it and cancels its tracking.
     */
    @OnClick(R.id.action_delete)
    void onDeleteJourney() {
        // There is no network or location check, and no offline draft for delete; without a
        // network, this ends in onFailure's toast.
        Call<TimesheetDelete> deleteCall = mApiService.deleteJourney(Constants.BEARER + mSPUser.getKeyUserToken(), mSPTimeSheet.getKeyJourneyId());
        deleteCall.enqueue(new Callback<TimesheetDelete>() {
            @Override
            public void onResponse(Call<TimesheetDelete> call, Response<TimesheetDelete> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    mSPTimeSheet.clearSession();
                    trackingSchedule.cancelScheduling(getApplicationContext());
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    initializeDetailTimesheet();
                } else {
                    onActionFailed(response);
                }
            }

            @Override
            public void onFailure(Call<TimesheetDelete> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_network_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A rejected token signs out; any other refusal shows the HTTP status message.
     */
    private void onActionFailed(Response<?> response) {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            onTokenExpired();
        } else {
            // response.message() is the HTTP status reason phrase, not text from the response
            // body.
            Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        }
    }
}
