/*
 * Holds one teacher's detail record as mutable state: profile, rating and collection fields on the
 * outer object, plus three lists whose element types are inner classes declared here.
 * CertificationList and CourseList are reached through getter and setter pairs, while
 * OrderParentList is reached only through its public field. Each CourseList can in turn carry a
 * list of CourseTimeItemListEntity items. Because the nested classes are non-static, each element
 * created with new holds a reference to a TeacherDetailEntity, and Java serialization of an
 * element also writes that enclosing object.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;
import java.util.List;

/**
 *	名称：TeacherDetailEntity.java
 *	描述：查询名师信息实体
 *
 */
public class TeacherDetailEntity implements Serializable{

	private static final long serialVersionUID = 1L;
    /**
     * Field names keep a leading capital; a field-based JSON mapper such as Gson, which UserEntity
     * in this package uses, reads and writes fields under exactly these spellings, so renaming one
     * changes the key it matches.
     */
    private String TrainSchoolCode;
    private String TrainSchoolContactPhone;

    private long TeacherType;
	private long TechingLife;
    private long CollectId;
    /**
     * IsMyCollect is a boxed Boolean and stays null until set; assigning a null getIsMyCollect()
     * result to a primitive boolean throws NullPointerException.
     */
    private Boolean IsMyCollect;
    private long CollectCount;
    /**
     * TotalOrderMoney and Distance are float, which holds whole numbers exactly only up to 2^24,
     * so 16777217 stored here reads back as 16777216.0.
     */
    private float TotalOrderMoney;
    private float Distance;
    private long GoodRate;
    private String HeadImg;
    private String Introduction;
    private String TeacherCode;
    private String TeacherMobile;
    private String TeacherName;
    /**
     * TrainCount is a String while the other counts are numeric, so a caller needing a number
     * parses it and must handle null or non-numeric text.
     */
    private String TrainCount;
    private String Voice;

    private String TrainSchoolMemberId;
	private String TrainSchoolName;
    private String TeacherMemberId;

    public String getTrainSchoolCode() {
        return TrainSchoolCode;
    }

    public String getTrainSchoolContactPhone() {
        return TrainSchoolContactPhone;
    }

    public void setTrainSchoolContactPhone(String trainSchoolContactPhone) {
        TrainSchoolContactPhone = trainSchoolContactPhone;
    }

    public void setTrainSchoolCode(String trainSchoolCode) {
        TrainSchoolCode = trainSchoolCode;
    }

    public String getTrainSchoolName() {
        return TrainSchoolName;
    }

    public void setTrainSchoolName(String trainSchoolName) {
        TrainSchoolName = trainSchoolName;
    }

    public long getCollectId() {
        return CollectId;
    }

    public void setCollectId(long collectId) {
        CollectId = collectId;
    }

    public Boolean getIsMyCollect() {
        return IsMyCollect;
    }

    public void setIsMyCollect(Boolean isMyCollect) {
        IsMyCollect = isMyCollect;
    }

    public long getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(long collectCount) {
        CollectCount = collectCount;
    }

    public long getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(long teacherType) {
        TeacherType = teacherType;
    }

    public long getTechingLife() {
        return TechingLife;
    }

    public void setTechingLife(long techingLife) {
        TechingLife = techingLife;
    }

    public float getTotalOrderMoney() {
        return TotalOrderMoney;
    }

