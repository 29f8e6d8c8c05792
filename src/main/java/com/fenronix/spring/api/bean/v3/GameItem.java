/*
 * Holds one marketing entry with its type, name, link and image URL, and reports item type 0 to
 * the multi-item adapter.
 */
package com.fenronix.spring.api.bean.v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GameItem implements MultiItemEntity {

    private String marketing_type;
    private String marketing_name;
    private String url;

    private String img;

    public String getImgUrl() {
        return img;
    }

    public String getMarketing_type() {
        return marketing_type;
    }

    public String getName() {
        return marketing_name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
