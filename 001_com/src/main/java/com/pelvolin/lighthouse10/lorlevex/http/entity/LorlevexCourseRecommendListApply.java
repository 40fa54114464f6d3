package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseRecommendListApply {
    public String idCardHash;
    /**
     * The paging fields are ints and stay at zero when left unset.
     */
    public int pagenum;//Integer	否	1	页码
    public int pagesize;//Integer	否	2	每页数量
    public String name;//String	否	教育	课程名称
    public String recommendation;//String	否	T	是否推荐: N否；Y是

}
