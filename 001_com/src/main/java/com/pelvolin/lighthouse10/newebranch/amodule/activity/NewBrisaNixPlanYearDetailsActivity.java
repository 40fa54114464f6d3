/*
 * Shows the branch's annual plan. onCreate formats the current year with "yyyy", then posts an
 * empty JSON body to the announcement-detail URL with the user's branch id appended. When the
 * reply has content, the title reads "<year>年度工作计划" and the body is rendered as rich text. Empty
 * content or a request error shows the placeholder title instead.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.newebranch.http.entity.AnnouncementDetailReply;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.DateUtil;
import api.ApiUrls;

/**
 * 年度计划
 */
public class NewBrisaNixPlanYearDetailsActivity extends BaseActivity {
    private TextView titleView;
    private RichTextView contentView;
    private LinearLayout textLayout;
    private String yearFormat = "yyyy";

    private void initView() {
        titleView = (TextView) getView(R.id.tv_title);
        contentView = (RichTextView) getView(R.id.tv_content);
        textLayout = (LinearLayout) getView(R.id.ll_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_year_details);
        initView();
        setToolbarTitle("年度计划");
        // The year is computed once, before the request, so the title uses the year at the moment
        // the screen opened.
        String year = DateUtil.formatDate(DateUtil.getNow(), yearFormat);
        String url = ApiUrls.announcementDetailUrl + UserSession.getBranchId();
        RequestHelper.postEmptyJson(url, new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
            @Override
            public void onSuccess(Response call, AnnouncementDetailReply bean) {
                // TextUtils.isEmpty treats null and "" alike, so both lead to the placeholder.
                if (!TextUtils.isEmpty(bean.announcementContent)) {
                    titleView.setText(year + "年度工作计划");
                    contentView.setRichText(bean.announcementContent);
                } else {
                    titleView.setText("暂无支部年度计划");
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                // Calls super first to keep ZResponse's default error handling, then shows the
                // same placeholder used for empty content.
                super.onError(statusCode, errorMsg);
                titleView.setText("暂无支部年度计划");
            }
        });
    }
}
