/*
 * Fills the dependencies of ApprovalMultiSelectListActivity: it first runs the BaseActivity
 * injector on the instance, then sets mApiService from its provider. Both collaborators are given
 * once at construction and reused for every instance injected.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalMultiSelectListActivity_MembersInjector
        implements MembersInjector<ApprovalMultiSelectListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  /**
   * The asserts take effect only when Java assertions are enabled.
   */
  public ApprovalMultiSelectListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ApprovalMultiSelectListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether activities share one ApiService depends on
    // the provider's scope.
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ApprovalMultiSelectListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    return new ApprovalMultiSelectListActivity_MembersInjector(
        supertypeInjector, mApiServiceProvider);
  }
}
