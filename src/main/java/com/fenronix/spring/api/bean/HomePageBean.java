/*
 * Holds a home page payload of four HomeItem lists, lunbo, banner, jingangqu and huodong, plus
 * bangdan; getActivities returns huodong and getRanks returns bangdan.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class HomePageBean {
    private ArrayList<HomeItem> lunbo;
    private ArrayList<HomeItem> banner;
    private ArrayList<HomeItem> jingangqu;
    private ArrayList<HomeItem> huodong;
    private Ranks bangdan;

    public ArrayList<HomeItem> getBanner() {
        return banner;
    }

    public ArrayList<HomeItem> getJingangqu() {
        return jingangqu;
    }

    public ArrayList<HomeItem> getLunbo() {
        return lunbo;
    }

    public ArrayList<HomeItem> getActivities() {
        return huodong;
    }

    public Ranks getRanks() {
        return bangdan;
    }

    /**
     * Two HomeItem lists, left and right; each is null when absent.
     */
    public static class Ranks {
        private ArrayList<HomeItem> left;
        private ArrayList<HomeItem> right;

        public ArrayList<HomeItem> getLeft() {
            return left;
        }

        public ArrayList<HomeItem> getRight() {
            return right;
        }
    }

}
