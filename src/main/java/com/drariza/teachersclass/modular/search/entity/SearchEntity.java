/*
 * Holds a single search-history row: the searched text and the time it was made. SearchDaoHelper
 * removes duplicates by searchText and sorts by searchDate.
 */
package com.drariza.teachersclass.modular.search.entity;

import java.util.Date;

/**
 * 搜索历史 (greenDAO 实体, 表 SEARCH_ENTITY)
 */
public class SearchEntity {

    private Long id;
    private String searchText;
    private Date searchDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }
}
