/*
 * Fetches one village's profile and shows it in ten TextViews. onActivityCreated binds the views
 * and reads teamId and vid from the arguments, then calls requestCourseResources. That method
 * sends both ids to PELRIREXApiMgr.VillageInfo, and its success callback writes each field that
 * has a usable value. The views must be bound before the request starts, because the callback
 * writes straight into them.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.VillageBean;

import okhttp3.Response;

public class VillageInfoFragment extends BaseFragment {

    /**
     * Comes from the "teamId" argument, but requestCourseResources replaces it with the logged-in
     * role's team for village and first-secretary users, so the argument has no effect for those
     * roles.
     */
    private String teamId;
    private String vid;

    //    地址 类型 经纬度 单位名称 户数 人口 党员数 土地(亩) 耕地(亩) 经营收入(万元)
    TextView tv_address,
            tv_type,
            tv_location,
            tv_name,
            tv_num,
            tv_pelople,
            tv_party,
            tv_land,
            tv_agricultural,
            tv_income;


    /**
     * One-slot array holding the tag returned by PELRIREXApiMgr.VillageInfo. Each request overwrites
     * slot 0.
     */
    private String[] requestTag = new String[1];

    String id_2;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_villageinfo;
    }

    /**
     * The arguments bundle is empty, so both getString reads in onActivityCreated return null, and
     * teamId stays null unless the role check supplies one.
     */
    public static VillageInfoFragment newInstance() {
        Bundle args = new Bundle();
        VillageInfoFragment fragment = new VillageInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These keys must match the getString reads in onActivityCreated, or the ids arrive as null.
     */
    public static VillageInfoFragment newInstance(String teamId, String vid) {
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("vid", vid);
        VillageInfoFragment fragment = new VillageInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_address = getView(R.id.tv_address);
        tv_type = getView(R.id.tv_type);
        tv_location = getView(R.id.tv_location);
        tv_name = getView(R.id.tv_name);
        tv_num = getView(R.id.tv_num);
        tv_pelople = getView(R.id.tv_pelople);
        tv_party = getView(R.id.tv_party);
        tv_land = getView(R.id.tv_land);
        tv_agricultural = getView(R.id.tv_agricultural);
        tv_income = getView(R.id.tv_income);

        // getArguments() is non-null only because both factories call setArguments; a fragment
        // built with the plain constructor would throw a NullPointerException here.
        teamId = getArguments().getString("teamId");
        vid = getArguments().getString("vid");


        // Runs on every onActivityCreated, so re-creating the view issues a fresh request.
        requestCourseResources();
    }

    public void requestCourseResources() {
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        }
        // Slot 0 keeps only the latest tag; a tag from an earlier call is overwritten.
        requestTag[0] = PELRIREXApiMgr.VillageInfo(teamId,vid
                , new ZResponse<VillageBean>(VillageBean.class) {

                    @Override
                    public void onSuccess(Response response, VillageBean resObj) {
                        try {
                            // With no payload, every view keeps its layout text.
                            if (resObj == null || resObj.data == null) return;

                            // Text fields are skipped when empty or when they hold the literal
                            // text "null", so the view keeps its layout text instead.
                            if (!TextUtils.isEmpty(resObj.data.address) && !"null".equals(resObj.data.address)) {
                                tv_address.setText(resObj.data.address);
                            }
                            if (!TextUtils.isEmpty(resObj.data.type_dict) && !"null".equals(resObj.data.type_dict)) {
                                tv_type.setText(resObj.data.type_dict);
                            }
                            if (!TextUtils.isEmpty(resObj.data.coordinate) && !"null".equals(resObj.data.coordinate)) {
                                tv_location.setText(resObj.data.coordinate);
                            }
                            if (!TextUtils.isEmpty(resObj.data.orgName) && !"null".equals(resObj.data.orgName)) {
                                tv_name.setText(resObj.data.orgName);
                            }
                            // Concatenating with "" turns the count into text, so a value of 120
                            // shows as "120".
                            if (!TextUtils.isEmpty(resObj.data.households + "")) {
                                tv_num.setText(resObj.data.households + "");
                            }
                            if (!TextUtils.isEmpty(resObj.data.population + "")) {
                                tv_pelople.setText(resObj.data.population + "");
                            }
                            if (!TextUtils.isEmpty(resObj.data.partyMember + "")) {
                                tv_party.setText(resObj.data.partyMember + "");
                            }
                            if (!TextUtils.isEmpty(resObj.data.totalArea + "")) {
                                // Appends two spaces and the unit, so 35 shows as "35  亩"; the
                                // farmland line below follows the same format.
                                tv_land.setText(resObj.data.totalArea + "  亩");
                            }
                            if (!TextUtils.isEmpty(resObj.data.farmland + "")) {
                                tv_agricultural.setText(resObj.data.farmland + "  亩");
                            }
                            // This is the only field with an else branch: an empty or null income
                            // shows the placeholder "  暂无", while the other views simply keep
                            // their previous text.
                            if (!TextUtils.isEmpty(resObj.data.annualEarning)) {
                                tv_income.setText(resObj.data.annualEarning + "  万元");
                            }else {
                                tv_income.setText("  暂无");
                            }
                        } catch (Exception e) {
                            // An exception part-way through leaves the fields after that point
                            // unchanged; it is only printed.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int code, String error) {
                        // Errors are left to ZResponse's own handling, and no view is changed.
                        super.onError(code, error);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

}
