/*
 * Base screen for live rooms. On create it sets a semi-transparent status bar, inflates the
 * subclass layout, keeps the screen on, clears the stored last combo gift, binds views and calls
 * initView. It then loads the init config asynchronously and calls init only after the config
 * arrives. Subclasses supply getContentViewId, initView and init, and can override onRelease,
 * which runs during destroy before the parent's teardown.
 */
package com.jaltarel.gchat.agroom.activity;

import app.api.AppInitRepository;

import app.util.StatusBarUtil;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.pingan.baselibs.base.RootActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;

import app.net.ResultCallback;

public abstract class BaseAvLiveActivity extends RootActivity {

    public InitConfig config;//配置信息
    /**
     * Set to true at the start of onDestroy, before onRelease runs.
     */
    public boolean destroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setSemiTransparentStatusBar(this);
        setContentView(getContentViewId());//填充布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持唤醒

        //移除以前记录的礼物combo
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        ButterKnife.bind(this);//初始化黄油刀
        initView();//初始化控件
        // The view is already built here, but init waits for this callback. If loading fails,
        // onError does nothing, so config stays null and init never runs.
        AppInitRepository.loadInitConfig()//加载初始化配置
                .subscribe(new ResultCallback<InitConfig>() {
                    @Override
                    public void onSuccess(InitConfig data) {
                        super.onSuccess(data);
                        config = data;//保存配置
                        init();//初始化
                    }

                    @Override
                    public void onError(String msg) {
                        // 失败时不处理
                    }
                });
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void init();

    @Override
    public void onDestroy() {
        // Raised first, so onRelease and any late callback already see the screen as destroyed.
        destroyed = true;
        onRelease();
        super.onDestroy();
        // The same key is also cleared in onCreate, so a combo record never survives from one live
        // screen to the next.
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_COMBO_GIFT);//删除此key
    }

    public void onRelease() {

    }
}
