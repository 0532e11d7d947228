/*
 * Fills the injected members of ApprovalListActivity. It first lets the BaseActivity injector fill
 * the inherited fields, then assigns mApiService from its provider. The static create method
 * builds it from both dependencies, and the constructor's null asserts only run when Java
 * assertions are enabled.
 */
package com.ixnelin.timesheetassarent.activity.aproval;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalListActivity_MembersInjector implements MembersInjector<ApprovalListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public ApprovalListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ApprovalListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity's fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<ApprovalListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new ApprovalListActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
