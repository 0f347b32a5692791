/*
 * Flat serializable record of one class's details (teacher, subject, schedule, enrolment counts
 * and money totals) held in public fields with no behaviour. The amounts mix types: Price is a
 * float, while TotalAmount and the two sums are doubles.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * 描述：班级详情
 */
public class ClassDetailEntity implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public int ClassNumber;
    public String TeachAddress;
    public long Id;
    public int EnterClassNumber;
    public int TeachMethodId;
    public String TeachFullName;
    public int PaymentMode;
    public double InsertClassPrice;
    public String StrEnterCloseDate;
    public String TeacherName;
    public long SubjectId;
    public double TotalAmount;
    public String TeacherHeadUrl;
    public String TeacherId;
    public String TeacherMobile;
    public int ValidTeacherSubject;
    public int Status;
    public String SubjectName;
    public long CourseValues;
    public double OrderBalanceSum;
    public String TeacherCode;
    public String TrainSchoolName;
    public long TeachCourseCount;
    public String TeachPlan;
    public int InsertClassType;
    public String StrClassStartDate;
    public int SubjectType;
    public String TeachClassName;
    public String EnterCloseDate;
    public float Price;
    public String ClassStartDate;
    public double TeacherSubsidiesSum;
}
