/*
 * Row for BlogAdapter that shows a post's title and, when tapped, opens BlogModalActivity with
 * that post. The adapter sets blog and the title before calling styleItem, and the click reads the
 * adapter's context, level and featureId.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.IntentBuilder;

import java.util.Arrays;

public class BlogViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public ImageView image;
    public TextView title;
    public TextView shortDesc;
    public BlogPost blog;
    public View root;
    final BlogAdapter adapter;

    public BlogViewHolder(BlogAdapter adapter, View itemView, ThemeStyler helper) {
        super(itemView);
        this.adapter = adapter;
        this.root = itemView;
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        shortDesc = (TextView) itemView.findViewById(R.id.short_desc);
        // The whole row is the click target; blog must already be set by bindItemViewHolder when a
        // tap comes in.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BlogModalActivity.class);
        // The post is passed twice: as its full string form under "blog" and as its identity under
        // "blog_identity".
        new IntentBuilder(intent)
                .put("level", adapter.level)
                .put("feature_id", adapter.featureId)
                .put("blog", blog.toString())
                .put("blog_identity", blog.getIdentity())
                .apply();
        adapter.context.startActivity(intent);
    }

    public void styleItem() {
        adapter.helper.applyCardTextStyle(Arrays.asList(title, shortDesc));
        // The background comes from the adapter's shared styler, so all rows match.
        root.setBackgroundColor(adapter.helper.getCardColor());
    }
}
