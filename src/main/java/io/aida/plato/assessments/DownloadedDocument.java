package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The record that the user downloaded a document ("document_id"). Kept locally under the
 * document's id, so a stored record means the document is downloaded; sent under that id.
 */
public class DownloadedDocument extends SurveyResultBase {

    public DownloadedDocument(JSONObject json) {
        super(json);
    }

    @Override
    public String getId() {
        return CardItem.optString(json, "document_id");
    }
}
