/*
 * Wraps one image URL as a grid row whose item type makes PreviewAdapter bind it to the banner
 * layout, which spans both grid columns.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BannerItem implements MultiItemEntity
{
    public static final int TYPE = 41;
    
    private String imageUrl;
    
    public BannerItem(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    @Override
    public int getItemType()
    {
        return TYPE;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }
}
