package com.ixnelin.timesheetassarent.activity.history;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects BaseDetailHistory: first it applies the BaseActivity injector for the inherited members,
 * then it sets mApiService from its provider. create is a static factory that wraps the
 * constructor with the same two arguments.
 */
public final class BaseDetailHistory_MembersInjector implements MembersInjector<BaseDetailHistory> {
    /**
     * Handles the members that BaseDetailHistory inherits from BaseActivity.
     */
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<ApiService> mApiServiceProvider;

    public BaseDetailHistory_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
                                             Provider<ApiService> mApiServiceProvider) {
        // These asserts only run when JVM assertions are enabled, so by default null arguments are
        // stored without a check.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mApiServiceProvider != null;
        this.mApiServiceProvider = mApiServiceProvider;
    }

    @Override
    public void injectMembers(BaseDetailHistory instance) {
        // A null instance fails fast with a clear message before any injection runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype members are injected first, so inherited fields are set before this
        // class's own field.
        supertypeInjector.injectMembers(instance);
        // Provider.get runs on each injection, and whether it returns a shared or a new ApiService
        // depends on how the provider is bound.
        instance.mApiService = mApiServiceProvider.get();
    }

    public static MembersInjector<BaseDetailHistory> create(MembersInjector<BaseActivity> supertypeInjector,
                                                            Provider<ApiService> mApiServiceProvider) {
        return new BaseDetailHistory_MembersInjector(supertypeInjector, mApiServiceProvider);
    }
}
