/*
 * Gives fragments a template for their view: a subclass names its layout and sets up its widgets,
 * and onCreateView inflates the one, then runs the other.
 */
package com.syrania.applock.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId() and runs initViews() on it before onViewCreated.
 */
@SuppressWarnings("deprecation")
public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // rootView is assigned first, so findView already works inside initViews.
        initViews();
        return rootView;
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }
}
