/*
 * Shows the filter panel: a list of tracks and locations to select, a floating button that clears
 * the selection, and an Apply button. onCreate decodes the current filters from the filter JSON
 * argument. loadData loads the sessions, and FilterLoadCallback builds the FilterAdapter from them
 * and these filters. Apply passes the adapter's selection to ApplyFilterListener, which posts it
 * for the agenda and its pages.
 */
package io.aida.plato.activities.agenda;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.TrackFilter;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.data.SessionRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;

import java.util.Arrays;

import org.json.JSONObject;

public class SessionFilterFragment extends BaseFragment {

    String featureId;
    RecyclerView list;
    FilterAdapter adapter;
    private SessionRepository loader;
    private View background;
    FloatingActionButton filterButton;
    private Button applyButton;
    /**
     * Decoded from the arguments in onCreate and passed to FilterAdapter by FilterLoadCallback.
     */
    TrackFilter trackFilter;
    LocationFilter locationFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        featureId = bundle.getString("feature_id");
        // FilterButtonListener writes tracks and locations as strings holding each filter's
        // toString output. Each is parsed back into an array here to rebuild the filter.
        JSONObject json = JsonUtils.parse(bundle.getString("filter"));
        trackFilter = new TrackFilter(JsonUtils.parseArray(JsonUtils.optString(json, "tracks")));
        locationFilter = new LocationFilter(JsonUtils.parseArray(JsonUtils.optString(json, "locations")));
        loader = new SessionRepository(this.getActivity(), featureId, level);
    }

    /**
     * Nothing happens on activation; the list is built from the result of loadData.
     */
    @Override
    public void loadContent() {}

    @Override
    public void initViews() {

        list = (RecyclerView) getView().findViewById(R.id.list);
        background = getView().findViewById(R.id.background);
        filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
        applyButton = (Button) getView().findViewById(R.id.apply);
    }

    @Override
    public void setupViews() {

        // The clear button is wired later, by FilterLoadCallback, once the adapter exists.
        applyButton.setOnClickListener(new ApplyFilterListener(this));
    }

    @Override
    public void bindData() {

        themeColors.setGradientBackground(background);
        filterButton.setColorNormal(themeColors.getSecondaryColor());
        filterButton.setIconDrawable(new BitmapDrawable(getResources(),
                BitmapUtils.tint(this.getActivity(), R.drawable.floating_clear_filter,
                        themeColors.getSecondaryTextColor())
        ));
        themeColors.styleButtons(Arrays.asList(applyButton));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_filter;
    }

    @Override
    protected void loadData() {
        loadSessions();
    }

    private void loadSessions() {
        loader.load(new FilterLoadCallback(this, this));
    }
}
