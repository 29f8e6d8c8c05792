/*
 * Models one message in a list and also serves as a jump target. getJumpFirstAction and
 * getJumpAction turn the string fields system_type and system_category into ints through
 * NumberUtils.toInt, getJumpId passes system_jump_id through, and getExtra hands the whole object
 * to JumpExtras.buildExtras. Read state is kept as a string and checked with AppUtils.isTrueValue.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.jump.JumpExtras;
import com.fenronix.spring.jump.JumpTarget;
import com.fenronix.spring.util.AppUtils;

import java.util.HashMap;

public class MessageBean implements MultiItemEntity, JumpTarget {
    public static final int PROMOTION = 7;
    private String content;
    private String create_at;
    private String id;
    private String title;
    private String is_read;
    /**
     * type and href form a second jump pair, exposed as getUserMsgJumpType and getUserMsgJumpId
     * and kept separate from the system_* fields.
     */
    private int type;
    private String href;
    private String show_category;
    private String system_type;
    private String system_category;
    private String system_jump_id;

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return create_at;
    }

    @Override
    public int getJumpAction() {
        return NumberUtils.toInt(this.system_category);
    }

    @Override
    public int getJumpFirstAction() {
        return NumberUtils.toInt(this.system_type);
    }

    @Override
    public String getJumpId() {
        return system_jump_id;
    }

    public String getMsgId() {
        return id;
    }

    public String getShowCategory() {
        return show_category;
    }

    /**
     * Reads the same show_category field as getShowCategory, but parsed to an int.
     */
    public int getSkuType() {
        return NumberUtils.toInt(show_category);
    }

    public String getTitle() {
        return title;
    }

    public String getUserMsgJumpId() {
        return href;
    }

    public int getUserMsgJumpType() {
        return type;
    }

    public boolean isRead() {
        return AppUtils.isTrueValue(is_read);
    }

    /**
     * Only changes this object; nothing here sends the read state anywhere, so isRead reflects it
     * on this instance alone.
     */
    public void read() {
        is_read = "1";
    }

    @Override
    public String toString() {
        return "Message{" +
                "content='" + content + '\'' +
                ", create_at='" + create_at + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", is_read='" + is_read + '\'' +
                ", type=" + type +
                ", href='" + href + '\'' +
                ", show_category='" + show_category + '\'' +
                ", system_type='" + system_type + '\'' +
                ", system_category='" + system_category + '\'' +
                ", system_jump_id='" + system_jump_id + '\'' +
                '}';
    }

    @Override
    public HashMap<String, String> getExtra() {
        return JumpExtras.buildExtras(this);
    }

    /**
     * Always returns null, so callers must handle a missing image.
     */
    public String getImgUrl() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
