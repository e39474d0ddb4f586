/*
 * Loads private messages through SimpleContentLoader and sends new ones. A new message needs the
 * session's current user and either non-blank text or an existing file; otherwise the listener
 * gets (false, null) without a request being sent.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.PrivateMessages;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.PrivateMessageCache;
import io.aida.plato.cache.SimpleContentLoader;
import io.aida.plato.util.RequestBuilder;

import java.io.File;

public class PrivateMessageStore extends SimpleContentLoader<PrivateMessages> {
  private final UserSessionManager session;

    @Override
    protected String getPath() {
        // The same path that createPrivateMessage posts new messages to.
        return "private_messages";
    }

    public PrivateMessageStore(Context context, Level level) {
        // Unlike the token-based stores, this one takes only a context and a level, and its URLs
        // carry no token.
        super(context, level, new PrivateMessageCache(context, level, AppPrefs.getPreferences(context)));
        this.session = new UserSessionManager(context, level);
    }

    public void createPrivateMessage(String text, File file, String url, ResultListener<PostItem> responseCallback) {
    User user = this.session.getCurrentUser();
    boolean noFile = file == null || !file.exists();
    boolean noText = text == null || text.trim().isEmpty();

    // Example: null text with a file that does not exist is rejected, while text " hi " alone is
    // sent as "hi" with no image.
    if (user == null || (noFile && noText)) {
      responseCallback.onResult(false, null);
    } else {
      com.koushikdutta.ion.builder.Builders.Any.M request = RequestBuilder.getBuilder(this.context.getApplicationContext(), user)
              .load(this.level.getJsonUrl("private_messages"))
              .setMultipartParameter("text", noText ? "" : text.trim());

      // The identity field is added only when a url is given.
      if (url != null) {
        request.setMultipartParameter("identity", url);
      }

      // An existing file is attached, labelled image/png.
      if (!noFile) {
        request.setMultipartFile("image", "image/png", file);
      }

      request
              .asString()
              .withResponse()
              .setCallback(new PrivateMessageCallback(this, responseCallback));
    }
  }
}
