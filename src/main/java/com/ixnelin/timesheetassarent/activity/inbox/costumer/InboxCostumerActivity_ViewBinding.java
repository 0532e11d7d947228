/*
 * Binds an InboxCostumerActivity to its layout. Each required view is looked up by id and stored
 * in the activity field of the same purpose. The home button also gets a debounced listener that
 * forwards to onHomeSelected. Binding happens entirely in the constructor. unbind undoes every
 * assignment and detaches the listener. Calling unbind twice throws, because the target is cleared
 * after the first call.
 */
package com.ixnelin.timesheetassarent.activity.inbox.costumer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnelin.timesheetassarent.R;

/**
 * Binds the fields of InboxCostumerActivity and wires a debounced click handler on the home
 * button.
 */
public class InboxCostumerActivity_ViewBinding<T extends InboxCostumerActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it both to reach the fields and to
     * detect an earlier unbind.
     */
    protected T target;

    /**
     * The home view is kept here so unbind can remove its listener even after target.actionHome
     * has been nulled.
     */
    private View actionHomeView;

    @UiThread
    public InboxCostumerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The home button is bound first here, unlike the detail binding; the order does not
        // matter, as each lookup is independent, but any missing id throws and stops the remaining
        // ones.
        view = Utils.findRequiredView(source, R.id.action_home, "field 'actionHome' and method 'onHomeSelected'");
        target.actionHome = Utils.castView(view, R.id.action_home, "field 'actionHome'", ImageButton.class);
        actionHomeView = view;
        // The listener captures the final target parameter, so a click always reaches the activity
        // this binding was built for.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSelected();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.actionMenuNotification = Utils.findRequiredViewAsType(source, R.id.action_menu_notification, "field 'actionMenuNotification'", ImageButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
        target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
        target.actionBtnNoData = Utils.findRequiredViewAsType(source, R.id.action_btn_no_data, "field 'actionBtnNoData'", Button.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; after the first, target is null and there is nothing
        // left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionHome = null;
        target.toolbarTitle = null;
        target.actionMenuNotification = null;
        target.toolbar = null;
        target.lvContent = null;
        target.txtNoData = null;
        target.imgContent = null;
        target.actionBtnNoData = null;
        target.swipeRefreshLayout = null;
        target.pbLoad = null;

        // Detaching the listener matters because it holds the activity; a view outliving the
        // activity would otherwise keep it in memory.
        actionHomeView.setOnClickListener(null);
        actionHomeView = null;

        // Cleared last, after every field and the listener, so a failure partway leaves target
        // set.
        this.target = null;
    }
}
