/*
 * Collects a short text from the user and hands it to a TextSubmitListener. A filter drops
 * inserted pieces that contain characters beyond U+FFFF. A watcher updates a live count against a
 * limit of 30 characters and trims the text once it goes past that limit. Submitting passes the
 * trimmed text on only if it is not empty. Dismissing the dialog empties the field, and destroying
 * it drops the listener.
 */
package com.jaltarel.gchat.dialog;

import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;

import com.pingan.baselibs.base.BaseDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置输入框弹窗
 */
public class SetSayHelloAddTextDialog extends BaseDialogFragment {

    public static interface TextSubmitListener {
        void onSubmit(String text);
    }

    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.start_text)
    public TextView startText;
    public TextSubmitListener listener;
    /**
     * The listener may be left null, and submit then stops after validation.
     */
    public void setListener(TextSubmitListener listener) {
        this.listener=listener;
    }
    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(43f);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_set_say_hello_add_text;
    }

    @Override
    public void init() {
        editContent.setFilters(new InputFilter[]{emojiFilter});
        editContent.addTextChangedListener(new TextWatcher() {
            // Holds the text from the last onTextChanged call, which afterTextChanged reads to
            // check the limit.
            private CharSequence latestText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                latestText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter on every change; for example, 12 characters show as
                // "12/30字".
                startText.setText(s.length() + "/30字");
                selectionStart = editContent.getSelectionStart();
                selectionEnd = editContent.getSelectionEnd();
                // Past 30 characters, the character before the cursor, plus any selection, is
                // removed. The text is then set back with the cursor restored, which runs this
                // watcher again.
                if (latestText.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void click(View v) {
        // Ignores a tap that the throttle reports as coming too soon after the previous one.
        if(ClickThrottle.isFastClick()){
            return;
        }
        String content = editContent.getText().toString().trim();
        // Input made only of whitespace trims to an empty string and is rejected with both an
        // inline error and a toast.
        if (TextUtils.isEmpty(content)) {
            editContent.setError("输入的内容不能为空");
            ToastUtils2.showToast("输入的内容不能为空");
            return;
        }
        if(listener!=null) listener.onSubmit(content);
    }

    @Override
    public void onDestroy() {
        listener=null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (editContent != null) {
            // The null check covers a dismiss that comes after the view fields have been cleared.
            editContent.setText("");
        }
        super.onDismiss(dialog);
    }

    //表情过滤
    public final InputFilter emojiFilter = new InputFilter() {
        // Matches any code point above U+FFFF, such as most emoji. Java regex reads a surrogate
        // pair as one such code point.
        public final Pattern pattern = Pattern.compile("[^\0-\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1,
                                   Spanned spanned, int i2, int i3) {
            Matcher m = pattern.matcher(charSequence);
            // Returning "" drops the whole inserted chunk if any part of it matches, while
            // returning null keeps the chunk as it is. Pasting "hi" together with such a character
            // therefore inserts nothing.
            if (m.find()){
                return "";
            }
            return null;
        }
    };

}
