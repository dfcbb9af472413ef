/*
 * Runs a comment input bar: an EditText, an emoji button that toggles an emoticon picker, and a
 * send button that passes the text and the current reply target to a CommentSendListener. The
 * constructor binds the views and registers a keyboard watcher. The keyboard and the emoji panel
 * are kept apart: showing the panel hides the keyboard, and the keyboard-show callback hides the
 * panel. Delayed shows and hides all go through one Handler, so release() must be called on
 * teardown to drop pending runnables and the keyboard listener. reset() puts the bar back in its
 * initial state after a send.
 */
package com.jaltarel.gchat.module.blogs;

import util.SoftKeyBoardUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;

import app.manager.StatisticsUtil;

public class CommentInputHelper implements IEmoticonSelectedListener, SoftKeyBoardUtil.KeyBoardListener,
    View.OnClickListener {

  public String hint = "";
  public EmoticonPickerView emoticonPicker;
  public EditText editText;
  public Button emojiButton;
  public Button sendButton;
  public CommentSendListener listener;
  public Activity activity;
  public Handler handler;
  public SoftKeyBoardUtil keyboardWatcher;
  /**
   * User id passed as the second argument of onCommentSend; null means a plain comment, and it is
   * set only through setReplyTo.
   */
  public String replyTarget;
  /**
   * Created lazily by scheduleHide and then reused, so release() can cancel that same instance.
   */
  public Runnable hideAllRunnable;

  /**
   * Posted with a delay by showEmojiPanel so the picker is made visible again after the keyboard
   * has finished hiding; hideEmojiPicker cancels it.
   */
  public Runnable showEmojiRunnable = new Runnable() {
    @Override
    public void run() {
      emoticonPicker.setVisibility(View.VISIBLE);
    }
  };

  public Runnable showKeyboardRunnable = new Runnable() {
    @Override
    public void run() {
      showKeyboard();
    }
  };

  public CommentInputHelper(Activity activity, View rootView, CommentSendListener listener) {
    // With a null or finishing activity every view field stays unset, so no other method may be
    // called on such an instance.
    if (activity == null || activity.isFinishing()) return;
    this.listener = listener;
    this.activity = activity;
    bindViews(rootView);
  }

  public interface CommentSendListener {
    void onCommentSend(String content, String replyTarget);
  }

  /**
   * Makes the send button clickable again after onClick disabled it, clears the reply target and
   * hint, empties the text, and hides the keyboard and panel after the double-tap delay.
   */
  public void reset() {
    sendButton.setClickable(true);
    setReplyTo(null, null);
    editText.setText("");
    dismissEmojiPanel(false);
  }

  /**
   * Call on teardown so no delayed runnable fires and no keyboard event arrives after the views
   * are gone.
   */
  public void release() {
    if (null != handler) {
      handler.removeCallbacks(showKeyboardRunnable);
      handler.removeCallbacks(showEmojiRunnable);
      handler.removeCallbacks(hideAllRunnable);
    }
    if (null != keyboardWatcher) keyboardWatcher.setListener(null);
  }

  public void bindViews(View root) {
    if (root == null) return;

    // The watcher reports the keyboard appearing and disappearing to keyBoardShow and
    // keyBoardHide.
    keyboardWatcher = new SoftKeyBoardUtil(activity);
    keyboardWatcher.setListener(this);

    handler = new Handler();
    editText = root.findViewById(R.id.comment_edittext);
    emoticonPicker = root.findViewById(R.id.emoticon_picker_view);
    sendButton = root.findViewById(R.id.btn_send);
    emojiButton = root.findViewById(R.id.btn_emoji);
    emojiButton.setOnClickListener(this);
    sendButton.setOnClickListener(this);

    emoticonPicker = root.findViewById(R.id.emoticon_picker_view);
    emoticonPicker.setWithSticker(false);
    setupTextWatcher();

    // Logs a statistics event each time the input gains focus.
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          StatisticsUtil.onEvent(activity,"Comment_Click");
        }
      }
    });
  }

  public void showKeyboard() {
    editText.requestFocus();
    // selectionNeeded is false only after hideKeyboard, so the first show after a hide moves the
    // caret to the end of the text and then sets the flag back.
    if (!selectionNeeded) {
      editText.setSelection(editText.getText().length());
      selectionNeeded = true;
    }
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, 0);
  }

  public void showEmojiPanel() {
    hideKeyboard();
    editText.requestFocus();
    handler.postDelayed(showEmojiRunnable, 200);
    emoticonPicker.setVisibility(View.VISIBLE);
    emoticonPicker.show(this);
  }

  public void hideEmojiPicker() {
    handler.removeCallbacks(showEmojiRunnable);
    if (null != emoticonPicker) {
      emoticonPicker.setVisibility(View.GONE);
    }
  }

  public boolean selectionNeeded = true;

  public void hideKeyboard() {
    selectionNeeded = false;
    handler.removeCallbacks(showKeyboardRunnable);
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    editText.clearFocus();
  }

  /**
   * Returns whether the picker was visible before the call; the hide itself runs later through
   * scheduleHide, so the panel may still be visible when this returns.
   */
  public boolean dismissEmojiPanel(boolean quickly) {
    boolean wasPanelShowing = emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE;
    scheduleHide(quickly);
    return wasPanelShowing;
  }

  public void scheduleHide(boolean hideImmediately) {
    if (null == hideAllRunnable) {
      hideAllRunnable = new Runnable() {
        @Override
        public void run() {
          hideKeyboard();
          hideEmojiPicker();
        }
      };
    }
    // A hide that is not immediate waits the system double-tap timeout.
    long delay = hideImmediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
    handler.postDelayed(hideAllRunnable, delay);
  }

  public void toggleEmojiPanel() {
    // INVISIBLE also counts as showing, so only GONE leads to showEmojiPanel.
    if (emoticonPicker != null && emoticonPicker.getVisibility() != View.GONE) {
      hideEmojiPicker();
    } else {
      showEmojiPanel();
    }
  }

  @Override
  public void keyBoardShow(int height) {
    hideEmojiPicker();
  }

  @Override
  public void keyBoardHide(int height) {

  }

  public void setupTextWatcher() {
    editText.addTextChangedListener(new TextWatcher() {
      public int lastStart;
      public int lastCount;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Records where the change happened and how many characters were inserted; for example,
        // pasting 5 characters at offset 3 stores 3 and 5, and afterTextChanged converts emoticons
        // only in that span.
        lastStart = start;
        lastCount = count;
      }

      @Override
      public void afterTextChanged(Editable s) {
        MoonUtil.replaceEmoticons(activity, s, lastStart, lastCount);
        // The send button is shown only while the text is non-empty.
        sendButton.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ? View.GONE : View.VISIBLE);
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_send:
        // The button stays unclickable until reset() is called.
        v.setClickable(false);
        if (TextUtils.isEmpty(editText.getText().toString())) return;
        if (null != listener) {
          listener.onCommentSend(editText.getText().toString(), replyTarget);
        }
        StatisticsUtil.onEvent(activity, "Comment_Send_Click");
        break;
      case R.id.btn_emoji:
        toggleEmojiPanel();
        break;
    }
  }

  @Override
  public void onEmojiSelected(String key) {
    Editable mEditable = editText.getText();
    // The picker's delete key is sent as a backspace key event, so it deletes the same way the
    // keyboard does.
    if (key.equals("/DEL")) {
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    } else {
      int start = editText.getSelectionStart();
      int end = editText.getSelectionEnd();
      // A negative selection index is clamped to 0. When start equals end the key is inserted at
      // the caret; otherwise it replaces the selected range, so a selection of 2 to 5 becomes the
      // key.
      start = (start < 0 ? 0 : start);
      end = (end < 0 ? 0 : end);
      mEditable.replace(start, end, key);
    }
  }

  @Override
  public void onStickerSelected(String categoryName, String stickerName) {

  }


  public void setReplyTo(String userId, String userName) {
    replyTarget = userId;
    // A null or empty name restores the default hint; otherwise the name is formatted into a reply
    // hint.
    hint = TextUtils.isEmpty(userName) ? activity.getString(R.string.input_panel_hint) :
        String.format("回复%s:", userName);
    editText.setHint(hint);
  }

}
