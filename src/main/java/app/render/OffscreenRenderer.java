/*
 * Wraps a TextureFilter delegate so that it draws into a texture this renderer owns, which
 * getTextureId exposes to the next stage. onSizeChanged must run on the GL thread before draw. It
 * creates a framebuffer, a 16-bit depth renderbuffer and an RGBA texture at the given size. draw
 * then feeds the input texture to the delegate and renders into them. onRelease frees only the
 * delegate, while releaseBuffers deletes the GL objects.
 */
package app.render;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.dalretec.record.utils.EasyGlUtils;
import com.dalretec.record.utils.MatrixUtils;

/**
 * Renders the delegate filter into an offscreen texture backed by a framebuffer
 * with a depth renderbuffer.
 */
public class OffscreenRenderer extends GiftComboManager {
    public GiftComboManager delegate;
    public int[] framebuffers = new int[1];
    public int[] renderbuffers = new int[1];
    public int[] textures = new int[1];

    public int width;
    public int height;

    public OffscreenRenderer(Resources res) {
        super(res);
        delegate = new TextureFilter(res);
        // Sets the delegate's transform once: the original matrix passed through MatrixUtils.flip
        // with false and true, used on every draw.
        float[] mat = MatrixUtils.getOriginalMatrix();
        MatrixUtils.flip(mat, false, true);
        delegate.setTransform(mat);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void draw() {
        // Culling is off during the offscreen pass and turned back on only if it was on before;
        // the viewport is left at this renderer's size.
        boolean cullFace = GLES20.glIsEnabled(GLES20.GL_CULL_FACE);
        if (cullFace) {
            GLES20.glDisable(GLES20.GL_CULL_FACE);
        }
        GLES20.glViewport(0, 0, width, height);
        EasyGlUtils.bindFrameTexture(framebuffers[0], textures[0]);
        // Attaches the depth renderbuffer while this framebuffer is bound, so the delegate's pass
        // has depth storage.
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbuffers[0]);
        delegate.setInputTexture(getInputTextureId());
        delegate.draw();
        EasyGlUtils.unBindFrameBuffer();
        if (cullFace) {
            GLES20.glEnable(GLES20.GL_CULL_FACE);
        }
    }

    public final void releaseBuffers() {
        GLES20.glDeleteRenderbuffers(1, renderbuffers, 0);
        GLES20.glDeleteFramebuffers(1, framebuffers, 0);
        GLES20.glDeleteTextures(1, textures, 0);
    }


    @Override
    public int getTextureId() {
        return textures[0];
    }


    @Override
    public void onRelease() {
        delegate.release();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Buffers are recreated when either dimension changes
        if (this.width == width && this.height == height) {
            return;
        }
        // Example: 720x1280 after 1280x720 reallocates, and so does 720x720 after 720x1280;
        // only an identical size returns early.
        this.width = width;
        this.height = height;
        delegate.setSize(width, height);
        // On the first call the arrays still hold 0, which the glDelete calls ignore.
        releaseBuffers();
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glGenRenderbuffers(1, renderbuffers, 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffers[0]);
        // Depth storage takes the new size so it matches the colour texture created below.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbuffers[0]);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        EasyGlUtils.genTextures(1, textures, 0, GLES20.GL_RGBA, width, height);
    }

}
