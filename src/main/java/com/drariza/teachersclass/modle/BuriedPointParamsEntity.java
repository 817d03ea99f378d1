/*
 * Plain holder for three string identifiers, page_id, button_id and tab_id, with a getter and
 * setter for each. Every field stays null until its setter is called.
 */
package com.drariza.teachersclass.modle;

public class BuriedPointParamsEntity {
    private String page_id;
    private String button_id;
    private String tab_id;

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getButton_id() {
        return button_id;
    }

    public void setButton_id(String button_id) {
        this.button_id = button_id;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }
}
