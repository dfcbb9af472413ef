/*
 * Edits either a club's nickname or its announcement, chosen by the "type" extra: 1 for nickname,
 * 2 for announcement. initDo reads the type, current text and party id from the intent, sizes and
 * fills the EditText, and creates the presenter. The "保存" title button then sends the input to
 * updateClubInfo in the argument matching the type. onUpgradeClick shows a confirmation and closes
 * the screen; onTipMsg shows other messages.
 */
package com.jaltarel.gchat.module.club.activity;

import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;
import app.util.ClickThrottle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import com.netease.nim.demo.R;

import com.pingan.baselibs.base.BaseActivity;
import com.jaltarel.gchat.mvp.presenter.ClubTextEditPresenter;

import app.social.view.UpgradeClickView;

/**
 * <p>描述：俱乐部昵称或公告编辑</p>
 */
public class ClubTextEditActivity
        extends BaseActivity
        implements UpgradeClickView {
    @BindView(R.id.et_content)
    public EditText et_content;

    /**
     * 1 means nickname and 2 announcement; any other value gets the announcement layout, but Save
     * sends nothing for it.
     */
    public int type;
    public String partyId;
    public String content;

    public ClubTextEditPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_text_edit;
    }

    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }

    @Override
    public void initView() {
        setBack();
        setTitleRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated presses in quick succession are dropped so one edit is not sent twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                String input = et_content.getText().toString();
                // A nickname must be non-empty, but an announcement is sent even when empty; each
                // call puts the input in its own argument and null in the other.
                if (type == 1) {
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils2.showToast("昵称不能为空");
                        return;
                    }

                    presenter.updateClubInfo(partyId, input, null);
                } else if (type == 2) {
                    presenter.updateClubInfo(partyId, null, input);
                }
            }
        });
    }

    @Override
    public void initDo() {
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("data");
        partyId = getIntent().getStringExtra("PARTY_ID");

        // The nickname box is 45dp tall, the announcement box 160dp.
        int height = ScreenUtils.dp2px(type == 1 ? 45f : 160f);
        String hint = type == 1 ? "请填写俱乐部昵称" : "说点什么吧...";
        String name = type == 1 ? "俱乐部昵称" : "俱乐部公告";
        et_content.getLayoutParams().height = height;
        et_content.setHint(hint);
        et_content.setText(content);

        setTitle(name);

        // The Save handler set up in initView relies on this presenter, so initDo must have run
        // before Save is pressed.
        presenter = new ClubTextEditPresenter(this);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onUpgradeClick() {
        ToastUtils2.showToast("保存成功");
        finish();
    }
}
