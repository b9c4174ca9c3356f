/*
 * One saved route with an id and two detail strings, all null until set.
 */
package com.milavo.nstlines.Entity;

/**
 * 常用线路列表项
 */
public class Line {

    private String id;
    private String s_detail;
    private String e_detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getS_detail() {
        return s_detail;
    }

    public void setS_detail(String s_detail) {
        this.s_detail = s_detail;
    }

    public String getE_detail() {
        return e_detail;
    }

    public void setE_detail(String e_detail) {
        this.e_detail = e_detail;
    }
}
