package io.aida.plato.activities.blog;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders li items as tab-indented bullets or numbers when HTML is converted to text.
 */
public class ListTagHandler implements Html.TagHandler {

    /**
     * handleTag runs for both the opening and the closing tag. An opening ul or ol saves the
     * enclosing list's type and number and starts its own count at 1; its closing tag restores
     * them. An li adds its bullet or number on its opening call only.
     */
    String listType = null;
    int orderedIndex = 1;
    private final Deque<String> parentTypes = new ArrayDeque<>();
    private final Deque<Integer> parentIndices = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (tag.equals("ul") || tag.equals("ol")) {
            if (opening) {
                parentTypes.push(listType == null ? "" : listType);
                parentIndices.push(orderedIndex);
                listType = tag;
                orderedIndex = 1;
            } else if (!parentTypes.isEmpty()) {
                String parent = parentTypes.pop();
                listType = parent.isEmpty() ? null : parent;
                orderedIndex = parentIndices.pop();
            }
        }

        if (tag.equals("li") && opening) {
            if ("ul".equals(listType)) {
                output.append("\n\t\u2022" + " ");
            } else { //ordered list
                // For example, the first three ordered items read "1. ", "2. " and "3. ".
                output.append("\n\t" + orderedIndex + ". ");
                orderedIndex++;
            }
        }
    }

}
