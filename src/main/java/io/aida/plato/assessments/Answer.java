package io.aida.plato.assessments;

import org.json.JSONArray;

/**
 * The server's reply to an answer: the answered item's options with their updated counts, as the
 * JSON array it came in.
 */
public class Answer {

    private final JSONArray options;

    public Answer(JSONArray options) {
        this.options = options == null ? new JSONArray() : options;
    }

    @Override
    public String toString() {
        return options.toString();
    }
}
