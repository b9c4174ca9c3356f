/*
 * Base for paged results: T is the record type and E the concrete subclass passed on to
 * BaseEntity. Subclasses such as CarListEntity only supply getObjectImpClass.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

/**
 * 分页结果：当前页、是否有下一页和本页记录
 */
public abstract class PageListEntity<T, E> extends BaseEntity<E> implements PageEntity<T> {

    private int currentPage;
    /**
     * Defaults to false, so an unfilled result reads as the last page.
     */
    private boolean hasNextPage;
    /**
     * Null until set, so check it before iterating.
     */
    private List<T> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<T> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<T> recordList) {
        this.recordList = recordList;
    }
}
