/*
 * Describes one institution course as a flat record: schedule strings, price and total, enrolment
 * counts, teacher and subject identifiers, and a list of CourseTimeItemList entries. Its fields
 * match TeacherDetailEntity.CourseList plus SubjectName, TeacherCode and TeacherName, and as a
 * top-level class it can be created with new on its own. Unlike CourseList, every string getter
 * here returns its field as is, so ClassStartDate, TeachClassName and TeachFullName may come back
 * null. The two nested types are non-static inner classes tied to an enclosing course object.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;
import java.util.List;

/**
 *	名称：TrainSchoolSubjectEntity.java
 *	描述：机构课程实体
 *
 */
public class TrainSchoolSubjectEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    private int ClassNumber;

    /**
     *开课日期
     */
    private String ClassStartDate;

    /**
     * Columns is public and also has accessors, so it can be replaced directly; its type declares
     * nothing but a serialVersionUID.
     */
    public ColumnsClass Columns;

    private String CourseIdes;

    private int EnterClassNumber;

    /**
     *报名截止日期
     */
    private String EnterCloseDate;
    private long Id;

    private int PaymentMode;

    /**
     课程价格
     */
    private float Price;

    private int Status;

    /**
     科目表标识
     */
    private long SubjectId;

    /**
     科目名称
     */
    private String SubjectName;

    private int SubjectType;

    private long TeachMethodId;

    /**
     *老师标识
     */
    private long TeacherId;

    private String TeachPlan;

    private String TeacherCode;

    private String TeacherName;

    /**
     课次
     */
    private int TeachCourseCount;

    private int ValidTeacherSubject;

    private String TeachFullName;

    /**
     总价
     */
    private double TotalAmount;

    private long CourseValues;

    /**
     * Stored apart from ClassStartDate and EnterCloseDate, and no method here keeps each pair in
     * step.
     */
    private String StrClassStartDate;

    private String StrEnterCloseDate;
    private String TeachAddress;
    private String TeachClassName;
    private int InsertClassType;
    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * The public field and the nested class share the name CourseTimeItemList; the qualified
     * element type names the class, while in getCourseTimeItemList the bare name is the field,
     * since Java prefers a variable over a type in expressions. The list starts null.
     */
    public List<TrainSchoolSubjectEntity.CourseTimeItemList> CourseTimeItemList;

    public List<TrainSchoolSubjectEntity.CourseTimeItemList> getCourseTimeItemList() {
        return CourseTimeItemList;
    }

    public void setCourseTimeItemList(List<TrainSchoolSubjectEntity.CourseTimeItemList> courseTimeItemList) {
        CourseTimeItemList = courseTimeItemList;
    }

    public int getValidTeacherSubject() {
        return ValidTeacherSubject;
    }

    public void setValidTeacherSubject(int validTeacherSubject) {
        ValidTeacherSubject = validTeacherSubject;
    }

    public int getTeachCourseCount() {
        return TeachCourseCount;
    }

    public void setTeachCourseCount(int teachCourseCount) {
        TeachCourseCount = teachCourseCount;
    }

    /**
     * Returns ClassStartDate unchanged, null included, unlike the CourseList getter that turns
     * null into ""; code copying values between the two types must handle that difference.
     */
    public String getClassStartDate() {
        return ClassStartDate;
    }

    public void setClassStartDate(String classStartDate) {
        ClassStartDate = classStartDate;
    }

    public String getStrClassStartDate() {
        return StrClassStartDate;
    }

    public void setStrClassStartDate(String strClassStartDate) {
        StrClassStartDate = strClassStartDate;
    }

    public String getStrEnterCloseDate() {
        return StrEnterCloseDate;
    }

    public void setStrEnterCloseDate(String strEnterCloseDate) {
        StrEnterCloseDate = strEnterCloseDate;
    }

    public int getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(int subjectType) {
        SubjectType = subjectType;
    }

    public long getCourseValues() {
        return CourseValues;
    }

    public void setCourseValues(long courseValues) {
        CourseValues = courseValues;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getClassNumber() {
        return ClassNumber;
    }

    public void setClassNumber(int classNumber) {
        ClassNumber = classNumber;
    }

    public String getEnterCloseDate() {
        return EnterCloseDate;
    }

    public void setEnterCloseDate(String enterCloseDate) {
        EnterCloseDate = enterCloseDate;
    }

    public String getTeachAddress() {
        return TeachAddress;
    }

    public void setTeachAddress(String teachAddress) {
        TeachAddress = teachAddress;
    }

    public String getTeachPlan() {
        return TeachPlan;
    }

    public void setTeachPlan(String teachPlan) {
        TeachPlan = teachPlan;
    }

    public int getEnterClassNumber() {
        return EnterClassNumber;
    }

    public void setEnterClassNumber(int enterClassNumber) {
        EnterClassNumber = enterClassNumber;
    }

    public int getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        PaymentMode = paymentMode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public long getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(long subjectId) {
        SubjectId = subjectId;
    }

    public String getCourseIdes() {
        return CourseIdes;
    }

    public void setCourseIdes(String courseIdes) {
        CourseIdes = courseIdes;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeachFullName() {
        return TeachFullName;
    }

    public void setTeachFullName(String teachFullName) {
        TeachFullName = teachFullName;
    }

    public long getTeachMethodId() {
        return TeachMethodId;
    }

    public void setTeachMethodId(long teachMethodId) {
        TeachMethodId = teachMethodId;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public ColumnsClass getColumns() {
        return Columns;
    }

    public void setColumns(ColumnsClass columns) {
        Columns = columns;
    }

    /**
     * Returns null when unset; there is no empty-string default here.
     */
    public String getTeachClassName() {
        return TeachClassName;
    }

    public void setTeachClassName(String teachClassName) {
        TeachClassName = teachClassName;
    }

    public int getInsertClassType() {
        return InsertClassType;
    }

    public void setInsertClassType(int insertClassType) {
        InsertClassType = insertClassType;
    }

    /**
     * Holds no fields; the explicit serialVersionUID fixes the stream version so it does not
     * depend on the class shape.
     */
    public class ColumnsClass implements Serializable{

        private static final long serialVersionUID = 1L;

    }

    /**
     * Time-list item whose name, number, unit price and id are public strings that also have
     * accessors, so numeric use of Number or UnitPrice needs parsing and a null check. Being an
     * inner class, it is created through a course, as in course.new CourseTimeItemList().
     */
    public class CourseTimeItemList implements Serializable{
        private static final long serialVersionUID = 1L;

        public String Name;
        public String Number;
        public String UnitPrice;
        /**
         * Id is a String here, whereas the enclosing course's Id is a long.
         */
        public String Id;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }
    }
}
