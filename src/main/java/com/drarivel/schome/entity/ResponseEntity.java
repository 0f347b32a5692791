/*
 * Wraps each server reply: a status code, a message, a check sum and DataInfo, which holds one
 * item, a list of items and paging info. T is the item type of both SingleData and ListData.
 * isStatusSuccess compares the code with 200 alone, so any other code, 100 included, counts as not
 * successful.
 */
package com.drarivel.schome.entity;

import java.util.List;

/**
 * Envelope of every server reply. StatusCode 200 is success; 100 means the common info is
 * unchanged.
 */
public class ResponseEntity<T> {
	public static final int STATUS_SUCCESS = 200;

	private int StatusCode;
	private String Message;
	private String CheckSum;
	public DataInfo<T> DataInfo;

	public boolean isStatusSuccess() {
		return StatusCode == STATUS_SUCCESS;
	}

	public int getStatusCode() {
		return StatusCode;
	}

	public String getMessage() {
		return Message;
	}

	public String getCheckSum() {
		return CheckSum;
	}

	public DataInfo<T> getDataInfo() {
		return DataInfo;
	}

	@Override
	public String toString() {
		// Shows only the code and message; CheckSum and DataInfo are left out.
		return "ResponseEntity [StatusCode=" + StatusCode + ", Message=" + Message + "]";
	}

	public static class DataInfo<T> {
		private T SingleData;
		private List<T> ListData;
		private PageInfo PageInfo;

		public T getSingleData() {
			return SingleData;
		}

		public List<T> getListData() {
			return ListData;
		}

		public PageInfo getPageInfo() {
			return PageInfo;
		}
	}

	public static class PageInfo {
		/**
		 * Number of pages for a paged list.
		 */
		private int TotalPage;

		public int getTotalPage() {
			return TotalPage;
		}
	}
}
