/*
 * Search form for one subject: the user picks a type from a server-supplied list, a start date, an
 * end date and a keyword, then all of them go in a Bundle to the result screen. onCreate reads
 * subjectId from mBundle and closes the screen if it is missing. For each known subject it picks
 * the field label, the list endpoint (categoryCode) and the request parameters that onClick later
 * uses. Picking a type stores the matching item's id in selectedId, which the search sends under
 * "allId".
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import api2.ApiUrls;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.SearchTypeReply;
import com.zcolin.gui.c_2;
import com.zcolin.gui.f_2;
import com.zcolin.gui.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DYJYZaoZhuangSearchActivity extends BaseActivity implements View.OnClickListener{

    private TextView     typeTitleView;       //需要修改的标题内容
    private TextView     typeListView;        //类型列表
    private TextView     typeTimeView;
    private TextView     startTimeView;
    private TextView     endTimeView;
    private EditText     keywordEdit;
    private Button       searchButton;
    private String       subjectId;           //传递过来的专题id(分类)
    private String       subjectTitle;        //专题id对应的名称
    private RelativeLayout bottomLayout;

    /**
     * Stays "" until a type is picked, so a search without a pick sends an empty "allId".
     */
    private String                 selectedId = "";   //选择的类型
    /**
     * List endpoint taken from ApiUrls in onCreate. It stays null when subjectId is none of the
     * three known codes.
     */
    private String                 categoryCode;      //用于类型列表的查询
    /**
     * Only ct-002 adds a "columnId" entry; the other subjects post an empty map.
     */
    private Map<String, String>    requestParams;     //查询参数


    private void initView() {
        typeTitleView = (TextView) getView(R.id.tv_type_title);
        typeListView = (TextView) getView(R.id.tv_type_list);
        typeTimeView = (TextView) getView(R.id.tv_type_time);
        startTimeView = (TextView) getView(R.id.tv_start_time);
        endTimeView = (TextView) getView(R.id.tv_end_time);
        keywordEdit = (EditText) getView(R.id.et_keyword);
        searchButton = (Button) getView(R.id.bt_search);

        typeListView.setOnClickListener(this);
        bottomLayout = (RelativeLayout) getView(R.id.rl_bottom);

        getView(R.id.bt_search).setOnClickListener(this);
        getView(R.id.tv_type_list).setOnClickListener(this);
        getView(R.id.tv_start_time).setOnClickListener(this);
        getView(R.id.tv_end_time).setOnClickListener(this);
    }


    /**
     * Zero-pads to two digits: 3 becomes "03", and 12 stays "12".
     */
    private String padTime(int time) {
        return String.format("%02d", time);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_type_list) {
            // The list is requested again on every tap of the type field. Only onSuccess is
            // overridden, so any failure is left to ZResponse's own handling.
            RequestHelper.postMapForm(categoryCode, requestParams, new ZResponse<SearchTypeReply>(SearchTypeReply.class) {
                @Override
                public void onSuccess(Response call, final SearchTypeReply reply) {
                    try {
                        // An empty list, a null reply or null data shows a toast and opens no
                        // picker.
                        if (reply == null || reply.data == null || reply.data.size() == 0) {
                            ToastUtil.toastShort("暂无");
                            return;
                        }

                        final ArrayList<String> options = new ArrayList<>();
                        for (SearchTypeReply.DataBean dataBean : reply.data) {
                            // ct-002 lists program names and the other subjects list producers.
                            // options keeps the same order as reply.data, so a picked position
                            // maps straight back to its item.
                            if ("ct-002".equals(subjectId)) {
                                options.add(dataBean.programName);
                            }
                            else {
                                options.add(dataBean.manufacture);
                            }
                        }
                        new f_2(mActivity).j("请选择").e(options).d(new c_2.b_2<Integer>() {
                            @Override
                            public boolean submit(Integer position) {
                                // Reads the id at the same index as the label shown, so the stored
                                // id matches the visible text.
                                selectedId = reply.data.get(position).id;
                                typeListView.setText(options.get(position).toString());
                                return false;
                            }
                        }).show();
                    }
                    catch (Exception e) {
                        // An exception while building the options or the picker is only printed,
                        // so the tap has no visible effect.
                        e.printStackTrace();
                    }
                }
            });
        }

        else if (id == R.id.tv_start_time) {
            new h_2(mActivity).s("开始时间").m(new h_2.b_2() {
                @Override
                public void a(int year, int month, int day) {
                    // Month and day are zero-padded, so month 3 and day 7 are written as "03" and
                    // "07" after the year.
                    startTimeView.setText(year + "-" + padTime(month) + "-" + padTime(day));
                }
            }).show();
        }

        else if (id == R.id.tv_end_time) {
            new h_2(mActivity).s("结束时间").m(new h_2.b_2() {
                @Override
                public void a(int year, int month, int day) {
                    endTimeView.setText(year + "-" + padTime(month) + "-" + padTime(day));
                }
            }).show();
        }

        else if (id == R.id.bt_search) {
            String typeList = typeListView.getText().toString().trim();
            String startTime = startTimeView.getText().toString().trim();
            String endTime = endTimeView.getText().toString().trim();
            String keyword = keywordEdit.getText().toString().trim();

            // All values are trimmed text. Fields left empty are sent as empty strings, and the
            // result screen reads this Bundle from the "data" extra.
            Bundle bundle = new Bundle();
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("keyword", keyword);
            bundle.putString("allId", TextUtils.isEmpty(selectedId) ? "" : selectedId);
            bundle.putString("subjectId", subjectId);
            ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchResultActivity.class, "data", bundle);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_search);

        initView();

        // Without a subjectId the screen shows a toast and finishes before requestParams or
        // categoryCode are set.
        subjectId = mBundle.getString("subjectId");
        if (subjectId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        requestParams = new HashMap<>();

        // For an unknown code, subjectTitle and categoryCode stay null and the type label keeps
        // its layout text.
        if ("ct-001".equals(subjectId)) {
            subjectTitle = "党建时空";
            typeTitleView.setText("制作单位");
            categoryCode = ApiUrls.manufactureListUrl;
        }
        else if ("ct-002".equals(subjectId)) {
            subjectTitle = "乡村振兴课堂";
            typeTitleView.setText("节目分类");
            categoryCode = ApiUrls.programTypeListUrl;
            requestParams.put("columnId", subjectId);
        }
        else if ("ct-003".equals(subjectId)) {
            subjectTitle = "党员学习微课堂";
            typeTitleView.setText("制作单位");
            categoryCode = ApiUrls.manufactureListUrl;
        }
        setToolbarTitle(subjectTitle);
    }
}
