/*
 * Modal screen that hosts ExhibitorCategoriesFragment for one feature. onCreate reads feature_id
 * from the launching intent, builds the fragment with that id and the activity's level, and swaps
 * it into fragment_container. onResume asks the fragment to refresh if it is ready, and closing
 * finishes with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class ExhibitorCategoriesModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private String featureId;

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
    protected void onCreate(Bundle inst) {
        super.onCreate(inst);
        Bundle bundle = getIntent().getExtras();
        // Read before createContentFragment, which copies it into the fragment's arguments.
        featureId = bundle.getString("feature_id");
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        // replace leaves this fragment as the container's only content.
        t.replace(R.id.fragment_container, fragment).commit();
        hideActionButton();
    }

    private BaseFragment createContentFragment() {
        ExhibitorCategoriesFragment fragment = new ExhibitorCategoriesFragment();
        Bundle bundle = new Bundle();
        // level comes from the base activity and is passed as a Parcelable, so the fragment
        // receives the same level as this activity.
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which runs before onResume, so it is set here.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        // Called after finish so the exit uses these animations instead of the default transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Categories";
    }

    @Override
    protected void onActionClicked() {
        reload();
    }

}
