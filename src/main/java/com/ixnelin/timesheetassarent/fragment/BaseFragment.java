package com.ixnelin.timesheetassarent.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

/**
 * Base of the fragments: keeps the host context and an inflater for it.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected LayoutInflater mInflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Finishes the activity that hosts this fragment.
     */
    public void finish() {
        getActivity().finish();
    }
}
