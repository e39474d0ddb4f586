package io.aida.plato.activities.blog;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders li items as tab-indented bullets or numbers when HTML is converted to text.
 */
public class ListTagHandler implements Html.TagHandler {

    /**
     * handleTag runs for both the opening and the closing tag, and opening is ignored. The flag
     * therefore alternates: text is added on the opening call and skipped on the closing one.
     */
    boolean firstItem = true;
    String listType = null;
    int orderedIndex = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (tag.equals("ul")) {
            listType = "ul";
        } else if (tag.equals("ol")) {
            listType = "ol";
        }

        if (tag.equals("li")) {
            if ("ul".equals(listType)) {
                if (firstItem) {
                    output.append("\n\t\u2022" + " ");
                    firstItem = false;
                } else {
                    firstItem = true;
                }
            } else { //ordered list
                if (firstItem) {
                    // For example, the first three ordered items read "1. ", "2. " and "3. ".
                    output.append("\n\t" + orderedIndex + ". ");
                    firstItem = false;
                    orderedIndex++;
                } else {
                    firstItem = true;
                }
            }
        }
    }

}
