/*
 * Fills SchedulingService's @Inject field. injectMembers first runs the IntentService supertype
 * injector, then sets mApiService from the provider. create is a static factory that does the same
 * as the constructor.
 */
package com.ixnelin.timesheetassarent.service;

import android.app.IntentService;

import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulingService_MembersInjector implements MembersInjector<SchedulingService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public SchedulingService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(SchedulingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on each injection, so each instance receives whatever the provider
    // hands out at that moment.
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<SchedulingService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ApiService> mApiServiceProvider) {
      return new SchedulingService_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
