/*
 * Copies the loaded user onto the profile screen's header views. Status, designation and company
 * each appear only when non-empty; otherwise they are removed from the layout. Name and points are
 * always written. The standing badge appears only when the app config enables standing and the
 * user has a standing, and the photo falls back to a default drawable when the image URL is empty.
 */
package io.aida.plato.activities.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.squareup.picasso.Picasso;

import io.aida.plato.assessments.StandingInfo;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class ProfileViewUpdater implements Action {

    final ProfileFragment owner;

    ProfileViewUpdater(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        User user = owner.loader.getUser();
        owner.profileName.setText(user.getName());
        if (StringUtils.isNotEmpty(user.getStatus())) {
            owner.profileStatus.setVisibility(View.VISIBLE);
            owner.profileStatus.setText(user.getStatus());
        } else {
            // GONE rather than INVISIBLE, so an empty field takes no space in the header.
            owner.profileStatus.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(user.getDesignation())) {
            owner.profileDesignation.setVisibility(View.VISIBLE);
            owner.profileDesignation.setText(user.getDesignation());
        } else {
            owner.profileDesignation.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(user.getCompany())) {
            owner.profileCompany.setVisibility(View.VISIBLE);
            owner.profileCompany.setText(user.getCompany());
        } else {
            owner.profileCompany.setVisibility(View.GONE);
        }
        owner.profilePoints.setText(user.getPoints());
        updateCompletion(user);
        if (StringUtils.isNotEmpty(user.getImageUrl())) {
            Picasso
                    .with(owner.getActivity())
                    .load(user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(owner.profileImage);
        } else {
            Picasso
                    .with(owner.getActivity())
                    .load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(owner.profileImage);
        }
    }

    private void updateCompletion(User user) {
        StandingInfo standing = user.getStanding();
        // Both conditions are needed: with standing disabled the badge stays hidden even when the
        // user has a standing, and a null standing is never dereferenced.
        if (owner.level.createDashboard(owner.getActivity()).getAppConfig().getProfileConfig().isStandingEnabled() &&
                standing != null) {
            owner.standingContainer.setVisibility(View.VISIBLE);
            Picasso
                    .with(owner.getActivity())
                    .load(standing.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(owner.standingImage);
            // Next, the container's background is cast to GradientDrawable and tinted with the
            // standing's parsed colour, so the layout must give that container a GradientDrawable
            // background.
            owner.standingTitle.setText(standing.getTitle());
            ((GradientDrawable)owner.standingContainer.getBackground()).setColor(owner.themeColors.parseColor(standing.getColor()));
        } else {
            owner.standingContainer.setVisibility(View.GONE);
        }
    }
}
