/*
 * Background job that collects users from every section of the group's current tab through
 * GroupUsersRepository and returns them sorted by first letter; UserListCallback receives the
 * result.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.ConnectSection;
import io.aida.plato.assessments.ConnectTab;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.GroupUsersRepository;

import java.util.Collections;

class UserListLoader implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

	final ConnectsFragment fragment;

	UserListLoader(ConnectsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object doAsync() {
		return loadUsers();
	}

	public Speaker loadUsers() {
		Speaker users = new Speaker();
		ConnectTab tab = fragment.group.getTab();
		// A null tab yields an empty list.
		if (tab != null) {
			for (ConnectSection section : tab.getSections()) {
				users.addUsers((new GroupUsersRepository(fragment.getActivity(), fragment.featureId, section.getFeature().getId(), fragment.level)).getUsers());
			}
		}
		// Collections.sort is stable, so users sharing a first letter keep the order in which
		// their sections added them.
		Collections.sort(users, new UserNameComparator(this));
		return users;
	}
}
