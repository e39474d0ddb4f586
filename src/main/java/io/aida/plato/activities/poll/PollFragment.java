/*
 * Detail screen for one poll. loadData fetches all polls through PollStore, and PollFetchCallback
 * shows the poll from that list if it is there, then calls loadItem. PollLoadCallback receives
 * that single-poll fetch and rebinds only when the poll has changed. bindPoll needs poll to be set
 * and builds a fresh PollOptionsAdapter, which renders the options and handles voting; bindData
 * applies the theme to the card.
 */
package io.aida.plato.activities.poll;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppConfig;
import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.data.PollStore;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class PollFragment extends BaseDetailFragment {

    private PollStore dataLoader;
    private TextView titleTextView;
    private RecyclerView optionsList;
    private PollOptionsAdapter adapter;
    private AspectImageView contentImage;
    private org.ocpsoft.prettytime.PrettyTime prettyTime;
    private TextView pollLabel;
    private ImageView pollImage;
    private TextView timeText;
    private String featureId2;
    PollItem poll;
    LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // featureId2 scopes this PollStore and also the answer store that each PollOptionsAdapter
        // creates.
        featureId2 = getArguments().getString("feature_id");
        dataLoader = new PollStore(getActivity(), featureId2, level);
        // Relative-time formatter in the app's locale, used for timeText.
        prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(AppConfig.getLocale(getActivity()));
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void initViews() {
        titleTextView = (TextView) getView().findViewById(R.id.question);
        contentImage = (AspectImageView) getView().findViewById(R.id.content_image);
        optionsList = (RecyclerView) getView().findViewById(R.id.options);
        pollImage = (ImageView) getView().findViewById(R.id.poll_image);
        pollLabel = (TextView) getView().findViewById(R.id.poll_label);
        timeText = (TextView) getView().findViewById(R.id.time);
        container = (LinearLayout) getView().findViewById(R.id.container);
    }

    @Override
    public void setupViews() {
    }

    /**
     * poll must be set before this runs. PollFetchCallback calls it with the copy from the list,
     * and PollLoadCallback calls it only when the fetched poll differs.
     */
    final void bindPoll() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Without an image URL the image view is removed from the layout instead of leaving an
        // empty box.
        if (StringUtils.isNotEmpty(poll.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(poll.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(new ImageTarget(getActivity(), contentImage, true));
        } else {
            contentImage.setVisibility(View.GONE);
        }
        titleTextView.setText(poll.getQuestion());
        // A new adapter on each bind reloads the cached answer and sizes its palette to the
        // current option count.
        adapter = new PollOptionsAdapter(getActivity(), poll, level, featureId2);
        optionsList.setLayoutManager(layoutManager);
        optionsList.setHasFixedSize(true);
        optionsList.setAdapter(wrapAdapter(adapter));
        timeText.setText(prettyTime.format(poll.getDate()));
    }

    @Override
    public void bindData() {
        super.bindData();
        themeColors.setGradientBackground(getView());
        themeColors.styleCard(container, Arrays.asList(titleTextView, pollLabel, timeText));
        pollImage.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.polls, themeColors.getCardTextColor()));
    }

    /**
     * With showProgress, the card and error view are hidden while the overlay spins;
     * PollLoadCallback reverses this when the fetch ends. Without it, the current card stays
     * visible during the fetch.
     */
    @Override
    protected void loadItem(boolean showProgress) {
        if (showProgress) {
            container.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingWheel.spin();
        }
        // The callback keeps showProgress so it touches the overlay only when this call raised it.
        dataLoader.fetchPage(itemId, new PollLoadCallback(this, showProgress));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poll;
    }

    @Override
    protected void loadData() {
        dataLoader.fetchAll(new PollFetchCallback(this, this));
    }

}
