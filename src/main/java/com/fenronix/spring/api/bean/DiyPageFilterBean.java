/*
 * Holds two filter option lists, service and crowd, where each entry is an id and name pair.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

/**
 * 自定义页面, 搜索条件对象
 *
 */

public class DiyPageFilterBean {
    private List<KeyValue> service;
    private List<KeyValue> crowd;

    public List<KeyValue> getCrowd() {
        return crowd;
    }

    public List<KeyValue> getService() {
        return service;
    }

    /**
     * Nested KeyValue: inside this class the simple name resolves here, not to the package-level
     * KeyValue that other beans use.
     */
    public static class KeyValue {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
