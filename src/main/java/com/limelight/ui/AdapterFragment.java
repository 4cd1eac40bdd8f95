/*
 * Lets the hosting activity decide both the layout and what happens to the list. The layout id is
 * read from the activity, and once the activity is created the view with id fragmentView is handed
 * back to it as an AbsListView.
 */
package com.limelight.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.limelight.R;

import callbacks.ListHost;

public class AdapterFragment extends Fragment {
    public ListHost listHost;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ListHost, or this cast throws ClassCastException on
        // attach.
        listHost = (ListHost) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(listHost.getLayoutId(), viewGroup, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listHost.receiveListView((AbsListView) getView().findViewById(R.id.fragmentView));
    }
}
