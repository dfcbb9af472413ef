package com.dalretec.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.record.R;

/**
 * Title bar of the record screens: back button on the left, title, and on the right a count and a
 * text action (tv_title_bar_right_text, looked up by the screen).
 */
public class TitleView extends RelativeLayout {
    private final View btnLeft;
    private final TextView tvRightNum;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_record_title, this, true);
        btnLeft = findViewById(R.id.btn_title_bar_left);
        tvRightNum = findViewById(R.id.tv_title_bar_right_num);
    }

    public void setBtnLeftOnClick(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setTvRightNum(String num) {
        tvRightNum.setText(num);
        tvRightNum.setVisibility(View.VISIBLE);
    }

    public void setTvRightNumVisibile(int visibility) {
        tvRightNum.setVisibility(visibility);
    }
}
