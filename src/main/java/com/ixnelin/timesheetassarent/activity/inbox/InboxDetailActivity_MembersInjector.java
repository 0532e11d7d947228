/*
 * Fills the injected fields of an InboxDetailActivity for Dagger. injectMembers first runs the
 * BaseActivity injector for the inherited fields, then stores an ApiService taken from the
 * provider in mApiService. A null instance throws NullPointerException. The constructor's asserts
 * take effect only when Java assertions are enabled.
 */
package com.ixnelin.timesheetassarent.activity.inbox;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxDetailActivity_MembersInjector implements MembersInjector<InboxDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public InboxDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(InboxDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor, with the same two arguments.
   */
  public static MembersInjector<InboxDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new InboxDetailActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
