/*
 * Serializable full view of one order, with pricing, payment, refund, teacher, child and
 * voice-task fields in public members, plus a list of inner OrderProduct line items. The getters
 * for subject name, teacher name and teach address turn null into an empty string and store it;
 * every other field is read directly.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 *
 */
public class OrderDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String DiscountBalance; /* 优惠金额 */
	public double TaskReward;
	public int PaymentMode; /* 收费方式 */
	public String TotalCourse; /* 总课时*/
	public String TeacherMemberId;
	public String IsRefund; /* 是否退款 */
	
	public String GradeName; /*年级名称*/
	public String CurScore;
	public String TrainSchoolMemberId;
	public String TaskVoice; /* 语音*/
	public String ParentId;
	public String ParentName; /* 家长*/
	public String TeachAddress;
	public String PayDatetime; /* 支付完成日期*/
	public String CreateDatetime; /* 创建日期*/
	public int PayStatus; /* 支付状态 */
	public String TaskVoiceLength; /* 语音长度*/
	public int Status; /* 订单状态 */
	public String OrderCode; /* 订单编号*/
	public double UnitPrice; /* 课程单价*/
	public String OrderType; /*  订单类型*/
	public String GradeCourseName; /* 课程名称*/
	public String PayType;
	public String Id;
	public int SubjectType;
	public String Remark;
	public String CofirmCourseValue;
	public String RefundDatetime;
	public String RefundReason;
	public double OrderBalance; /* 订单金额 */
	public String CompletedDatetime; /*已完成服务的时间*/
	public String OrderSource; /* 下单来源 */
	public String DiscountCode; /* 优惠券编号*/
	public String TeacherCode;
	public String TeacherId;
	public String ActualBalance; /* 实际支付金额*/
	public int TaskId;
	public String ChildName; /*学生*/
	public Column Columns;

	public double PayOrderBalance;       /* 支付金额*/
	/**
	 * Product list as raw XML text; nothing here parses it into OrderProductList.
	 */
	public String OrderProductsXML;     /*商品列表XML*/
	public String TeacherName;
	public String StrClassStartDate; /*上课日期*/
	public String SubjectName;
	public String TeachPlan;
	public String TeachMethod;

	public String getSubjectName() {
		// Writes "" back into the field on a null read, so the first call changes the object and
		// later direct reads of SubjectName also see ""; getTeacherName and getTeachAddress follow
		// the same pattern.
		if(SubjectName==null){
			SubjectName="";
		}
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	/**
	 * Line items of the order; nothing here initializes the list, so it is null until set.
	 */
	public List<OrderProduct> OrderProductList;


	/**
	 * Empty inner type that shadows the top-level Column; both this class and OrderProduct use it
	 * for Columns.
	 */
	public class Column implements Serializable {
		private static final long serialVersionUID = 1L;
	}

	public String getTeacherName() {
		if(TeacherName==null){
			TeacherName="";
		}
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	public String getTeachAddress() {
		if(TeachAddress==null){
			TeachAddress="";
		}
		return TeachAddress;
	}

	public void setTeachAddress(String teachAddress) {
		TeachAddress = teachAddress;
	}

	/**
	 * Non-static inner class, so each instance is created through, and keeps a reference to, an
	 * enclosing OrderDetailEntity; its ids and money amounts are Strings.
	 */
	public class OrderProduct implements Serializable {
		public String Id;
		/**
		 * Starts as the literal text "<null>" rather than null, so a null check on a newly built
		 * item fails until the value is replaced.
		 */
		public String TeachDatetime = "<null>";   //上课时间
		public String StrTeachDate; 	//上课时间
		public String OrderId;     //订单ID
		public String IsRefund; //是否退款
		public String SubjectId; //学科
		public String DiscountBalance; //优惠金额
		public String RefundDatetime; //退款日期
		public String CourseCost; // 课程费用
		public String ArtualBalance;  //实际金额
		public String RefundReason;  // 退款原因
		public String CourseSerialNum;
		public String BounsAmount;
		public String BounsId;
		public int Status;  //状态
		public Column Columns;
	}
}
