package com.fenronix.spring.api.bean;

import java.util.List;

/**
 * A province with its cities; each city lists its districts by name.
 */
public class AreaBean {
    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<String> list;

        public String getName() {
            return name;
        }

        public List<String> getList() {
            return list;
        }
    }
}
