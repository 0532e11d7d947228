/*
 * Fills the injectable members of a TimeSheetListActivity. The members declared on BaseActivity
 * are filled first through the supertype injector, then mApiService from its provider. create is a
 * static factory that does the same as the constructor.
 */
package com.ixnelin.timesheetassarent.activity.timesheet;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeSheetListActivity_MembersInjector implements MembersInjector<TimeSheetListActivity> {
	private final MembersInjector<BaseActivity> supertypeInjector;
	private final Provider<ApiService> mApiServiceProvider;

	public TimeSheetListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
		// These asserts only run when assertions are enabled; otherwise a null argument surfaces
		// later, at injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert mApiServiceProvider != null;
		this.mApiServiceProvider = mApiServiceProvider;
	}

	@Override public void injectMembers(TimeSheetListActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base members are injected before this class's own field, so anything BaseActivity
		// provides is set by the time mApiService is assigned.
		supertypeInjector.injectMembers(instance);
		// The provider is asked once per injection, so whether each activity gets a shared
		// instance depends on how the provider is scoped.
		instance.mApiService = mApiServiceProvider.get();
	}

	public static MembersInjector<TimeSheetListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ApiService> mApiServiceProvider) {
    return new TimeSheetListActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
  }
}
