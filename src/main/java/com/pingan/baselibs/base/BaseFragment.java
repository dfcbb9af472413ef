/*
 * Base fragment that builds its content view once, binds ButterKnife fields to it, and tears both
 * down when the view is destroyed. onCreateView takes the view from getContentView or, if that
 * gives null, inflates the layout id from getContentViewId, then binds and calls initView.
 * onActivityCreated later calls initDo. onDestroyView detaches the view, unbinds, and clears both
 * cached fields so the next onCreateView builds everything again.
 */
package com.pingan.baselibs.base;

import app.ui.LayoutHost;
import app.util.ToastUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import logging.ErrorReporter;
import logging.Logger;

public abstract class BaseFragment extends Fragment implements LayoutHost {
    private View view;
    private Unbinder unbinder;
    private Logger logger = ErrorReporter.forTag(getClass().getSimpleName()).withDefaults().build();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is reused only while it is set. onDestroyView nulls it, so a fragment
        // returning from the back stack gets a newly built view. A layout id of 0 means there is
        // no layout to inflate.
        if (view == null) {
            view = getContentView();
            if (view == null && getContentViewId() != 0) {
                view = inflater.inflate(getContentViewId(), container, false);
            }
        }

        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            initView();
            return view;
        }
        // With neither a content view nor a layout id, this falls back to the platform default,
        // and no binding or initView call happens.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Shows a presenter's message as a toast.
     */
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view from any ViewGroup parent, so the same View object is never left
        // attached to the old container.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        logger.log("onDestroyView");
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        view = null;
    }
}
