package com.ixnelin.timesheetassarent.service.draftjourney;

import android.app.IntentService;

import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private mApiService field of JourneyStartNetworkStateService. The service calls
 * inject from its constructor.
 */
public final class JourneyStartNetworkStateService_MembersInjector implements MembersInjector<JourneyStartNetworkStateService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public JourneyStartNetworkStateService_MembersInjector(MembersInjector<IntentService> supertypeInjector, Provider<ApiService> mApiServiceProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(JourneyStartNetworkStateService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's field.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<JourneyStartNetworkStateService> create(MembersInjector<IntentService> supertypeInjector, Provider<ApiService> mApiServiceProvider) {  
      return new JourneyStartNetworkStateService_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
