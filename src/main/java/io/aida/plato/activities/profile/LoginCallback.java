/*
 * The alternative action for the access check in ProfileStatusFragment; it puts the word Login in
 * the status card's name label.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.utils.Action;

class LoginCallback implements Action {

    final ProfileStatusFragment owner;

    LoginCallback(ProfileStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.nameView.setText("Login");
    }
}
