/*
 * Course list query with preset defaults. A fresh instance sends recommendFlag "0", hiddenFlag
 * "0", pageSize 20 and pageNo 0 unless the caller changes them.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class CourseResourceListApply {

   public String keyword;
   public String ebrancType;
   public String queryFlag;
   /**
    * Both flags start as the string "0" rather than null, so they are always sent with a value
    * unless overwritten.
    */
   public String recommendFlag = "0";
   public String  hiddenFlag = "0";
   public String userId;
   public String orgCode;
   public String classificationId;
   /**
    * Only pageSize has a non-zero default. With pageNo left at 0, a request asks for page 0 at 20
    * per page.
    */
   public int   pageSize=20;
   public int    pageNo;
   public String orgId;
   public String brisanixFlag;

    public CourseResourceListApply() {
    }


}
