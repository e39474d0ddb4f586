/*
 * First step of ListLoader.loadList. On success it copies the fetched conversations into a fresh
 * list and asks the session for private messages, which ListMergeCallback appends.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.ConversationList;
import io.aida.plato.assessments.ConversationSummary;

class ListLoadCallback extends ResultListener<ConversationList> {
  final ListLoader owner;
  final ResultListener<ConversationList> callback;

  ListLoadCallback(ListLoader owner, ResultListener<ConversationList> callback) {

    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResult(boolean isSuccessful, ConversationList itemGroup) {
    if (isSuccessful) {
      // A new list is built so ListMergeCallback can append private messages without touching the
      // list the service returned.
      ConversationList list = new ConversationList();

      for (ConversationSummary item : itemGroup) {
        list.add(item);
      }

      owner.session.fetchPrivateMessages(new ListMergeCallback(this, list));
    } else {
      // A failed conversation fetch ends the chain here, and private messages are never requested.
      this.callback.onResult(false, null);
    }
  }
}
