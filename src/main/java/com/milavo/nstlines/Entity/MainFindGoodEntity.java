/*
 * Carries one page of FindGoodEntity records together with the paging counters that describe it:
 * current, previous and next page numbers, page count, page size, offset and total record count.
 * Every member is a plain setter or getter, so no counter is computed here or kept consistent with
 * another; whoever fills the object must set them to agree. It extends BaseEntity without a type
 * argument, and getObjectImpClass reports MainFindGoodEntity.class.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

public class MainFindGoodEntity extends BaseEntity {
	/**
	 * 当前页号
	 */
	private int currentPage;

	/**
	 * 是否有下一页
	 */
	private boolean hasNextPage;

	/**
	 * 是否有前一页
	 */
	private boolean hasPrePage;

	/**
	 * 下一页号
	 */
	private int nextPage;

	/**
	 * 起始记录号
	 */
	private int offset;

	/**
	 * 总页数
	 */
	private int pageCount;

	/**
	 * 页大小、页容量
	 */
	private int pageSize;

	/**
	 * 前一页号
	 */
	private int prePage;

	/**
	 * 总记录数
	 */
	private int recordCount;

	/**
	 * 数据列表
	 */
	private List<FindGoodEntity> recordList;

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setHasPrePage(boolean hasPrePage) {
		this.hasPrePage = hasPrePage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPrePage(int prePage) {
		this.prePage = prePage;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	/**
	 * The list reference is stored as passed, without a copy, so later changes to that list show
	 * through getRecordList; null is stored as is.
	 */
	public void setRecordList(List<FindGoodEntity> recordList) {
		this.recordList = recordList;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Its page accessors match PageEntity's method signatures for FindGoodEntity, but the class
	 * does not declare that interface, so it cannot be passed where a PageEntity is required.
	 */
	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public boolean isHasPrePage() {
		return hasPrePage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public int getOffset() {
		return offset;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPrePage() {
		return prePage;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public List<FindGoodEntity> getRecordList() {
		return recordList;
	}

	@Override
	public Class<MainFindGoodEntity> getObjectImpClass() {

		return MainFindGoodEntity.class;
	}

}
