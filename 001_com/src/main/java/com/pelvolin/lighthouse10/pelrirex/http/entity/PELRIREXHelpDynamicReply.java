package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing fields
 * breaks reading copies serialized before.
 */
public class PELRIREXHelpDynamicReply extends BaseReplyBeanMaster2 implements Serializable {

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagerealsize;
    public int pagenum;
    public List<DatalistBean> datalist;

    /**
     * Serializing the reply also serializes each entry. Every value held, including the Object
     * fields and each PELRIREXUploadPicBean, must be Serializable, or writing throws
     * NotSerializableException.
     */
    public static class DatalistBean implements Serializable {

        public String id;//	编号
        public String unitId;//	发布单位编号
        public String unitCode;//	单位编号
        public String unitName;//	单位名字
        public boolean del;
        public String type;//	类型ID
        public String type_dict;//	类型名字标注
        public String title;//	标题
        public String areaType;//	区域类型
        public String lastUpdateDatetime;//	最新更新时间
        public String createDatetime;//	发布时间
        public String releaseTime;
        public String topDate;//	置顶截至时间
        public String cityId;//	市区Id
        public String cityCode;//	市区code
        public String cityName;//	市区名字
        public String countyId;//	县区Id
        public String countyName;//	县区名字
        public String text;// 文字
        public Object admId;//	行政ID
        public Object admCode;//	行政code
        public Object admName;//	行政名字
        public String teamId;//	发布团队id
        public String teamCode;//	发布团队code
        public String teamName;//	发布团队名字
        public String content;//	内容
        public List<PELRIREXUploadPicBean> appAttachments;//	附件
        public int top;

    }
}
