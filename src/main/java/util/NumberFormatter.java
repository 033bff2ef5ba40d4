/*
 * Puts four tag-to-layout-id pairs into the caller's map in one call.
 */
package util;

import java.util.Map;

/**
 * Fills the data-binding mapper's table from layout root tags to layout ids, four entries a call.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static void putPairs(int layout1, Map<String, Integer> tagToLayoutId, String tag1, int layout2,
            String tag2, int layout3, String tag3, int layout4, String tag4) {
        // Map.put replaces, so a tag given twice keeps the id put last.
        tagToLayoutId.put(tag1, layout1);
        tagToLayoutId.put(tag2, layout2);
        tagToLayoutId.put(tag3, layout3);
        tagToLayoutId.put(tag4, layout4);
    }
}
