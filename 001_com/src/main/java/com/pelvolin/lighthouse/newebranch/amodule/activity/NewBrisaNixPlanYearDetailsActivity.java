/*
 * Shows the branch's annual plan. onCreate binds the title, content and text layout views, then
 * issues a GET for the plan of the session's branch. It hands the reply to PlanYearDetailCallback
 * along with the current year.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.pelvolin.lighthouse.user.session.UserSession;

public class NewBrisaNixPlanYearDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_year_details);
        initViews();
        setToolbarTitle("年度计划");
        // With datePattern "yyyy" this yields only the current year as text.
        String currentTime = DateUtil.format(DateUtil.now(), datePattern);
        // The branch id from UserSession is appended as the last path segment.
        String url = "https://branch.service.example/app-brisanix/native/app/annualplan/detai/" + UserSession.getBranchId();
        RequestCanceller.get(url, new PlanYearDetailCallback(this, AnnouncementDetailReply.class, currentTime));
    }

    private void initViews() {
        titleTextView = getView(R.id.tv_title);
        contentTextView = getView(R.id.tv_content);
        textLayout = getView(R.id.ll_text);
    }

    /**
     * The pattern is used only for the year passed to the callback.
     */
    private String datePattern = "yyyy";
    TextView titleTextView;
    RichTextView contentTextView;
    private LinearLayout textLayout;
}
