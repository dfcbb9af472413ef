package com.pingan.baselibs.base;

import app.util.ToastUtils2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.R;

/**
 * Base of the app's dialogs. The dialog's view is the layout getLayoutID names, bound with
 * ButterKnife; init runs once the view exists. onCreate hands the arguments to parseBundle (null
 * when there are none). onStart sizes and places the window from getDialogWidth, getDiaLogHeight
 * and getGravity, and cancelOutside decides whether a touch outside closes it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Told the dialog's result; subclasses call it with their own result codes.
     */
    public ResultListener resultListener;
    public View rootView;
    public Unbinder unbinder;
    /**
     * True once the dialog has been dismissed; late callbacks check it before touching the views.
     */
    public boolean dismissed = false;

    public interface ResultListener {
        void onDialogResult(int requestCode, Intent data);
    }

    /**
     * Shows the dialog over the activity unless the activity is finishing.
     */
    public static void showDialogFragment(FragmentActivity activity, BaseDialogFragment dialog) {
        if (activity == null || activity.isFinishing() || dialog == null) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public BaseDialogFragment setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @LayoutRes
    public abstract int getLayoutID();

    public abstract void init();

    /**
     * The window theme; 0 leaves the platform's dialog theme.
     */
    public int getDialogStyle() {
        return R.style.BaseDialogStyle;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Whether a touch outside the window closes the dialog.
     */
    public boolean cancelOutside() {
        return true;
    }

    public void parseBundle(@Nullable Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissed = false;
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
        parseBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOutside());
        }
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(getDialogWidth(), getDiaLogHeight());
            window.setGravity(getGravity());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        dismissed = true;
        super.onDismiss(dialog);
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
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }
}
