/*
 * Profile status card page that shows the user's name and photo, the profile completion percentage
 * and an edit button. initViews finds the views, setupViews connects the edit button to the edit
 * modal, and bindData applies the theme colours and tints the star. updateStatus runs from both
 * loadData and onViewReady. It lets AccessChecker fill the name and photo through
 * ProfileUserCallback or show Login through LoginCallback, then writes the completion percentage.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ProfileStatusFragment extends BaseFragment {
    /**
     * nameView and photoView are package-visible because the access-check callbacks in this
     * package write to them.
     */
    TextView nameView;
    ImageView photoView;
    private Button editButton;
    private TextView completionView;
    private TextView completionPercentageView;
    private RelativeLayout completionLayout;
    private RelativeLayout cardLayout;
    private ImageView starView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        updateStatus();
    }

    @Override
    public void initViews() {
        photoView = (ImageView) getView().findViewById(R.id.profile_image);
        nameView = (TextView) getView().findViewById(R.id.profile_name);
        completionPercentageView = (TextView) getView().findViewById(R.id.profile_completion_percentage);
        completionView = (TextView) getView().findViewById(R.id.profile_completion);
        editButton = (Button) getView().findViewById(R.id.edit);
        completionLayout = (RelativeLayout) getView().findViewById(R.id.profile_completion_layout);
        cardLayout = (RelativeLayout) getView().findViewById(R.id.profile_card);
        starView = (ImageView) getView().findViewById(R.id.star);
    }

    @Override
    public void setupViews() {
        editButton.setOnClickListener(new EditProfileClickListener(this));
    }

    private void updateStatus() {
        AccessChecker.check(getActivity(), new ProfileUserCallback(this), new LoginCallback(this));
        // The percentage is written after the check, whichever of the two callbacks it chose.
        User user = dataHelper.getUser();
        // The app config's completion weight is passed to the user's own calculation, and the
        // result is shown with a trailing percent sign, for example 75 shown as 75%.
        completionPercentageView.setText(user.getCompletionPercentage(
                level.createDashboard(getActivity()).getAppConfig().getCompletionWeight()) + "%");
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
        themeColors.stylePrimary(cardLayout, Arrays.asList(nameView));
        themeColors.styleCard(completionLayout, Arrays.asList(completionView, completionPercentageView));
        themeColors.styleButtons(Arrays.asList(editButton));
        starView.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.star_filled, themeColors.getPrimaryTextColor()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_status_view_pager;
    }

    @Override
    protected void onViewReady() {
        // The status is updated before runRefresh, so the card shows current values as soon as the
        // view is ready.
        updateStatus();
        runRefresh();
    }
}
