/*
 * List entry for one product block, exposing the block's banner and product list through a
 * settable-free item type.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;

import java.util.ArrayList;

public class HomeProductBlockItem implements MultiItemEntity {
    private int itemType;
    private HomData.ProductBlock block;
    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeItem getBanner(){
        // Both getters delegate to block and assume it has been set.
        return block.getBanner();
    }

    public ArrayList<HomData.Product> getProducts(){
        return block.getList();
    }
}
