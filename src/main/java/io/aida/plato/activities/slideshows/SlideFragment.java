/*
 * Shows one slide of a slideshow at a time inside SlidesModalActivity, with next and previous
 * controls and a counter. The slideshow JSON, the start index and the feature id come from the
 * fragment arguments. currentPosition is the shared cursor that NextClickListener,
 * PreviousClickListener and PlayerStateListener move through showNextSlide and showSlide. Image
 * slides are drawn into contentImage. Video slides get a new YouTube player fragment in
 * youtubeLayout, and VideoPlayerListener stores the player here so that the next showSlide can
 * release it.
 */
package io.aida.plato.activities.slideshows;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Slide;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class SlideFragment extends BaseFragment {

    private Slideshow slideshow;
    /**
     * Index of the slide on screen, from 0 to slide count minus 1; it is package-visible so the
     * click listeners can move it.
     */
    int currentPosition;
    private String featureId;
    private int startPosition;
    private TextView slideNumberView;
    private TextView descriptionView;
    ImageView contentImage;
    FrameLayout youtubeLayout;
    private ImageView nextButton;
    private ImageView previousButton;
    private RelativeLayout nextContainer;
    private RelativeLayout previousContainer;
    private LinearLayout container;
    private TextView finishButton;
    private ImageView helpButton;

    /**
     * Set by VideoPlayerListener after successful initialization and released before every slide
     * change.
     */
    com.google.android.youtube.player.YouTubePlayer youtubePlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        this.featureId = extras.getString("feature_id");
        this.slideshow = new Slideshow(JsonUtils.parse(extras.getString("slideshow")));

        // Both start at the same index, which is 0 when slide_position is absent, so navigation
        // continues from the slide first shown.
        this.currentPosition = this.startPosition = extras.getInt("slide_position", 0);
    }

    @Override
    public void loadContent() { }

    @Override
    public void initViews() {
        nextButton = (ImageView)getView().findViewById(R.id.next);
        previousButton = (ImageView)getView().findViewById(R.id.previous);
        container = (LinearLayout)getView().findViewById(R.id.container);
        previousContainer = (RelativeLayout)getView().findViewById(R.id.previous_container);
        nextContainer = (RelativeLayout)getView().findViewById(R.id.next_container);
        finishButton = (TextView)getView().findViewById(R.id.finish);
        slideNumberView = (TextView) getView().findViewById(R.id.slide_number);
        descriptionView = (TextView) getView().findViewById(R.id.description);
        helpButton = (ImageView) getView().findViewById(R.id.help);
        contentImage = (ImageView) getView().findViewById(R.id.content_image);
        youtubeLayout = (FrameLayout) getView().findViewById(R.id.youtube_layout);

        // Starts in image mode; loadSlide and VideoPlayerListener switch between the two views.
        contentImage.setVisibility(View.VISIBLE);
        youtubeLayout.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        nextContainer.setOnClickListener(new NextClickListener(this));
        previousContainer.setOnClickListener(new PreviousClickListener(this));
    }

    /**
     * With 4 slides the last index is 3. At 3 the host activity finishes; otherwise the cursor
     * moves up by one and that slide is shown.
     */
    final void showNextSlide() {
        int totalSlides = this.slideshow.getSlideCount();
        boolean finished = currentPosition == totalSlides - 1;
        if (finished){
            getActivity().finish();
        } else {
            currentPosition++;
            showSlide(currentPosition);
        }
    }

    void showSlide(int index){
        // The previous slide's player is released before anything else, so its video does not keep
        // playing under the next slide.
        if (null != youtubePlayer)
            youtubePlayer.release();

        int totalSlides = this.slideshow.getSlideCount();
        // Both controls go back to full alpha and the label to Next, then they are adjusted: index
        // 0 dims previous, and the last index relabels the control Finish.
        nextContainer.setAlpha(1);
        previousContainer.setAlpha(1);
        finishButton.setText("Next");
        if (index == 0){
            previousContainer.setAlpha(.5f);
        }
        if (index == totalSlides - 1){
            finishButton.setText("Finish");
        }
        loadSlide(index);
    }

    private void loadSlide(int index) {
        // index must be inside the slide list; the callers keep it between 0 and count minus 1.
        Slide slide = slideshow.getSlides().get(index);

        // The counter is 1-based, so index 0 of a 5-slide show reads 1 of 5.
        slideNumberView.setText(String.valueOf(index+1) + " of " + slideshow.getSlideCount());
        descriptionView.setText(slide.getDescription());

        // A slide that is neither an image nor a YouTube slide leaves the views as they were.
        if (slide.isImage()){
            contentImage.setVisibility(View.VISIBLE);
            youtubeLayout.setVisibility(View.GONE);
            // Without an image URL, contentImage keeps the drawable it already had.
            if (StringUtils.hasText(slide.getImageUrl())){
                Picasso.with(getActivity())
                        .load(slide.getImageUrl())
                        .into(new ImageTarget(getActivity(), contentImage, false));
            }
        } else if (slide.isYoutube()){
            String videoId = slide.getYoutubeId();
            if (StringUtils.hasText(videoId)) {
                // A new player fragment replaces whatever was in youtube_layout. The placeholder
                // covers contentImage until VideoPlayerListener hides that view and shows the
                // player.
                com.google.android.youtube.player.YouTubePlayerSupportFragment fragment = com.google.android.youtube.player.YouTubePlayerSupportFragment.newInstance();

                getChildFragmentManager().beginTransaction().replace(R.id.youtube_layout, fragment).commit();
                contentImage.setImageResource(R.drawable.image_loading_placeholder);
                // Initialization completes asynchronously, and VideoPlayerListener cues and plays
                // the video once it succeeds.
                fragment.initialize("YOUR_YOUTUBE_API_KEY", new VideoPlayerListener(this, videoId));
            } else {
                ToastUtils.show(this.getActivity(), "unable to extract youtube id");
            }
        }
    }

    @Override
    public void bindData() {
        this.themeColors.setGradientBackground(getView());
        this.themeColors.styleCard(container, Arrays.asList(slideNumberView, descriptionView));
        this.themeColors.setSecondaryBackground(previousContainer);

        // The next control takes the secondary style, with the Next/Finish label as its text.
        this.themeColors.styleSecondary(nextContainer, Arrays.asList(finishButton));

        helpButton.setImageBitmap(BitmapUtils.loadTinted(getActivity(), R.drawable.help, this.themeColors.getCardTextColor()));

        nextButton.setImageBitmap(BitmapUtils.loadTinted(getActivity(), R.drawable.running_filled, this.themeColors.getSecondaryTextColor()));
        // The previous button reuses the next icon, mirrored horizontally by the negative x scale
        // on the line below.
        previousButton.setImageBitmap(BitmapUtils.loadTinted(getActivity(), R.drawable.running_filled, this.themeColors.getSecondaryTextColor()));
        previousButton.setScaleX(-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slides;
    }

    @Override
    protected void loadData() {
        // The start slide is shown before runRefresh.
        showStartSlide();
        runRefresh();
    }

    private void showStartSlide() {
        showSlide(startPosition);
    }
}
