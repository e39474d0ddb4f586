/*
 * Shows a themed message card with a button that opens the app's store listing through
 * UpgradeClickListener.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseLevelActivity;
import io.aida.plato.app.R;

import java.util.Arrays;

public class UpgradeActivity extends BaseLevelActivity {

    private TextView messageView;
    private Button upgradeButton;
    private View container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; finding views, wiring the button and styling happen in
        // initViews, setupViews and bindData.
        setContentView(R.layout.upgrade);
    }

    @Override
    protected void onRefresh() {}


    @Override
    public void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        upgradeButton = (Button) findViewById(R.id.upgrade);
        container = findViewById(R.id.container);
    }

    @Override
    public void setupViews() {
        upgradeButton.setOnClickListener(new UpgradeClickListener(this));
    }

    @Override
    public void bindData() {
        // The container and message take the level's card style, and the button takes the theme's
        // button style.
        themeStyler.styleCard(container, Arrays.asList(messageView));
        themeStyler.styleButtons(Arrays.asList(upgradeButton));
    }
}
