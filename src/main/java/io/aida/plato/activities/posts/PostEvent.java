/*
 * Event payload of text and source, posted on EventBus after comment posts and post edits.
 */
package io.aida.plato.activities.posts;

public class PostEvent {
    public String text;
    public String source;

    public PostEvent(String text, String source) {
        this.text = text;
        this.source = source;
    }
}
