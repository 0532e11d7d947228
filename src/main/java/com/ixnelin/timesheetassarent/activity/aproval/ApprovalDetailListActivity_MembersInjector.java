/*
 * Fills the activity's injected fields. injectMembers first passes the instance to the
 * BaseActivity injector so that inherited fields are set, then assigns mApiService from its
 * provider; create is a static factory for the same constructor.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalDetailListActivity_MembersInjector
    implements MembersInjector<ApprovalDetailListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public ApprovalDetailListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ApprovalDetailListActivity instance) {
    // A null activity is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<ApprovalDetailListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new ApprovalDetailListActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
