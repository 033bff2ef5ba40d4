/*
 * Holds the meta block of an API response, which Gson reads from the "meta" key.
 */
package com.evtano.learn.api;

import com.google.gson.annotations.SerializedName;

/**
 * api响应体<br>
 */
public class ApiResponse {
    @SerializedName("meta")
    private Meta meta;

    public final Meta getMeta() {
        return meta;
    }

    public final boolean isSuccessful() {
        // A missing meta counts as failure, and only code 200 counts as success.
        return getMeta() != null && getMeta().getCode() == 200;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }
}
