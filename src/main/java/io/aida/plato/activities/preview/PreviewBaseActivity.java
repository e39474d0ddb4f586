/*
 * Base for the preview screens. In onPostCreate it creates the ThemeStyler and then calls
 * initViews, setupViews and bindData in that order, so subclasses can use the views they found in
 * setupViews and use helper in bindData.
 */
package io.aida.plato.activities.preview;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;

import io.aida.plato.AppConfig;
import io.aida.plato.activities.base.BaseActivity;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.activities.base.ViewSetup;
import io.aida.plato.utils.FontUtils;

public abstract class PreviewBaseActivity extends BaseActivity implements ViewSetup {

    protected ThemeStyler helper;

    protected String className = getClass().getName();

    public Typeface getTypeface() {
        return FontUtils.getBodyTypeface(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // helper is null until this point, so no subclass should touch it before onPostCreate.
        helper = new ThemeStyler(this);
        initViews();
        setupViews();
        bindData();
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        // On API 21 and above, the window draws its own status bar background in the theme's
        // primary dark colour.
        if(AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(helper.getPrimaryDarkColor());
        }
    }
}
