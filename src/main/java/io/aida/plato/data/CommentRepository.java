/*
 * Abstract PostRepository that also keeps the id of a parent item, set once at construction and
 * protected so subclasses can read it.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Like;
import io.aida.plato.storage.stores.DataStore;

public abstract class CommentRepository extends PostRepository {

    protected String parentId;

    public CommentRepository(Context context, Level level, String parentId, DataStore<Like> store) {
        super(context, level, store);
        this.parentId = parentId;
    }

}
