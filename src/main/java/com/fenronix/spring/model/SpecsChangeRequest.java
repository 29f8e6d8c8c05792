package com.fenronix.spring.model;

import com.fenronix.library.http.JsonRequestBody;

/**
 * 换规格请求
 */
public class SpecsChangeRequest {
    /**
     * Ids are stored as given, without null or empty checks.
     */
    private String cartId;
    private String oldSpecsId;
    private String newSpecsId;
    private int number;


    public SpecsChangeRequest(String cartId,int number, String oldSpecsId, String newSpecsId) {
        this.cartId = cartId;
        this.number = number;
        this.oldSpecsId = oldSpecsId;
        this.newSpecsId = newSpecsId;
    }

    /**
     * Builds the JSON body with keys type, cart_id, number, old_specs_id and new_specs_id. The type
     * key is always sent as 2.
     */
    public JsonRequestBody buildRequest() {
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("type", 2);
        builder.put("cart_id", cartId);
        builder.put("number", number);
        builder.put("old_specs_id", oldSpecsId);
        builder.put("new_specs_id", newSpecsId);
        return builder.build();
    }
}
