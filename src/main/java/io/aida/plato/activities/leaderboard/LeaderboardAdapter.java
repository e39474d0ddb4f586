/*
 * Shows a leaderboard as cards, one per User in the visible list, and lets a search narrow that
 * list. allRanks keeps the full list unchanged while visibleRanks holds what the RecyclerView
 * shows, so each query filters from the full list. Binding fills in the name, rank number and
 * avatar and highlights the logged-in user's card. When a standing is present, it also shows the
 * standing's image, title and colour, with a points chip controlled by the feature's show_points
 * setting.
 */
package io.aida.plato.activities.leaderboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.assessments.StandingInfo;
import io.aida.plato.assessments.User;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

import java.util.Arrays;

public class LeaderboardAdapter extends RecyclerView.Adapter {
    Context context;
    final ThemeStyler styles;
    Level level;
    private final Speaker allRanks;
    private Speaker visibleRanks;
    private final LayoutInflater inflater;
    private final AppConfig dataSource;
    private final LeaderboardConfig config;

    public LeaderboardAdapter(Context context,
                              Speaker ranks,
                              Level level,
                              String featureId) {
        this.context = context;
        this.allRanks = ranks;
        this.visibleRanks = ranks.getAll();
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.styles = new ThemeStyler(context, level);
        // Feature settings come from the level's dashboard config; LeaderboardConfig supplies
        // defaults when the feature has none.
        this.dataSource = level.createDashboard(context).getAppConfig();
        FeatureItem feature = dataSource.getFeature(featureId);
        this.config = new LeaderboardConfig(feature.getSettings());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRank((LeaderboardViewHolder) viewHolder, i);
    }

    public LeaderboardViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.leaderboard_card, viewGroup, false);
        return new LeaderboardViewHolder(this, view);
    }

    public void bindRank(LeaderboardViewHolder viewHolder, int i) {
        User rank = this.visibleRanks.get(i);
        viewHolder.rank = rank;
        StandingInfo standing = rank.getStanding();
        viewHolder.nameView.setText(rank.getName());
        // The number is the position in the visible list plus one, so after a search the first
        // match shows 1, whatever its place in the full list.
        viewHolder.rankView.setText(String.valueOf(i + 1));

        // Styling runs on every bind before the highlight below, which then overrides the card and
        // text colours for the current user.
        this.styles.styleCard(viewHolder.itemView,
                Arrays.asList(viewHolder.nameView, viewHolder.rankView));

        // The login check comes first, so the session lookup only runs for a logged-in user; the
        // highlight swaps the card colour and the text colour.
        if (AccessChecker.isLoggedIn(context) && rank.getId().equals(currentUserRank().getId())) {
            viewHolder.itemView.setBackgroundColor(this.styles.getCardTextColor());
            viewHolder.nameView.setTextColor(this.styles.getCardColor());
            viewHolder.rankView.setTextColor(this.styles.getCardColor());
        }

        if (StringUtils.isNotEmpty(rank.getImageUrl())) {
            // RGB_565 decodes with no alpha channel at two bytes per pixel, half of the default
            // ARGB_8888. An empty URL loads the default profile drawable instead.
            Picasso
                    .with(this.context)
                    .load(rank.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.avatarView);
        } else {
            Picasso
                    .with(this.context)
                    .load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.avatarView);
        }

        // A user without a standing hides the whole standing block.
        if (standing == null) {
            viewHolder.container.setVisibility(View.GONE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(standing.getImageUrl())) {
                Picasso.with(this.context)
                        .load(standing.getImageUrl())
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.standingImage);
            } else {
                Picasso
                        .with(this.context)
                        .load(R.drawable.profile_default)
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.standingImage);
            }

            viewHolder.standingTitle.setText(standing.getTitle());
            // With points shown, the standing sits in a left-half chip beside the points chip, and
            // both are filled with the standing's colour. Without points, the standing gets a full
            // round chip and the separator is hidden.
            if (this.config.shouldShowPoints()) {
                viewHolder.pointsContainer.setVisibility(View.VISIBLE);
                // mutate() gives this view its own drawable state, so setting the colour does not
                // recolour other views that share the same background resource.
                GradientDrawable pointGd = (GradientDrawable) viewHolder.pointsContainer.getBackground().mutate();
                pointGd.setColor(this.styles.parseColor(standing.getColor()));
                viewHolder.pointsView.setText(rank.getPoints());
                viewHolder.standingContainer
                        .setBackground(this.context.getResources()
                                .getDrawable(R.drawable.left_half_chip));
            } else {
                viewHolder.pointsContainer.setVisibility(View.GONE);
                viewHolder.separator.setVisibility(View.GONE);
                viewHolder.standingContainer
                        .setBackground(this.context.getResources()
                                .getDrawable(R.drawable.circle_chip));
            }
            // The background is replaced just above, so it is mutated and coloured after either
            // branch.
            GradientDrawable standingGd = (GradientDrawable) viewHolder.standingContainer.getBackground().mutate();
            standingGd.setColor(this.styles.parseColor(standing.getColor()));
        }
    }

    /**
     * A new session manager is built on each call; it is reached only from bindRank, and only for
     * logged-in users.
     */
    private User currentUserRank() {
        return new UserSessionManager(context, level).getCurrentUser();
    }

    @Override
    public int getItemCount() {
        return this.visibleRanks.size();
    }

    /**
     * An empty query restores the full list; otherwise allRanks.filter(query) builds the visible
     * list, and then the whole list is redrawn.
     */
    public void filter(String query) {
        if (StringUtils.isEmpty(query)) {
            this.visibleRanks = allRanks.getAll();
        } else {
            this.visibleRanks = allRanks.filter(query);
        }
        notifyDataSetChanged();
    }

}
