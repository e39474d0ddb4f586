/*
 * After a successful load, refetches every post into the adapter's pending set through
 * PostRefreshCallback; a failed load does nothing.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.assessments.PostList;
import io.aida.plato.data.ResultListener;

class TimelineLoadCallback extends ResultListener<PostList> {
    final TimelineFragment fragment;

    TimelineLoadCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, PostList data) {
        if (result)
            fragment.postsLoader.fetchAll(new PostRefreshCallback(this,fragment));
    }
}
