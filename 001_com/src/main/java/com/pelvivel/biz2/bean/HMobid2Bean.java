/*
 * Serializable paging counts, all held as strings and exposed as public fields.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class HMobid2Bean implements Serializable{
	private static final long serialVersionUID = 1L;

	public String pageNum;
	public String pageSize;
	public String totalCount;
	public String totalPages;
}
