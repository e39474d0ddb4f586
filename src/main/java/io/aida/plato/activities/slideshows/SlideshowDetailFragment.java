/*
 * Shows one slideshow's detail page: cover, short description, slide count, a list of slide cards,
 * like and comment counts, and a start control that opens the slides modal. loadItem fetches the
 * page for itemId, and refreshSlideshow redraws every part from the slideshow field once the view
 * is ready. Between onViewCreated and onDestroyView the fragment listens on EventBus. A PostEvent
 * carrying a changed copy of this slideshow, such as the one UnlikeCallback posts, therefore
 * redraws the page. Click listeners read the package and public fields here, such as slideshow,
 * level and featureId for the start control.
 */
package io.aida.plato.activities.slideshows;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.data.PresentationRepository;
import io.aida.plato.data.SlideshowRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class SlideshowDetailFragment extends BaseDetailFragment {

    private Bitmap commentBitmap;
    private RelativeLayout bottomBar;
    public View container;
    private CoverImageView coverImage;
    public TextView shortDescView;
    private TextView slideCountView;
    /**
     * Replaced by onEvent with a newer copy; refreshSlideshow and DetailStartClickListener read
     * it.
     */
    public Slideshow slideshow;
    private TextView likeCountView;
    ImageView likeButton;
    private ImageView commentButton;
    private TextView commentsCountView;
    /**
     * Created in onCreate but swapped for a new one in refreshSlideshow whenever the list is not
     * already using it.
     */
    private LinearLayoutManager layoutManager;
    private ImageView startIcon;
    private RelativeLayout startContainer;
    private TextView startLabel;
    private ThemeStyler themeStyler;
    private SlidesAdapter slidesAdapter;
    private RecyclerView slidesList;
    android.support.v4.app.FragmentActivity activity;
    /** The same activity, as the context the like and comment listeners read. */
    android.content.Context context;

    private Bitmap likedBitmap;
    private Bitmap likeBitmap;
    private PresentationRepository presentationRepository;
    SlideshowRepository slideshowsLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presentationRepository loads this detail page and the full list; slideshowsLoader is a separate
        // repository.
        this.presentationRepository = new PresentationRepository(getActivity(), featureId, level);
        layoutManager = new LinearLayoutManager(getActivity());
        activity = getActivity();
        context = activity;

        themeStyler = new ThemeStyler(activity, level);

        // Icons are tinted once. showLikedState and showUnlikedState switch between them
        // without loading again.
        likeBitmap = BitmapUtils.loadTinted(activity, R.drawable.like, themeStyler.getSecondaryTextColor());
        commentBitmap = BitmapUtils.loadTinted(activity, R.drawable.comments, themeStyler.getSecondaryTextColor());

        likedBitmap = BitmapUtils.loadTinted(activity, R.drawable.like_filled, themeStyler.getSecondaryTextColor());
        slideshowsLoader = new SlideshowRepository(activity, level, featureId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(PostEvent event) {
        // Only slideshow events are handled, and their text is parsed as slideshow JSON.
        if (event.source.equals("Slideshow")){
            Slideshow slideshow = new Slideshow(JsonUtils.parse(event.text));
            // Only the slideshow shown here is replaced. Events are ignored until this.slideshow
            // is set, because its id is read.
            if (this.slideshow != null && slideshow.getId().equals(this.slideshow.getId())){
                this.slideshow = slideshow;
                refreshSlideshow();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so onEvent no longer reaches views that are being
        // destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        container = getView().findViewById(R.id.container);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);
        shortDescView = (TextView) getView().findViewById(R.id.short_desc);
        slideCountView = (TextView) getView().findViewById(R.id.slide_count);
        startLabel = (TextView) getView().findViewById(R.id.start_label);
        startIcon = (ImageView) getView().findViewById(R.id.start_icon);
        startContainer = (RelativeLayout) getView().findViewById(R.id.start_container);

        bottomBar = (RelativeLayout) getView().findViewById(R.id.bottom_bar);
        slidesList = (RecyclerView) getView().findViewById(R.id.list);

        likeButton = (ImageView) getView().findViewById(R.id.like);
        likeCountView = (TextView) getView().findViewById(R.id.like_count);

        commentButton = (ImageView) getView().findViewById(R.id.comment);
        commentsCountView = (TextView) getView().findViewById(R.id.comments_count);

        commentButton.setImageBitmap(commentBitmap);
        likeButton.setImageBitmap(likeBitmap);
    }

    @Override
    public void setupViews() {
        startContainer.setOnClickListener(new DetailStartClickListener(this));
        commentButton.setOnClickListener(new CommentsClickListener(this));
        likeButton.setOnClickListener(new LikeClickListener(this));
    }

    @Override
    protected void loadItem(boolean loadedFromCache) {
        // Content and retry views are hidden and the spinner is shown while the page for itemId is
        // fetched.
        this.container.setVisibility(View.GONE);
        this.retryOverlay.setVisibility(View.GONE);
        this.loadingOverlay.setVisibility(View.VISIBLE);
        this.loadingWheel.spin();

        this.presentationRepository.fetchPage(itemId, new LoadSlideshowCallback(this));
    }

    final void refreshSlideshow() {
        // Does nothing while the view is not ready.
        if(isViewReady()){
            shortDescView.setText(slideshow.getShortDescription());

            if (slideshow.hasCover()){
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setCover(slideshow.getCoverUrl());
            } else {
                coverImage.setVisibility(View.GONE);
            }

            // For example, 12 slides reads 12 SLIDES.
            slideCountView.setText(slideshow.getSlideCount() + " SLIDES");
            // A new adapter is built on each call so the cards match the current slideshow.
            slidesAdapter = new SlidesAdapter(getActivity(), level, featureId, slideshow);

            slidesList.setVisibility(View.VISIBLE);

            // The first call finds no manager on the list, so it creates and attaches one; later
            // calls find that one attached and reuse it, since a RecyclerView layout manager
            // serves only one list.
            if (slidesList.getLayoutManager() != layoutManager) {
                layoutManager = new LinearLayoutManager(getActivity());
            }
            slidesList.setLayoutManager(layoutManager);
            slidesList.setHasFixedSize(true);

            slidesList.setAdapter(wrapAdapter(slidesAdapter));

            // Zero counts show as blank text rather than 0.
            commentsCountView.setText(countText(slideshow.getCommentCount()));
            likeCountView.setText(countText(slideshow.getLikeCount()));

            // The like icon is settled afterwards by LikeStateCallback through AccessChecker;
            // showLikedState and showUnlikedState are the public switches available to it.
            AccessChecker.check(activity, new LikeStateCallback(this));
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        themeStyler.setGradientBackground(getView());
        themeStyler.styleCard(container, Arrays.asList(shortDescView, slideCountView));

        // The slide count is dimmed to 80% so it sits below the description.
        slideCountView.setAlpha(0.8f);

        themeStyler.styleSecondary(bottomBar, Arrays.asList(startLabel, likeCountView, commentsCountView));
        startIcon.setImageBitmap(BitmapUtils.loadTinted(getActivity(), R.drawable.running_filled, themeStyler.getSecondaryTextColor()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slideshow;
    }

    @Override
    protected void loadData() {
        presentationRepository.fetchAll(new SlideshowLoadCallback(this, this));
    }

    /**
     * Turns a count into label text: 0 gives an empty string and 7 gives 7.
     */
    private String countText(Integer slides) {
        return slides == 0 ? "" : String.valueOf(slides);
    }

    public void showLikedState() {
        likeButton.setImageBitmap(likedBitmap);
    }

    public void showUnlikedState() {
        likeButton.setImageBitmap(likeBitmap);
    }
}
