/*
 * Hosts the history screen as three tabs (all, approved, unapproved) in a ViewPager linked to a
 * TabLayout. Each tab is a HistoryFragment created with its status constant and titled with the
 * matching upper-cased name.
 */
package com.ixnelin.timesheetassarent.fragment.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnelin.timesheetassarent.R;
import com.ixnelin.timesheetassarent.adapter.ViewPagerAdapter;
import com.ixnelin.timesheetassarent.fragment.BaseFragment;
import com.ixnelin.timesheetassarent.util.Constants;

public class MainHistoryFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ViewPagerAdapter adapter;

    public static MainHistoryFragment newInstance() {
        return new MainHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.fragment_history_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before the tabs are linked, so setupWithViewPager builds the tabs
        // from its page titles straight away.
        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Order of addFragment calls sets tab order; the status argument decides which attendance
        // records each tab loads.
        adapter.addFragment(HistoryFragment.newInstance(Constants.ALL), Constants.TAB_ALL.toUpperCase());
        adapter.addFragment(HistoryFragment.newInstance(Constants.APPROVED), Constants.TAB_APPROVED.toUpperCase());
        adapter.addFragment(HistoryFragment.newInstance(Constants.UNAPPROVE), Constants.TAB_UNAPPROVE.toUpperCase());
        viewPager.setAdapter(adapter);
    }
}
