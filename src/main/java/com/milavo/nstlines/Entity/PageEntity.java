/*
 * Declares the paging contract: current page number, whether a next page exists, and the record
 * list, each of which can be read and set.
 */
package com.milavo.nstlines.Entity;

import java.util.List;

public interface PageEntity<T> {

	//页码
	int getCurrentPage();
	
	boolean isHasNextPage();
	
	List<T> getRecordList();
	
	void setRecordList(List<T> list);
	
	void setCurrentPage(int currentPage);
	
	public void setHasNextPage(boolean nextPage);
}
