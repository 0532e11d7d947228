/*
 * Declares the injection entry points: one inject overload for each activity, fragment, service
 * and receiver that the component fills, with NetworkModule as its only module. The nested
 * initializer builds the implementation through DaggerMpmRentComponent's Builder with a new
 * NetworkModule. MpmRentApp calls init in onCreate and stores the result statically, so classes
 * reach this component through MpmRentApp.getmComponent().
 */
package com.ixnelin.timesheetassarent;

import android.content.Context;

import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.attendance.BaseAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity;
import com.ixnelin.timesheetassarent.activity.history.BaseDetailHistory;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerDetailActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.BaseDetailTimesheet;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetListActivity;
import com.ixnelin.timesheetassarent.dagger.PerApp;
import com.ixnelin.timesheetassarent.fragment.history.HistoryFragment;
import com.ixnelin.timesheetassarent.network.NetworkModule;
import com.ixnelin.timesheetassarent.service.SchedulingService;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateService;

import dagger.Component;

/**
 * Every method here must have a matching override in DaggerMpmRentComponent. A new injectable
 * class needs both a declaration here and an injector there.
 */
@PerApp
@Component(modules = NetworkModule.class)
public interface MpmRentComponent {

    /**
     * Overloads are chosen by the argument's static type. A subclass not listed here can only be
     * injected through a listed parent type, and then receives only that parent's members.
     */
    void inject(LoginActivity activity);
    void inject(ResetPasswordActivity activity);
    /**
     * These two dashboard activities are declared, but the implementation passes them to a no-op
     * injector, so calling inject on them sets no fields.
     */
    void inject(DriverMainActivity activity);
    void inject(CostumerMainActivity activity);

    //Attendance Activity
    void inject(BaseAttendanceActivity activity);

    //Approval Activity
    void inject(ApprovalListActivity activity);
    void inject(ApprovalMultiSelectListActivity activity);
    void inject(ApprovalCostumerMultiSelectListActivity activity);
    /**
     * ApprovalDetailListActivity and ApprovalDetailActivity each have their own injector in the
     * implementation, so one does not stand in for the other.
     */
    void inject(ApprovalDetailListActivity activity);
    void inject(ApprovalDetailActivity activity);

    //History Activity
    void inject(HistoryFragment fragment);
    void inject(HistoryDetailListActivity activity);
    void inject(BaseDetailHistory activity);

    //TimeSheetActivity
    void inject(TimeSheetCreateActivity activity);
    void inject(TimeSheetListActivity activity);
    void inject(BaseDetailTimesheet activity);

    //Inbox Activity
    void inject(InboxActivity activity);
    void inject(InboxDetailActivity activity);


    void inject(InboxCostumerActivity activity);
    void inject(InboxCostumerDetailActivity activity);

    //Service
    void  inject(SchedulingService service);
    /**
     * Each service overload maps to an injector that fills its ApiService member from the shared
     * provider.
     */
    void inject(NetworkStateService service);
    void inject(JourneyFinishNetworkStateService service);
    void inject(JourneyStartNetworkStateService service);

    //Network receiver
    void inject(NetworkStateReceiver receiver);

    /**
     * Being nested in an interface, this class is implicitly public and static, so MpmRentApp can
     * call initializer.init without an instance.
     */
    final class initializer{

        /**
         * Each call returns a new component with a new NetworkModule. Calling it again creates
         * separate providers rather than reusing those held by an earlier component.
         */
        public static MpmRentComponent init(Context context){
            return DaggerMpmRentComponent.builder()
                    .networkModule(new NetworkModule())
                    .build();
        }
    }
}
