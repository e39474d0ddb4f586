/*
 * Base class for activities that show a level's screens; it adds an author menu on top of
 * BaseActivity. onCreate reads the level again, loads its AppConfig through the level's dashboard,
 * and builds a theme and strings for it. onPostCreate runs the subclass view hooks and shows the
 * preview button only in author mode. That button opens a bottom sheet whose items, handled by
 * SheetMenuListener, refresh the screen, return to author home, or switch between publish and
 * drafts mode. Switching modes restarts the app at the download screen with the same level.
 */
package io.aida.plato.activities.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.preview.AuthorHomeActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public abstract class BaseLevelActivity extends BaseActivity implements ViewSetup {

    /**
     * Read from the same "level" extra as BaseActivity.level.
     */
    public Level currentLevel;
    public StringResolver levelStrings;
    protected ThemeStyler levelTheme;
    /** The level theme, under the names subclasses use. */
    public ThemeStyler theme;
    public ThemeStyler themeStyler;
    BottomSheetLayout bottomSheet;
    /**
     * Holds the sheet that showSettingsMenu last built, so togglePublishMode can retitle its
     * publish item. It is null until the sheet is first shown.
     */
    private com.flipboard.bottomsheet.commons.MenuSheetView bottomSheetMenu;
    private ImageButton previewButton;

    private AppConfig appConfig;

    public String className = this.getClass().getName();

    public Typeface getTitleTypeface() {
        return FontUtils.getTitleTypeface(this);
    }

    public Typeface getBodyTypeface() {
        return FontUtils.getBodyTypeface(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentLevel = getIntent().getExtras().getParcelable("level");
        if (currentLevel == null) {
            throw new RuntimeException("Level should not be null");
        }

        // The AppConfig supplies the sheet's title and the feature list that publishPendingChanges
        // walks.
        appConfig = currentLevel.createDashboard(this).getAppConfig();

        levelTheme = new ThemeStyler(this, currentLevel);
        theme = levelTheme;
        themeStyler = levelTheme;
        this.levelStrings = new StringResolver(this, currentLevel);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // These run after onCreate and onStart, so the subclass's content view is set before
        // initViews and setupViews look up views.
        initViews();
        setupViews();
        // Every subclass layout needs preview_button and bottomsheet, because both are used
        // without null checks.
        previewButton = (ImageButton) findViewById(R.id.preview_button);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Author mode comes from io.aida.plato.AppConfig, not from the assessments AppConfig
        // imported above.
        if(io.aida.plato.AppConfig.isAuthor()) {
            previewButton.setVisibility(View.VISIBLE);
        } else {
            previewButton.setVisibility(View.GONE);
        }
        previewButton.setOnClickListener(new PreviewButtonListener(this));
    }

    void showSettingsMenu() {
        bottomSheetMenu = new com.flipboard.bottomsheet.commons.MenuSheetView(this, com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, appConfig.getTitle(), new SheetMenuListener(this));
        bottomSheetMenu.inflateMenu(R.menu.preview_settings);
        Menu menu = bottomSheetMenu.getMenu();
        MenuItem refresh = menu.findItem(R.id.refresh);
        MenuItem gotoAuthor = menu.findItem(R.id.back);
        MenuItem publish = menu.findItem(R.id.switch_to_publish);
        refresh.setTitle(levelStrings.getString("profile.labels.refresh"));
        gotoAuthor.setTitle(levelStrings.getString("profile.labels.listofapps"));
        bottomSheet.showWithSheetView(bottomSheetMenu);
        // The third item is labelled with the mode it switches to: publish while in drafts, drafts
        // while in publish mode.
        if (!AppPrefs.isPublishMode(this)) {
            publish.setTitle(levelStrings.getString("profile.labels.switchtopublish"));
        } else {
            publish.setTitle(levelStrings.getString("profile.labels.switchtodrafts"));
        }
    }

    /**
     * Flips the stored mode and retitles the item to the opposite action. It then runs each
     * feature loader's transaction and starts FirstTimeDownloadActivity with the level.
     */
    void togglePublishMode() {
        MenuItem publish = bottomSheetMenu.getMenu().findItem(R.id.switch_to_publish);
        if (!AppPrefs.isPublishMode(this)) {
            AppPrefs.enablePublishMode(BaseLevelActivity.this);
            publish.setTitle(levelStrings.getString("profile.labels.switchtodrafts"));
        } else {
            AppPrefs.disablePublishMode(BaseLevelActivity.this);
            publish.setTitle(levelStrings.getString("profile.labels.switchtopublish"));
        }
        publishPendingChanges();
        Intent intent = new Intent(this, FirstTimeDownloadActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this one
        // included, before the download screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        new IntentBuilder(intent).put("level", currentLevel).apply();
        startActivity(intent);
    }

    private void publishPendingChanges() {
        for(FeatureItem feature : appConfig.getFeatures()) {
            ContentLoader loader = feature.createLoader(this, currentLevel);
            // Features that return no loader are skipped.
            if(loader != null) {
                loader.runInTransaction();
            }
        }
    }

    void openAuthorHome() {
        Intent intent = new Intent(this, AuthorHomeActivity.class);
        new IntentBuilder(intent).put("level", currentLevel).apply();
        startActivity(intent);
        // finish drops this screen, so going back from author home does not return to it.
        finish();
    }

    /**
     * Called from the sheet's refresh item.
     */
    protected abstract void onRefresh();

    @Override
    protected void onResume() {
        super.onResume();
        // bindData runs on every resume, the first included, after onPostCreate's setupViews.
        bindData();
    }
}
