/*
 * Displays a fixed block of placeholder text over a background color taken from the fragment's
 * arguments. onCreate reads the color, initViews finds the text view, and bindData paints the
 * color and sets the text; loadData hands off to the base class's runRefresh, and loadItem simply
 * binds again.
 */
package io.aida.plato.components.fragments;

import android.os.Bundle;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.app.R;

public class ColorTextFragment extends BaseDetailFragment {

    /**
     * Packed ARGB color int read from the "color" argument; FeatureFragmentFactory fills it from a
     * color resource.
     */
    int color;
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must have been set before the fragment is created; a missing "color" key
        // yields 0, which is a fully transparent background.
        color = getArguments().getInt("color");
    }

    @Override
    public void initViews() {
        // Runs against the inflated view, so the layout from getLayoutId must contain text1.
        textView = (TextView)getView().findViewById(R.id.text1);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {
        // textView is assigned in initViews, so bindData must not run before it.
        textView.setBackgroundColor(color);

        String reallyLongText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Nulla ornare blandit odio. Vivamus tellus sem, viverra ac ex non, faucibus laoreet nunc. "+
                "Praesent sapien ipsum, elementum quis diam quis, egestas ultricies augue. " +
                "Vestibulum auctor interdum dolor, vel ultrices augue varius nec. " +
                "Proin in nulla volutpat, blandit nibh non, imperdiet metus. Etiam sed facilisis sem, " +
                "vitae tincidunt tortor. Suspendisse suscipit mollis sollicitudin. Sed at lobortis enim, " +
                "nec fermentum ipsum. Donec lacinia sem nec tellus eleifend suscipit. In placerat, augue " +
                "ut accumsan sagittis, erat orci accumsan felis, vel maximus purus risus sed elit. " +
                "Etiam sit amet ante sed felis hendrerit dictum. Vivamus convallis mi at mauris vulputate hendrerit. " +
                "Sed arcu diam, mattis sit amet massa eu, pharetra sollicitudin diam.";

        textView.setText(reallyLongText);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dummy_fragment;
    }

    @Override
    protected void loadData() {
        // Delegates to the base class refresh path rather than binding directly.
        runRefresh();
    }

    /**
     * The text is fixed, so reloading (refresh, retry) binds it again.
     */
    @Override
    protected void loadItem(boolean refreshed) {
        bindData();
    }

}
