/*
 * Shows the current user's unapproved attendance records in a refreshable list and lets them be
 * approved in bulk. The list is fetched with a Retrofit callback and handed to
 * ApprovalMultiSelectAdapter, and this activity receives the adapter's tap and long-press events.
 * Selection mode lives in the actionMode field, which is non-null only while the contextual action
 * bar is open, and the toolbar is hidden for that time. Selected ids are joined into one
 * comma-separated string and posted through an RxJava observable. Success closes the screen, while
 * an unauthorized reply wipes the stored sessions and returns to login.
 */
package com.ixnelin.timesheetassarent.activity.aproval.costumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnelin.timesheetassarent.MpmRentApp;
import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity;
import com.ixnelin.timesheetassarent.adapter.ApprovalMultiSelectAdapter;
import com.ixnelin.timesheetassarent.config.SPAttendance;
import com.ixnelin.timesheetassarent.config.SPDraftAttendance;
import com.ixnelin.timesheetassarent.config.SPTimeSheet;
import com.ixnelin.timesheetassarent.config.SPUser;
import com.ixnelin.timesheetassarent.model.attendance.Attendance;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApprove;
import com.ixnelin.timesheetassarent.model.journey.AttendanceApproveBody;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.util.Constants;
import com.ixnelin.timesheetassarent.view.SimpleDividerItemDecoration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows report taps and long presses back through onItemClicked and onItemLongClicked, because the
 * adapter is given this activity as its listener.
 */
