/*
 * Builds the request bodies for the flowing-member endpoints and posts them as JSON through
 * ZHttp.postJson, returning its result and handing the caller's ZResponse along with it. Each call
 * fills a fresh FpartymComBody with only the fields its endpoint reads, and identity values come
 * from UserMgr, so no state is kept between calls. Two methods serialize the body themselves with
 * a Gson that has HTML escaping turned off, while the other two pass the body object straight to
 * postJson.
 */
package com.pelvolin.lighthouse.fpmembers.biz;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.fpmembers.http.HttpUrlFpartyMember;
import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMJurisdictionReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMProvinceReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FpartymComBody;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class FpartyMemberApiMgr {

    public static String flowDetail(ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        FpartymComBody body = new FpartymComBody();
        body.idcardHash = UserMgr.getIdCardHash();
        return ZHttp.postJson(HttpUrlFpartyMember.FLOW_DETAIL, gson.toJson(body), response);
    }

    /**
     * Works like flowDetail, but the body carries the user's organisation code instead of the
     * ID-card hash.
     */
    public static String jurisdiction(ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        FpartymComBody body = new FpartymComBody();
        body.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(HttpUrlFpartyMember.FindBy_Branch, gson.toJson(body), response);
    }

    /**
     * The province string goes into pureProvince unchanged, and null or empty values are not
     * checked here.
     */
    public static String proviceList(String province, ZResponse response) {
        FpartymComBody body = new FpartymComBody();
        body.pureProvince = province;
        return ZHttp.postJson(HttpUrlFpartyMember.PROVICE_LIST, body, response);
    }

    /**
     * Flattens the chosen province, region and jurisdiction into one body, so all three beans must
     * be non-null because their fields are read without a check.
     */
    public static String flowRemind(String type, FPMProvinceReply.FPMProvinceBean provinceBean, RenleLorReply.RenleLorBean regionBean, FPMJurisdictionReply.Data jurisdBean, String name, String idcard, String phone, String remark, ZResponse response) {
        FpartymComBody body = new FpartymComBody();
        body.type = type;
        body.provinceName = provinceBean.shortName;
        body.provinceCode = provinceBean.code;
        // Prefixes the full region path to the leaf name with one space between them, for example
        // "A B" plus "C" gives "A B C".
        body.regionName = regionBean.allRegionName + " " + regionBean.regionName;
        body.regionCode = regionBean.code;
        body.orgCode = jurisdBean.orgCode;
        body.orgId = jurisdBean.orgId;
        body.orgName = jurisdBean.orgName;
        body.remark = remark;
        body.name = name;
        body.idcard = idcard;
        body.phone = phone;
        body.hash = UserMgr.getHash();
        return ZHttp.postJson(HttpUrlFpartyMember.Flow_Remind, body, response);
    }

}
