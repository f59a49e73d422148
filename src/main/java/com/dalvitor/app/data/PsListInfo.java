package com.dalvitor.app.data;

/**
 * The body of APi.getPS_List, sent as JSON: the server answers with count courses from start.
 */
public class PsListInfo {

    private String type;
    private String classify;
    private String start;
    private String count;
    private String cid;

    public void setType(String type) {
        this.type = type;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
