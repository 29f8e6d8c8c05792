/*
 * Holds a second home screen payload: an entry area split into four named JingangItem slots, an
 * activity banner, top and simple banner lists, a training list, and product and hotel blocks. Its
 * nested ActivityItem, ProductBlock, HotelBlock, Product and Hotel are separate types from the
 * same-named ones in HomData, so a value of one cannot be passed where the other is expected.
 * Getters return the stored references, and any field the data never set stays null. Unlike
 * HomData, none of its types implements MultiItemEntity, and it has no flags.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.spring.busy.home.entry.PlaceholderItem;

import java.util.ArrayList;

public class HomData2 {

    private Jingangqu entrance_list;
    private ActivityItem activity_banner;
    private ArrayList<HomeItem> zjl_training;
    private PlaceholderItem manycard;
    private ProductBlock hot_sales;
    private HotelBlock spa_vip;
    /**
     * Getter names differ from field names, mapped as in HomData: superior through getQuality,
     * yan_xuan through getTopHotels, and spa_vip, a HotelBlock, through getSpaProducts.
     */
    private ProductBlock superior;
    private HotelBlock yan_xuan;

    public ActivityItem getActivityBanner() {
        return activity_banner;
    }

    public Jingangqu getEntranceList() {
        return entrance_list;
    }

    public ProductBlock getQuality() {
        return superior;
    }

    public HotelBlock getSpaProducts() {
        return spa_vip;
    }

    public HotelBlock getTopHotels() {
        return yan_xuan;
    }

    public ProductBlock getHotSale() {
        return hot_sales;
    }

    /**
     * Returns tags, declared below its getter; null when never set.
     */
    public ArrayList<HomeTagBean> getTags() {
        return tags;
    }

    public ArrayList<HomeItem> getZjlTraining() {
        return zjl_training;
    }

    public PlaceholderItem getManyCard() {
        return manycard;
    }

    private ArrayList<HomeTagBean> tags;

    public static class ActivityItem {
        private String title;
        private ArrayList<HomeItem> list;
        private int status;
        private int activity_countdown_time;
        private String activity_tip;

        public String getTitle() {
            return title;
        }

        public ArrayList<HomeItem> getList() {
            return list;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Despite its name, this returns activity_countdown_time as stored.
         */
        public int getActivity_start_time() {
            return activity_countdown_time;
        }

        public String getActivityTip() {
            return activity_tip;
        }
    }

    public static class ProductBlock {
        private HomeItem banner;
        private ArrayList<Product> product_list;

        public HomeItem getBanner() {
            return banner;
        }

        public ArrayList<Product> getList() {
            return product_list;
        }
    }

    public static class HotelBlock {
        private HomeItem banner;
        private ArrayList<Hotel> hotel_list;

        public HomeItem getBanner() {
            return banner;
        }

        public ArrayList<Hotel> getList() {
            return hotel_list;
        }
    }

    /**
     * Four fixed slots instead of a list, so adding a slot means adding a field and a getter; each
     * slot may be null on its own. tang_ke is read through getTangKe.
     */
    public static class Jingangqu {
        private JingangItem meeting;
        private JingangItem holiday;
        private JingangItem hotel;
        private JingangItem tang_ke;

        public JingangItem getMeeting() {
            return meeting;
        }

        public JingangItem getHoliday() {
            return holiday;
        }

        public JingangItem getHotel() {
            return hotel;
        }

        public JingangItem getTangKe() {
            return tang_ke;
        }
    }

    /**
     * getImageBgRes returns the img string as it is, not a resource id, and list holds plain
     * strings rather than HomeItem entries.
     */
    public static class JingangItem {
        private String img;
        private String title;
        private ArrayList<String> list;

        public String getImageBgRes() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<String> getList() {
            return list;
        }
    }

    /**
     * Same shape as HomData.Product without hotel_id, so there is no getHotelId here.
     */
    public static class Product {
        private String city;
        private String hotel_name;
        private String product_name;
        private String market_price;
        private String product_img_url;
        private String price_tag;
        private String product_id;
        private int sales_order_num;
        private String score;
        private String show_title;
        private int show_category;

        public boolean showPriceTag() {
            // False for a null or empty price_tag; true otherwise.
            return !TextUtils.isEmpty(price_tag);
        }

        public String getCity() {
            return city;
        }

        public String getPriceTag() {
            return price_tag;
        }

        public String getHotelName() {
            return hotel_name;
        }

        public String getProductId() {
            return product_id;
        }

        public String getProductName() {
            return product_name;
        }

        public String getImage() {
            return product_img_url;
        }

        public String getPrice() {
            return market_price;
        }

        public String getScore() {
            return score;
        }

        public String getSaleStr() {
            // Appends the count to the literal 已售; for example 8 gives 已售8, and an unset count
            // gives 已售0.
            return "已售" + sales_order_num;
        }

        public String getProductType() {
            return show_title;
        }

        public int getShowCategory() {
            return show_category;
        }
    }

    /**
     * Same fields as HomData.Hotel; getHotelName reads name.
     */
    public static class Hotel {
        private String city;
        private String province;
        private String hotel_id;
        private String name;
        private String image;
        private String market_price;
        private String score;
        private int sales_order_num;

        public String getCity() {
            return city;
        }

        public String getHotelId() {
            return hotel_id;
        }

        public String getHotelName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return market_price;
        }

        public String getSaleStr() {
            return "已售" + sales_order_num;
        }

        public String getScore() {
            return score;
        }

        public String getProvince() {
            return province;
        }
    }


    /**
     * Returns top_banner, declared below; null when never set.
     */
    public ArrayList<HomeItem> getTopBanner() {
        return top_banner;
    }

    private ArrayList<HomeItem> top_banner;

    public ArrayList<HomeItem> getSimpleBanners() {
        // getSimpleBanners reads qingdao_banner, which is also declared below its getter.
        return qingdao_banner;
    }

    private ArrayList<HomeItem> qingdao_banner;
}
