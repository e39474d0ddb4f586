/*
 * Fragment for the event filter panel. It takes a feature id and a JSON filter from its arguments,
 * turns the filter's category and location arrays into selection sets, and asks the event
 * repository for all event data. When that data arrives, the load callback builds the list adapter
 * from it and from those sets, and wires the clear button; the apply button posts the chosen
 * filter. Views are looked up in initViews and themed in bindData, and the list is filled only
 * once the repository answers.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.data.EventRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;

import java.util.Arrays;

import org.json.JSONObject;

public class EventFilterFragment extends BaseFragment {

    String featureId;
    LocationFilter selectedLocations;
    CategorySet selectedCategories;
    RecyclerView recyclerView;
    FloatingActionButton filterButton;
    private EventRepository loader;
    EventFilterAdapter adapter;
    private View container;
    private Button applyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; a fragment created without them fails on the next line.
        Bundle args = getArguments();
        featureId = args.getString("feature_id");

        // The "eventCategories" and "locations" keys match the ones EventsFilterShowListener
        // writes when it builds this fragment.
        JSONObject filter = JsonUtils.parse(args.getString("filter"));
        selectedLocations = new LocationFilter(JsonUtils.toList(JsonUtils.getArray(filter, "locations")));
        selectedCategories = new CategorySet(JsonUtils.toList(JsonUtils.getArray(filter, "eventCategories")));
        // The repository is created here with the inherited level and is used later by
        // loadFilters.
        loader = new EventRepository(getActivity(), featureId, level);
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        container = getView().findViewById(R.id.background);
        filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
        applyButton = (Button) getView().findViewById(R.id.apply);
    }

    @Override
    public void setupViews() {
        // The listener keeps the fragment and reads its adapter only when tapped, because the load
        // callback creates the adapter later.
        applyButton.setOnClickListener(new EventFilterApplyListener(this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(container);
        filterButton.setColorNormal(themeColors.getSecondaryColor());
        // The clear icon is tinted with the theme's secondary text color so it stands out on the
        // button's secondary color.
        BitmapDrawable icon = new BitmapDrawable(getResources(), BitmapUtils.tintedBitmap(getActivity(),
                R.drawable.floating_clear_filter, themeColors.getSecondaryTextColor()));
        filterButton.setIconDrawable(icon);
        themeColors.styleButtons(Arrays.asList(applyButton));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_filter;
    }

    @Override
    protected void loadData() {
        loadFilters();
    }

    protected void loadFilters() {
        // The fragment is passed twice: once as the target the callback fills in, and once as the
        // owner its base class takes.
        loader.fetchAll(new EventFilterLoadCallback(this, this));
    }
}
