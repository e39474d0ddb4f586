/*
 * Loads a combined list: ConversationService fetches the conversations, then ListLoadCallback and
 * ListMergeCallback add the session's private messages before the caller's listener is called.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ConversationList;

public class ListLoader {
  private final ConversationService fetcher;
  /**
   * Package-visible so ListLoadCallback can fetch private messages through it.
   */
  final UserSessionManager session;


  public ListLoader(Context context, Level level) {
    this.fetcher = new ConversationService(context, level);
    this.session = new UserSessionManager(context, level);
  }

  public void loadList(ResultListener<ConversationList> responseCallback) {
    this.fetcher.fetchItems(new ListLoadCallback(this, responseCallback));
  }
}
