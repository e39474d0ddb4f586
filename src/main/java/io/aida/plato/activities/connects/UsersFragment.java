/*
 * Shows the users of one group in a list. onCreate rebuilds the group from the JSON string in its
 * arguments and creates a GroupUsersRepository keyed by feature id, group id and level. loadData
 * loads users through UsersLoadCallback, which replaces group and the adapter. loadContent saves
 * the list position and syncs, and UsersChangeCallback reloads only when the synced data differs.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.assessments.UserGroup;
import io.aida.plato.data.GroupUsersRepository;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class UsersFragment extends BaseFragment {
    RecyclerView list;
    /**
     * Starts as an empty Speaker, so UsersChangeCallback has something to compare with equals
     * before the first load replaces it.
     */
    Speaker group = new Speaker();
    private GroupUsersRepository usersLoader;
    UserListAdapter adapter;
    private BottomSheetLayout bottomSheet;
    /**
     * Created once in onCreate and set on the list again by UsersLoadCallback after each load.
     */
    LinearLayoutManager layoutManager;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String featureId = args.getString("feature_id");
        UserGroup groupInfo = new UserGroup(JsonUtils.parse(args.getString("group")));
        usersLoader = new GroupUsersRepository(getActivity(), featureId, groupInfo.getInfo().getId(), level);
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void loadContent() {
        // Captures the list position before syncing, because a changed sync leads loadUsers to
        // rebuild the adapter.
        ListHelper.savePosition(adapter, layoutManager);
        usersLoader.sync(new UsersChangeCallback(this));
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        loadingView = getView().findViewById(R.id.loading_container);
        loadingView.setVisibility(View.GONE);
        ListHelper.setupList(list);
    }

    @Override
    public void setupViews() {

    }

    final void loadUsers() {
        usersLoader.load(new UsersLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.users;
    }

    @Override
    protected void loadData() {
        loadUsers();
    }

}
