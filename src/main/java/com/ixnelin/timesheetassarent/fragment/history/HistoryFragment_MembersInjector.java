/*
 * Fills the injected fields of a HistoryFragment: it runs BaseFragment's injector for the
 * inherited members, then sets mApiService from its provider on every call.
 */
package com.ixnelin.timesheetassarent.fragment.history;

import com.ixnelin.timesheetassarent.fragment.BaseFragment;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public HistoryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored without
    // complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null target fails here with an explicit message rather than inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, before the subclass field.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether fragments share one ApiService depends on how
    // the provider's binding is scoped.
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<HistoryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new HistoryFragment_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
