/*
 * Immutable set of the level theme's colour values, read once from a JSON object into final fields
 * and exposed through getters. Each field's JSON key is its snake_case name, such as
 * "primary_dark" for primaryDark and "text_card" for textCard.
 */
package io.aida.plato.activities.base;

import io.aida.plato.assessments.JsonModel;
import io.aida.plato.utils.JsonUtils;

import org.json.JSONObject;

public class ThemeColors extends JsonModel {

    private final String primary;
    private final String primaryDark;
    private final String secondary;
    private final String tab;
    private final String background1;
    private final String background2;
    private final String card;
    private final String textPrimary;
    private final String textSecondary;
    private final String textBackground;
    private final String textCard;
    private final String textTab;

    /**
     * Each field holds whatever JsonUtils.getString returns for its key; this class adds no
     * default for a missing key.
     */
    public ThemeColors(JSONObject json) {
        super(json.toString());
        // Values stay strings; turning them into colour ints is left to the callers.
        primary = JsonUtils.getString(json, "primary");
        primaryDark = JsonUtils.getString(json, "primary_dark");
        secondary = JsonUtils.getString(json, "secondary");
        tab = JsonUtils.getString(json, "tab");
        background1 = JsonUtils.getString(json, "background1");
        background2 = JsonUtils.getString(json, "background2");
        card = JsonUtils.getString(json, "card");
        textPrimary = JsonUtils.getString(json, "text_primary");
        textSecondary = JsonUtils.getString(json, "text_secondary");
        textBackground = JsonUtils.getString(json, "text_background");
        textCard = JsonUtils.getString(json, "text_card");
        textTab = JsonUtils.getString(json, "text_tab");
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getPrimaryDark() {
        return primaryDark;
    }

    public String getBackground1() {
        return background1;
    }

    public String getTab() {
        return tab;
    }

    public String getBackground2() {
        return background2;
    }

    public String getTextTab() {
        return textTab;
    }

    public String getCard() {
        return card;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public String getTextSecondary() {
        return textSecondary;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public String getTextCard() {
        return textCard;
    }
}
