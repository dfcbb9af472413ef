/*
 * Stand-in for SVGAPlayer (not served by a registry): a decoded SVGA movie, kept as its timeline:
 * frames per second and number of frames. The sprites and images are not decoded.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    int getFPS() {
        return fps;
    }

    int getFrames() {
        return frames;
    }
}
