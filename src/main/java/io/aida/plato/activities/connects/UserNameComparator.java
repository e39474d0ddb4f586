/*
 * Sorts users for UserListLoader by comparing the upper-cased first character of each name as char
 * values.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.User;

import java.util.Comparator;

// Orders users by the first letter of their name only
class UserNameComparator implements Comparator {

	final UserListLoader loader;

	UserNameComparator(UserListLoader loader) {
		this.loader = loader;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((User) lhs, (User) rhs);
	}

	public int compareNames(User lhs, User rhs) {
		// Each name needs at least one character or charAt(0) throws. For example, "alice" and
		// "Adam" both give 'A' and compare as equal.
		char lhsFirstLetter = lhs.getName().toUpperCase().charAt(0);
		char rhsFirstLetter = rhs.getName().toUpperCase().charAt(0);
		if (lhsFirstLetter == rhsFirstLetter) {
			return 0;
		}
		return lhsFirstLetter < rhsFirstLetter ? -1 : 1;
	}
}
