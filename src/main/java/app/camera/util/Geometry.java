package app.camera.util;

/**
 * Camera sizes in pixels.
 */
public class Geometry {

    /**
     * A preview (or video) frame size.
     */
    public static class PreviewConfig {
        public final int width;
        public final int height;

        public PreviewConfig(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A picture size.
     */
    public static class PictureSize {
        public final int width;
        public final int height;

        public PictureSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
