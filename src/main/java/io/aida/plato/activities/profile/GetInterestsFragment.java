/*
 * Lets the user pick interests from the level's current config and saves them. onCreate reads the
 * level from the arguments and seeds selectedInterests from the stored interests of the current
 * user. onViewReady lays out one tappable item per configured interest, styled by whether it is
 * already selected. InterestClickListener toggles items in that shared set. load, the
 * ContentLoader save step, hands the set to InterestsManager.saveInterests and passes the result
 * on through InterestsSaveCallback.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.app.R;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.Interest;
import io.aida.plato.assessments.Interests;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.data.InterestsManager;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;

import java.util.Arrays;

import org.apmem.tools.layouts.FlowLayout;

public class GetInterestsFragment extends BaseFragment implements ContentLoader {

    private FlowLayout flowLayout;
    private Level level;
    private ConfigStore interestsManager;
    /**
     * Shared with InterestClickListener, which adds and removes entries. onCreate replaces the
     * empty initial set with the saved interests.
     */
    Interests selectedInterests = new Interests();
    private InterestsManager interestsSaver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "level" argument leaves level null, and the next line then throws a
        // NullPointerException.
        level = (Level) getArguments().getParcelable("level");
        interestsManager = level.getConfigStore(getActivity());
        UserSessionManager presenter = new UserSessionManager(getActivity(), level);
        interestsSaver = new InterestsManager(getActivity(), level, presenter.getCurrentUser());
        selectedInterests =  interestsSaver.getInterests();
    }

    @Override
    public void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_interests;
    }

    @Override
    public void initViews() {
        flowLayout = (FlowLayout) getView().findViewById(R.id.list);

    }

    @Override
    public void setupViews() {

    }


    @Override
    public void bindData() {

    }

    @Override
    protected void onViewReady() {
        populateInterests();
        runRefresh();
    }

    protected void populateInterests() {
        AppConfig interestsConfig = interestsManager.getCurrent();
        // With no current config no items are shown. load still saves the set read in onCreate.
        if (interestsConfig != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (final Interest interest : interestsConfig.getInterests()) {
                // Inflated with flowLayout as the parent but not attached, so the item gets
                // FlowLayout params. addView below attaches it.
                final View interestsLayout = inflater.inflate(R.layout.interests_selection, flowLayout, false);
                final TextView titleView = (TextView) interestsLayout.findViewById(R.id.title);
                // Whether an item starts highlighted depends on Interest equality between the
                // config's entries and the saved set.
                if (selectedInterests.contains(interest)) {
                    themeColors.styleSelected(interestsLayout, Arrays.asList(titleView));
                } else {
                    themeColors.styleUnselected(interestsLayout, Arrays.asList(titleView));
                }
                titleView.setText(interest.getTitle());
                flowLayout.addView(interestsLayout);
                interestsLayout.setOnClickListener(new InterestClickListener(this, interest, interestsLayout, titleView));
            }
        }
    }

    @Override
    public void load(ResultListener<Object> callback) {
        interestsSaver.saveInterests(selectedInterests, new InterestsSaveCallback(this, callback));
    }

    @Override
    public int getOkIconRes() {
        return -1;
    }
}
