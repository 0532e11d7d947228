/*
 * Fills the injected fields of an InboxCostumerActivity. injectMembers first lets the BaseActivity
 * injector fill the inherited fields, then sets mApiService from its provider. The constructor's
 * asserts only check for null arguments when Java assertions are enabled.
 */
package com.ixnelin.timesheetassarent.activity.inbox.costumer;

import com.ixnelin.timesheetassarent.activity.BaseActivity;
import com.ixnelin.timesheetassarent.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxCostumerActivity_MembersInjector
        implements MembersInjector<InboxCostumerActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<ApiService> mApiServiceProvider;

    public InboxCostumerActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ApiService> mApiServiceProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mApiServiceProvider != null;
        this.mApiServiceProvider = mApiServiceProvider;
    }

    @Override
    public void injectMembers(InboxCostumerActivity instance) {
        // A null activity fails at once with a clear message instead of failing later inside the
        // BaseActivity injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before this class's own field.
        supertypeInjector.injectMembers(instance);
        instance.mApiService = mApiServiceProvider.get();
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static MembersInjector<InboxCostumerActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<ApiService> mApiServiceProvider) {
        return new InboxCostumerActivity_MembersInjector(supertypeInjector, mApiServiceProvider);
    }
}
