/*
 * Stand-in for SVGAPlayer (not served by a registry): what an SVGAImageView reports while it
 * plays: each frame with the share of the loop played, each loop that starts again, and the end.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
