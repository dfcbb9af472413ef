// Stand-in for NetEase NERTC's com.netease.lava.webrtc.TextureBufferImpl (a GL texture of the RTC
// engine's camera; not served, can't run on a JVM): there is no texture, so a buffer is its size
// and the transform applied to it has nothing to act on.
package com.netease.lava.webrtc;

import android.graphics.Matrix;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {

    private final int width;
    private final int height;

    /** The camera that would fill one is not there; whoever stands in for it builds it here. */
    public TextureBufferImpl(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** A buffer of the new size. */
    public TextureBufferImpl applyTransformMatrix(Matrix transformMatrix, int newWidth, int newHeight) {
        return new TextureBufferImpl(newWidth, newHeight);
    }
}
