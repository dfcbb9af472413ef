/*
 * Shows the game view full screen in a bare FrameLayout and ties the screen's life to it. The view
 * is shown and enlarged when the screen is created and released when the screen is destroyed. The
 * screen finishes as soon as anything removes a child from the root.
 */
package com.jaltarel.gchat.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.rabbit.game.GameWebPop;

/**
 * The game (the init config's fishing_url) on a screen of its own; closing the game closes the screen.
 */
public class FishActivity extends AppCompatActivity {
    public GameWebPop gameWebPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        gameWebPop = new GameWebPop(this);
        root.addView(gameWebPop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The root holds only gameWebPop, so a removal here means the game view has left the
        // screen; finishing then keeps an empty screen from staying open.
        root.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                finish();
            }
        });
        gameWebPop.shown();
        gameWebPop.beBigger();
    }

    @Override
    public void onDestroy() {
        gameWebPop.onDestroy();
        super.onDestroy();
    }
}
