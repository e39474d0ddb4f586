/*
 * Base class for fragments that show one item of a feature. onCreate requires a feature id and
 * either an item name or an item id in the arguments, and throws otherwise. findViews runs after
 * the delayed layout is inflated: it wires the loading and retry overlays, hides both, and styles
 * them with the level theme. The retry button and refresh both call loadItem(true), the one method
 * subclasses must supply.
 */
package io.aida.plato.activities.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public abstract class BaseDetailFragment extends BaseFragment {

    public String featureId;
    public String itemId;
    protected String itemName;
    public View loadingOverlay;
    private View loadingContainer;
    protected TextView loadingText;
    public View retryOverlay;
    /** The retry overlay, under the names subclasses and their callbacks use. */
    public View errorView;
    public View content;
    private View retryContainer;
    private TextView retryText;
    protected Button retryButton;
    protected ProgressWheel loadingWheel;
    protected String detailClassName = this.getClass().getName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        itemName = args.getString("item");
        featureId = args.getString("feature_id");
        itemId = args.getString("item_id");
        if(StringUtils.isEmpty(featureId)) {
            throw new RuntimeException(String.format("FeatureId should be present- level : %s", level));
        }
        // Item name and item id are alternatives; the fragment fails only when both are absent.
        if(StringUtils.isEmpty(itemName) && StringUtils.isEmpty(itemId)) {
            throw new RuntimeException(String.format("One of item or itemId should be present- featureId : %s, level : %s", featureId, level));
        }
    }


    @Override
    protected void findViews() {
        super.findViews();
        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);
        retryOverlay = getView().findViewById(R.id.retry_overlay);
        errorView = retryOverlay;
        content = retryOverlay;
        retryContainer = getView().findViewById(R.id.retry_container);
        retryText = (TextView) getView().findViewById(R.id.retry_text);
        retryButton = (Button) getView().findViewById(R.id.retry);
        // Both overlays start hidden each time the content layout is inflated.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        retryButton.setOnClickListener(new RetryClickListener(this));
        loadingWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        themeColors.styleButtons(Arrays.asList(retryButton));
        themeColors.styleCard(retryContainer, Arrays.asList(retryText));
        themeColors.styleCard(loadingContainer, Arrays.asList(loadingText));
        // The wheel uses the card text colour so it stays readable on the loading card styled just
        // above.
        loadingWheel.setBarColor(themeColors.getCardTextColor());
    }

    @Override
    public void bindData() {

    }

    @Override
    public void refresh() {
        // Reloads with refreshed set to true, the same call the retry button makes.
        loadItem(true);
    }

    /**
     * Loads the item named by itemName or itemId; refreshed is true when refresh or retry triggers
     * it.
     */
    protected abstract void loadItem(boolean refreshed);
}
