package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A note the user took on a session or event, kept only on the device: text, or a photo
 * ("photo", a file path) or a voice recording ("audio", a file path), with the time it was taken
 * ("time", epoch seconds) and the session or event it belongs to ("item_id").
 */
public class Note extends SurveyResultBase {

    public Note(JSONObject json) {
        super(json);
    }

    /**
     * The session or event the note belongs to.
     */
    @Override
    public String getId() {
        return optString("item_id");
    }

    public String getText() {
        return optString("text");
    }

    public String getImagePath() {
        return optString("photo");
    }

    public String getAudioPath() {
        return optString("audio");
    }
}
