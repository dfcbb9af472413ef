/*
 * Custom FrameLayout whose three constructors all build their content the same way. A layout
 * resource from getViewId is inflated into the frame itself; otherwise getViewLayout supplies a
 * view. ButterKnife then binds to that view and init runs. destroyView reverses this by detaching
 * the view, unbinding, and clearing both fields.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseFrameView extends FrameLayout {
    private View view;
    private Unbinder bind;

    public BaseFrameView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BaseFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This runs from the constructors, so subclass overrides of getViewId, getViewLayout and init
     * run before that subclass's own field initialisers.
     */
    private void initView(Context context) {
      if(getViewId()!=0) {
        // Inflating with this as the root attaches the layout and returns the frame itself, so
        // view then refers to this frame.
        view = LayoutInflater.from(context).inflate(getViewId(), this);
      }else{
        // A view from getViewLayout is bound here but is not added to the frame.
        view = getViewLayout();
      }
      if(view == null){
        return;
      }
        bind = ButterKnife.bind(this, view);
        init();
    }

    @LayoutRes
    public int getViewId() {
        return 0;
    }

    public View getViewLayout() {
        return null;
    }

    public void destroyView(){
        // When view is the frame itself, this removes the whole frame from its own parent.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if(bind != null && view != null){
            bind.unbind();
        }
        bind = null;
        view = null;
    }

    public void init() {
    }
}
