/*
 * Runs after the connect group loads. It stores the group on ConnectsFragment, builds the tabs on
 * the pager, gives the search list an empty UserListAdapter inside a scale-in animation wrapper,
 * and then calls runRefresh.
 */
package io.aida.plato.activities.connects;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ConnectGroup;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultCallback;

class ProfileInitCallback extends ResultCallback<ConnectGroup> {

	final ConnectsFragment fragment;

	ProfileInitCallback(ConnectsFragment fragment, BaseFragment parent) {
		super(parent);
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean success, ConnectGroup result) {
		// The result is stored whether or not success is true.
		fragment.group = result;
		fragment.setupTabs(fragment.pager);
		LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
		// An empty Speaker gives an adapter with zero rows; UserListCallback later sets a new
		// adapter built from the loaded users.
		UserListAdapter adapter = new UserListAdapter(fragment.getActivity(), new Speaker(), fragment.level);
		fragment.list.setLayoutManager(layoutManager);
		fragment.list.setHasFixedSize(true);
		jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter mWrapperAdapter = new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(adapter);
		fragment.list.setAdapter(mWrapperAdapter);
		fragment.runRefresh();
	}
}
