/*
 * Holds one page of MyVipCardItemBean items plus a Page block, on top of BaseParserBean. Both
 * nested types are inner classes, so their instances need an enclosing MyVipCardBean, and unlike
 * its neighbours this class does not implement Serializable. The only logic is
 * MyVipCardItemBean.equals, which makes items with the same id compare equal. List methods such as
 * contains, indexOf and remove(Object) therefore match items by id alone.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class MyVipCardBean extends BaseParserBean
{
	private List<MyVipCardItemBean> list;

	private Page pages;

	public List<MyVipCardItemBean> getList()
	{
		return list;
	}

	public void setList(List<MyVipCardItemBean> list)
	{
		this.list = list;
	}

	public Page getPages()
	{
		return pages;
	}

	public void setPages(Page pages)
	{
		this.pages = pages;
	}

	/**
	 * pageNum is kept as a String while pagesize is an int, so the page number stays null until
	 * set whereas pagesize reads 0.
	 */
	public class Page
	{
		private String pageNum;// 当前页

		private int pagesize;

		public String getPageNum()
		{
			return pageNum;
		}

		public void setPageNum(String pageNum)
		{
			this.pageNum = pageNum;
		}

		public int getPagesize()
		{
			return pagesize;
		}

		public void setPagesize(int pagesize)
		{
			this.pagesize = pagesize;
		}

	}

	/**
	 * Every field is a String, including status, type, grade and end_time, so numeric comparison
	 * or date handling needs parsing by the caller.
	 */
	public class MyVipCardItemBean
	{
		private String status;
		private String type;
		private String typeMemo;
		private String statusMemo;
		private String id;
		private String sn;
		private String pwd;
		private String end_time;
		private String accountid;
		private String type_id;
		private String pspid;
		private String grade;
		private String type_value;
		private String pspname;
		private String gradeMemo;
		
		private String binded;
		
		private String show_pic;

		public String getShow_pic() {
			return show_pic;
		}

		public void setShow_pic(String show_pic) {
			this.show_pic = show_pic;
		}

		public String getBinded()
		{
			return binded;
		}

		public void setBinded(String binded)
		{
			this.binded = binded;
		}

		public String getStatus()
		{
			return status;
		}

		public void setStatus(String status)
		{
			this.status = status;
		}

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public String getTypeMemo()
		{
			return typeMemo;
		}

		public void setTypeMemo(String typeMemo)
		{
			this.typeMemo = typeMemo;
		}

		public String getStatusMemo()
		{
			return statusMemo;
		}

		public void setStatusMemo(String statusMemo)
		{
			this.statusMemo = statusMemo;
		}

		/**
		 * Compares ids only, so two items with equal id strings are equal whatever their other
		 * fields hold. The argument is cast without a type check, so a different type throws
		 * ClassCastException. A null argument, or a null id on this item, throws
		 * NullPointerException.
		 */
		@Override
		public boolean equals(Object o)
		{
			MyVipCardItemBean item = (MyVipCardItemBean) o;
			return this.getId().equals(item.getId());
		}

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public String getSn()
		{
			return sn;
		}

		public void setSn(String sn)
		{
			this.sn = sn;
		}

		public String getPwd()
		{
			return pwd;
		}

		public void setPwd(String pwd)
		{
			this.pwd = pwd;
		}

		public String getEnd_time()
		{
			return end_time;
		}

		public void setEnd_time(String end_time)
		{
			this.end_time = end_time;
		}

		public String getAccountid()
		{
			return accountid;
		}

		public void setAccountid(String accountid)
		{
			this.accountid = accountid;
		}

		public String getType_id()
		{
			return type_id;
		}

		public void setType_id(String type_id)
		{
			this.type_id = type_id;
		}

		public String getPspid()
		{
			return pspid;
		}

		public void setPspid(String pspid)
		{
			this.pspid = pspid;
		}

		public String getGrade()
		{
			return grade;
		}

		public void setGrade(String grade)
		{
			this.grade = grade;
		}

		public String getType_value()
		{
			return type_value;
		}

		public void setType_value(String type_value)
		{
			this.type_value = type_value;
		}

		public String getPspname()
		{
			return pspname;
		}

		public void setPspname(String pspname)
		{
			this.pspname = pspname;
		}

		public String getGradeMemo()
		{
			return gradeMemo;
		}

		public void setGradeMemo(String gradeMemo)
		{
			this.gradeMemo = gradeMemo;
		}

	}
}
