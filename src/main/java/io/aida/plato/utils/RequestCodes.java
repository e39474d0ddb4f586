package io.aida.plato.utils;

/**
 * startActivityForResult request codes. The camera and gallery codes have several names in the
 * screens; names for the same source share one value.
 */
public final class RequestCodes {

    private RequestCodes() {
    }

    /** Camera capture into a prepared file. */
    public static final int CAMERA = 101;
    public static final int TAKE_PHOTO = CAMERA;
    public static final int CAPTURE_IMAGE = CAMERA;
    public static final int imageCapture = CAMERA;

    /** Image picked from the gallery. */
    public static final int GALLERY = 102;
    public static final int PICK_IMAGE = GALLERY;
    public static final int imagePick = GALLERY;

    /** A post or upload screen started from the timeline. */
    public static final int uploadRequest = 103;
}
