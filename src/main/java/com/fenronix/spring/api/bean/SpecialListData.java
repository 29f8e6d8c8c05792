/*
 * ListData extended with a SpecialTip that may be null. The tip implements MultiItemEntity with
 * its own item type 11, so it can be placed in the same multi-item list as the data rows.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.util.AppUtils;

public class SpecialListData<T> extends ListData<T> {

    private SpecialTip content;


    public SpecialTip getContent() {
        return content;
    }

    public static class SpecialTip implements MultiItemEntity {
        public static final int TYPE = 11;
        private String type;
        private String content;
        private String content_tag;

        public String getContent() {
            return content;
        }

        public String getContentTag() {
            return content_tag;
        }

        /**
         * The string type field decides visibility through AppUtils.isTrueValue; it is separate
         * from getItemType, which always returns TYPE.
         */
        public boolean showTips() {
            return AppUtils.isTrueValue(type);
        }

        @Override
        public int getItemType() {
            return TYPE;
        }
    }

}
