/*
 * Installs the loaded, sorted users into ConnectsFragment's search list. It builds a new
 * UserListAdapter, keeps it as usersAdapter for the search listener to filter, and sets it wrapped
 * through wrapAdapter.
 */
package io.aida.plato.activities.connects;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.assessments.Speaker;

class UserListCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<Speaker> {

	final ConnectsFragment fragment;

	UserListCallback(ConnectsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Speaker users) {
		// Skipped when the fragment's view is no longer ready by the time the background job
		// delivers.
		if (fragment.isViewReady()) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
			fragment.usersAdapter = new UserListAdapter(fragment.getActivity(), users, fragment.level);
			fragment.list.setLayoutManager(layoutManager);
			fragment.list.setHasFixedSize(true);
			fragment.list.setAdapter(fragment.wrapAdapter(fragment.usersAdapter));
		}
	}
}
