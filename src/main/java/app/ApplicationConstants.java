package app;

/** Constants shared by screens. */
public final class ApplicationConstants {

    private ApplicationConstants() {
    }

    /** The shape an image is cropped to: width over height. */
    public enum CropType {
        SQUARE(1f),
        WIDE(16f / 9f);

        public final float aspectRatio;

        CropType(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }
    }
}
