/*
 * Fills in a HistoryDetailListActivity for Dagger. injectMembers first runs the BaseActivity
 * injector on the instance, so the inherited fields are set, then assigns mApiService from its
 * provider. The provider is asked on every call, so whether activities share one ApiService
 * depends on how that provider is bound. A null instance throws NullPointerException, and create
 * only calls the constructor.
 */
package com.ixnelin.timesheetassarent.activity.history;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryDetailListActivity_MembersInjector implements MembersInjector<HistoryDetailListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public HistoryDetailListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(HistoryDetailListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<HistoryDetailListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new HistoryDetailListActivity_MembersInjector(
        supertypeInjector, mApiServiceProvider);
  }
}
