package app.camera.util;

public class AspectUtils {
    /**
     * Get the size of the largest area when the width and height are fully filled
     * @param originalSize the size val want to change
     * @param targetSize the final frame size of that size
     * @return the size after change
     */
    public static final Geometry.PreviewConfig getCoverSize(Geometry.PreviewConfig originalSize, Geometry.PreviewConfig targetSize) {
        // Example: 1920x1080 into 1080x1920 gives height 607, which is too short, so the result is
        // about 3416x1920. Sizes must be non-zero; int casts truncate.
        int targetWidth = targetSize.width;
        float ratio = (float) originalSize.width / targetWidth;
        int height = (int) (originalSize.height / ratio);
        int targetHeight = targetSize.height;
        if (height >= targetHeight) { // The zoom ratio of a width can cover the height
            return new Geometry.PreviewConfig(targetWidth, height);
        } else { // In order to ensure that the width can be displayed proportionally, scaling with height
            ratio = (float) height / targetHeight;
            int width = (int) (targetWidth / ratio);
            return new Geometry.PreviewConfig(width, targetHeight);
        }
    }

    /**
     * Get the size of the largest area which can be contained within, proportionally in the target frame.
     * @param originalSize the size val want to change
     * @param targetSize the final frame size of that size
     * @return the size after change
     */
    public static final Geometry.PreviewConfig getContainSize(Geometry.PreviewConfig originalSize, Geometry.PreviewConfig targetSize) {
        // Example: 1920x1080 into 1080x1920 gives 1080x607, since 607 fits within 1920. Sizes must
        // be non-zero.
        int targetWidth = targetSize.width;
        float ratio = (float) originalSize.width / targetWidth;
        int height = (int) (originalSize.height / ratio);
        int targetHeight = targetSize.height;
        if (height <= targetHeight) { // Scaled by width, the height fits within the target height
            return new Geometry.PreviewConfig(targetWidth, height);
        } else { // In order to ensure that the height can be displayed proportionally, scaling with height
            ratio = (float) height / targetHeight;
            int width = (int) (targetWidth / ratio);
            return new Geometry.PreviewConfig(width, targetHeight);
        }
    }
}