public class ApprovalCostumerMultiSelectListActivity extends BaseActivity
		implements ApprovalMultiSelectAdapter.ApprovalHolder.ClickListener {

	/**
	 * Filled in onCreate by the application component; both network calls on this screen go
	 * through it.
	 */
	@Inject
	ApiService mApiService;

	@BindView(R.id.action_home)
	ImageButton actionHome;
	@BindView(R.id.action_toolbar_menu_approve)
	ImageButton actionToolbarMenuApprove;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	RelativeLayout toolbar;
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.lv_content)
	RecyclerView lvContent;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.pbLoad)
	ProgressBar pbLoad;
	@BindView(R.id.imgContent)
	ImageView imgContent;
	@BindView(R.id.txtNoData)
	TextView txtNoData;
	@BindView(R.id.action_btn_no_data)
	Button actionBtnNoData;

    /**
     * Created in setupViews; it holds both the loaded rows and the ids currently selected.
     */
    ApprovalMultiSelectAdapter mApprovalAttendanceAdapter;

    /**
     * One callback instance is reused every time selection mode starts.
     */
    private ActionModeCallback actionModeCallback = new ActionModeCallback();
	/**
	 * Null whenever selection mode is off; onItemClicked, onItemLongClicked and onActionApprove
	 * branch on it, and onDestroyActionMode resets it.
	 */
	private ActionMode actionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval_list);
		// Injection and binding must come before setupViews, which touches the bound views and at
		// once calls initializeAttendanceList, which needs mApiService.
		MpmRentApp.getmComponent().inject(this);
		ButterKnife.bind(this);

		setupViews();
	}

	private void setupViews() {
		toolbarTitle.setText(getResources().getString(R.string.action_approval).toUpperCase());
		actionToolbarMenuApprove.setImageResource(R.drawable.ic_action_select_all);

		mApprovalAttendanceAdapter = new ApprovalMultiSelectAdapter(this, this);
		lvContent.setLayoutManager(new LinearLayoutManager(this));
		lvContent.addItemDecoration(new SimpleDividerItemDecoration(this));
		lvContent.setAdapter(mApprovalAttendanceAdapter);

		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		// Pulling down reloads the whole list; the spinner is stopped by resetUILoading or by one
		// of the error views.
		swipeRefreshLayout.setOnRefreshListener(() -> initializeAttendanceList());

		initializeAttendanceList();
	}

	@OnClick(R.id.action_home)
	void onHomeSelected() {
		finish();
	}

	@OnClick(R.id.action_toolbar_menu_approve)
	void onActionApprove() {
		// With no rows the button does nothing. Otherwise selection mode is opened once, a later
		// press reuses it, and every row is selected.
		if (mApprovalAttendanceAdapter.getListData().size() != 0) {
			if (actionMode == null) {
				actionMode = startSupportActionMode(actionModeCallback);
				toolbar.setVisibility(View.GONE);
			}
			mApprovalAttendanceAdapter.selectAll();
		}
	}

	private class ActionModeCallback implements ActionMode.Callback {
		private final String TAG = ActionModeCallback.class.getSimpleName();

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.approval_list_item_context, menu);
			return true;
		}

		// Called each time the action mode is shown. Always called after onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
				case R.id.menu_item_select_all:
					Log.d(TAG, "menu_remove");
					mApprovalAttendanceAdapter.selectAll();
					return true;
				case R.id.menu_item_approve:
					String attendanceId = "";
					List<String> list = mApprovalAttendanceAdapter.getListSelected();
					for (int i = 0; i < list.size(); i++) {
						attendanceId += list.get(i) + ",";
					}
					// Dropping the trailing comma turns selected ids ["12", "15"] from "12,15,"
					// into "12,15".
					attendanceId = attendanceId.substring(0, attendanceId.length() - 1);
					// The user name is passed as the PIN-or-password argument, and
					// approveAttendance sends it only when the role is driver.
					approveAttendance(attendanceId, mSPUser.getKeyUserName());
					return true;
				default:
					return false;
			}
		}

		// Called when the user exits the action mode
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clearing the selection here covers every way out of selection mode, including
			// toggleSelection finishing it at zero.
			mApprovalAttendanceAdapter.clearSelection();
			actionMode = null;
			toolbar.setVisibility(View.VISIBLE);
		}
	}

    private void approveAttendance(final String attendanceId, String inputPinOrPass) {
		// This non-cancelable progress dialog blocks input until onNext or one of the onError
		// branches dismisses it.
		final MaterialDialog dialog = new MaterialDialog.Builder(this)
				.title("Approving Journey")
				.content("Please wait...")
				.progress(true, 0)
				.cancelable(false)
				.show();

		// Non-driver roles send an empty pin, so the second argument matters only for drivers.
		String pin = "";
		if (mSPUser.getKeyUserRole().equals(Constants.ROLE_DRIVER))
			pin = inputPinOrPass;

		Observable<AttendanceApprove> observable =
				mApiService.attendanceApprove(Constants.BEARER + mSPUser.getKeyUserToken(), new AttendanceApproveBody(attendanceId, pin));
		// The request runs on an IO thread and its callbacks on the main thread, so they can show
		// toasts, dismiss the dialog and finish the activity.
		observable.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<AttendanceApprove>() {
					@Override
					public void onCompleted() {
						// Runs after onNext on success. The list is not reloaded; the screen
						// simply closes.
						ApprovalCostumerMultiSelectListActivity.this.finish();
					}

					@Override
					public void onError(Throwable e) {
						if (e instanceof HttpException) {
							// A 401 means the bearer token is no longer accepted. All four stored
							// sessions are cleared, and login opens in a fresh task whose flags
							// remove the old activity stack.
							if (((HttpException) e).response().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
								Toast.makeText(getApplicationContext(), getString(R.string.error_token_expired), Toast.LENGTH_SHORT).show();
								new SPDraftAttendance(getApplicationContext()).clearSession();
								new SPUser(getApplicationContext()).clearSessionLogin();
								new SPTimeSheet(getApplicationContext()).clearSession();
								new SPAttendance(getApplicationContext()).clearSession();

								Intent dialogIntent = new Intent(ApprovalCostumerMultiSelectListActivity.this, LoginActivity.class);
								dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(dialogIntent);
								finish();
							} else {
								Toast.makeText(getApplicationContext(), ((HttpException) e).response().message(), Toast.LENGTH_SHORT).show();
							}
							dialog.dismiss();
						} else if (e instanceof IOException) {
							Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again.", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						} else {
							// Any other error, such as an unreadable reply, is a system error.
							Toast.makeText(getApplicationContext(), getString(R.string.error_system), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}

					@Override
					public void onNext(AttendanceApprove attendanceApprove) {
						dialog.dismiss();
					}
				});
	}

    final void initializeAttendanceList() {
		hideErrorView();
		pbLoad.setVisibility(View.VISIBLE);

		// Requests records with the UNAPPROVE status and empty strings for the two middle
		// parameters, authorized by the stored user token.
		Call<List<Attendance>> listCall =
				mApiService.getListAttendance(Constants.UNAPPROVE, "", "", Constants.BEARER + mSPUser.getKeyUserToken());
		// Retrofit delivers these callbacks on the main thread, so the views are updated directly.
		listCall.enqueue(new retrofit2.Callback<List<Attendance>>() {
			@Override
            public void onResponse(Call<List<Attendance>> call, Response<List<Attendance>> response) {
				System.out.println("initializeAttendanceList: " + response.code());
				System.out.println("initializeAttendanceList: " + response.message());
				switch (response.code()) {
					case HttpURLConnection.HTTP_OK:
						// An empty 200 response shows the "not found" view instead of an empty
						// list, and empties the list and its selection.
						if (response.body().size() != 0) {
							resetUILoading();
							mApprovalAttendanceAdapter.pushData(response.body());
						}else{
							showErrorView("Approval data not found.");
							mApprovalAttendanceAdapter.pushData(response.body());
						}
						break;
					// Any other status, including 401, only stops loading and shows the server's
					// message; the rows already shown stay as they were.
					default:
						resetUILoading();
						Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
						break;
				}
			}

			@Override
			public void onFailure(Call<List<Attendance>> call, Throwable t) {
				// A transport failure shows the error view with a Retry button that calls this
				// method again; that view also stops the progress bar and the refresh spinner.
				showErrorViewWithButton("Network Failure, Please Try Again.", "Retry");
				Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again.", Toast.LENGTH_LONG).show();
			}
		});
    }

    /**
     * Used when data arrives: it hides the error views and stops both the progress bar and the
     * pull-to-refresh spinner.
     */
    protected void resetUILoading(){
        hideErrorView();
        pbLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the empty-state image and text without a retry button; a null or empty text keeps
     * whatever txtNoData already shows.
     */
    protected void showErrorView(String textNoData) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if(!TextUtils.isEmpty(textNoData)){
            txtNoData.setText(textNoData);
        }
    }

    /**
     * The button's click listener is replaced on each call, so repeated failures never stack
     * retries.
     */
    protected void showErrorViewWithButton(String textNoData, String textButton) {
        pbLoad.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        actionBtnNoData.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if(!TextUtils.isEmpty(textNoData)){
            txtNoData.setText(textNoData);
        }
        actionBtnNoData.setText(textButton);
        actionBtnNoData.setOnClickListener(v -> initializeAttendanceList());
    }

    /**
     * Called at the start of each load and by resetUILoading, so an old message or Retry button
     * does not linger over new data.
     */
    protected void hideErrorView(){
        txtNoData.setVisibility(View.GONE);
        imgContent.setVisibility(View.GONE);
        actionBtnNoData.setVisibility(View.GONE);
    }

	@Override
	public void onItemClicked(int position) {
		// In selection mode a tap toggles the row. Otherwise it opens the detail screen with the
		// row's integer id under the "attendanceId" extra.
		if (actionMode != null) {
			toggleSelection(position);
		} else {
			int attendanceId = mApprovalAttendanceAdapter.getListData().get(position).getId();
			Intent intentDetail = new Intent(this, ApprovalDetailListActivity.class);
			intentDetail.putExtra("attendanceId", attendanceId);
			startActivity(intentDetail);
		}
	}

	@Override
	public boolean onItemLongClicked(int position) {
		// A long press opens selection mode if needed and then toggles the pressed row.
		if (actionMode == null) {
			actionMode = this.startSupportActionMode(actionModeCallback);
		}

		toggleSelection(position);
		return true;
	}

	/**
	 * Toggle the selection state of an item.
	 * <p/>
	 * If the item was the last one in the selection and is unselected, the selection is stopped.
	 * Note that the selection must already be started (actionMode must not be null).
	 *
	 * @param position Position of the item to toggle the selection state
	 */
	private void toggleSelection(int position) {
		mApprovalAttendanceAdapter.toggleSelection(position);
		int count = mApprovalAttendanceAdapter.getSelectedItemCount();

		// When the count falls to zero the mode is finished, which runs onDestroyActionMode to
		// clear the selection, reset actionMode and show the toolbar.
		if (count == 0) {
			actionMode.finish();
		} else {
			// Otherwise the count becomes the bar title, so three selected rows show "3". The
			// toolbar is hidden here too, because a long press opens selection mode without hiding
			// it.
			actionMode.setTitle(String.valueOf(count));
			actionMode.invalidate();
			toolbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks for a numeric PIN shown as a password, with empty input not allowed. The value is
	 * passed to approveAttendance with the selected ids joined as in the approve menu action.
	 */
	private void showDialogInputPin() {
		new MaterialDialog.Builder(this)
				.title(R.string.title_input)
				.content("Please input PIN or Password to approve a journey.")
				.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
				.positiveText(R.string.action_approve)
				.input(R.string.hint_pin_for_approval, 0, false, (dialog, input) -> {
					Log.e("SELECTED", mApprovalAttendanceAdapter.getListSelected().toString());
					String attendanceId = "";
					List<String> list = mApprovalAttendanceAdapter.getListSelected();
					for (int i = 0; i < list.size(); i++) {
						attendanceId += list.get(i) + ",";
					}
					attendanceId = attendanceId.substring(0, attendanceId.length() - 1);

					Log.e("ATTENDANCEID", attendanceId);

					approveAttendance(attendanceId, input.toString());
				}).show();

	}

}
