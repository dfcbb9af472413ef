package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	public interface KeyboardListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	/** The height of the soft keyboard when it was last seen open, in px; 0 until then. */
	public static int keyboardHeight;

	/**
	 * Watches the activity's window: when the visible part shrinks by more than a quarter of the
	 * window the keyboard counts as shown, with the difference as its height; when it grows back
	 * the keyboard counts as hidden. The listener hears each change once.
	 */
	public static void registerListener(Activity activity, final KeyboardListener listener) {
		final View rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public int lastHeight = 0;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				rootView.getWindowVisibleDisplayFrame(visible);
				int rootHeight = rootView.getHeight();
				int height = rootHeight - visible.bottom;
				if (height < 0 || height < rootHeight / 4) {
					height = 0;
				}
				if (height == lastHeight) {
					return;
				}
				int hiddenHeight = lastHeight;
				lastHeight = height;
				if (height > 0) {
					keyboardHeight = height;
					listener.keyBoardShow(height);
				} else {
					listener.keyBoardHide(hiddenHeight);
				}
			}
		});
	}

	/** 关闭键盘事件 */
	public static void hideKeyboard(Context context,View editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from editText, so the view must be attached to a window.
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

}
