/*
 * Fills the injected fields of an InboxActivity for Dagger. injectMembers first runs the
 * BaseActivity injector so the inherited fields are set, then takes an ApiService from the
 * provider and stores it in mApiService. A null instance throws NullPointerException. The asserts
 * on the constructor arguments run only when Java assertions are enabled.
 */
package com.ixnelin.timesheetassarent.activity.inbox;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public InboxActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor, taking the same two arguments.
   */
  public static MembersInjector<InboxActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new InboxActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
