/*
 * Pairs the located city with a default city; both are read-only and either may be null.
 */
package com.fenronix.spring.api.bean;

public class PositionCity {

    private CityBean position_city;
    private CityBean default_city;

    public CityBean getDefaultCity() {
        return default_city;
    }

    public CityBean getPositionCity() {
        return position_city;
    }

}
