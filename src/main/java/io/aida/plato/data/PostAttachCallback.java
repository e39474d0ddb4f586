/*
 * Handles the response to PostStore.deletePost. On success it reads the PostIdCache for the
 * store's token and level, adds the post's id to that IdList, writes it back as JSON and reports
 * (true, null). On failure it reports (false, null) and leaves the cache as it was.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.IdList;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.store.PostIdCache;
import io.aida.plato.util.ApiCallback;

class PostAttachCallback extends ApiCallback {
    final PostStore owner;
    final ResultListener<PostItem> callback;
    final PostItem post;

    PostAttachCallback(PostStore owner, ResultListener<PostItem> callback, PostItem post) {

        this.owner = owner;
        this.callback = callback;
        this.post = post;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
        PostIdCache cache = new PostIdCache(this.owner.context, this.owner.token, this.owner.level);
        IdList list = (IdList) cache.read();

        list.add(post.getId());

        // The whole list is written again, so the ids read earlier are kept alongside the new one.
        cache.write(list.toJsonArray().toString());

        this.callback.onResult(true, null);
    }
}
