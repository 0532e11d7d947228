package com.ixnelin.timesheetassarent.activity.timesheet;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector: fills the BaseActivity members first, then the ApiService field of BaseDetailTimesheet.
 */
public final class BaseDetailTimesheet_MembersInjector implements MembersInjector<BaseDetailTimesheet> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public BaseDetailTimesheet_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    // These asserts run only when assertions are enabled, so a null provider can otherwise get
    // through until first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(BaseDetailTimesheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so BaseActivity's fields are set before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<BaseDetailTimesheet> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    return new BaseDetailTimesheet_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
