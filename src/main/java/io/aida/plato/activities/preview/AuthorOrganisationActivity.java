/*
 * Admin modal for an organisation: it shows an AdminMenuAdapter grid built from the level's
 * ConfigStore and refreshes it when newly loaded settings differ from the cached ones. setupViews
 * draws the menu at once if a current config is cached, then always calls loadSettings with an
 * OrganisationCallback that holds that cached config for comparison. The toolbar action reloads
 * the modal.
 */
package io.aida.plato.activities.preview;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.admin.AdminMenuAdapter;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AuthorOrganisationActivity extends ModalActivity {

    private RecyclerView recyclerView;
    private AdminMenuAdapter adapter;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_groups_grid;
    }

    @Override
    protected String getTitleText() {
        return "Admin";
    }

    @Override
    protected void onActionClicked() {
        reload();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        container = findViewById(R.id.container);
    }

    @Override
    public void setupViews() {
        ConfigStore store = level.getConfigStore(this);
        AppConfig current = store.getCurrent();
        // With no cached config the grid stays empty until OrganisationCallback finds that the
        // loaded settings differ.
        if(current != null) {
            showAdminMenu();
        }
        store.loadSettings(new OrganisationCallback(this, current));
    }

    final void showAdminMenu() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new AdminMenuAdapter(this, level);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
        // Once the menu is shown, the inherited preview button is hidden.
        previewButton.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        styleToolbar();
        themeColors.setGradientBackground(container);
    }

}
