/*
 * Full-screen item view for one DynamicModel. The constructor stores the model and inflates the
 * layout, and inflation immediately fills the cover, profile, description, praise and comment
 * counts. Praise taps toggle the model's praised flag and count in memory and redraw the button;
 * comment taps lazily create one CommentDialog that is reused. Avatar taps open a chat with the
 * poster. The click handlers cast the context to Activity, so the view must be created with an
 * Activity context.
 */
package com.jaltarel.gchat.module.video;

import comment.CommentDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import image.ImageLoader;
import app.browser.ActivityRouter;

public class VideoChatItemView extends FrameLayout {

    public DynamicModel model;
    public ImageView coverImage;
    public CommentDialog commentDialog;

    /**
     * The model is assigned before inflateLayout because inflation calls bindModel, which reads
     * it; a null model throws there.
     */
    public VideoChatItemView(@NonNull Context context, DynamicModel model) {
        super(context);
        this.model = model;
        inflateLayout();
    }

    public void bindModel() {
        setBackgroundColor(Color.parseColor("#000000"));
        // Only the first picture is used as the cover; with no pictures the cover is still made
        // visible but no image is loaded into it.
        if (model.realmGet$picturelist() != null && model.realmGet$picturelist().size() > 0) {
            ImageLoader.loadImage(model.realmGet$picturelist().get(0), coverImage);
        }
        coverImage.setVisibility(View.VISIBLE);


        TextView tvCity = findViewById(R.id.tv_city);
        TextView tvNick = findViewById(R.id.tv_nick);
        // The city line is hidden when the city is null or empty.
        if (TextUtils.isEmpty(model.realmGet$city())) {
            tvCity.setVisibility(View.GONE);
        } else {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(model.realmGet$city());
        }
        tvNick.setText(model.realmGet$nickname());
        TextView tvAge = findViewById(R.id.tv_age);
        // Gender 1 selects the male background and icon; any other value, including 0, selects the
        // female ones.
        int genderRes = model.realmGet$gender() == 1 ? com.netease.nim.uikit.R.drawable.bg_male_age : com.netease.nim.uikit.R.drawable.bg_female_age;
        tvAge.setBackgroundResource(genderRes);

        int genderDrawable = 1 == model.realmGet$gender() ?
                com.netease.nim.uikit.R.drawable.ic_sex_male :
                com.netease.nim.uikit.R.drawable.ic_sex_female;
        tvAge.setCompoundDrawablesWithIntrinsicBounds(genderDrawable, 0, 0, 0);
        tvAge.setText(String.valueOf(model.realmGet$age()));

        TextView tv_description = findViewById(R.id.tv_description);
        if (TextUtils.isEmpty(model.realmGet$description())) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(model.realmGet$description());
        }
        ImageView iv_head = findViewById(R.id.iv_head);
        ImageLoader.loadImage(model.realmGet$avatar(), iv_head);

        iv_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires an Activity context; with an application context the tap
                // throws ClassCastException.
                ActivityRouter.openFriendChat((Activity) getContext(), model.realmGet$userid());
            }
        });


        //点赞
        TextView tv_praise = findViewById(R.id.tv_praise);
        tv_praise.setText(String.valueOf(model.realmGet$praises()));
        // A praised flag of 1 shows the filled icon above the count; any other value shows the
        // empty icon.
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(0, 1== model.realmGet$praised() ? R.drawable.praised :R.drawable.notpraised, 0, 0);
        //评论
        TextView tv_comments = findViewById(R.id.tv_comments);
        tv_comments.setText(model.realmGet$comments());
        tv_praise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles in memory only: praised 1 with 10 praises becomes 0 with 9, and a second
                // tap returns to 1 with 10.
                if(model.realmGet$praised() == 1) {
                    model.realmSet$praised(0);
                    model.realmSet$praises(model.realmGet$praises()-1);
                } else {
                    model.realmSet$praised(1);
                    model.realmSet$praises(model.realmGet$praises()+1);
                }
                ((TextView) findViewById(R.id.tv_praise)).setText(String.valueOf(model.realmGet$praises()));
                ((TextView) findViewById(R.id.tv_praise)).setCompoundDrawablesWithIntrinsicBounds(0, 1== model.realmGet$praised() ? R.drawable.praised :R.drawable.notpraised, 0, 0);

            }
        });

        findViewById(R.id.tv_comments).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first tap and then reused, so every later tap shows the same
                // dialog, bound to this model.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog((Activity) getContext(), model);
                }
                commentDialog.show(v);
            }
        });

    }

    public void inflateLayout() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_video, this);
        // inflate with this view as root attaches the layout and returns this view, so the binding
        // target and source are both this item view.
        ButterKnife.bind(inflate,this);
        // The cover must be assigned before bindModel runs on the next line, because bindModel
        // calls methods on it and would throw if it were still null.
        coverImage = inflate.findViewById(R.id.video_cover);
        bindModel();
    }


    @Override
    public void removeView(View view) {
        super.removeView(view);
    }


}
