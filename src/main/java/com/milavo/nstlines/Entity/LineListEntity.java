package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

public class LineListEntity extends BaseEntity<LineListEntity> implements PageEntity<Line> {

    private int currentPage;
    private boolean hasNextPage;
    private List<Line> recordList;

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

    public List<Line> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Line> recordList) {
        this.recordList = recordList;
    }

    @Override
    public Class<LineListEntity> getObjectImpClass() {
        return LineListEntity.class;
    }
}
