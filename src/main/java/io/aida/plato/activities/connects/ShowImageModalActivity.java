/*
 * Modal screen titled Image that shows one picture fetched by Picasso from the url extra of its
 * intent. It has no views to set up or bind beyond that image. Its action button simply completes
 * the action.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.app.R;

public class ShowImageModalActivity extends ModalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        ImageView imageView =(ImageView) findViewById(R.id.image);
        // Picasso loads asynchronously into an ImageTarget wrapping the image view, so the picture
        // can appear after onCreate has returned.
        Picasso.with(this).load(url).into(new ImageTarget(this, imageView, true));
        // Runs as soon as the load has been started, not when it finishes.
        finishSetup();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.show_image;
    }

    @Override
    protected String getTitleText() {
        return "Image";
    }

    @Override
    protected void onActionClicked() {
        onActionComplete();
    }
}
