/*
 * Stand-in for GuideView by binioter (not served by a registry): a view shown beside the
 * highlighted target while a Guide is up. The anchor says on which side of the target it sits
 * (or over it), the fit position how it lines up along that side, the offsets (in dp) move it.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_START = 1;
    int FIT_END = 2;
    int FIT_CENTER = 3;

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
