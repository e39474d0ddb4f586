/*
 * JsonModel that also keeps the JSONObject and answers string lookups by key through JsonUtils;
 * StringResolver reads configured text from it.
 */
package io.aida.plato.activities.base;

import io.aida.plato.assessments.JsonModel;
import io.aida.plato.utils.JsonUtils;

import org.json.JSONObject;

public class JsonConfig extends JsonModel {

    private JSONObject json;

    public JsonConfig(JSONObject json) {
        super(json.toString());
        this.json = json;
    }

    public String getString(String key) {
        return JsonUtils.getString(json, key);
    }
}
