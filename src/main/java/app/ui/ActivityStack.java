/*
 * Keeps a process-wide record of open Activity objects in a static stack; callers push them, then
 * look up, finish or drop them by instance or by exact class. The stack is created only inside
 * getInstance, so getInstance must run before any instance method touches it. The last element is
 * the most recently pushed activity, and each finish method also takes the finished entries off
 * the stack.
 */
package app.ui;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

  public static ActivityStack instance;

  public static Stack<Activity> activityStack;

  /**
   * Synchronized so two first calls cannot both create an instance; a stack that is already
   * assigned is kept.
   */
  public static synchronized ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
      if (activityStack == null) {
        activityStack = new Stack<>();
      }

    }
    return instance;
  }

  public Stack<Activity> getActivityStack() {
    return activityStack;
  }

  /**
   * Compares exact classes, so a subclass does not match; returns the oldest matching entry, or
   * null if none matches.
   */
  public Activity getActivity(Class<?> cls) {
    for (Activity activity : activityStack) {
      if (activity.getClass().equals(cls)) {
        return activity;
      }
    }
    return null;
  }

  public Activity getTopActivity() {
    if (activityStack.size() == 0) {
      return null;
    } else {
      return activityStack.lastElement();
    }
  }

  // 结束除了指定Activity, 其他的所有的Activity
  public void finishAllExcept(Class cls) {
    // Finishes every live entry of another class, then rebuilds the stack holding only the last
    // live entry of cls that was found, or leaves it empty if none was; entries already finishing
    // are dropped either way.
    Activity activity = null;
    for (int i = 0; i < activityStack.size(); i++) {
      if (activityStack.get(i) != null) {

        if (!activityStack.get(i).isFinishing()) {
          Activity current = activityStack.get(i);
          if (!current.getClass().equals(cls)) {
            activityStack.get(i).finish();
          } else {
            activity = current;
          }
        }
      }
    }
    activityStack.clear();
    if (activity != null) {
      activityStack.add(activity);
    }

  }

  public void push(Activity activity) {
    activityStack.add(activity);
  }

  /***
   * 结束指定类的Activity
   */
  public void finishActivity(Class<?> cls) {
    if (cls != null) {
      Iterator<Activity> iter = activityStack.iterator();
      Activity activity = null;
      while (iter.hasNext()) {
        Activity current = iter.next();

        if (current.getClass().equals(cls) && !current.isFinishing()) {
          current.finish();
          activity = current;
          iter.remove();
        }
      }
      // Every instance finished here has already been taken off the stack by the iterator.
      activityStack.remove(activity);
    }
  }

  // 结束所有的Activity
  public void finishAll() {
    // The stack is cleared only after the loop, so the indexes stay valid while entries are being
    // finished.
    for (int i = 0; i < activityStack.size(); i++) {
      if (activityStack.get(i) != null && !activityStack.get(i).isFinishing()) {
        activityStack.get(i).finish();
      }
    }
    activityStack.clear();
  }

  // 是否有指定的Activity
  public boolean hasActivity(Class<?> cls) {
    Iterator<Activity> iter = activityStack.iterator();
    while (iter.hasNext()) {
      Activity activity = iter.next();
      if (activity.getClass().equals(cls))
        return true;
    }
    return false;
  }

  /**
   * 移除Activity
   */
  public void removeActivity(Activity activity) {
    if (activity != null) {
      activityStack.remove(activity);
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }

}
