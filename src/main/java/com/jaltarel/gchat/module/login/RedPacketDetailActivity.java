/*
 * Shows a red packet's details in a list. initDo reads the packet code from the "data" intent
 * extra, creates RedPacketDetailPresenter, requests the detail and attaches an adapter to the
 * RecyclerView. showRedPacket fills that adapter and adds a header built from userinfo when it is
 * present. onDestroy detaches the presenter.
 */
package com.jaltarel.gchat.module.login;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.RedPacketDetailUser;
import com.jaltarel.gchat.adapter.RedPacketDetailAdapter;
import com.jaltarel.gchat.module.RedPacketDetailHeadView;
import com.jaltarel.gchat.mvp.presenter.RedPacketDetailPresenter;

import app.social.view.RedPacketView;

import app.util.StatusBarUtil;
import app.util.ToastUtils2;

public class RedPacketDetailActivity extends BaseActivity implements RedPacketView {

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    public RedPacketDetailAdapter adapter;
    public RedPacketDetailPresenter presenter;

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    /**
     * Sets a semi-transparent status bar with non-black text as a side effect of returning the
     * layout, so both run whenever the base class asks for the content view.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setSemiTransparentStatusBar(this);
        isStatusBarTextBlack = false;
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
        // A null or empty code shows a toast and returns early, leaving presenter and adapter
        // unset; this is why onDestroy checks presenter for null.
        String code = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("获取红包信息失败");
            return;
        }

        presenter = new RedPacketDetailPresenter(this);

        presenter.getRedPacketDetail(code);

        adapter = new RedPacketDetailAdapter();

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void onTipMsg(String errMsg) {
        ToastUtils2.showToast(errMsg);
    }

    @Override
    public void showRedPacket(RedPacketDetailResult model) {
        // A null model changes nothing. A model without userinfo still replaces the list data;
        // only the header is skipped.
        if (model != null) {
            RedPacketDetailUser user = model.userinfo;
            if (user != null) {
                RedPacketDetailHeadView headView = new RedPacketDetailHeadView(this);
                headView.setData(user);
                adapter.addHeaderView(headView);
            }
            adapter.setNewData(model.list);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when initDo returned early on a missing code, so detach runs only if
        // the request was started.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
