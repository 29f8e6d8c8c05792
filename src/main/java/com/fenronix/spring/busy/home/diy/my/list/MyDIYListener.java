/*
 * Callback contract implemented by both activities: click callbacks inherited from
 * ItemClickListener<String>, plus opening, cancelling and deleting a request by id.
 */
package com.fenronix.spring.busy.home.diy.my.list;

import com.fenronix.library.widget.ItemClickListener;

public interface MyDIYListener extends ItemClickListener<String> {

    void openDetail(String id);

    void cancelDemand(String id);

    void deleteDemand(String id);
}
