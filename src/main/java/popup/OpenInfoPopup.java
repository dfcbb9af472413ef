/*
 * Inflates the popup layout, fills it from the bean, and shows it centred in the anchor's window
 * in a CustomPopup that is full width, wraps its height and dims the screen to half. Each show
 * builds a new popup and replaces the field.
 */
package popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.VipOpenInfoBean;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * Shows what a VIP right gives (its image, title, description and extra note) in a dimmed
 * popup over the screen; a tap anywhere closes it.
 */
public class OpenInfoPopup {
    private final Context context;
    private CustomPopup popup;

    public OpenInfoPopup(Context context) {
        this.context = context;
    }

    public void show(View anchor, VipOpenInfoBean info) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_vip_open_info, null);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDescribe = view.findViewById(R.id.tv_describe);
        TextView tvExtend = view.findViewById(R.id.tv_extend);
        // With no image or an empty url the image view is hidden rather than left blank.
        if (info.image != null && !TextUtils.isEmpty(info.image.url)) {
            ImageLoader.loadImage(info.image.url, ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        tvTitle.setText(info.title);
        tvDescribe.setText(info.describe);
        tvExtend.setText(info.extend);
        // The extra note is hidden when empty, so it leaves no gap.
        tvExtend.setVisibility(TextUtils.isEmpty(info.extend) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when tapped, so it closes the popup built below, which already
                // exists by the time any tap comes.
                popup.dismiss();
            }
        });
        popup = new CustomPopup.PopupDialogBuilder(context)
                .setContentView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .build();
        // Gravity.CENTER with zero offsets centres it in the anchor's window; the anchor only
        // supplies that window.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
