/*
 * Lists the slideshows of one feature. loadData goes through loadSlideshows to a full fetch, whose
 * ReloadCallback builds the adapter and the list. refresh and loadContent run a lighter fetch,
 * whose ListLikeCallback reloads only when the returned presentation differs from the stored one.
 * While the view exists the fragment is registered on EventBus, and a slideshow PostEvent swaps
 * the updated slideshow into the adapter by id.
 */
package io.aida.plato.activities.slideshows;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Presentation;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.data.PresentationRepository;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SlideshowsFragment extends BaseFragment {

    String featureId;
    PresentationRepository slideshowsLoader;
    /**
     * The last presentation stored by ReloadCallback; ListLikeCallback compares new results
     * against it.
     */
    Presentation slideshowsData;
    RecyclerView recyclerView;
    /**
     * Null until the first ReloadCallback runs, and onEvent ignores events until then.
     */
    SlideshowAdapter slideshowsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.featureId = getArguments().getString("feature_id");
        this.slideshowsLoader = new PresentationRepository(getActivity(), featureId, level);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        this.slideshowsLoader.fetch(new ListLikeCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slideshows;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(PostEvent event) {
        // Events that arrive before the adapter exists are dropped, and only events whose source
        // is Slideshow are handled.
        if (null != slideshowsList && event.source.equals("Slideshow")){
            Slideshow slideshow = new Slideshow(JsonUtils.parse(event.text));
            // SlideEqualityComparator matches by id, so only the entry with the same id is
            // replaced.
            slideshowsList.replaceMatchingItem(slideshow, new SlideEqualityComparator(this));
        }
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView)getView().findViewById(R.id.list);
        getView().findViewById(R.id.loading_container).setVisibility(View.GONE);
        ListHelper.setupList(recyclerView);
    }

    @Override
    public void setupViews() {
    }

    @Override
    protected void loadData() {
        loadSlideshows();
    }


    final void loadSlideshows() {

        slideshowsLoader.fetchAll(new ReloadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        // A refresh runs the lighter check rather than rebuilding the list; the list is rebuilt
        // only when ListLikeCallback sees changed data.
        loadContent();
    }
}
