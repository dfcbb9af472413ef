/*
 * Builds the popup's views in code and acts as the CommentView of its own CommentPresenter. show
 * opens the popup at the bottom and requests the post's comments, and showComments redraws the
 * list from the reply. The send button posts the trimmed input, after which onCommentPosted clears
 * the box and requests the list again. Every request uses the model's blogid.
 */
package comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.mvp.presenter.CommentPresenter;

import java.util.List;

import app.imagepicker.ScreenUtils;
import app.social.view.CommentView;
import app.util.ToastUtils2;
import popup.CustomPopup;

/**
 * The comments of one video-feed post in a bottom popup: the list and a box to add one.
 */
public class CommentDialog implements CommentView {
    private final DynamicModel model;
    private final CommentPresenter presenter;
    private final LinearLayout listLayout;
    private final EditText input;
    private final CustomPopup popup;
    private final Activity activity;

    public CommentDialog(Activity activity, DynamicModel model) {
        this.activity = activity;
        this.model = model;
        presenter = new CommentPresenter(this);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        int padding = ScreenUtils.dp2px(activity, 12);
        root.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(activity);
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        // A fixed height of 300dp, converted to pixels, lets a long list scroll while the input
        // row stays in view under it.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(activity, 300)));
        LinearLayout inputRow = new LinearLayout(activity);
        input = new EditText(activity);
        // Width 0 with weight 1 gives the input all the row width the button leaves.
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                // The input is trimmed first, so a box holding only spaces sends nothing.
                if (!TextUtils.isEmpty(content)) {
                    presenter.sendComment(model.realmGet$blogid(), null, content);
                }
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        // The popup fills the width and takes its height from the content, with the screen behind
        // it dimmed at half alpha.
        popup = new CustomPopup.PopupDialogBuilder(activity)
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(root)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
    }

    public void show(View anchor) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The list is requested each time the popup is shown, and until the reply arrives it keeps
        // what it last held.
        presenter.loadComments(model.realmGet$blogid(), 0);
    }

    @Override
    public void showComments(List<BlogCommentInfo> infos) {
        // The list is cleared first so that a reload replaces it instead of adding to it; a null
        // reply leaves it empty.
        listLayout.removeAllViews();
        if (infos == null) {
            return;
        }
        for (BlogCommentInfo info : infos) {
            TextView textView = new TextView(activity);
            textView.setText(info.getNickname() + ": " + info.getContent());
            listLayout.addView(textView);
        }
    }

    @Override
    public void onCommentPosted() {
        // The new comment appears through a full reload, not through a row added locally.
        input.setText("");
        presenter.loadComments(model.realmGet$blogid(), 0);
    }

    @Override
    public void showCommentError(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }
}
