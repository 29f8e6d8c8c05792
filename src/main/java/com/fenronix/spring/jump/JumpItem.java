/*
 * Serializable jump target backed by plain fields: type answers getJumpFirstAction, category
 * answers getJumpAction and jump_id answers getJumpId, so an instance can be passed straight to
 * JumpHelper.jump. img_url and title are only read through getters. getExtra calls
 * JumpExtras.buildExtras again on every call.
 */
package com.fenronix.spring.jump;

import java.io.Serializable;
import java.util.HashMap;

public class JumpItem implements JumpTarget, Serializable {
    private int type;
    private int category;
    private String jump_id;

    private String img_url;

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * Leaves both ints at 0 and all strings null; with type 0, JumpHelper.jump matches no case.
     */
    public JumpItem() {
    }

    public JumpItem(int type, int category, String jumpId) {
        this.type = type;
        this.category = category;
        this.jump_id = jumpId;
    }

    @Override
    public int getJumpFirstAction() {
        return type;
    }

    @Override
    public int getJumpAction() {
        return category;
    }

    @Override
    public String getJumpId() {
        return jump_id;
    }

    public String getImgUrl() {
        return img_url;
    }

    @Override
    public HashMap<String, String> getExtra() {
        return JumpExtras.buildExtras(this);
    }
}
