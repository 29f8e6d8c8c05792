/*
 * Data holder for one spec option, read only through getters. Prices are kept as strings, and
 * validity is kept as an int flag that valid() turns into a boolean.
 */
package com.fenronix.spring.busy.life.sku;

public class SkuSpecsBean
{
    private String specs_id;
    private String specs_name;
    private String specs_pic;
    private String market_price;
    private String price;
    private String product_id;
    private String hotel_id;
    private String person;
    private int number;
    private int sold;
    private int valid;

    public String getHotelId()
    {
        return hotel_id;
    }

    public String getId()
    {
        return specs_id;
    }

    public String getImg()
    {
        return specs_pic;
    }

    public String getMarketPrice()
    {
        return market_price;
    }

    public String getName()
    {
        return specs_name;
    }

    public int getNumber()
    {
        return number;
    }

    public String getPerson()
    {
        return person;
    }

    public String getPrice()
    {
        return price;
    }

    public String getProductId()
    {
        return product_id;
    }

    public int getSold()
    {
        return sold;
    }

    /**
     * Only the exact value 1 counts as valid. Zero, negatives, any other number, and an unset
     * field left at its default 0 all yield false.
     */
    public boolean valid()
    {
        return this.valid == 1;
    }
}
