/*
 * Shows a user's profile card and a vertical list of that user's slot requests, all taken from the
 * fragment arguments rather than from a repository. onCreate parses the "user" and "slot_requests"
 * JSON strings. initViews applies the theme background and finds the views, and bindData styles
 * the profile card. loadData runs bindUser, which fills the profile and attaches a
 * SlotRequestAdapter over the parsed requests, and then calls runRefresh.
 */
package io.aida.plato.activities.book_appointments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class UserSlotsFragment extends BaseFragment {

    private User user;
    private AppointmentList slotRequests;

    private View profileCard;
    private TextView profileName;
    private ImageView profileImage;
    private RecyclerView slotList;
    private SlotRequestAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void loadContent() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();

        // Both values come from the arguments Bundle. If it is null, getString throws here, so the
        // fragment must be created with "user" as a JSON object string and "slot_requests" as a
        // JSON array string.
        this.user = new User(JsonUtils.toJsonObject(b.getString("user")));
        this.slotRequests = new AppointmentList(JsonUtils.toJsonArray(b.getString("slot_requests")));
    }

    @Override
    public void initViews() {
        // The background is themed here as soon as the view exists, while the profile card is
        // styled later in bindData.
        themeColors.applyBackground(getView());

        this.profileCard = getView().findViewById(R.id.profile_card);
        this.profileName = (TextView) getView().findViewById(R.id.profile_name);
        this.profileImage = (ImageView) getView().findViewById(R.id.profile_image);

        this.slotList = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {

    }

    private void bindUser() {
        // Uses the same image fallback as SelectSlotsFragment: a remote picture for a non-blank
        // URL, and otherwise the bundled default in RGB_565.
        if (StringUtils.isNotBlank(this.user.getImageUrl())) {
            Picasso.with(getActivity()).load(this.user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(this.profileImage);
        } else {
            Picasso.with(getActivity()).load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(this.profileImage);
        }

        this.profileName.setText(this.user.getName());

        this.layoutManager = new LinearLayoutManager(getActivity());

        // The adapter is built once over the requests parsed in onCreate, so the list shows
        // exactly what the arguments carried.
        this.adapter = new SlotRequestAdapter(getActivity(), level, user, slotRequests);

        this.slotList.setLayoutManager(layoutManager);
        this.slotList.setHasFixedSize(false);
        // The adapter is passed through wrapAdapter before being attached, as in
        // SelectSlotsFragment.
        this.slotList.setAdapter(this.wrapAdapter(this.adapter));

        ListHelper.prepare(this.slotList);
    }

    @Override
    public void bindData() {
        themeColors.styleCard(this.profileCard, Arrays.asList(
                this.profileName
        ));
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slots_with_user;
    }

    @Override
    protected void loadData() {
        // bindUser runs first so the profile and the list are in place before runRefresh.
        bindUser();
        runRefresh();
    }

}
