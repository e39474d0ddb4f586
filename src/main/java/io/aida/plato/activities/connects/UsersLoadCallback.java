/*
 * Applies a loaded Speaker to UsersFragment. The Speaker becomes the group, a new UserListAdapter
 * is built from it, the shared layout manager and the wrapped adapter are set on the list, and
 * runRefresh follows. The success flag is not checked, so a failed load still replaces the
 * adapter.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultCallback;

class UsersLoadCallback extends ResultCallback<Speaker> {
    final UsersFragment fragment;

    UsersLoadCallback(UsersFragment usersFragment, BaseFragment baseFragment) {
        super(baseFragment);
        fragment = usersFragment;
    }

    @Override
    public void onResult(boolean success, Speaker object) {
        fragment.group = object;
        fragment.adapter = new UserListAdapter(fragment.getActivity(), fragment.group, fragment.level);
        fragment.list.setLayoutManager(fragment.layoutManager);
        fragment.list.setHasFixedSize(true);
        fragment.list.setAdapter(fragment.wrapAdapter(fragment.adapter));
        fragment.runRefresh();
    }
}
