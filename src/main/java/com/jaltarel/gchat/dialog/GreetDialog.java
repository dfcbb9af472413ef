/*
 * Shows a grid of suggested users and a spinner of preset greeting messages, letting the user
 * untick people and send one greeting to the rest. init creates the GreetPresenter, the adapter
 * and a three-column grid, then fills them from the GreetResult passed earlier to setGreetResult.
 * Sending goes through the presenter, whose callbacks onGreetSent and showGreetResult close the
 * dialog. showGreetResult first opens a recharge dialog when payment is required. Dismissal
 * detaches the presenter and reports result code 103 to any result listener.
 */
package com.jaltarel.gchat.dialog;

import app.imagepicker.ScreenUtils;

import app.util.ClickThrottle;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.GreetHelloResult;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.GreetUserInfo;
import com.jaltarel.gchat.adapter.GreetUserAdapter;
import com.jaltarel.gchat.mvp.presenter.GreetPresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import recharge.GreetRefreshEvent;
import app.ui.recharge.RechargeDialog;

import app.social.view.GreetView;

import link.LinkRouter;

import app.browser.ActivityRouter;

import org.greenrobot.eventbus.EventBus;

public class GreetDialog extends BaseDialogFragment implements GreetView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.v_bg)
    public View v_bg;

    @BindView(R.id.case_list)
    public Spinner sp_content;

    @BindView(R.id.greet_list)
    public RecyclerView rv_greet;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    @BindView(R.id.btn_greet)
    public Button btn_greet;

    /**
     * Must be set before the dialog shows, because init reads it once through refreshGreetData.
     */
    public GreetResult greetResult;
    public GreetPresenter presenter;
    public GreetUserAdapter userAdapter;

    public GreetDialog setGreetResult(GreetResult greetResult) {
        this.greetResult = greetResult;
        return this;
    }

    @Override
    public void onGreetSent() {
        dismiss();
    }

    public void sendGreet() {
        // Uses the currently selected preset message as the greeting body.
        String content = sp_content.getSelectedItem().toString();
        List<Long> userIds = new ArrayList<>();
        for (GreetUserInfo userInfo : userAdapter.getData()) {
            // Users the viewer unticked are left out; all others that have a user record are
            // included.
            if (userInfo.unChecked) {
                continue;
            }
            if (userInfo.greetUser != null) {
                // userid is held as a string and must parse as a long, or parseLong throws
                // NumberFormatException.
                userIds.add(Long.parseLong(userInfo.greetUser.userid));
            }
        }
        presenter.sendGreet(userIds, content);
    }

    public final void refreshGreetData() {
        if (greetResult != null) {
            // A missing list or message set keeps whatever the adapter or spinner already shows.
            if (greetResult.list != null) {
                userAdapter.setNewData(greetResult.list);
            }
            if (greetResult.send_message != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_greet_spinner, greetResult.send_message);
                sp_content.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_greet_users;
    }

    @Override
    public int getDiaLogHeight() {
        return ScreenUtils.screenHeight;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(100);
    }

    @Override
    public void init() {
        presenter = new GreetPresenter(this);
        // Background height follows the dialog width at a 1.6 ratio plus 50dp: for a 980px dialog
        // at density 3 that is 1568 + 150 = 1718px.
        v_bg.getLayoutParams().height = (int) (getDialogWidth() * 1.6) + ScreenUtils.dp2px(getContext(), 50);
        userAdapter = new GreetUserAdapter();
        userAdapter.setOnItemChildClickListener(this);
        userAdapter.setOnItemClickListener(this);
        rv_greet.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_greet.setAdapter(userAdapter);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dp2px(5), true);
        rv_greet.addItemDecoration(itemDecoration);
        refreshGreetData();
    }

    @OnClick
    public void onClick(View v) {
        // Ignores taps that arrive after dismissal has begun, then throttles rapid repeats.
        if (dismissed) {
            return;
        }
        if (ClickThrottle.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_next) {
            dismiss();
        } else if (id == R.id.btn_greet) {
            sendGreet();
        } else if (id == R.id.btn_close) {
            // Close does not dismiss here; the presenter handles it, and a GreetRefreshEvent is
            // broadcast on the default EventBus.
            presenter.onCloseClick();
            EventBus.getDefault().post(new GreetRefreshEvent());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Detaching first stops presenter callbacks from reaching a dialog that is going away.
        presenter.detachView();
        if (resultListener != null) {
            resultListener.onDialogResult(103, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GreetUserInfo userInfo = (GreetUserInfo) adapter.getItem(position);
        if (userInfo == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_checkbox) {
            // Toggles the user's inclusion for sendGreet and rebinds just that row so the checkbox
            // redraws.
            userInfo.unChecked = !userInfo.unChecked;
            adapter.setData(position, userInfo);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GreetUserInfo userInfo = (GreetUserInfo) adapter.getItem(position);
        if (userInfo == null) {
            return;
        }
        // A non-empty target link takes priority over opening a direct chat with the user.
        if (!TextUtils.isEmpty(userInfo.target)) {
            LinkRouter.openLink(getActivity(), userInfo.target);
        } else if (userInfo.greetUser != null) {
            ActivityRouter.openFriendChat(getActivity(), userInfo.greetUser.userid);
        }
    }

    @Override
    public void showGreetResult(GreetHelloResult greetHelloResult) {
        // An is_to_pay value equal to the string 1 opens the recharge dialog; the greet dialog
        // closes in either case.
        if ("1".equals(greetHelloResult.is_to_pay)) {
            new RechargeDialog().init(getActivity());
        }
        dismiss();
    }
}
