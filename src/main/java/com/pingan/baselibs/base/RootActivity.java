/*
 * Base activity that locks the screen to portrait and registers itself with the application object
 * from onCreate until onDestroy. It also tracks in a public flag whether it is currently active.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import lifecycle.AppStateListener;

public class RootActivity extends AppCompatActivity implements AppStateListener {

  /**
   * True from onResume until onStop, so it stays true while the activity is paused but still
   * visible.
   */
  public boolean isActive = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);
    BaseApplication.getInstance().addActivity(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the addActivity call in onCreate, so the registration lasts exactly as long as
    // the activity.
    BaseApplication.getInstance().removeActivity(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    isActive = true;
  }



  @Override
  public void onStop() {
    super.onStop();
    isActive = false;
  }

  @Override
  public void toForeground() {

  }

  @Override
  public void toBackground() {

  }

  public Context getMContext() {
    return this;
  }

  @Override
  public Object getSystemService(@NonNull String name) {
    if(Context.TELEPHONY_SERVICE.equals(name)){
    }
    return super.getSystemService(name);
  }

}
