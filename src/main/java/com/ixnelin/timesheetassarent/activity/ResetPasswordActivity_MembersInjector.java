/*
 * Sets a ResetPasswordActivity's injected members in a fixed order: the shared BaseActivity
 * members first, then mApiService from its provider. A fresh ApiService is requested from the
 * provider on each call, and its scoping decides whether the instance is shared.
 */
package com.ixnelin.timesheetassarent.activity;

import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector
    implements MembersInjector<ResetPasswordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;

  public ResetPasswordActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    // These asserts run only when assertions are enabled, so they do not guard release builds.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity fails fast with a clear message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the session helpers that resetPassword reads from BaseActivity
    // are set along with mApiService.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<ResetPasswordActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    // Static factory with the same arguments and checks as the constructor.
    return new ResetPasswordActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
