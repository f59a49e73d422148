/*
 * Holds parsed JSON shaped {data: {datalist: [{sid, title, cover}, ...]}}. The fields have getters
 * only, so their values come from deserialization by field name.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * A bundled course file: data.datalist holds the entries, each with its sid, title and cover.
 */
public class YuMaoQiuInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean {

            private String sid;
            private String title;
            private String cover;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
