/*
 * A nest of empty classes that declare no fields or methods.
 */
package com.dalvitor.common.bean;

public class PPT_Rmjc_bean {

    public static class DataBean {

        public static class SearchListsBean {
        }
    }
}
