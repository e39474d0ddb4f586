/*
 * Event payload carrying a text string and the source it came from.
 */
package io.aida.plato.activities.posts;

public class PostChangeEvent {
    public String text;
    public String source;

    public PostChangeEvent(String text, String source) {
        this.text = text;
        this.source = source;
    }
}
