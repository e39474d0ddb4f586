package io.aida.plato.components.gestures;

/**
 * Tells which way a swipe turns a round view (the spin wheel) about its centre.
 */
public final class GestureDirections {

    public static final String clockwise = "clockwise";
    public static final String anticlockwise = "anticlockwise";

    private GestureDirections() {
    }

    /**
     * The swipe runs from (x1, y1) to (x2, y2) in the view's coordinates; the view is width by
     * height, centred at half of each. Screen y grows downwards, so a positive cross product of
     * (start - centre) and (end - start) is a clockwise turn.
     */
    public static String getDirection(float x1, float y1, float x2, float y2, float width, float height) {
        float centerX = width / 2f;
        float centerY = height / 2f;
        float radiusX = x1 - centerX;
        float radiusY = y1 - centerY;
        float moveX = x2 - x1;
        float moveY = y2 - y1;
        float cross = radiusX * moveY - radiusY * moveX;
        return cross >= 0 ? clockwise : anticlockwise;
    }
}
