/*
 * Builds a bottom-anchored action sheet from a list of text items, each with a color and click
 * listener. Call build() first: it inflates the layout, assigns the scroll view, content layout
 * and Dialog that addItemViews() and show() later use. addItem() only records items, so it can be
 * called before or after build(). show() rebuilds the item views from the recorded list and then
 * shows the dialog. A tap on an item reports its 1-based position to that item's listener and then
 * dismisses the dialog.
 */
package com.pingan.baselibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pingan.baselibs.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    public Dialog dialog;
    public TextView titleView;
    public TextView cancelView;
    public Context context;
    public boolean cancelable = false;
    public List<SheetItem> items;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public Display display;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * contentLayout is cleared before the item views are added, so each call lists every item once.
     */
    public void show() {
        contentLayout.removeAllViews();
        addItemViews();
        dialog.show();
    }

    /**
     * Needs build() to have run, since it reads scrollView and contentLayout; a null or empty item
     * list adds no views.
     */
    public final void addItemViews() {
        if (items != null && items.size() > 0) {
            int count = items.size();

            // 大于6个项目时高度为屏幕高度的一半
            if (count >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }

            // 循环添加条目
            for (int i = 1; i <= count; i++) {
                final SheetItem sheetItem = items.get(i - 1);
                String name = sheetItem.text;
                SheetItemColor color = sheetItem.color;

                final OnItemClickListener2 listener = sheetItem.listener;
                TextView textView = new TextView(context);
                textView.setText(name);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                // A null color falls back to Black, whose getName() is the hex string that
                // Color.parseColor accepts.
                if (color == null)
                    textView.setTextColor(Color.parseColor(SheetItemColor.Black
                            .getName()));
                else
                    textView.setTextColor(Color.parseColor(color.getName()));
                // 高度
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 45 dp to pixels with rounding: at density 3.0, 45 * 3.0 + 0.5 = 135.5,
                // which is truncated to 135.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height));
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's listener runs before the dialog is dismissed.
                        listener.onClick(index);
                        ActionSheetDialog.this.dialog.dismiss();
                    }
                });

                contentLayout.addView(textView);
            }
        }
    }

    /**
     * Each call inflates a fresh layout and replaces the dialog and view fields, so items are
     * re-added only on the next show().
     */
    public ActionSheetDialog build() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_actionsheet, null);
        // 设置Dialog最小宽度为手机屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheetDialog.this.dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // With gravity bottom-start, offsets of 0 and a minimum width of the display width, the
        // sheet sits flush along the bottom edge.
        dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Items are appended in call order and duplicates are kept; returns this so calls can be
     * chained.
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     OnItemClickListener2 listener) {
        if (items == null)
            items = new ArrayList<SheetItem>();
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * An inner class rather than a static one, so each instance belongs to an ActionSheetDialog.
     */
    public class SheetItem {
        public String text;
        public OnItemClickListener2 listener;
        public SheetItemColor color;

        public SheetItem(String text, SheetItemColor color,
                         OnItemClickListener2 listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * getName() returns the hex code, not the constant's name.
     */
    public enum SheetItemColor {
        Black("#333333"), PINK("#FF4a81"), BLUE("#0091ff"), GRAY("#999999");

        public String hexCode;

        private SheetItemColor(String hexCode) {
            this.hexCode = hexCode;
        }

        public String getName() {
            return hexCode;
        }
    }

    /**
     * which is the 1-based position of the tapped item.
     */
    public interface OnItemClickListener2 {
        void onClick(int which);
    }

}
