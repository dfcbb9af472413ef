/*
 * Supplies the guide library with a tip view that is anchored below the highlighted target,
 * centred on it and shifted 10 down, and that closes the guide when tapped.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.netease.nim.demo.R;

/**
 * The tip shown under the highlighted greeting-setup menu row; tapping it closes the guide.
 */
public class GuideComponent implements Component {
    private Guide guide;

    /**
     * Must be set before the tip is tapped; without it a tap does nothing.
     */
    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The layout's root must be a TextView for this cast, and inflating with a null root drops
        // that root's layout params.
        TextView tipView = (TextView) inflater.inflate(R.layout.layout_guide_say_hello, null);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null) guide.dismiss();
            }
        });
        return tipView;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
