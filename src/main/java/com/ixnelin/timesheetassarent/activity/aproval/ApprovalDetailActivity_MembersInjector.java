/*
 * Fills the injected fields of an ApprovalDetailActivity. The BaseActivity injector runs first for
 * inherited fields, and then mApiService is taken from its provider.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalDetailActivity_MembersInjector
    implements MembersInjector<ApprovalDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public ApprovalDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ApprovalDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection; whether it returns a shared instance depends on the
    // provider's scope.
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<ApprovalDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new ApprovalDetailActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
