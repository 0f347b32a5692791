/*
 * Serializable order summary kept in public fields, with most amounts, dates and counts held as
 * Strings. Only the type and status codes, TaskId, TeacherSubjectId, CofirmCourseValue and
 * PayOrderBalance are numeric.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class MyOrderEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String TotalCourse;        	/* 总课时*/
	public String PayDatetime;    		/* 支付完成日期*/
	public String IsRefund;
	public int SubjectType;
	public String OrderCode;       				/* 订单编号*/
	public int PayStatus;             			/*支付状态*/
	public String RefundDatetime;
	public int Status;
	public String StatusStr;
	public String RefundReason;
	
	public String getStatusStr() {
		// A null status text is replaced by the fixed default label and stored, so later reads,
		// direct field reads included, see that label instead of null.
		if(StatusStr==null){
			StatusStr="未知状态";
		}
		return StatusStr;
	}

	public void setStatusStr(String statusStr) {
		StatusStr = statusStr;
	}

	public String Id;
	public String DiscountBalance;  	/* 优惠金额*/
	public String CreateDatetime;   	/* 创建日期*/
	public String TeachMethod;    	/* 课程上课方式*/
	public String OrderSource;      	/* 下单来源*/
	public String ActualBalance;  	/* 实际支付金额*/

	public String TeacherName;
	public String ParentId;

	public String TeacherId;
	public String OrderType;
	public String OrderBalance;    	/* 订单金额*/
	public String DiscountCode;
	public String UnitPrice;

	public String PayType;
	public String GradeCourseName;
	public String TaskVoiceLength;
	public String TaskReward;

	public int TaskId;
	public String ParentName;
	public long TeacherSubjectId;
	public int CofirmCourseValue;  

	/**
	 * Empty nested type that shadows the top-level Column for the Columns field.
	 */
	class Column implements Serializable {
	}
	public Column Columns;
	public double PayOrderBalance;
}
