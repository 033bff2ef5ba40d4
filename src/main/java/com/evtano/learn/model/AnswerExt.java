/*
 * Holds the text labels for rank, piece and level changes, each in an up form and a down form; the
 * private constructor keeps INSTANCE as the only object.
 */
package com.evtano.learn.model;

public final class AnswerExt {
    public final static AnswerExt INSTANCE = new AnswerExt();

    private AnswerExt() {
    }

    public static final String CHANGE_RANK_UP = "rank up";
    public static final String CHANGE_RANK_DOWN = "rank down";
    public static final String CHANGE_PIECE_UP = "piece up";
    public static final String CHANGE_PIECE_DOWN = "piece down";
    public static final String CHANGE_LEVEL_UP = "level up";
    public static final String CHANGE_LEVEL_DOWN = "level down";
}
