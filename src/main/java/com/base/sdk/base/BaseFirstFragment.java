package com.base.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A page of the float window. It shows getContentView(), then runs initFragment(), and runs
 * firstLoadData() once, the first time the page is shown. The window calls closePageFragment() on
 * a page that it closes.
 */
public abstract class BaseFirstFragment extends Fragment {
    protected View mContentView;
    protected Context mContext;
    private boolean loaded = false;

    public abstract View getContentView();

    public abstract void initFragment();

    public abstract void firstLoadData();

    public abstract void closePageFragment();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getContentView();
        initFragment();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstTime();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadFirstTime();
    }

    private void loadFirstTime() {
        if (loaded || isHidden()) return;
        loaded = true;
        firstLoadData();
    }
}
