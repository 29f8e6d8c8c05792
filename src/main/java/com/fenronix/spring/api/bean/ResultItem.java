/*
 * Holds a single id, which Gson fills from id_, evaluate_id, is_praise or order_id.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;

public class ResultItem {
    @SerializedName(alternate = {"evaluate_id", "is_praise", "order_id"}, value = "id_")
    private String id;

    public String getId() {
        return id;
    }
}
