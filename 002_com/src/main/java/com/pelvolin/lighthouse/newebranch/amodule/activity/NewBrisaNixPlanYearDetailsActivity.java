/*
 * Shows the annual plan for the user's organization. It makes one GET with the org id appended to
 * the plan URL, and the reply supplies rich-text content under a title built from the current
 * year. An empty reply body or a failed request both set the title to a no-plan message and leave
 * the content view unset.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;

import java.util.Date;

import okhttp3.Response;

public class NewBrisaNixPlanYearDetailsActivity extends BaseActivity {
    private TextView      tvTitle;
    private RichTextView  tvContent;
    private LinearLayout  llText;
    private String YEAR = "yyyy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_year_details);
        initView();
        setToolbarTitle("年度计划");
        Date currentDate = CalendarUtil.getNow();
        // Formatted with the four-digit year pattern before the request; the callback captures
        // this local, so it must stay effectively final.
        String yearTime = CalendarUtil.getDateTime(currentDate, YEAR);

        ZHttp.get(NewBrisaNixHttpUrl.EBRAND_ANNUALPLANDETAIL+ UserMgr.getOrgId(), new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailReply resObj) {
                // Null and empty content are both treated as no plan.
                if(!TextUtils.isEmpty(resObj.announcementContent)){
                    tvTitle.setText(yearTime+"年度工作计划");
                    tvContent.setRichText(resObj.announcementContent);
                }else{
                    tvTitle.setText("暂无支部年度计划");
                }
            }

            @Override
            public void onError(int code, String error) {
                // Lets the base response run its own error handling before the placeholder title
                // is shown.
                super.onError(code, error);
                tvTitle.setText("暂无支部年度计划");
            }
        });

    }

    private void initView() {
        tvTitle = getView(R.id.tv_title);
        tvContent = getView(R.id.tv_content);
        llText = getView(R.id.ll_text);
    }

}
