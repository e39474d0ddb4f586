/*
 * Modal screen showing one exhibitor through ExhibitorFragment. onCreate parses the exhibitor
 * string from the launching intent and places the fragment, built with that exhibitor and the
 * activity's level, into fragment_container. The parsed exhibitor's name becomes the title.
 * onResume asks the fragment to refresh if ready, and closing finishes with a fade-in and
 * top-to-bottom exit.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.Exhibitor;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.app.R;

public class ExhibitorModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private Exhibitor exhibitor;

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
        // Parsed before createContentFragment, which turns it back into a string with toString for the
        // fragment.
        exhibitor = new Exhibitor(JsonUtils.parse(bundle.getString("exhibitor")));
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        t.replace(R.id.fragment_container, fragment).commit();
        hideActionButton();
    }

    private BaseFragment createContentFragment() {
        ExhibitorFragment fragment = new ExhibitorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        // The fragment parses this string again in its onCreate, so toString and JsonUtils.parse
        // must stay a round trip.
        bundle.putString("exhibitor", exhibitor.toString());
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
        return exhibitor.getName();
    }

    @Override
    protected void onActionClicked() {
        reload();
    }

}
