package com.pelvolin.lighthouse.http.apps.brisanix;

/**
 * Request naming one course and one user. Both fields are null unless set.
 */
public class CourseResourceDetailApply {

    /**
     * courseId : 资源id
     * userId : 用户id
     */

    public String courseId;
    public String userId;

}
