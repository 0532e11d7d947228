/*
 * Fills the injected fields of an InboxCostumerDetailActivity. injectMembers runs the BaseActivity
 * injector on the instance, then takes an ApiService from its provider into mApiService. Both
 * collaborators are given to the constructor or to create and kept for the injector's whole life.
 */
package com.ixnelin.timesheetassarent.activity.inbox.costumer;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxCostumerDetailActivity_MembersInjector
        implements MembersInjector<InboxCostumerDetailActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<ApiService> mApiServiceProvider;

    public InboxCostumerDetailActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ApiService> mApiServiceProvider) {
        // These asserts reject null collaborators only when Java assertions are enabled; otherwise
        // a null surfaces later in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mApiServiceProvider != null;
        this.mApiServiceProvider = mApiServiceProvider;
    }

    @Override
    public void injectMembers(InboxCostumerDetailActivity instance) {
        // A null activity is rejected before either injector is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The BaseActivity injector runs before mApiService is set, so inherited fields are filled
        // first.
        supertypeInjector.injectMembers(instance);
        instance.mApiService = mApiServiceProvider.get();
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static MembersInjector<InboxCostumerDetailActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ApiService> mApiServiceProvider) {
        return new InboxCostumerDetailActivity_MembersInjector(
                supertypeInjector, mApiServiceProvider);
    }
}
