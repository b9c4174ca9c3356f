package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

public class OrderListEntity extends BaseEntity<OrderListEntity> implements PageEntity<OrderDetail> {

    private int currentPage;
    private boolean hasNextPage;
    private List<OrderDetail> recordList;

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

    public List<OrderDetail> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<OrderDetail> recordList) {
        this.recordList = recordList;
    }

    @Override
    public Class<OrderListEntity> getObjectImpClass() {
        return OrderListEntity.class;
    }
}
