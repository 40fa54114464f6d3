/*
 * Collects search criteria for one subject and forwards them to the result screen. The subject id
 * from the launch bundle picks the toolbar title, the category label, the URL that lists
 * categories, and whether that request carries a columnId. A tap on the category field posts that
 * request and shows the replies in a menu; the choice stores the item's id in allId and its label
 * in tvTypeList. The two date fields take dates from a wheel dialog. The search button packs
 * dates, keyword, allId and subjectId into a Bundle and sends it under "data".
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.http.DYJYHttpUrl;
import com.pelvolin.lighthouse10.dyjy.http.entity.SearchTypeReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.ZDialogWheelDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DYJYZaoZhuangSearchActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvTypeTitle;          //列表label
    private TextView tvTypeList;           //列表选项
    private TextView tvTypeTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private RelativeLayout rlBottom;
    private EditText etKeyword;
    private Button btSearch;
    private String title;
    private String httpUrl;
    private String subjectId;
    /**
     * Starts as "", so searching without choosing a category sends an empty id.
     */
    private String allId = "";
    private Map<String,String> map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_search);
        initView();
        // Without a subject id the screen toasts and finishes, returning before map and httpUrl
        // are set up.
        subjectId = mBundle.getString("subjectId");
        if(subjectId == null){
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return ;
        }
        map = new HashMap<>();
        // "ct-001" and "ct-003" share the making-type URL with an empty map, while "ct-002" uses
        // the program-type URL and posts columnId "ct-002"; any other id leaves title and httpUrl
        // null.
        if("ct-001".equals(subjectId)){
            title = "党建时空";
            tvTypeTitle.setText("制作单位");
            httpUrl = DYJYHttpUrl.DYJY_ZAOZHUANG_MAKING_TYPE;
        }else if("ct-002".equals(subjectId)){
            title = "乡村振兴课堂";
            tvTypeTitle.setText("节目分类");
            httpUrl = DYJYHttpUrl.DYJY_ZAOZHUANG_PROGRAM_TYPE;
            map.put("columnId",subjectId);
        }else if("ct-003".equals(subjectId)){
            title = "党员学习微课堂";
            tvTypeTitle.setText("制作单位");
            httpUrl = DYJYHttpUrl.DYJY_ZAOZHUANG_MAKING_TYPE;
        }
        setToolbarTitle(title);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_type_list) {
            // The category list is requested again on each tap; no earlier reply is kept.
            ZHttp.post(httpUrl,map,new ZResponse<SearchTypeReply>(SearchTypeReply.class) {
                @Override
                public void onSuccess(Response response, SearchTypeReply resObj) {
                    try {
                        // A null reply or null data is treated like an empty list.
                        if (resObj == null || resObj.data == null || resObj.data.size() == 0) {
                            ToastUtil.toastShort("暂无");
                        } else {
                            final ArrayList<String> list = new ArrayList<>();
                            for(SearchTypeReply.DataBean s : resObj.data){
                                // Program subjects show programName and the others show
                                // manufacture, matching the URL chosen in onCreate.
                                if("ct-002".equals(subjectId)){
                                    list.add(s.programName);
                                }else{
                                    list.add(s.manufacture);
                                }
                            }
                            new ZDialogMenu(mActivity).setTitle("请选择")
                                    .setDatas(list).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                                @Override
                                public boolean submit(Integer clickIndex) {
                                    // clickIndex indexes resObj.data and list alike, because list
                                    // was filled from data in the same order.
                                    allId = resObj.data.get(clickIndex).id;
                                    tvTypeList.setText(list.get(clickIndex).toString());
                                    return false;
                                }
                            }).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } else if (id == R.id.tv_start_time) {
            new ZDialogWheelDate(mActivity)
                    .setTitle("开始时间").
                    setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    // Month and day are zero-padded, so month 3 and day 7 show as "03" and "07"
                    // after the year.
                    tvStartTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                }
            }).show();
        } else if (id == R.id.tv_end_time) {
            new ZDialogWheelDate(mActivity)
                    .setTitle("结束时间").setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    tvEndTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                }
            }).show();
        } else if (id == R.id.bt_search) {
            // Each field is trimmed, and an empty field is passed as "".
            String classify = tvTypeList.getText().toString().trim();
            String startTime = tvStartTime.getText().toString().trim();
            String endTime = tvEndTime.getText().toString().trim();
            String keyword = etKeyword.getText().toString().trim();
            Bundle bundle = new Bundle();
            bundle.putString("startTime",startTime);
            bundle.putString("endTime",endTime);
            bundle.putString("keyword",keyword);
            // Maps an id that is null or empty to "", so the result screen never reads null for
            // allId.
            bundle.putString("allId",TextUtils.isEmpty(allId)?"":allId);
            bundle.putString("subjectId",subjectId);
            // The result screen reads this Bundle with getBundleExtra("data").
            ActivityUtil.startActivity(mActivity, DYJYZaoZhuangSearchResultActivity.class,"data",bundle);
        }
    }
    /**
     * %02d pads to at least two digits: 5 gives "05", 12 stays "12".
     */
    private String getFormat(int time){
        return String.format("%02d", time);
    }
    private void initView() {
        tvTypeTitle = (TextView) getView(R.id.tv_type_title);
        tvTypeList = (TextView) getView(R.id.tv_type_list);
        tvTypeTime = (TextView) getView(R.id.tv_type_time);
        tvStartTime = (TextView) getView(R.id.tv_start_time);
        tvEndTime = (TextView) getView(R.id.tv_end_time);
        etKeyword = (EditText) getView(R.id.et_keyword);
        btSearch = (Button) getView(R.id.bt_search);

        tvTypeList.setOnClickListener(this);
        // The search button and both date fields get this activity as click listener, so all their
        // taps go through onClick.
        rlBottom = (RelativeLayout) getView(R.id.rl_bottom);
        getView(R.id.bt_search).setOnClickListener(this);
        getView(R.id.tv_type_list).setOnClickListener(this);
        getView(R.id.tv_start_time).setOnClickListener(this);
        getView(R.id.tv_end_time).setOnClickListener(this);
    }
}