    public void setTotalOrderMoney(float totalOrderMoney) {
        TotalOrderMoney = totalOrderMoney;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public long getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(long goodRate) {
        GoodRate = goodRate;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public String getTeacherMobile() {
        return TeacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        TeacherMobile = teacherMobile;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getTrainCount() {
        return TrainCount;
    }

    public void setTrainCount(String trainCount) {
        TrainCount = trainCount;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    public String getTeacherMemberId() {
        return TeacherMemberId;
    }

    public String getTrainSchoolMemberId() {
        return TrainSchoolMemberId;
    }

    public void setTrainSchoolMemberId(String trainSchoolMemberId) {
        TrainSchoolMemberId = trainSchoolMemberId;
    }

    public void setTeacherMemberId(String teacherMemberId) {
        TeacherMemberId = teacherMemberId;
    }

    /**
     * CertificationList here is the list field declared at the bottom of the class, not the nested
     * class of the same name: in an expression Java picks the variable, while inside List<...>
     * only a type can appear.
     */
    public List<CertificationList> getCertificationList() {
        return CertificationList;
    }

    public void setCertificationList(List<CertificationList> certificationList) {
        CertificationList = certificationList;
    }

    public List<CourseList> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        CourseList = courseList;
    }

    /**
     * Non-static inner class, so code outside an instance method creates one through an enclosing
     * object, as in detail.new CertificationList().
     */
    public  class CertificationList implements Serializable {

        private static final long serialVersionUID = 1L;
        private String CertificateName;
        private long CertificateType;
        private long Id;
        /**
         * IsValidCard is a long rather than a boolean, so any code value passes through unchanged;
         * unset it reads 0.
         */
        private long IsValidCard;
        private long TeacherId;
        /**
         * Columns is public as well as having accessors, so it can be replaced without calling
         * setColumns.
         */
        public ColumnsClass Columns;
        public String getCertificateName() {
            return CertificateName;
        }
        public void setCertificateName(String certificateName) {
            CertificateName = certificateName;
        }
        public long getCertificateType() {
            return CertificateType;
        }
        public void setCertificateType(long certificateType) {
            CertificateType = certificateType;
        }
        public long getId() {
            return Id;
        }
        public void setId(long id) {
            Id = id;
        }
        public long getIsValidCard() {
            return IsValidCard;
        }
        public void setIsValidCard(long isValidCard) {
            IsValidCard = isValidCard;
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
         * Declares no members, so a Columns value carries nothing beyond its hidden reference to
         * the enclosing CertificationList.
         */
        public class ColumnsClass implements Serializable{

        }

    }
	 /**
	  * One course entry; as an inner class its instances are tied to a TeacherDetailEntity and are
	  * created through one.
	  */
	 public  class CourseList implements Serializable {

        private static final long serialVersionUID = 1L;
		private int ClassNumber;
		private String ClassStartDate;

		private String CourseIdes;
		private int EnterClassNumber;
		private String EnterCloseDate;
		private long Id;
		private int PaymentMode;
		private float Price;
		private int Status;
		private long SubjectId;
		private long TeachMethodId;
		private String TeachPlan;
		private int TeachCourseCount;
		private int SubjectType;
		private long TeacherId;
		private double TotalAmount;
		private long CourseValues;
		private String StrClassStartDate;
		private String StrEnterCloseDate;
		private int ValidTeacherSubject;
	    private String TeachClassName;
		private String TeachAddress;
		private String TeachFullName;
		private int InsertClassType;
		/**
		 * CourseTimeItemListEntity implements Serializable too, so a course serializes with its items.
		 */
		private List<CourseTimeItemListEntity> CourseTimeItemList;

		public List<CourseTimeItemListEntity> getCourseTimeItemList() {
			return CourseTimeItemList;
		}

		public int getInsertClassType() {
			return InsertClassType;
		}

		public void setInsertClassType(int insertClassType) {
			InsertClassType = insertClassType;
		}

		public void setCourseTimeItemList(List<CourseTimeItemListEntity> courseTimeItemList) {
			CourseTimeItemList = courseTimeItemList;
		}



		public int getValidTeacherSubject() {
			return ValidTeacherSubject;
		}
		/**
		 * Replaces a null TeachClassName with "" and stores it, so this getter never returns null
		 * and anything reading the field afterwards sees "" too; a later setTeachClassName(null)
		 * brings null back until the next get.
		 */
		public String getTeachClassName() {
	        if(null == TeachClassName){
	            TeachClassName = "";
	        }
			return TeachClassName;
		}
		public void setTeachClassName(String teachClassName) {
			TeachClassName = teachClassName;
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
		 * Same null-to-empty substitution as getTeachClassName; only ClassStartDate,
		 * TeachClassName and TeachFullName get it, so getEnterCloseDate, getStrClassStartDate and
		 * the other string getters can still return null.
		 */
		public String getClassStartDate() {
	        if(null == ClassStartDate){
	            ClassStartDate = "";
	        }
			return ClassStartDate;
		}
		public void setClassStartDate(String classStartDate) {
			ClassStartDate = classStartDate;
		}
		/**
		 * StrClassStartDate and StrEnterCloseDate are stored apart from ClassStartDate and
		 * EnterCloseDate; nothing here derives one from the other, so each pair is set separately.
		 */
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
		/**
		 * TotalAmount is double while Price is float, and neither is computed from the other in
		 * this class.
		 */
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
		/**
		 * Writes "" back into a null TeachFullName before returning it, as getTeachClassName does.
		 */
		public String getTeachFullName() {
	        if(null == TeachFullName){
	            TeachFullName = "";
	        }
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
		public ColumnsClass Columns;
	    public ColumnsClass getColumns() {
			return Columns;
		}
		public void setColumns(ColumnsClass columns) {
			Columns = columns;
		}
		/**
		 * Holds no fields; the explicit serialVersionUID fixes the stream version instead of
		 * letting Java compute one from the class shape.
		 */
		public class ColumnsClass implements Serializable{

	        private static final long serialVersionUID = 1L;

	    }

		/**
		 * Item of a course's time list with name, number and unit price all kept as strings, so
		 * numeric use needs parsing and a null check. It is an inner class of CourseList, so it is
		 * created through a course, as in course.new CourseTimeItemListEntity().
		 */
		public class CourseTimeItemListEntity implements Serializable {
			private Object Columns;
			private String Number;
			private String Name;
			private String UnitPrice;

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
		}
	}

	 /**
	  * Element type of the OrderParentList field, with head URL, id, name and an evaluation count
	  * held in public fields and no accessors.
	  */
	 public class OrderParentList implements Serializable {
		public String HeadUrl;
		public int Id;
		public String Name;
		public int OrderEvaluationCount;
	}

	/**
	 * These public list fields share their names with the nested classes above and start null, so
	 * getCertificationList and getCourseList return null, not an empty list, until a list is set.
	 */
	public List<CertificationList> CertificationList;
    public List<CourseList> CourseList;
	public List<TeacherDetailEntity.OrderParentList> OrderParentList;
}
