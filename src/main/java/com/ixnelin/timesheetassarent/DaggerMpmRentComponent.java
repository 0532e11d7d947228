/*
 * Implements MpmRentComponent by wiring an ApiService into the activities, fragments and services
 * that need it. A Builder supplies a NetworkModule, and the private constructor runs initialize.
 * That method builds a Retrofit provider from the module, builds an ApiService provider on top of
 * it, then creates one MembersInjector per injectable class, each given that ApiService provider
 * and a no-op injector as its first argument. Each inject overload hands its argument to the
 * matching injector. DriverMainActivity, CostumerMainActivity and NetworkStateReceiver get a no-op
 * injector, so injecting them sets nothing.
 */
package com.ixnelin.timesheetassarent;

import com.ixnelin.timesheetassarent.activity.LoginActivity;
import com.ixnelin.timesheetassarent.activity.LoginActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity;
import com.ixnelin.timesheetassarent.activity.ResetPasswordActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalDetailListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.ApprovalMultiSelectListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity;
import com.ixnelin.timesheetassarent.activity.aproval.costumer.ApprovalCostumerMultiSelectListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.attendance.BaseAttendanceActivity;
import com.ixnelin.timesheetassarent.activity.attendance.BaseAttendanceActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity;
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity;
import com.ixnelin.timesheetassarent.activity.history.BaseDetailHistory;
import com.ixnelin.timesheetassarent.activity.history.BaseDetailHistory_MembersInjector;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity;
import com.ixnelin.timesheetassarent.activity.history.HistoryDetailListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity;
import com.ixnelin.timesheetassarent.activity.inbox.InboxDetailActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerDetailActivity;
import com.ixnelin.timesheetassarent.activity.inbox.costumer.InboxCostumerDetailActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.timesheet.BaseDetailTimesheet;
import com.ixnelin.timesheetassarent.activity.timesheet.BaseDetailTimesheet_MembersInjector;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetCreateActivity_MembersInjector;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetListActivity;
import com.ixnelin.timesheetassarent.activity.timesheet.TimeSheetListActivity_MembersInjector;
import com.ixnelin.timesheetassarent.fragment.history.HistoryFragment;
import com.ixnelin.timesheetassarent.fragment.history.HistoryFragment_MembersInjector;
import com.ixnelin.timesheetassarent.network.ApiService;
import com.ixnelin.timesheetassarent.network.NetworkModule;
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvideRetrofitFactory;
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvidesApiServiceFactory;
import com.ixnelin.timesheetassarent.service.SchedulingService;
import com.ixnelin.timesheetassarent.service.SchedulingService_MembersInjector;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateReceiver;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService;
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService_MembersInjector;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyFinishNetworkStateService_MembersInjector;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateService;
import com.ixnelin.timesheetassarent.service.draftjourney.JourneyStartNetworkStateService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build or the static create, because the constructor is private.
 * All state lives in the provider and injector fields, which are assigned once in initialize.
 */
public final class DaggerMpmRentComponent implements MpmRentComponent {
  /**
   * Built from the Builder's NetworkModule. It is read only while building
   * providesApiServiceProvider, which receives it as its Retrofit source.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The one ApiService source passed to every non-no-op injector below. Changing how it is built
   * changes what every injected screen and service receives.
   */
  private Provider<ApiService> providesApiServiceProvider;

