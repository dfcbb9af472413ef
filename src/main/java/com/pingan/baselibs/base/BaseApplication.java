package com.pingan.baselibs.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's Application. Keeps the live RootActivity screens (they add and remove
 * themselves), keeps ActivityStack in step with the activities created and destroyed, counts
 * started activities to tell foreground from background, and tells the kept screens when the app
 * as a whole enters or leaves the foreground.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static BaseApplication instance;

    public final List<RootActivity> activities = new ArrayList<>();
    /**
     * Activities between onStart and onStop; above 0 the app is in the foreground.
     */
    public int startedCount = 0;
    public boolean thirdPartySdkInited = false;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public void addActivity(RootActivity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(RootActivity activity) {
        activities.remove(activity);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * Runs the SDK set-up that waits for the user's consent to the privacy agreement. Later calls
     * in the same process do nothing.
     */
    public void initAfterAgreement() {
        if (thirdPartySdkInited) {
            return;
        }
        thirdPartySdkInited = true;
        initThirdPartySdk();
    }

    /**
     * Subclasses start their third-party SDKs here.
     */
    public void initThirdPartySdk() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            // A copy: a callback may add or remove screens.
            for (RootActivity rootActivity : new ArrayList<>(activities)) {
                rootActivity.toForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (RootActivity rootActivity : new ArrayList<>(activities)) {
                    rootActivity.toBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
