/*
 * Resolves the app's theme colors and applies them to Android views. Each role getter takes the
 * hex string held in settings2 when it is non-null and otherwise falls back to a color resource.
 * The two-argument constructor and loadTheme fill settings2 from the Level's dashboard config. The
 * one-argument constructor starts from an empty ThemeColors and keeps no Level. The style methods
 * pair a background (card, primary, secondary or gradient) with the matching text colors and the
 * FontUtils typeface, and the alias methods map caller-facing names onto those few roles.
 */
package io.aida.plato.activities.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppSettings;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ThemeStyler {
    /**
     * Theme color strings, where a null entry means the matching resource color is used; loadTheme
     * replaces the whole object rather than merging into it.
     */
    private ThemeColors settings2;
    /**
     * Used for the resource fallbacks, the typeface lookup and the dashboard lookup in loadTheme.
     */
    private Context settings;
    /**
     * Null when the one-argument constructor is used.
     */
    private Level level;

    /**
     * Loads the theme at once, so every getter reflects the Level's config from the first call.
     */
    public ThemeStyler(Context settings, Level level) {
        this.settings = settings;
        this.level = level;
        loadTheme();
    }

    /**
     * No Level is stored, so loadTheme, reload and reset are only usable on instances from the
     * other constructor; the getters fall back to resources wherever the empty ThemeColors yields
     * null.
     */
    public ThemeStyler(Context settings) {
        this.settings = settings;
        this.settings2 = new ThemeColors(new JSONObject());
    }

    /**
     * Builds a fresh dashboard and re-reads its config on each call. With no config, an empty
     * ThemeColors is installed instead of keeping the previous one, so colors drop back to
     * resources.
     */
    public void loadTheme() {
        AppSettings appConfig = level.createDashboard(settings).getAppConfig();
        if (appConfig == null) {
            this.settings2 = new ThemeColors(new JSONObject());
            return;
        }

        this.settings2 = appConfig.getThemeColors();
    }

    public int getWhite() {
        return parseColor("#FFFFFF");
    }

    public int getBlack() {
        // Alpha 0xdd is 221 of 255, about 87% opacity, so this is not fully opaque black.
        return parseColor("#dd000000");
    }

    public int getGreen() {
        return parseColor("#00CC00");
    }

    /**
     * Alpha 0x88 is 136 of 255, about 53%; getDarkOverlay's 0xaa is 170, about 67%.
     */
    public int getDimOverlay() {
        return parseColor("#88000000");
    }

    public int getDarkOverlay() {
        return parseColor("#aa000000");
    }

    public int getTransparent() {
        return parseColor("#00000000");
    }

    public int getLightGray() {
        return parseColor("#F1F1F1");
    }

    /**
     * Same value as getTransparent: fully transparent black.
     */
    public int getNoColor() {
        return parseColor("#00000000");
    }

    /**
     * colorToHSL fills this array with hue, saturation and lightness, whatever its name says, and
     * only the hue is used. Adding 180 and taking the result mod 360 gives the complementary hue,
     * so an input hue of 30 becomes 210.
     */
    public int[] generatePalette(int inputColor, int length) {
        float[] inputHSV = new float[3];

        android.support.v4.graphics.ColorUtils.colorToHSL(inputColor, inputHSV);
        // complement
        inputHSV[0] = (inputHSV[0] + 360 / 2) % 360;

        int hueVariationGap = 5;

        // A length of 0 returns an empty array; a negative length throws
        // NegativeArraySizeException here.
        int[] result = new int[length];
        float h;
        // Odd i moves the hue down and even i moves it up by 5*i, so hues fan out on both sides of
        // the complement. From 210 with length 3 this gives 205, 220, 195. Saturation 0.85 and
        // lightness 0.5 are the same for every entry.
        for (int i = 1; i <= length; i++) {
            h = i % 2 == 0 ? inputHSV[0] + i * hueVariationGap : inputHSV[0] + i * -hueVariationGap;
            result[i - 1] = android.support.v4.graphics.ColorUtils.HSLToColor(new float[]{h, 0.85f, 0.5f});
        }

        // sort by packed color value
        Arrays.sort(result);

        // HSLToColor returns opaque colors, so every entry has alpha 0xFF and the signed sort
        // orders them by red, then green, then blue. The returned order is therefore not the
        // generation order.
        return result;
    }

    private int gradientStartColor() {
        if (settings2.getBackground1() != null) {
            return parseColor(settings2.getBackground1());
        }
        return settings.getResources().getColor(R.color.custom_background1);
    }

    private int gradientEndColor() {
        if (settings2.getBackground2() != null) {
            return parseColor(settings2.getBackground2());
        }
        return settings.getResources().getColor(R.color.custom_background2);
    }

    /**
     * Every role getter has this shape: a non-null theme string wins and is parsed with
     * parseColor, otherwise the resource color is read. A malformed theme string is not caught
     * here, and Color.parseColor throws IllegalArgumentException.
     */
    public int getPrimaryDarkColor() {
        if (settings2.getPrimaryDark() != null) {
            return parseColor(settings2.getPrimaryDark());
        }
        return settings.getResources().getColor(R.color.custom_primary_dark_color);
    }


    public int getPrimaryColor() {
        if (settings2.getPrimary() != null) {
            return parseColor(settings2.getPrimary());
        }
        return settings.getResources().getColor(R.color.custom_primary_color);
    }

    public int getTabColor() {
        if (settings2.getTab() != null) {
            return parseColor(settings2.getTab());
        }
        return settings.getResources().getColor(R.color.custom_tab);
    }

    public int getTabTextColor() {
        if (settings2.getTextTab() != null) {
            return parseColor(settings2.getTextTab());
        }
        return settings.getResources().getColor(R.color.custom_text_on_tab);
    }


    public int getPrimaryTextColor() {
        if (settings2.getTextPrimary() != null) {
            return parseColor(settings2.getTextPrimary());
        }
        return settings.getResources().getColor(R.color.custom_text_on_primary);
    }

    /**
     * Accepts hex with or without the leading '#', so "00CC00" becomes "#00CC00". Color.parseColor
     * takes #RRGGBB as opaque or #AARRGGBB with its own alpha, so "88000000" is black at alpha
     * 0x88. A null argument throws NullPointerException at startsWith.
     */
    public int parseColor(String color) {
        if (color.startsWith("#")) {
            return Color.parseColor(color);
        } else {
            return Color.parseColor("#" + color);
        }
    }

    public int getSecondaryTextColor() {
        if (settings2.getTextSecondary() != null) {
            return parseColor(settings2.getTextSecondary());
        }
        return settings.getResources().getColor(R.color.custom_text_on_secondary);
    }

    public int getSecondaryColor() {
        if (settings2.getSecondary() != null) {
            return parseColor(settings2.getSecondary());
        }
        return settings.getResources().getColor(R.color.custom_secondary_color);
    }

    public int getBackgroundTextColor() {
        if (settings2.getTextBackground() != null) {
            return parseColor(settings2.getTextBackground());
        }
        return settings.getResources().getColor(R.color.custom_text_on_bg);
    }

    public int getCardColor() {
        if (settings2.getCard() != null) {
            return parseColor(settings2.getCard());
        }
        return settings.getResources().getColor(R.color.custom_card_color);
    }

    public int getCardTextColor() {
        if (settings2.getTextCard() != null) {
            return parseColor(settings2.getTextCard());
        }
        return settings.getResources().getColor(R.color.custom_text_on_card);
    }

    /**
     * setBackgroundColor replaces whatever background drawable the view had, including any shape.
     */
    public void setCardBackground(View view) {
        view.setBackgroundColor(getCardColor());
    }

    public void styleCard(View card, List<TextView> textViews) {
        setCardBackground(card);
        applyCardTextStyle(textViews);
    }

    /**
     * Unlike styleCard, the card color goes onto each text view itself rather than onto a
     * container.
     */
    public void applyCardStyle(List<TextView> views) {
        for (TextView tv : views) {
            tv.setBackgroundColor(getCardColor());
        }
        applyCardTextStyle(views);
    }

    public void stylePrimary(View card, List<TextView> textViews) {
        setPrimaryBackground(card);
        applyPrimaryTextStyle(textViews);
    }

    public void setPrimaryBackground(View view) {
        view.setBackgroundColor(getPrimaryColor());
    }

    /**
     * Hint and link colors follow the text color. Views labelled through a hint, as the login
     * screens do with buttons, therefore read in the card text color. The color is resolved again
     * for every view, re-parsing the theme string each time.
     */
    public void applyCardTextStyle(List<TextView> views) {
        for (TextView tv : views) {
            tv.setTypeface(getTypeface());
            tv.setTextColor(getCardTextColor());
            tv.setHintTextColor(getCardTextColor());
            tv.setLinkTextColor(getCardTextColor());
        }
    }

    public void styleGradient(View card, List<TextView> textViews) {
        setGradientBackground(card);
        applyBackgroundTextStyle(textViews);
    }

    /**
     * Vertical two-stop gradient with background1 at the top and background2 at the bottom; a
     * radius of 0 keeps square corners. A new drawable is built on every call, so styled views
     * never share one gradient instance.
     */
    public void setGradientBackground(View layout) {
        int gradientStartColor = gradientStartColor();
        int gradientEndColor = gradientEndColor();

        GradientDrawable mainGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientStartColor, gradientEndColor});
        mainGradient.setCornerRadius(0f);

        layout.setBackground(mainGradient);
    }

    public void styleSecondary(View card, List<TextView> textViews) {
        setSecondaryBackground(card);
        applySecondaryTextStyle(textViews);
    }

    public void setSecondaryBackground(View view) {
        view.setBackgroundColor(getSecondaryColor());
    }

    /**
     * Sets typeface, text color and hint color but leaves the link color unchanged, unlike the
     * card variant; the primary and background variants behave the same way.
     */
    public void applySecondaryTextStyle(List<TextView> views) {
        for (TextView tv : views) {
            tv.setTypeface(getTypeface());
            tv.setTextColor(getSecondaryTextColor());
            tv.setHintTextColor(getSecondaryTextColor());
        }
    }

    public void applyPrimaryTextStyle(List<TextView> views) {
        for (TextView tv : views) {
            tv.setTypeface(getTypeface());
            tv.setTextColor(getPrimaryTextColor());
            tv.setHintTextColor(getPrimaryTextColor());
        }
    }

    /**
     * Protected so a subclass can change the typeface that every text-styling method here applies.
     */
    protected Typeface getTypeface() {
        return FontUtils.getTypeface(settings);
    }

    public void applyBackgroundTextStyle(List<TextView> views) {
        for (TextView tv : views) {
            tv.setTypeface(getTypeface());
            tv.setTextColor(getBackgroundTextColor());
            tv.setHintTextColor(getBackgroundTextColor());
        }
    }

    /**
     * Buttons take the secondary role: secondary text on a flat secondary background that replaces
     * the button's own drawable.
     */
    public void styleButtons(List<Button> buttons) {
        for (Button b : buttons) {
            b.setTypeface(getTypeface());
            b.setTextColor(getSecondaryTextColor());
            b.setBackgroundColor(getSecondaryColor());
        }
    }

    public void styleTabLayout(TabLayout tabLayout) {
        FontUtils.styleTabLayout(tabLayout, getTypeface(), getTabTextColor());
    }

    /*
     * The names callers use for the members above. The toolbar is drawn in the primary colors
     * and the status bar in the primary dark color (as BaseActivity does); "accent" and "tint" are
     * the theme's secondary color; "background" is the primary color: the navigation's tab bar and
     * drawer list carry the primary text and rows, as the toolbar does.
     */
    public void reload() {
        // Needs a non-null level, so this works only on an instance from the two-argument
        // constructor.
        loadTheme();
    }

    /**
     * Identical to reload; both rebuild settings2 from the current config.
     */
    public void reset() {
        loadTheme();
    }

    public int getStatusBarColor() {
        return getPrimaryDarkColor();
    }

    public int getToolbarIconColor() {
        return getPrimaryTextColor();
    }

    public int getIconColor() {
        return getPrimaryTextColor();
    }

    public int getAccentColor() {
        return getSecondaryColor();
    }

    public int getTintColor() {
        return getSecondaryColor();
    }

    public int getBackgroundColor() {
        return getPrimaryColor();
    }

    public void applyToolbarColors(View toolbar, List<TextView> textViews) {
        stylePrimary(toolbar, textViews);
    }

    public void applyToolbarStyle(View toolbar, List<TextView> textViews) {
        stylePrimary(toolbar, textViews);
    }

    public void applyTo(View card, List<TextView> textViews) {
        styleCard(card, textViews);
    }

    public void apply(View layout) {
        setGradientBackground(layout);
    }

    public void apply(List<TextView> views) {
        applyBackgroundTextStyle(views);
    }

    public void applyTo(View view) {
        setCardBackground(view);
    }

    public void applyToTextViews(List<TextView> views) {
        applyCardTextStyle(views);
    }

    public void applyTheme(View card, List<TextView> textViews) {
        styleCard(card, textViews);
    }

    public void applyBackground(View layout) {
        setGradientBackground(layout);
    }

    /**
     * Sets only the card background and leaves any text styling alone.
     */
    public void styleCard(View card) {
        setCardBackground(card);
    }

    public void styleSection(View card, List<TextView> textViews) {
        styleCard(card, textViews);
    }

    public void styleUnselected(View card, List<TextView> textViews) {
        styleCard(card, textViews);
    }

    /**
     * Selected and unselected states differ only in role: secondary here, card for unselected.
     */
    public void styleSelected(View card, List<TextView> textViews) {
        styleSecondary(card, textViews);
    }

    public void styleBackground(View view) {
        setCardBackground(view);
    }

    public void styleView(View view) {
        setCardBackground(view);
    }

    /**
     * A single button gets the card background, not the secondary colors that styleButtons gives a
     * list of buttons.
     */
    public void styleButton(Button button) {
        setCardBackground(button);
    }

    public void styleScrollContainer(View layout) {
        setGradientBackground(layout);
    }

    public void styleScrollView(View layout) {
        setGradientBackground(layout);
    }

    public void styleBottomSheet(View layout, List<TextView> textViews) {
        styleGradient(layout, textViews);
    }

    public void styleBar(View bar, List<TextView> textViews) {
        stylePrimary(bar, textViews);
    }

    public void styleActions(View bar, List<TextView> textViews) {
        stylePrimary(bar, textViews);
    }

    public void styleHeader(View header, List<TextView> textViews) {
        stylePrimary(header, textViews);
    }

    public void styleHeader(View header) {
        setPrimaryBackground(header);
    }

    public void styleActionsBackground(View bar) {
        setPrimaryBackground(bar);
    }

    /**
     * The copy turns a list of a TextView subtype into the List<TextView> that applyCardTextStyle
     * takes; the caller's list is left as it was.
     */
    public void styleCardTexts(List<? extends TextView> views) {
        applyCardTextStyle(new ArrayList<TextView>(views));
    }

    public void styleTexts(List<TextView> views) {
        applyCardTextStyle(views);
    }

    public void styleTextViews(List<TextView> views) {
        applyCardTextStyle(views);
    }

    public void styleFields(List<TextView> views) {
        applyCardTextStyle(views);
    }

    /**
     * A badge keeps its shape: a GradientDrawable background is recoloured, any other background
     * is replaced by the secondary color.
     */
    public void styleBadge(TextView badge, List<TextView> textViews) {
        // The text views passed in are styled separately from the badge, so the badge's own text
        // changes only if the badge is also in that list.
        if (badge.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) badge.getBackground()).setColor(getSecondaryColor());
        } else {
            setSecondaryBackground(badge);
        }
        applySecondaryTextStyle(textViews);
    }

    public int primaryColor() {
        return getPrimaryColor();
    }

    public int headerColor() {
        return getPrimaryColor();
    }

    public int ratingColor() {
        return getPrimaryColor();
    }

    public int primaryTextColor() {
        return getPrimaryTextColor();
    }

    public int secondaryTextColor() {
        return getSecondaryTextColor();
    }

    public int accentColor() {
        return getSecondaryColor();
    }

    public int highlightColor() {
        return getSecondaryColor();
    }

    public int getHighlightColor() {
        return getSecondaryColor();
    }

    public int getCloseIconColor() {
        return getSecondaryColor();
    }

    public int iconColor() {
        return getCardTextColor();
    }

    public int textColor() {
        return getCardTextColor();
    }

    /**
     * Returns the card text color, which is a different value from separatorColor's fixed light
     * gray.
     */
    public int getSeparatorColor() {
        return getCardTextColor();
    }

    public int separatorColor() {
        return getLightGray();
    }

    public int getContainerColor() {
        return getCardColor();
    }

    /**
     * Fixed green, independent of the theme, as is the white badgeTextColor below.
     */
    public int badgeColor() {
        return getGreen();
    }

    public int badgeTextColor() {
        return getWhite();
    }

    /**
     * The primary text color at about 30% opacity, for marks that should recede.
     */
    public int mutedColor() {
        // 0x4D is 77 of 255. The mask keeps red, green and blue and drops the old alpha, so white
        // 0xFFFFFFFF becomes 0x4DFFFFFF.
        return (getPrimaryTextColor() & 0x00FFFFFF) | 0x4D000000;
    }
}
