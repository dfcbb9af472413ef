/*
 * Base fragment that wraps each page in a vertical LinearLayout, with an optional TitleLayout on
 * top, and binds ButterKnife against that wrapper. The page content comes from getContentView or
 * else from the layout id given by getContentViewId. initView runs at the end of onCreateView, and
 * initDo runs later, from onActivityCreated. onDestroyView detaches the content and releases the
 * binding.
 */
package com.jaltarel.gchat.base;

import app.ui.LayoutHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.widget.TitleLayout;

import logging.ErrorReporter;
import logging.Logger;

public abstract class BaseMainFragment extends Fragment implements LayoutHost {
	public View contentView;
	public TitleLayout titleLayout;
	public Unbinder unbinder;
	/**
	 * The logger is tagged with the runtime subclass's simple name, so each page logs under its
	 * own name.
	 */
	public Logger logger = ErrorReporter.forTag(this.getClass().getSimpleName()).withDefaults().build();

	/**
	 * Returning false skips the TitleLayout entirely, and titleLayout then stays null.
	 */
	public boolean shouldShowTitleBar() {
		return true;
	}

	/**
	 * Shows a presenter's message as a toast.
	 */
	public void onTipMsg(String msg) {
		app.util.ToastUtils2.showToast(msg);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDo();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		if (shouldShowTitleBar()) {
			titleLayout = new TitleLayout(getActivity());
			layout.addView(titleLayout);
		}
		contentView = getContentView();
		// A view supplied by getContentView takes precedence. A layout id of 0 means there is
		// nothing to inflate, and the wrapper then holds only the title, if there is one.
		if (contentView==null && getContentViewId()!=0) {
			contentView = inflater.inflate(getContentViewId(), container, false);
		}
		if (contentView!=null) {
			layout.addView(contentView);
		}
		// Binding against the wrapper rather than the content view makes both the title and the
		// content views reachable, and it must happen before initView uses the bound fields.
		unbinder = ButterKnife.bind(this, layout);
		initView();
		return layout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the content view lets the same instance be added to a fresh wrapper later;
		// addView would throw if the view still had a parent.
		if (contentView!=null && contentView.getParent()!=null && contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		if (unbinder!=null) {
			unbinder.unbind();
		}
		// Nulled whether or not unbind ran, so a later onDestroyView won't unbind twice.
		unbinder = null;
		contentView = null;
	}
}
