/*
 * Base screen for full-window modals. onCreate inflates the shared modal layout with the subclass
 * layout inside its content frame, wires the close and action buttons, and loads the level's
 * current config. onPostCreate styles the toolbar, sets up the preview button and bottom-sheet
 * settings menu, then runs initViews and setupViews. onResume sets the title and binds data each
 * time. The dismissable flag is shared with the action listener and blocks repeat action taps
 * until unlockDismiss is called.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.base.BaseActivity;
import io.aida.plato.activities.base.ViewSetup;
import io.aida.plato.activities.preview.AuthorHomeActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.app.R;

import java.util.Arrays;

public abstract class ModalActivity extends BaseActivity implements ViewSetup {

    private ImageView closeButton;
    public ImageView actionButton;

    BottomSheetLayout bottomSheet;

    protected AppConfig config;
    protected ImageButton previewButton;

    private TextView titleView;
    /**
     * Starts true so the first action tap is accepted; it stays false from that tap until
     * unlockDismiss runs.
     */
    boolean dismissable = true;
    private View toolbar;
    private com.flipboard.bottomsheet.commons.MenuSheetView settingsSheet;
    private ViewGroup contentFrame;

    public Typeface getTypeface() {
        return FontUtils.getDefaultTypeface(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modal);

        config = level.getConfigStore(this).getCurrentConfig();

        closeButton = (ImageView) findViewById(R.id.close);
        toolbar = findViewById(R.id.toolbar);

        actionButton = (ImageView) findViewById(R.id.action);
        titleView = (TextView) findViewById(R.id.title);

        contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // Passing true attaches the subclass layout inside the content frame at once, so its views
        // already exist when initViews runs in onPostCreate.
        getLayoutInflater().inflate(getLayoutResId(), contentFrame, true);

        closeButton.setOnClickListener(new ModalCloseListener(this));
        actionButton.setOnClickListener(new ModalActionListener(this));
    }

    @TargetApi(21)
    protected void styleToolbar() {
        // The status bar colour can only be set from API 21 on, and it takes effect only with
        // system-bar backgrounds drawn and translucent status cleared.
        if(io.aida.plato.AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeColors.getStatusBarColor());
        }

        themeColors.applyToolbarColors(toolbar, Arrays.asList(titleView));

        closeButton.setImageBitmap(BitmapUtils.tint(this, getCloseIconRes(), themeColors.getToolbarIconColor()));

        // A subclass returns -1 to skip tinting; the action button then keeps whatever image the
        // layout gave it.
        final int okIconId = getOkIconRes();
        if(okIconId != -1) {
            actionButton.setImageBitmap(BitmapUtils.tint(this, okIconId, themeColors.getToolbarIconColor()));
        }
    }

    @Override
    protected void onPostCreate (Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        styleToolbar();
        previewButton = (ImageButton) findViewById(R.id.preview_button);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);

        // The preview button is made visible only in author builds; otherwise it keeps its layout
        // visibility but still gets a listener.
        if(io.aida.plato.AppConfig.isAuthor()) {
            previewButton.setVisibility(View.VISIBLE);
        }

        previewButton.setOnClickListener(new ModalPreviewListener(this));

        initViews();
        setupViews();
    }

    abstract protected int getLayoutResId();

    protected int getCloseIconRes() {
        return R.drawable.modal_close;
    }

    protected int getOkIconRes() {
        return R.drawable.modal_ok;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title and data are set again on every resume, so changes made while another screen was
        // on top show on return.
        titleView.setText(getTitleText());
        bindData();
    }

    abstract protected void onActionClicked();

    protected void hideActionButton() {
        actionButton.setVisibility(View.INVISIBLE);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    protected void hideCloseButton() {
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Calls BitmapUtils.cleanUp and finishes, then replaces the default finish transition with the
     * fade-in and top-to-bottom exit animations.
     */
    public void closeModal() {
        BitmapUtils.cleanUp(this);
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    protected void lockDismiss() {
        dismissable = false;
    }

    public void unlockDismiss() {
        dismissable = true;
    }

    /*
     * The names subclasses and their callbacks use for unlockDismiss: each re-enables the action
     * button once the action has finished or failed.
     */
    public void reload() {
        unlockDismiss();
    }

    public void reloadContent() {
        unlockDismiss();
    }

    public void loadContent() {
        unlockDismiss();
    }

    public void finishAction() {
        unlockDismiss();
    }

    public void onActionComplete() {
        unlockDismiss();
    }

    /*
     * The names subclasses call at the end of onCreate for hideActionButton, in modals whose
     * content has no action to run.
     */
    protected void setupContent() {
        hideActionButton();
    }

    protected void setupModal() {
        hideActionButton();
    }

    protected void setupLayout() {
        hideActionButton();
    }

    protected void initContent() {
        hideActionButton();
    }

    protected void setupToolbar() {
        hideActionButton();
    }

    protected void finishSetup() {
        hideActionButton();
    }

    protected View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onRefresh() {}

    /**
     * The level goes into the intent so the author home opens for the same level; this modal
     * finishes so Back does not return to it.
     */
    void openAuthorHome() {
        final Intent home = new Intent(this, AuthorHomeActivity.class);
        new IntentBuilder(home).put("level", level).apply();

        startActivity(home);

        finish();
    }
    void showSettingsMenu() {
        // The sheet is rebuilt on every call and kept in settingsSheet, which togglePublishMode
        // reads later; the config name is the sheet title.
        settingsSheet = new com.flipboard.bottomsheet.commons.MenuSheetView(this, com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, config.getName(), new PreviewMenuListener(this));
        settingsSheet.inflateMenu(R.menu.preview_settings);

        final Menu menu = settingsSheet.getMenu();

        final MenuItem refresh = menu.findItem(R.id.refresh);
        final MenuItem back = menu.findItem(R.id.back);
        final MenuItem switchMode = menu.findItem(R.id.switch_to_publish);

        refresh.setTitle(strings.get("profile.labels.refresh"));
        back.setTitle(strings.get("profile.labels.listofapps"));

        bottomSheet.showWithSheetView(settingsSheet);

        // The switch label names the mode the user would move to: drafts while publish mode is on,
        // publish otherwise.
        if(!AppPrefs.isPublishMode(this)) {
            switchMode.setTitle(strings.get("profile.labels.switchtopublish"));
        } else {
            switchMode.setTitle(strings.get("profile.labels.switchtodrafts"));
        }
    }
    void togglePublishMode() {
        // Reads settingsSheet, so showSettingsMenu must have run first.
        final MenuItem switchMode = settingsSheet.getMenu().findItem(R.id.switch_to_publish);

        if(!AppPrefs.isPublishMode(this)){
            AppPrefs.enablePublishMode(this);
            switchMode.setTitle(strings.get("profile.labels.switchtodrafts"));
        } else  {
            AppPrefs.enableDraftMode(this);
            switchMode.setTitle(strings.get("profile.labels.switchtopublish"));
        }

        // After the stored mode flips, each feature that has a content loader runs it in a
        // transaction, then the first-time download screen starts in a fresh task with the old
        // task cleared.
        refreshPluginItems();

        final Intent intent = new Intent(this, FirstTimeDownloadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        new IntentBuilder(intent).put("level", level).apply();
        startActivity(intent);
    }

    private void refreshPluginItems() {
        for(FeatureItem item : config.getFeatures()) {
            final ContentLoader loader = item.getContentLoader(this, level);
            if(loader != null) {
                loader.runInTransaction();
            }
        }
    }

    abstract protected String getTitleText();
}
