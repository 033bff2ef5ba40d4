/*
 * Sort keys for error questions by error time or error count, where a leading minus sign selects
 * the descending order of the same field.
 */
package com.evtano.learn.model;

public final class ErrorQuestionExt {
    public final static ErrorQuestionExt INSTANCE = new ErrorQuestionExt();

    private ErrorQuestionExt() {
    }

    public static final String ORDER_BY_ERROR_TIME = "error_time";
    public static final String ORDER_BY_ERROR_TIME_DESC = "-error_time";
    public static final String ORDER_BY_ERROR_COUNT = "error_count";
    public static final String ORDER_BY_ERROR_COUNT_DESC = "-error_count";
}
