/*
 * Applies a later group result to ConnectsFragment only when the fetch succeeded, the view is
 * ready and the group differs from the one held; it then reloads the group's data.
 */
package io.aida.plato.activities.connects;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.ConnectGroup;
import io.aida.plato.data.ResultListener;

class ProfileUpdateCallback extends ResultListener<ConnectGroup> {

	final ConnectsFragment fragment;

	ProfileUpdateCallback(ConnectsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean success, ConnectGroup result) {
		if (success && fragment.isViewReady()) {
			try {
				if (!fragment.group.equals(result)) {
					fragment.group = result;
					fragment.loadGroupData();
				}
			} catch (IllegalStateException e) {
				Crashlytics.logException(e);
			}
		}
	}
}
