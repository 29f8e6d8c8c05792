/*
 * Describes one city tab: getTabTitle shows the city, and getList turns the city's activity data
 * into a list for a multi-type adapter. Two lists coexist here: getLists returns the
 * HotelProductItem entries, while getList returns the recommendation list built from
 * city_activity.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.listener.ITabEntity;

import java.util.ArrayList;

public class HomeRecommendCity implements ITabEntity {
    public String title;
    private String city;
    private CityActivity city_activity;
    private ArrayList<MultiItemEntity> recommendList;
    private ArrayList<HotelProductItem> list;

    @Override public String getTabTitle() {
        return city;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<HotelProductItem> getLists() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public CityActivity getCityActivities() {
        return city_activity;
    }

    /**
     * Built on the first call and cached, so later calls return the same list even if the data has
     * changed. Banners and activities all get this tab's city stamped on them, but only the
     * activities are added. When city_activity is null, an empty list is cached.
     */
    public ArrayList<MultiItemEntity> getList() {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
            CityActivity cityActivities = getCityActivities();
            if (cityActivities != null) {
                ArrayList<HomeItem> activities = cityActivities.getActivities();
                ArrayList<HomeItem> banners = cityActivities.getBanners();
                if (banners != null && banners.size() > 0) {
                    for (HomeItem banner : banners) {
                        banner.setCity(city);
                    }
                }
                if (activities != null && activities.size() > 0) {
                    for (int i = 0; i < activities.size(); i++) {
                        HomeItem activity = activities.get(i);
                        activity.setCity(city);
                        // The first two go in at index i, which equals the list size at that
                        // point, so the order is kept; for example activities A, B, C give [A, B,
                        // C].
                        if (i < 2) {
                            recommendList.add(i, activity);
                        } else {
                            recommendList.add(activity);
                        }
                    }
                }
            }
        }
        return recommendList;
    }

    /**
     * getActivities reads img_msg and getBanners reads map_msg; show_type is returned as a raw
     * string.
     */
    public static class CityActivity {
        private ArrayList<HomeItem> img_msg;
        private ArrayList<HomeItem> map_msg;
        private String show_type;

        public ArrayList<HomeItem> getActivities() {
            return img_msg;
        }

        public ArrayList<HomeItem> getBanners() {
            return map_msg;
        }

        public String getShowType() {
            return show_type;
        }
    }
}
