/*
 * Collects a confirmation's title, message, button texts and listeners through chained setters,
 * and builds the AlertDialog only in show, so every setter call has to come before show. build is
 * the only way to create one, and each call to show makes a new dialog from the values held at
 * that moment.
 */
package com.netease.nim.rabbit.pop;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A call screen's two-button confirmation (e.g. "hang up?"): an optional title, the message, a
 * left and a right button; a button's listener gets the view the dialog was shown from.
 */
public class PopCallDialog1 {
    private final Context context;
    private final int type;
    private final boolean cancelable;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    private PopCallDialog1(Context context, int type, boolean cancelable) {
        this.context = context;
        this.type = type;
        this.cancelable = cancelable;
    }

    /**
     * cancelable decides whether the back key or a touch outside the dialog can close it without
     * either button's listener running.
     */
    public static PopCallDialog1 build(Context context, int type, boolean cancelable) {
        return new PopCallDialog1(context, type, cancelable);
    }

    public PopCallDialog1 setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopCallDialog1 setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The left pair becomes the dialog's negative button and the right pair its positive one. A
     * null listener leaves that button only closing the dialog.
     */
    public PopCallDialog1 setButton(String leftText, View.OnClickListener leftListener,
                                    String rightText, View.OnClickListener rightListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        this.rightText = rightText;
        this.rightListener = rightListener;
        return this;
    }

    public AlertDialog show(final View anchor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so it is already
                        // closing if the listener opens another dialog or finishes the screen.
                        dialog.dismiss();
                        if (leftListener != null) {
                            leftListener.onClick(anchor);
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (rightListener != null) {
                            rightListener.onClick(anchor);
                        }
                    }
                });
        // With no title set, the dialog shows the message alone.
        if (title != null) {
            builder.setTitle(title);
        }
        // Returns the shown dialog so the caller can keep it and dismiss it later.
        return builder.show();
    }
}