  /**
   * One injector field per class that receives an ApiService. Each is set once in initialize and
   * used only by the inject overload taking that class.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<BaseAttendanceActivity> baseAttendanceActivityMembersInjector;

  private MembersInjector<ApprovalListActivity> approvalListActivityMembersInjector;

  private MembersInjector<ApprovalMultiSelectListActivity>
      approvalMultiSelectListActivityMembersInjector;

  private MembersInjector<ApprovalCostumerMultiSelectListActivity>
      approvalCostumerMultiSelectListActivityMembersInjector;

  private MembersInjector<ApprovalDetailListActivity> approvalDetailListActivityMembersInjector;

  private MembersInjector<ApprovalDetailActivity> approvalDetailActivityMembersInjector;

  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

  private MembersInjector<HistoryDetailListActivity> historyDetailListActivityMembersInjector;

  private MembersInjector<BaseDetailHistory> baseDetailHistoryMembersInjector;

  private MembersInjector<TimeSheetCreateActivity> timeSheetCreateActivityMembersInjector;

  private MembersInjector<TimeSheetListActivity> timeSheetListActivityMembersInjector;

  private MembersInjector<BaseDetailTimesheet> baseDetailTimesheetMembersInjector;

  private MembersInjector<InboxActivity> inboxActivityMembersInjector;

  private MembersInjector<InboxDetailActivity> inboxDetailActivityMembersInjector;

  private MembersInjector<InboxCostumerActivity> inboxCostumerActivityMembersInjector;

  private MembersInjector<InboxCostumerDetailActivity> inboxCostumerDetailActivityMembersInjector;

  private MembersInjector<SchedulingService> schedulingServiceMembersInjector;

  private MembersInjector<NetworkStateService> networkStateServiceMembersInjector;

  private MembersInjector<JourneyFinishNetworkStateService>
      journeyFinishNetworkStateServiceMembersInjector;

  private MembersInjector<JourneyStartNetworkStateService>
      journeyStartNetworkStateServiceMembersInjector;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  /**
   * Reached only from Builder.build, which makes sure networkModule is non-null before initialize
   * reads it.
   */
  private DaggerMpmRentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder. Callers may supply their own NetworkModule or leave it unset and let
   * build create a default one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), so the component always gets a NetworkModule created inside
   * build rather than one supplied by the caller.
   */
  public static MpmRentComponent create() {
    return builder().build();
  }

  /**
   * The raw (MembersInjector) casts on MembersInjectors.noOp() below are what this
   * unchecked-warning suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Retrofit provider must be assigned before the ApiService provider, because the
    // ApiService factory takes it as an argument. Swapping these two statements would pass null
    // into that factory.
    this.provideRetrofitProvider =
        NetworkModule_ProvideRetrofitFactory.create(builder.networkModule);
    // Both factories receive the same networkModule from the Builder, so the Retrofit and
    // ApiService bindings come from one module instance.
    this.providesApiServiceProvider =
        NetworkModule_ProvidesApiServiceFactory.create(
            builder.networkModule, this.provideRetrofitProvider);
    // Every injector from here on is created the same way: a cast no-op injector first, then the
    // shared ApiService provider. Adding an injectable class means adding a field, a create call
    // in this block and an inject overload below, and mirroring it in MpmRentComponent.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.baseAttendanceActivityMembersInjector =
        BaseAttendanceActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.approvalListActivityMembersInjector =
        ApprovalListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.approvalMultiSelectListActivityMembersInjector =
        ApprovalMultiSelectListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.approvalCostumerMultiSelectListActivityMembersInjector =
        ApprovalCostumerMultiSelectListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.approvalDetailListActivityMembersInjector =
        ApprovalDetailListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.approvalDetailActivityMembersInjector =
        ApprovalDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.historyFragmentMembersInjector =
        HistoryFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.historyDetailListActivityMembersInjector =
        HistoryDetailListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.baseDetailHistoryMembersInjector =
        BaseDetailHistory_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.timeSheetCreateActivityMembersInjector =
        TimeSheetCreateActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.timeSheetListActivityMembersInjector =
        TimeSheetListActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.baseDetailTimesheetMembersInjector =
        BaseDetailTimesheet_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.inboxActivityMembersInjector =
        InboxActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.inboxDetailActivityMembersInjector =
        InboxDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.inboxCostumerActivityMembersInjector =
        InboxCostumerActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.inboxCostumerDetailActivityMembersInjector =
        InboxCostumerDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    // Services use the same pattern as activities and are backed by the same
    // providesApiServiceProvider field.
    this.schedulingServiceMembersInjector =
        SchedulingService_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.networkStateServiceMembersInjector =
        NetworkStateService_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.journeyFinishNetworkStateServiceMembersInjector =
        JourneyFinishNetworkStateService_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.journeyStartNetworkStateServiceMembersInjector =
        JourneyStartNetworkStateService_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), this.providesApiServiceProvider);
  }

  /**
   * Java picks the overload from the argument's static type at compile time. A subclass instance
   * held in a base-class variable therefore runs the base class's injector, not its own.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * No injector field exists for this class. The inline no-op injector leaves the activity
   * unchanged, so after this call it has nothing set by this component.
   */
  @Override
  public void inject(DriverMainActivity activity) {
    MembersInjectors.<DriverMainActivity>noOp().injectMembers(activity);
  }

  /**
   * Same as DriverMainActivity: a fresh no-op injector is obtained per call and sets no fields.
   */
  @Override
  public void inject(CostumerMainActivity activity) {
    MembersInjectors.<CostumerMainActivity>noOp().injectMembers(activity);
  }

  /**
   * Injects only the members known to BaseAttendanceActivity's injector. A subclass passed here
   * gets just those, because no subclass-specific overload exists.
   */
  @Override
  public void inject(BaseAttendanceActivity activity) {
    baseAttendanceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalListActivity activity) {
    approvalListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalMultiSelectListActivity activity) {
    approvalMultiSelectListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalCostumerMultiSelectListActivity activity) {
    approvalCostumerMultiSelectListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalDetailListActivity activity) {
    approvalDetailListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalDetailActivity activity) {
    approvalDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The only fragment among the overloads. It is wired through the same ApiService provider as the
   * activities.
   */
  @Override
  public void inject(HistoryFragment fragment) {
    historyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryDetailListActivity activity) {
    historyDetailListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BaseDetailHistory and BaseDetailTimesheet below follow the base-class rule noted at
   * inject(BaseAttendanceActivity): callers pass subclasses through this parameter type.
   */
  @Override
  public void inject(BaseDetailHistory activity) {
    baseDetailHistoryMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TimeSheetCreateActivity activity) {
    timeSheetCreateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TimeSheetListActivity activity) {
    timeSheetListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseDetailTimesheet activity) {
    baseDetailTimesheetMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InboxActivity activity) {
    inboxActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InboxDetailActivity activity) {
    inboxDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InboxCostumerActivity activity) {
    inboxCostumerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InboxCostumerDetailActivity activity) {
    inboxCostumerDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SchedulingService service) {
    schedulingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(NetworkStateService service) {
    networkStateServiceMembersInjector.injectMembers(service);
  }

  /**
   * As with the two dashboard activities, the receiver is passed to a no-op injector, so nothing
   * on it is assigned.
   */
  @Override
  public void inject(NetworkStateReceiver receiver) {
    MembersInjectors.<NetworkStateReceiver>noOp().injectMembers(receiver);
  }

  @Override
  public void inject(JourneyFinishNetworkStateService service) {
    journeyFinishNetworkStateServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(JourneyStartNetworkStateService service) {
    journeyStartNetworkStateServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single module this component needs. It can only be obtained through
   * DaggerMpmRentComponent.builder(), since its constructor is private.
   */
  public static final class Builder {
    /**
     * Null until networkModule(...) is called. build replaces a null here with a default
     * NetworkModule.
     */
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Each call returns a new component with its own providers and injectors. Calling build twice
     * on one Builder gives two components that share the same NetworkModule instance, because the
     * field keeps its value.
     */
    public MpmRentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerMpmRentComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException naming the module, so build never sees
     * a null passed in. Calling this again replaces the earlier module. It returns the same
     * Builder for chaining.
     */
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  }
}
