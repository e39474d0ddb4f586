package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.storage.core.ContentTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of question ids chosen for one assessment (after an optional shuffle), kept per
 * feature, level and assessment so the assessment shows the same questions in the same order each
 * time it is opened.
 */
public class QuestionIdStore {

    private final ContentTable table;

    public QuestionIdStore(Context context, String token, Level level, String assessmentId) {
        this.table = new ContentTable(context, StoreDatabase.name("question_order", level, token, assessmentId));
    }

    /**
     * The saved ids in order; empty when no order was saved yet.
     */
    public List<String> load() {
        JSONArray array = StoreJson.toArray(table.read());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }

    public void save(List<String> questionIds) {
        table.write(new JSONArray(questionIds).toString());
    }
}
