package com.quavetro.platform.http.base;

import java.util.List;

/**
 * One page of a paged API result, carried in the data of a DataBean. pages is the total number of
 * pages, which the screens use to stop loading further pages.
 */
public class ListDataBean<T> {

    private int pages;

    private List<T> list;

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
