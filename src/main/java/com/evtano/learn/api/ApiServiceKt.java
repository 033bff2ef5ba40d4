/*
 * Holds the header name ApiService uses to pass level task ids.
 */
package com.evtano.learn.api;

public final class ApiServiceKt {
    public static final String HEADER_LEVEL_TASK_ID = "X-User-Level-Task-Id";
}
