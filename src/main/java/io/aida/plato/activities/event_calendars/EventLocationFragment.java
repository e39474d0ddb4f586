/*
 * Shows one location as a name, an address and, when coordinates exist, a map. The location
 * arrives as a JSON string argument and is parsed in onCreate. initViews finds the text views and
 * makes sure a map child fragment exists, and loadData then fills the views. When coordinates
 * exist, the map is set up and its container gets a tap handler; an address without coordinates
 * hides the map instead.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Location;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonUtils;

import java.util.Arrays;

public class EventLocationFragment extends BaseFragment {

    private Location location;

    private TextView addressView;
    private TextView nameView;
    private View mapContainer;
    private com.google.android.gms.maps.SupportMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The "location" argument must be present; it is parsed as JSON before any view exists.
        location = new Location(JsonUtils.parse(arguments.getString("location")));
    }

    @Override
    public void loadContent() {}

    @Override
    public void initViews() {
        nameView = (TextView) getView().findViewById(R.id.location_name);
        addressView = (TextView) getView().findViewById(R.id.location_address);
        mapContainer = getView().findViewById(R.id.map_container);
        android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        // Reusing a map fragment already held by the child manager avoids stacking a second map
        // when the views are set up again.
        mapFragment = (com.google.android.gms.maps.SupportMapFragment) fragmentManager.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
            // commit only schedules the replace, but the reference kept here is the one later
            // asked for the map.
            fragmentManager.beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
    }

    @Override
    public void setupViews() { }

    @Override
    public void bindData() {
        themeColors.styleCard(getView(), Arrays.asList(nameView,
                addressView));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location;
    }

    @Override
    protected void loadData() {
        showLocation();
        // The refresh runs after the views have been filled.
        runRefresh();
    }

    protected void showLocation() {

        // Both coordinates must be non-null because the map callback unboxes them.
        if (location != null && location.getLatitude() != null && location.getLongitude() != null) {

            final Double latitude = location.getLatitude();
            final Double longitude = location.getLongitude();

            nameView.setText(location.getName());
            addressView.setText(location.getAddress());
            // Both handlers receive the same coordinates captured here.
            mapContainer.setOnClickListener(new EventLocationMapClickListener(this, latitude, longitude));
            mapFragment.getMapAsync(new EventLocationMapCallback(this, latitude, longitude));

        } else if (location != null && location.hasAddress() && !location.hasCoordinates()) {

            // This branch is reached only with an address and no coordinates. A location with
            // neither leaves every view, the map included, as it was.
            nameView.setText(location.getName());
            addressView.setText(location.getAddress());
            mapContainer.setVisibility(View.GONE);

        }
    }

}
