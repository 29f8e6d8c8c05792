/*
 * List entry carrying a list of sub-project entries for a multi-type adapter, which reads the
 * fixed view type -101. It is Serializable, so the stored list must be serializable too.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HotelSubProjectEntry;

import java.io.Serializable;
import java.util.List;

public class SubProjectListItem implements MultiItemEntity, Serializable {
        public SubProjectListItem(List<HotelSubProjectEntry> subProjects) {
            this.subProjects = subProjects;
        }

        @Override
        public int getItemType() {
            return -101;
        }

        public List<HotelSubProjectEntry> getSubProjects() {
            return subProjects;
        }

        private List<HotelSubProjectEntry> subProjects;
    }
