/*
 * Switches ConnectsFragment between tabbed and search modes. Opening search hides the tabs and
 * pager, shows the flat list and reloads users; closing reverses that and clears the filter.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class UserSearchListener extends io.aida.plato.components.search.SearchListener {

	final ConnectsFragment fragment;

	UserSearchListener(ConnectsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSearchOpened() {
		fragment.tabLayout.setVisibility(View.GONE);
		fragment.pager.setVisibility(View.GONE);
		fragment.list.setVisibility(View.VISIBLE);
		fragment.reloadUserList();
	}

	@Override
	protected void onSearchClosed() {
		fragment.tabLayout.setVisibility(View.VISIBLE);
		fragment.pager.setVisibility(View.VISIBLE);
		fragment.list.setVisibility(View.GONE);
		// An empty query restores the full list. usersAdapter is null until UserListCallback sets
		// it, which the check below allows for.
		onQueryChanged("");
	}

	@Override
	protected void onQueryChanged(String query) {
		if (fragment.usersAdapter != null) {
			fragment.usersAdapter.filter(query);
		}
	}
}
