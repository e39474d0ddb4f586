/*
 * Applies a full wheel load: it stores the wheel on the fragment, loads the wheel image and the
 * arrow into their views with Picasso when a config exists, then calls runRefresh.
 */
package io.aida.plato.activities.spinwheel;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Spinwheel;
import io.aida.plato.assessments.WheelConfig;
import io.aida.plato.data.ResultCallback;
import io.aida.plato.utils.StringUtils;

class SpinwheelResultCallback extends ResultCallback<Spinwheel> {

    final SpinwheelFragment spinWheelFragment;

    SpinwheelResultCallback(SpinwheelFragment spinWheelFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onResult(boolean status, Spinwheel spinwheel) {
        // Stored whatever status is, before the config is read; a null config skips both images,
        // but runRefresh still runs.
        spinWheelFragment.wheel = spinwheel;
        WheelConfig config = spinWheelFragment.wheel.getConfig();
        if (config != null) {
            Picasso.with(spinWheelFragment.getActivity()).load(config.getWheelImageUrl()).into(spinWheelFragment.wheelImage);
            // An empty arrow URL falls back to the bundled default arrow drawable.
            if(StringUtils.isEmpty(config.getArrowUrl())) {
                Picasso.with(spinWheelFragment.getActivity()).load(R.drawable.spinwheel_default_arrow).into(spinWheelFragment.arrow);
            } else {
                Picasso.with(spinWheelFragment.getActivity()).load(config.getArrowUrl()).into(spinWheelFragment.arrow);
            }
        }
        spinWheelFragment.runRefresh();
    }
}
