/*
 * Merges a fetched timeline with posts the user made on this device before handing it to the
 * wrapped callback. Local posts the response does not contain come first, then the response items
 * minus any post whose id is in PostIdCache. A profile card is put at the top when the feature
 * config enables it.
 */
package io.aida.plato.data;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.timeline.TimelinePostConfig;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.IdList;
import io.aida.plato.assessments.LocalImageItem;
import io.aida.plato.assessments.PostCollection;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.PostList;
import io.aida.plato.assessments.ProfileItem;
import io.aida.plato.store.PostIdCache;

class TimelineCallback extends ResultCallback<PostList> {

    final ResultCallback callback;
    final TimelineRepository repository;

    TimelineCallback(TimelineRepository repository, BaseFragment fragment, ResultCallback callback) {
        super(fragment);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, PostList posts) {
        // Local posts come from the user's status collection kept by UserStatusRepository.
        PostCollection userPosts = repository.postRepository.getUserStatus().getPostCollection();

        // Collect the local user posts that the response doesn't contain yet
        PostList composite = new PostList();
        for (LocalImageItem userPost : userPosts) {
            boolean alreadyInserted = false;
            for (CardItem seenPost : posts) {
                // Only items typed "Post" are cast to PostItem and matched by post id; other card
                // types never count as duplicates.
                if (seenPost.getType().equals("Post") && userPost.getPostId().equals(((PostItem) seenPost).getPostId())) {
                    alreadyInserted = true;
                    break;
                }
            }

            if (!alreadyInserted) {
                composite.add(userPost);
            }
        }

        PostIdCache postIdCache = new PostIdCache(repository.context, repository.token, repository.level);
        IdList insertedPostIds = (IdList) postIdCache.getIds();
        boolean anyInserted = false;

        // Now add the response posts, skipping the posts whose ids are in the cache.
        for (CardItem seenPost : posts) {
            if (seenPost.getType().equals("Post")) {
                if (insertedPostIds.contains(seenPost.getId())) {
                    anyInserted = true;
                    continue;
                }
            }
            composite.add(seenPost);
        }

        // If no cached id matched this response the cache is cleared. With cache {7} and response
        // posts {5, 9}, both are kept and the cache is emptied; with response posts {7, 9}, only 9
        // is kept and the cache stays.
        if (!anyInserted) {
            postIdCache.clear();
        }

        PostList result = new PostList(composite);

        // Show the profile card if enabled.
        FeatureItem feature = repository.level.createDashboard(repository.context).getFeatures().getFeature(repository.token);
        // The profile-card switch is read from this token's feature config on every delivery.
        TimelinePostConfig config = new TimelinePostConfig(feature.getConfig());
        if (config.isShowProfileCardEnabled()) {
            result.add(0, new ProfileItem());
        }

        // The success flag received is not passed on; deliverResult gets true.
        callback.deliverResult(true, result);
    }


}
