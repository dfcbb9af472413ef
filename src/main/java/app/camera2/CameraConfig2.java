/*
 * Holds the requested capture width, height and width-to-height ratio.
 */
package app.camera2;

public class CameraConfig2 {
    public int width;
    public int height;
    public float aspectRatio = 1.778F;
}
