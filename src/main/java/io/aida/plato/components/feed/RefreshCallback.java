/*
 * Action that reopens the profile feature of its feed item holder when performed.
 */
package io.aida.plato.components.feed;

import io.aida.plato.utils.Action;

class RefreshCallback implements Action {
    final FeedItemHolder owner;

    RefreshCallback(FeedItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        owner.openProfileFeature();
    }
}
