/*
 * Holds the two providers it is built with. Each injectMembers call asks the ApiService provider
 * for an instance, so whether activities share one service depends on how that provider is scoped.
 * Injection must happen before the activity's login code uses mApiService.
 */
package com.ixnelin.timesheetassarent.activity;

import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector: fills the BaseActivity members first, then the ApiService field of LoginActivity.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails at once with a clear message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity fields are filled first, so both levels are set once this method returns.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    // Static factory taking the same two arguments as the constructor and applying the same
    // checks.
    return new LoginActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
