/*
 * Shows the annual work plan for the signed-in user's organization. The plan is fetched from a URL
 * that ends with the organization id. When the reply has content, the title is prefixed with the
 * current year and the content is rendered as rich text. Empty content or a request error shows a
 * fallback title instead.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;

import java.util.Date;

import okhttp3.Response;

public class BJEBranchPlanYearDetailsActivity extends BaseActivity {

    private TextView     tvTitle;
    private RichTextView tvContent;
    private LinearLayout llText;
    /**
     * Date pattern giving a four-digit year, used to prefix the plan title.
     */
    private String YEAR ="yyyy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_year_details);
        // Runs before the request so tvTitle and tvContent are bound by the time the callback uses
        // them.
        initView();
        setToolbarTitle("年度计划");
        Date date = CalendarUtil.getNow();
        // The year is taken once at creation and captured by the callback, so the title shows this
        // value even if the reply arrives later.
        String yearTime = CalendarUtil.getDateTime(date, YEAR);
        ZHttp.get(BJHttpUrl.EBRAND_ANNUALPLANDETAIL +BJUserMgr.getOrgId(), new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailReply resObj) {
                // Null or empty content leaves the rich-text view untouched and shows only the
                // fallback title.
                if (!TextUtils.isEmpty(resObj.announcementContent)){
                    tvTitle.setText(yearTime+"年度工作计划");
                    tvContent.setRichText(resObj.announcementContent);
                }else {
                    tvTitle.setText("暂无支部年度计划");
                }

            }
            @Override
            public void onError(int statusCode, String msg) {
                // Keeps the base error handling, then replaces the title with the same fallback
                // used for empty content.
                super.onError(statusCode, msg);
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
