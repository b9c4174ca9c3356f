package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

public class CarListEntity extends BaseEntity<CarListEntity> implements PageEntity<Car> {

    private int currentPage;
    private boolean hasNextPage;
    private List<Car> recordList;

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

    public List<Car> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Car> recordList) {
        this.recordList = recordList;
    }

    @Override
    public Class<CarListEntity> getObjectImpClass() {
        return CarListEntity.class;
    }
}
