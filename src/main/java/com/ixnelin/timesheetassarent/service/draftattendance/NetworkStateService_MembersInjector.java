/*
 * Fills the injected fields of a NetworkStateService: the IntentService injector runs first, then
 * mApiService takes a value from its provider. The constructor asserts that both arguments are
 * non-null, and injecting into a null instance throws NullPointerException.
 */
package com.ixnelin.timesheetassarent.service.draftattendance;

import android.app.IntentService;

import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkStateService_MembersInjector implements MembersInjector<NetworkStateService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public NetworkStateService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(NetworkStateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether each call returns a new or a shared ApiService depends on how the provider is
    // scoped.
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<NetworkStateService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    return new NetworkStateService_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
