/*
 * Holds the home screen payload as plain fields with getters: lists of HomeItem entries and
 * banners, product and hotel blocks, seasonal SKU lists, a life section, a prize section and two
 * integer flags. Several nested types implement MultiItemEntity and report a fixed or computed
 * item type, so a multi-type list adapter can mix them in one list. MarketItemData implements
 * ITabEntity, so its title can label a tab. Getters hand back the stored lists and objects
 * themselves, not copies, so a caller that edits a returned list edits this object's state. The
 * two integer flags become booleans only by comparing them with 1.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.listener.ITabEntity;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.busy.home.entry.PrizeHotelBean;
import com.fenronix.spring.busy.home.entry.PlaceholderItem;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomData {

    /**
     * Entry items read through getEntranceList; like every other field here, it stays null when
     * the data never set it, so callers must check before iterating.
     */
    private ArrayList<HomeItem> entrance_list;
    private ActivityListBean activity_list;
    private ArrayList<HomeItem> middle_banner;
    private HomeLifeEntry tangke_life;
    private PlaceholderItem manycard;
    /**
     * Read through getSpring_season, whose name drops the _new suffix that the field carries.
     */
    private ArrayList<SkuItemBean> spring_season_new;

    /**
     * springs_day, tangke_life and jintang_prize are the section types that can be added straight
     * to a multi-type list, each reporting its own item type.
     */
    private WednesdayData springs_day;
    private ProductBlock hot_sales;
    private HotelBlock spa_vip;
    /**
     * Getter names differ from field names: superior is read through getQuality, yan_xuan through
     * getTopHotels, and spa_vip through getSpaProducts even though it is a HotelBlock holding
     * Hotel entries.
     */
    private ProductBlock superior;
    private HotelBlock yan_xuan;

    private JinTangPrize jintang_prize;
    /**
     * Integer flags that isFuJianSite and isRetailUser compare with 1; 0, a missing value or any
     * other number such as 2 reads as false.
     */
    private int is_fujiansite;
    private int is_retail_user;

    public ActivityListBean getActivity_list() {
        return activity_list;
    }

    public ArrayList<HomeItem> getEntranceList() {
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
     * Returns tags, which is declared further down next to the other late fields; null when never
     * set.
     */
    public ArrayList<HomeTagBean> getTags() {
        return tags;
    }

    public WednesdayData getSprings_day() {
        return springs_day;
    }

    public HomeLifeEntry getTangke_life() {
        return tangke_life;
    }

    public ArrayList<HomeItem> getMiddle_banner() {
        return middle_banner;
    }

    public PlaceholderItem getManyCard() {
        return manycard;
    }

    public JinTangPrize getJintang_prize() {
        return jintang_prize;
    }

    public ArrayList<SkuItemBean> getSpring_season() {
        return spring_season_new;
    }

    private ArrayList<HomeTagBean> tags;

    /**
     * Life section whose item type depends on whether its banner carries an image, so one class
     * can drive two different row layouts.
     */
    public static class HomeLifeEntry implements MultiItemEntity {
        private HomeItem banner;
        private String big_tip;
        private List<SkuItemBean> list;
        private String tip;

        public HomeItem getBanner() {
            return banner;
        }

        /**
         * The title comes from big_tip, since this class has no field named title; tip is a
         * separate string read through getTip.
         */
        public String getTitle() {
            return big_tip;
        }

        @Override public int getItemType() {
            // Returns 14 when banner is null or its image URL is null or empty, since
            // TextUtils.isEmpty treats both the same, and 140 otherwise; for example a banner
            // whose img_url is "" gives 14. The null check on banner runs first, so getImgUrl is
            // never called on a null banner.
            return banner == null || TextUtils.isEmpty(banner.getImgUrl()) ? 14 : 140;
        }

        public List<SkuItemBean> getList() {
            return list;
        }

        public String getTip() {
            return tip;
        }
    }

    /**
     * Three fixed slots of market data rather than a list; each getter may return null on its own,
     * so a caller walking all three must check each one.
     */
    public static class ActivityListBean {
        private MarketItemData table_one;
        private MarketItemData table_two;
        private MarketItemData table_three;

        public MarketItemData getTable_one() {
            return table_one;
        }

        public MarketItemData getTable_three() {
            return table_three;
        }

        public MarketItemData getTable_two() {
            return table_two;
        }
    }

    /**
     * Tab entity whose tab text is title; getList returns the PreviewLifeItemBean entries shown
     * under that tab.
     */
    public static class MarketItemData implements ITabEntity {
        private String title;
        private ArrayList<PreviewLifeItemBean> list;
        private int type;

        public int getType() {
            return type;
        }

        /**
         * Returns this so the call can be chained, for example setting the type inline while
         * passing the object on; the value is stored without any range check.
         */
        public MarketItemData setType(int type) {
            this.type = type;
            return this;
        }

        public ArrayList<PreviewLifeItemBean> getList() {
            return list;
        }

        @Override public String getTabTitle() {
            return title;
        }
    }

    /**
     * Always reports item type 13, whatever its banner or list holds, unlike HomeLifeEntry, which
     * picks its type from the banner.
     */
    public static class WednesdayData implements MultiItemEntity {
        private HomeItem banner;
        private String big_tip;
        private ArrayList<ProductItem> list;
        private String tip;

        public HomeItem getBanner() {
            return banner;
        }

        /**
         * The title is read from big_tip; tip is kept apart and read through getTip.
         */
        public String getTitle() {
            return big_tip;
        }

        public ArrayList<ProductItem> getList() {
            return list;
        }

        public String getTip() {
            return tip;
        }

        @Override public int getItemType() {
            return 13;
        }
    }

    /**
     * A banner paired with its product list; getList returns product_list itself.
     */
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

    /**
     * A banner paired with its hotel list; getList returns hotel_list itself.
     */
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
     * Product card data; prices and scores are kept as strings, so they are passed on as text and
     * any arithmetic on them needs parsing first.
     */
    public static class Product {
        private String city;
        private String hotel_id;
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
            // True only when price_tag holds at least one character; a null or empty tag gives
            // false, so the tag can be skipped before getPriceTag is read.
            return !TextUtils.isEmpty(price_tag);
        }

        public String getCity() {
            return city;
        }

        public String getPriceTag() {
            return price_tag;
        }

        public String getHotelId() {
            return hotel_id;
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
            // Builds a new string on each call by appending the count to the literal 已售; for
            // example sales_order_num 25 gives 已售25, and a count that was never set stays at the
            // int default 0 and gives 已售0.
            return "已售" + sales_order_num;
        }

        public String getProductType() {
            // Returns show_title; there is no separate product type field.
            return show_title;
        }

        public int getShowCategory() {
            return show_category;
        }
    }

    /**
     * Hotel card data; getHotelName reads name, and getSaleStr builds its text with the same 已售
     * prefix as Product.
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
     * Mutable item with a setter for every field except comment; it reports item type 0, the same
     * value HomeItem reports. Coordinates, price, star, favorites and distance are all strings, so
     * any numeric use needs parsing by the caller.
     */
    public static class ProductItem implements MultiItemEntity {
        private String name;
        private String image;
        private String full_name;
        private List<String> label;
        private String valid;
        private String star;
        private String city;
        private String province;
        private String address;
        private String latitude;
        private String longitude;
        private String price;
        private String image_tip;
        private String distance_name;
        private String favorites;
        private String distance;
        private CommentSummary comment;
        private String product_name;
        private String product_id;
        private String hotel_id;
        private String category;
        private List<String> feature;

        @Override public int getItemType() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage_tip() {
            return image_tip;
        }

        public void setImage_tip(String image_tip) {
            this.image_tip = image_tip;
        }

        public String getDistance_name() {
            return distance_name;
        }

        public void setDistance_name(String distance_name) {
            this.distance_name = distance_name;
        }

        public String getFavorites() {
            return favorites;
        }

        public void setFavorites(String favorites) {
            this.favorites = favorites;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public CommentSummary getComment() {
            return comment;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<String> getFeature() {
            return feature;
        }

        public void setFeature(List<String> feature) {
            this.feature = feature;
        }
    }

    /**
     * Activity block with a title, a HomeItem list, an integer status and an integer countdown; it
     * has no setters.
     */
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

        public int getActivity_start_time() {
            // Despite its name, this returns activity_countdown_time; the value is passed through
            // as stored, with no range check.
            return activity_countdown_time;
        }

        public String getActivityTip() {
            return activity_tip;
        }
    }

    /**
     * Read-only rule text: name, type and tip, all strings with no setters.
     */
    public static class ActivityRule {
        private String rule_name;
        private String rule_type;
        private String rule_tip;

        public String getRule_name() {
            return rule_name;
        }

        public String getRule_type() {
            return rule_type;
        }

        public String getRule_tip() {
            return rule_tip;
        }
    }

    /**
     * Returns top_banner, declared just below; null when never set.
     */
    public ArrayList<HomeItem> getTopBanner() {
        return top_banner;
    }

    private ArrayList<HomeItem> top_banner;

    public boolean isFuJianSite() {
        return is_fujiansite == 1;
    }

    public boolean isRetailUser() {
        return is_retail_user == 1;
    }

    /**
     * The only nested type here with an explicit constructor; it keeps the given list reference
     * instead of copying it and always reports item type 9.
     */
    public static class SpringData implements MultiItemEntity {
        private ArrayList<SkuItemBean> list;
        private String title;
        private String id;
        private String img;


        public SpringData(ArrayList<SkuItemBean> list, String title, String id) {
            this.list = list;
            this.title = title;
            this.id = id;
        }

        @Override public int getItemType() {
            return 9;
        }

        public ArrayList<SkuItemBean> getList() {
            return list;
        }

        public String getImageUrl() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Prize section that reports item type 15; its title is read from big_tip, and each PrizesBean
     * in the list pairs a hotel list with one award option.
     */
    public static class JinTangPrize implements MultiItemEntity {
        private String big_tip;
        private String tip;
        private ArrayList<PrizesBean> list;

        @Override public int getItemType() {
            return 15;
        }

        public ArrayList<PrizesBean> getList() {
            return list;
        }

        public String getTitle() {
            return big_tip;
        }

        public String getTip() {
            return tip;
        }
    }
/**
 * Pairs a list of PrizeHotelBean entries with one Prizebean; getPrizeBean returns award_options.
 */
public static class PrizesBean{
    private ArrayList<PrizeHotelBean> hotel_list;
    private Prizebean award_options;

    public ArrayList<PrizeHotelBean> getHotel_list() {
        return hotel_list;
    }

    public Prizebean getPrizeBean() {
        return award_options;
    }
}
    /**
     * Implements Serializable, so it can go through Java serialization, for example in an Android
     * Bundle. Every field, including the timestamps and is_deleted, is a String with a matching
     * getter and setter, so no parsing happens here.
     */
    public static class Prizebean implements Serializable {

        private String is_deleted;
        private String award_type;
        private String create_at;
        private String update_at;
        private String id;
        private String background_image;
        private String name;

        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getAward_type() {
            return award_type;
        }

        public void setAward_type(String award_type) {
            this.award_type = award_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBackground_image() {
            return background_image;
        }

        public void setBackground_image(String background_image) {
            this.background_image = background_image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
