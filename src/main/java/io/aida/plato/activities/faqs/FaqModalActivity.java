/*
 * Presents one FAQ entry as a modal screen. onCreate parses the faq_tab extra from the launching
 * intent into a FeatureTab, which also supplies the title. It then places a FaqFragment in
 * fragment_container, with the level and the same tab string as arguments. The activity keeps that
 * fragment so onResume can forward onParentResume to it, and closeModal finishes with a fade-in
 * and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.FeatureTab;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonUtils;

public class FaqModalActivity extends ModalActivity {
    private FeatureTab faqTab;
    private BaseFragment fragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        // faqTab is assigned in onCreate only after super.onCreate returns, so this gives a title
        // only once that assignment has happened.
        return faqTab.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // faq_tab is the key FaqItemClickListener writes. The type string faq matches the one
        // FaqFragment uses when it parses the same JSON.
        faqTab = new FeatureTab(JsonUtils.parseObject(extras.getString("faq_tab")), "faq");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
        hideActionButton();
    }

    private BaseFragment createContentFragment() {
        FaqFragment f = new FaqFragment();
        Bundle bundle = new Bundle();
        // level is the field inherited from the base activity and is passed on unchanged.
        bundle.putParcelable("level", level);
        bundle.putString("faq_tab", faqTab.toString());
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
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
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which runs before onResume in the activity lifecycle,
        // so it is set by this point.
        fragment.onParentResume();
    }

    @Override
    public void closeModal() {
        finish();
        // Called right after finish, so the closing animation replaces the default transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
