/*
 * Shows the language picker inside a modal. It reads the level from its arguments, builds a
 * LanguageAdapter from the cached config's languages with the saved language preselected, and
 * wires the apply button to ApplyLanguageClickListener. level and languageAdapter are
 * package-visible because that listener reads them directly.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.data.ResultListener;
import io.aida.plato.app.R;

import java.util.Arrays;

public class LanguageSelectionFragment extends BaseFragment implements ContentLoader {

    private ConfigStore contentRepository;
    Level level;
    private RecyclerView recyclerView;
    LanguageAdapter languageAdapter;
    private Button applyButton;
    private LinearLayout languageContainer;
    private TextView chooseLanguageLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level arrives as a parcelable under the key set by LanguageSelectionModalActivity;
        // the config repository is created from it right away.
        level = getArguments().getParcelable("level");
        contentRepository = level.createDashboard(getActivity());
    }

    @Override
    public void loadData() {}

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);

        applyButton = (Button) getView().findViewById(R.id.apply);
        languageContainer = (LinearLayout) getView().findViewById(R.id.container);
        chooseLanguageLabel = (TextView) getView().findViewById(R.id.choose_language);
    }

    @Override
    public void setupViews() {
        // The listener holds this fragment and reads the adapter's selection only when clicked, so
        // any later taps in the list are picked up.
        applyButton.setOnClickListener(new ApplyLanguageClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_languages;
    }

    @Override
    protected void onViewReady() {
        setupLanguageList();
        runRefresh();
    }

    protected void setupLanguageList() {
        AppConfig config = contentRepository.getCurrent();
        // With no cached config, no adapter is created or attached and the list stays empty.
        if(config != null) {
            LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());
            languageAdapter = new LanguageAdapter(getActivity(), level, config.getLanguages(), AppPrefs.getLanguageCode(getActivity()));
            recyclerView.setLayoutManager(layoutManager);
            // setHasFixedSize tells RecyclerView that content changes do not change the list's own
            // size, which lets it skip some layout passes.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(wrapAdapter(languageAdapter));
        }
    }

    @Override
    public void load(ResultListener<Object> callback) {

    }

    @Override
    public void bindData() {
        themeColors.setCardBackground(languageContainer);
        themeColors.styleButtons(Arrays.asList(applyButton));
        themeColors.stylePrimary(chooseLanguageLabel, Arrays.asList(chooseLanguageLabel));
    }

    @Override
    public int getOkIconRes() {
        return -1;
    }
}
