/*
 * Shows the sessions of one agenda tab. onCreate reads the feature id, an optional date and a
 * my_sessions flag from the arguments. loadData loads all sessions, and SessionsLoadCallback
 * narrows them to the date, builds the SessionsAdapter and applies the current filters. While the
 * view exists the fragment listens on the EventBus: filter changes from the filter panel go to the
 * adapter, and posted Session updates replace the matching session in it.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.TrackFilter;
import io.aida.plato.data.SessionRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.DateFormatter;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;

import java.util.Date;

public class SessionsListFragment extends BaseFragment {

    RecyclerView list;
    SessionsAdapter adapter;
    LinearLayoutManager layoutManager;
    RecordList<Session> sessions;
    String featureId;
    /**
     * Null when no date argument was given; the callback then keeps sessions from every date.
     */
    Date date;
    /**
     * When true, SessionsRefreshListener narrows the sessions to those with an attending RSVP.
     */
    boolean mySessionsOnly = false;
    /**
     * Kept so SessionsLoadCallback can apply the latest received filters when the adapter is
     * created after the event arrived.
     */
    TrackFilter trackFilter = new TrackFilter();
    LocationFilter locationFilter = new LocationFilter();
    private SessionRepository loader;
    private View loadingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        featureId = bundle.getString("feature_id");
        String dateText = bundle.getString("date");
        if (dateText != null) {
            date = DateFormatter.parse(dateText);
        }
        mySessionsOnly = bundle.getBoolean("my_sessions", false);
        loader = new SessionRepository(this.getActivity(), featureId, level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void onEvent(AgendaFilterState filterState) {

        this.trackFilter = filterState.trackFilter;
        // The filters are stored as well as applied, because the adapter may still be null here;
        // SessionsLoadCallback applies the stored values when it builds the adapter.
        this.locationFilter = filterState.locationFilter;
        applyFilter(trackFilter, locationFilter);
    }

    public void onEvent(PostEvent event) {

        // Only posts whose source is Session are handled, and their text is parsed as session
        // JSON. An update that arrives before the adapter exists is dropped.
        if (event.source.equals("Session")) {
            Session session = new Session(JsonUtils.parse(event.text));
            if (adapter != null) {
                adapter.updateSession(session);
            }
        }
    }

    @Override
    public void onDestroyView() {

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadContent() {
        // Activation only updates the existing list through ListHelper; the sessions themselves
        // come from loadData.
        ListHelper.update(adapter, layoutManager);
    }

    @Override
    public void initViews() {

        list = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);

        loadingContainer.setVisibility(View.GONE);

        ListHelper.setup(list);
    }

    @Override
    public void setupViews() {}

    private void loadSessions() {
        loader.load(new SessionsLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(this.getView());
    }

    public void applyFilter(TrackFilter filter, LocationFilter locationFilter) {

        // Does nothing while the sessions are still loading; the callback applies the stored
        // filters once the adapter is built.
        if (adapter != null) {
            adapter.setFilters(filter, locationFilter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sessions;
    }

    @Override
    protected void loadData() {
        loadSessions();
    }
}
