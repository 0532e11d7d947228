/*
 * Looks up each required view of an InboxDetailActivity's layout by id and assigns it to the
 * matching activity field. It also sets a debounced click listener on the home button that calls
 * the activity's onHomeSelected. The constructor does all the binding at once. unbind reverses it:
 * it nulls every field it set and detaches the listener. It can run only once per binding, because
 * it clears the target reference at its end.
 */
package com.ixnelin.timesheetassarent.activity.inbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Binds the fields of InboxDetailActivity and wires a debounced click handler on the home button.
 */
public class InboxDetailActivity_ViewBinding<T extends InboxDetailActivity> implements Unbinder {
    /**
     * Held until unbind so the same fields can be nulled; a null value afterwards marks the
     * binding as cleared.
     */
    protected T target;

    /**
     * Kept apart from target.actionHome so unbind detaches the listener from the exact view it was
     * set on.
     */
    private View actionHomeView;

    @UiThread
    public InboxDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.detailInboxForm = Utils.findRequiredViewAsType(source, R.id.detail_inbox_form, "field 'detailInboxForm'", ScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", TextView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
        // Fetched as a plain View first because it both fills a field and takes the click
        // listener; the description names both uses, so a missing id reports each.
        view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
        target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
        actionHomeView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a rapid double tap calls onHomeSelected once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSelected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than doing nothing, since the first one nulls target
        // at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionMenuNotification = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.progress = null;
        target.detailInboxForm = null;
        target.title = null;
        target.date = null;
        target.news = null;
        target.txtNoData = null;
        target.actionHome = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // view no longer keeps the activity reachable.
        actionHomeView.setOnClickListener(null);
        actionHomeView = null;

        this.target = null;
    }
}
