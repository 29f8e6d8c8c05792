package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.base.BaseView;

/**
 * Receives the loaded goods detail from the presenter so the screen can show it.
 */
public interface SkuDetailView extends BaseView
{
    void showGoodsDetail(GoodsDetailBean goodsDetailBean);
}
