package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * Something the user answered or recorded locally and that is uploaded to the server later:
 * poll answers, quiz and survey results, RSVPs, ratings, notes, spin-the-wheel leads. The local
 * stores (ModelManager/ListManager) key it by {@link #getId()}, the id of the item it belongs to
 * (the poll, quiz, survey, session, ...), upload {@link #toString()} (its JSON) and mark it
 * uploaded once the server accepted it.
 */
public abstract class SurveyResultBase extends Model {

    private boolean synced;

    public SurveyResultBase(JSONObject json) {
        super(json);
    }

    /**
     * The id of the item this result belongs to: the store key and the id in the upload URL.
     */
    @Override
    public abstract String getId();

    /**
     * Whether the server has accepted this result. The store sets it when it reads the result
     * back.
     */
    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isNotSynced() {
        return !synced;
    }

    /**
     * The string at key, or null when it is missing or JSON null.
     */
    protected String optString(String key) {
        return CardItem.optString(json, key);
    }

    protected void putValue(String key, Object value) {
        try {
            json.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
