package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One spin-the-wheel game: {"id", "wheel_image_url", "arrow_url" (the default arrow when empty),
 * "segment_count": how many equal segments the wheel image has, "form_before_spin": the lead form
 * comes before the spin, "form_after_spin": the lead form follows the spin}. Equal when the JSON
 * is the same.
 */
public class WheelConfig extends Model {

    public WheelConfig(JSONObject json) {
        super(json);
    }

    public String getWheelImageUrl() {
        return CardItem.optString(json, "wheel_image_url");
    }

    public String getArrowUrl() {
        return CardItem.optString(json, "arrow_url");
    }

    /**
     * The number of segments the wheel stops on (at least 1).
     */
    public int getSegmentCount() {
        return Math.max(1, json.optInt("segment_count", 1));
    }

    /**
     * True when the lead form must be filled in before the wheel can be spun.
     */
    public boolean requiresForm() {
        return json.optBoolean("form_before_spin", false);
    }

    /**
     * True when the lead form is shown once the spin is done.
     */
    public boolean isComplete() {
        return json.optBoolean("form_after_spin", false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
