/*
 * Shows a view as a floating overlay window through WindowManager and can dismiss it automatically
 * after a countdown. The constructor calls initWindow, which builds the view from getCustomView or
 * getLayoutId, sets the layout params, binds fields with ButterKnife and calls onViewCreated. show
 * adds the window and starts a Handler countdown that calls onTick on each interval and, when time
 * runs out, calls onTimeUp and then dismiss. Subclasses customize it by overriding the hook
 * methods.
 */
package app.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.R;

public class FloatWindow implements View.OnTouchListener, Handler.Callback {
  public boolean resetOnShow;
  public WindowManager.LayoutParams layoutParams;
  public WindowManager windowManager;
  public View view = null;
  public int interval;
  public long remainingTime = 0;
  public long duration;
  public Handler handler;
  public boolean showing;
  public Unbinder unbinder;
  public Context context;

  public FloatWindow(Context context) {
    interval = 1000;
    duration = 5 * 1000;
    resetOnShow = true;
    this.context = context;
    // Overridden hooks run here, inside the superclass constructor, before any subclass field
    // initializers have run.
    initWindow();
  }

  /**
   * 设置否、显示时重置showing time.
   */
  public void setResetOnShow(boolean resetOnShow) {
    this.resetOnShow = resetOnShow;
  }

  public void setTiming(int interval, long duration) {
    this.interval = interval;
    this.duration = duration;
  }

  public boolean isShowing() {
    return showing;
  }

  public void dismiss() {
    showing = false;
    if (null != view && null != view.getParent()) {
      //remove view
      windowManager.removeView(view);
      windowManager.removeViewImmediate(view);
      // Clearing view makes the next show rebuild the window through initWindow.
      view = null;
    }

    if (null != handler) {
      handler.removeMessages(0);
    }

    if (null != unbinder) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  // must be overridden by subclasses
  @LayoutRes
  public int getLayoutId() {
    throw null;
  }

  public void show() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean hasAlertPermission = Settings
              .canDrawOverlays(context);
      // On Android 6.0 and later, show returns silently without displaying anything when overlay
      // permission is missing.
      if (!hasAlertPermission) return;
    }
    if (view == null || windowManager == null) initWindow();
    //reset
    if (resetOnShow) {
      // With resetOnShow false, remainingTime carries over; after a countdown has finished it is
      // 0, so the first tick calls onTimeUp and dismisses at once.
      remainingTime = duration;
    }
    // When the window is already showing, only the layout params are reapplied and no new tick is
    // sent, so a reset just lengthens the running countdown.
    if (showing) {
      //change location
      windowManager.updateViewLayout(view, layoutParams);
    } else {
      showing = true;
      windowManager.addView(view, layoutParams);
      if (usesHandler()) {
        handler.sendEmptyMessage(0);
      }
    }
  }

  public int getAnimationStyle() {
    return R.style.msg_float_animation;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Example with the defaults: remainingTime 5000 and interval 1000 give onTick(5000), 4000,
    // 3000, 2000 and 1000, then at 0 onTimeUp and dismiss, about five seconds after show.
    if (remainingTime > 0) {
      onTick(remainingTime);
      handler.sendEmptyMessageDelayed(0, interval);
      remainingTime -= interval;
    } else {
      onTimeUp();
      dismiss();
    }
    return false;
  }

  // must be overridden by subclasses
  public void onViewCreated(View view, WindowManager.LayoutParams layoutParams) {
    throw null;
  }

  public final void initWindow() {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (null == windowManager) return;
    if (getCustomView() != null) {
      view = getCustomView();
    } else if (getLayoutId() != 0) {
      view = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }
    // With neither a custom view nor a layout id, initWindow stops here, and layoutParams and
    // handler stay unset.
    if (null == view) return;
    layoutParams = new WindowManager.LayoutParams();
    // Not focusable and not touch-modal, so key input stays with the app window and touches
    // outside the view go to the windows behind it.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_FULLSCREEN;

    // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlays.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else
      layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

    layoutParams.gravity = getGravity();
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.windowAnimations = getAnimationStyle();
    if (isTouchable()) {
      view.setOnTouchListener(this);
    }
    unbinder = ButterKnife.bind(this, view);
    onViewCreated(view, layoutParams);
    if (usesHandler()) {
      handler = new Handler(this);
    }
  }

  public View getCustomView() {
    return null;
  }

  public boolean usesHandler() {
    return true;
  }

  public int getGravity() {
    return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
  }

  public void onTick(long remainingTime) {
  }

  public void onTimeUp() {
  }

  public boolean isTouchable() {
    return true;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
