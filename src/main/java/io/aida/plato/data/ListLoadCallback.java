package io.aida.plato.data;

import io.aida.plato.assessments.Item;
import io.aida.plato.assessments.ItemCollection;
import io.aida.plato.assessments.ItemGroup;

/**
 * First stage: copies the fetched items into a new collection, then requests the private messages
 * to append.
 */
class ListLoadCallback extends ResponseCallback2<ItemGroup> {
  final ListLoader owner;
  final ResponseCallback2<ItemCollection> callback;

  ListLoadCallback(ListLoader owner, ResponseCallback2<ItemCollection> callback) {

    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResult(boolean isSuccessful, ItemGroup itemGroup) {
    if (isSuccessful) {
      ItemCollection list = new ItemCollection();

      for (Item item : itemGroup) {
        list.add(item);
      }

      // The caller's callback is not invoked here. ListMergeCallback invokes it with the merged
      // list.
      owner.session.fetchPrivateMessages(new ListMergeCallback(this, list));
    } else {
      // If fetching fails, private messages are never requested.
      this.callback.onResult(false, null);
    }
  }
}
