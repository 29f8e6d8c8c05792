/*
 * List entry of fixed type 16 holding the market sections of the home page. When the entry is
 * built, every product in each section whose type is not 1 converts its countdown time, so
 * timed-sale rows carry a ready countdown before they are bound.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

import java.util.ArrayList;

public class MarketSectionItem implements MultiItemEntity {
    ArrayList<HomData.MarketItemData> markets;
    @Override
    public int getItemType() {
        // Constant type that the multi-item adapter uses to choose this row's provider.
        return 16;
    }
    public ArrayList<HomData.MarketItemData> getMarkets() {
        return markets;
    }

    public MarketSectionItem(ArrayList<HomData.MarketItemData> data) {
        this.markets = data;
        if(data != null && data.size() > 0){
            for (int i = 0; i < data.size(); i++) {
                //处理限时抢购时间计算
                HomData.MarketItemData mdata = data.get(i);
                ArrayList<PreviewLifeItemBean> itemList = mdata.getList();
                for (int j = 0; j < itemList.size(); j++) {
                    // Type 1 sections are skipped; only the other section types get countdown
                    // conversion, matching the check in the list adapter's ticker.
                    if(mdata.getType() != 1) {
                        PreviewLifeItemBean item = itemList.get(j);
                        item.convertCountDownTime();
                    }
                }
            }

        }
    }
}
