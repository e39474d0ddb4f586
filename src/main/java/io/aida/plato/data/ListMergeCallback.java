/*
 * Second step of ListLoader.loadList: appends each private message to the conversation list and
 * reports the merged list, or reports (false, null) if the message fetch failed.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.CommentItem;
import io.aida.plato.assessments.ConversationList;
import io.aida.plato.assessments.PrivateMessages;

class ListMergeCallback extends ResultListener<PrivateMessages> {
  final ListLoadCallback owner;
  final ConversationList list;

  ListMergeCallback(ListLoadCallback owner, ConversationList list) {

    this.owner = owner;
    this.list = list;
  }

  @Override
  public void onResult(boolean isSuccessful, PrivateMessages privateMessages) {
    if (isSuccessful) {
      for (CommentItem commentItem : privateMessages) {
        this.list.add(commentItem);
      }

      // Conversations come first, then private messages, each in the order its source returned
      // them.
      owner.callback.onResult(true, this.list);
    } else {
      owner.callback.onResult(false, null);
    }
  }
}
