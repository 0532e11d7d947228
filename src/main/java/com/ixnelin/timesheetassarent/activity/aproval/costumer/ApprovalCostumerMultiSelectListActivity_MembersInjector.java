/*
 * Supplies an ApprovalCostumerMultiSelectListActivity's dependencies: BaseActivity's injector runs
 * first, then mApiService is taken from its provider, so inherited fields are set before the
 * subclass's own.
 */
package com.ixnelin.timesheetassarent.activity.aproval.costumer;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalCostumerMultiSelectListActivity_MembersInjector
    implements MembersInjector<ApprovalCostumerMultiSelectListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public ApprovalCostumerMultiSelectListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ApprovalCostumerMultiSelectListActivity instance) {
    // A null activity fails with an explicit message before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<ApprovalCostumerMultiSelectListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new ApprovalCostumerMultiSelectListActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
