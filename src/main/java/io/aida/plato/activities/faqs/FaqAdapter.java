/*
 * Binds a list of FAQ entries into RecyclerView cards, one FeatureTab per position, taken from the
 * FaqData passed to the constructor. onCreateViewHolder inflates the faqs_card layout into a
 * FaqViewHolder. onBindViewHolder casts the holder back and fills in the title, the optional
 * content and the optional more button. The adapter also holds the context, level and ThemeStyler,
 * which its view holders and click listener read directly.
 */
package io.aida.plato.activities.faqs;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.FaqData;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.assessments.FeatureTabs;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.StringUtils;

public class FaqAdapter extends RecyclerView.Adapter {

    Context context;
    private final LayoutInflater inflater;
    private final FeatureTabs tabList;
    final ThemeStyler themeStyler;
    /**
     * Tinted once in the constructor with the card text color, then reused for every row that
     * shows a more button, so no row tints it again.
     */
    private final Bitmap moreBitmap;
    Level level;

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FaqViewHolder) holder, position);
    }

    public FaqAdapter(Context context, FaqData container, Level level) {
        this.tabList = container.getTabs();
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeStyler = new ThemeStyler(context, level);
        moreBitmap = BitmapUtils.tintedBitmap(context, R.drawable.faqs_more, themeStyler.getCardTextColor());
    }

    public FaqViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
        return new FaqViewHolder(this, inflater.inflate(R.layout.faqs_card, parent, false));
    }

    /**
     * Every view whose visibility depends on the tab is set in both branches, because a recycled
     * holder keeps the state of the row it showed before. For example, a row without content that
     * follows one with content must set GONE again.
     */
    public void bindItem(final FaqViewHolder holder, final int position) {
        final FeatureTab tab = tabList.getItems().get(position);
        String title = tab.getTitle();
        holder.titleText.setText(title);
        // Stored on the holder so its click listener can read the tab that is bound at click time.
        holder.tab = tab;
        String content = tab.getContent();
        if (StringUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(content);
        }
        if (tab.hasMore()) {
            holder.moreButton.setImageBitmap(moreBitmap);
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.applyStyle();
    }

    @Override
    public int getItemCount() {
        // A null tab list gives zero rows, so bindItem is never asked for a position; bindItem
        // assumes every position is below this count.
        return tabList != null ? tabList.getItems().size() : 0;
    }

}
