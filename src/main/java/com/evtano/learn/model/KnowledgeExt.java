/*
 * Constants for knowledge cards: the draw mode (0) and answer mode (1), the two card statuses, and
 * error codes running from 0 for none through pass and wrong to 3 for input overflow.
 */
package com.evtano.learn.model;

public final class KnowledgeExt {
    public final static KnowledgeExt INSTANCE = new KnowledgeExt();

    private KnowledgeExt() {
    }

    public static final String MODE_NAME_ANSWER = "answer";
    public static final int MODE_DRAW = 0;
    public static final int MODE_ANSWER = 1;
    public static final String CARD_STATUS_GOOD = "good";
    public static final String CARD_STATUS_AGAIN = "again";
    public static final int CARD_ERROR_NONE = 0;
    public static final int CARD_ERROR_PASS = 1;
    public static final int CARD_ERROR_WRONG = 2;
    public static final int CARD_ERROR_INPUT_OVERFLOW = 3;
}
