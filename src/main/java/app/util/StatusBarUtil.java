/*
 * Adjusts an Activity's status bar: its color, its transparency, light or dark icons, and an
 * overlay view that darkens the area under a transparent bar. Icon color is chosen per system.
 * Flyme uses a reflected window flag and MIUI a reflected setExtraFlags call; other devices use
 * the standard light-status-bar flag on API 23 and above. The translucent helpers first make the
 * bar transparent, then add or update one overlay view in the content frame. Because the overlay
 * is found again by its fixed id, repeat calls reuse it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.pingan.baselibs.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import buildprop.BuildProperties;

/**
 * - 状态栏工具类
 * <p>
 * - 禁止将status相关设置到此类，此类适用于整个项目 如需设置状态只需到需要设置页面实现
 */

public class StatusBarUtil {

    /**
     * Id the overlay view is tagged with, so later calls can find and reuse it.
     */
    public static final int translucentViewId = R.id.statusbarutil_translucent_view;
    public static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;

    public static boolean isSmartBar() {
        try {
            // This only tests whether Build declares a hasSmartBar method; the method is never
            // invoked. When it is absent, getMethod throws and the result is false.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * - 状态栏高度
     *
     * @return Int
     */
    public static int getStatusBarHeight(Context activity) {
        // Reads the framework's status_bar_height dimension in pixels; any Context works.
        int resourceID = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceID);
    }


    /**
     * - 已经兼容以下模式的黑白切换
     * <p>
     * - 1:魅族Flyme
     * <p>
     * - 2:MIUI
     * <p>
     * - 3:6.0以上Android原生
     * <p>
     * - 4:其他版本不做处理
     *
     * @param setDark 是否状态栏黑色字体 TRUE：黑
     * @param activity This
     */
    public static void setStatusBarDarkMode(boolean setDark, Activity activity) {
        // Flyme is checked first and MIUI second. The standard flag is used only when neither
        // matches, and below API 23 on other devices nothing changes.
        if (isSmartBar()) {
            setMeizuStatusBarDarkMode(setDark, activity);
        } else if (isMiuiDevice()) {
            setMiuiStatusBarDarkMode(setDark, activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            if (decor != null) {
                // Only the light-status-bar bit is toggled, so other visibility flags survive.
                // That flag gives dark icons, which is why setDark sets it.
                int ui = decor.getSystemUiVisibility();
                if (setDark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    /**
     * create fake translucent status bar view
     * 创建模拟的透明状态栏
     *
     * @param activity act
     * @param alpha    透明度
     */
    public static View createFakeStatusBarView(Activity activity, int alpha) {
        // Builds a view as wide as its parent and as tall as the status bar, filled with black at
        // the given alpha.
        View view = new View(activity);
        view.setLayoutParams(
            new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        view.setId(translucentViewId);
        return view;
    }


    /**
     * set status bar semi-transparent
     * 设置状态栏半透明
     */
    public static void setSemiTransparentStatusBar(Activity activity) {
        // 112 of 255 gives an overlay of about 44% black.
        setTranslucentAlphaStatusBar(activity, 112);
    }

    /**
     * - MIUI 设置状态栏图标为深色
     *
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMiuiStatusBarDarkMode(boolean isDark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // Reflects on MIUI's window classes. On other systems Class.forName throws, and the
            // catch prints the error and leaves the bar unchanged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is always passed as the second argument, and the first argument is either
            // the flag or 0, depending on isDark.
            extraFlagField.invoke(activity.getWindow(), isDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add translucent color view
     * 设置透明
     *
     * @param alpha 透明度
     */
    public static void addTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View fakeTranslucentView = contentView.findViewById(translucentViewId);
        // An overlay from an earlier call is reused: it is made visible again if GONE and its
        // alpha is updated, so repeat calls do not stack overlays.
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            fakeTranslucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            // On the first call the overlay is appended as the last child, so it draws over the
            // existing content.
            contentView.addView(createFakeStatusBarView(activity, alpha));
        }
    }

    /**
     * the flag of activity's root ViewGroup
     *
     * @param activity This
     */
    public static void setContentFitsSystemWindows(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentView.getChildAt(i);
            // Only ViewGroup children get fitsSystemWindows and clipToPadding, so their layout is
            // padded below the bar and clipped to that padding.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * set status bar dark font. just for Activity
     * 设置Flyme状态栏黑色字体
     *
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     * @param activity Act
     */
    public static void setMeizuStatusBarDarkMode(boolean isDark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            // Flyme keeps a private meizuFlags field on WindowManager.LayoutParams. The dark-icon
            // bit comes from a constant and is set or cleared in that field of lp. On other
            // systems the lookup throws, and the catch prints it and changes nothing.
            Class<?> cls = Class.forName("android.view.WindowManager$LayoutParams");
            Field meizuFlags = cls.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            int darkFlag = meizuFlags.getInt(lp);
            Field field = cls.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int flags = field.getInt(lp);
            if (isDark) {
                flags |= darkFlag;
            } else {
                flags &= ~darkFlag;
            }
            field.set(lp, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏的颜色，颜色会按透明度与黑色混合
     *
     * @param activity        the activity need set
     * @param color           状态栏颜色值
     * @param statusBarAlpha  状态栏透明度
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        // setStatusBarColor takes effect only while the window draws system bar backgrounds, and a
        // translucent status flag left set would override the color.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The color is darkened by statusBarAlpha before it is applied; see blendColorWithAlpha.
        activity.getWindow().setStatusBarColor(blendColorWithAlpha(color, statusBarAlpha));
    }


    /**
     * 设置状态栏全透明，并在其下添加半透明遮罩
     *
     * @param alpha  状态栏透明度
     * @param activity 通过透明状态栏适配的act
     */
    public static void setStatusBarTranslucent(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        setTransparentStatusBar(activity);
        addTranslucentView(activity, alpha);
    }

    /**
     * 设置状态栏全透明
     *
     * @param activity act
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every system UI visibility flag, including the light-status-bar bit. On
        // the standard path, setStatusBarDarkMode therefore has to run after this call.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * - 设置状态半透明
     *
     * @param alpha 透明度
     * @param activity act
     */
    public static void setTranslucentAlphaStatusBar(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        // Unlike setStatusBarTranslucent, this also pads the content below the bar first, so the
        // overlay is added after that padding pass and covers the padded strip.
        setTransparentAndFitWindow(activity);
        addTranslucentView(activity, alpha);
    }


    /**
     * 设置状态栏透明 并给根View设置 fitsSystemWindows
     *
     * @param activity act
     */
    public static void setTransparentAndFitWindow(Activity activity) {
        // The bar must be made transparent before the content is padded, since the layout flags
        // set there let the content reach under the bar.
        setTransparentStatusBar(activity);
        setContentFitsSystemWindows(activity);
    }

    /**
     * - 利用 系统文件判断 是否是 MIUI 设备
     *
     * @return - 是MIUI
     */
    public static boolean isMiuiDevice() {
        try {
            // A MIUI device is recognized when any of the three MIUI system properties is present.
            // Failing to read the properties counts as not MIUI.
            BuildProperties props = BuildProperties.newInstance();
            return props.getProperty("ro.miui.ui.version.code", null) != null
                || props.getProperty("ro.miui.ui.version.name", null) != null
                || props.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }


    // 按 ratio 将颜色向黑色混合，结果不透明
    public static int blendColorWithAlpha(@ColorInt int colorStart, int ratio) {
        // A ratio of 0 returns the input unchanged, alpha included; every other ratio returns an
        // opaque color.
        if (ratio == 0) {
            return colorStart;
        }
        // Each RGB channel is scaled by 1 - ratio/255 and rounded. For ratio 112 and red 200: 200
        // * 0.561 + 0.5 = 112.7, truncated to 112. The input alpha is dropped, and adding
        // 0xFF000000 makes the result opaque.
        float a = 1.0F - ratio / 255.0F;
        return (int) ((colorStart & 0xFF) * a + 0.5) + ((int) (((colorStart >> 8) & 0xFF) * a + 0.5) << 8) + ((int) (((colorStart >> 16) & 0xFF) * a + 0.5) << 16) + 0xFF000000;
    }
}
