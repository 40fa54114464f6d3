/*
 * Shows the current organisation's annual plan. onCreate posts an empty JSON body to the
 * plan-detail URL, with the org id from UserInfoHolder appended. On success with non-empty
 * content, the title becomes the current year plus a suffix and the content is rendered as rich
 * text. Empty content or an error shows the no-plan title instead.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import app.brisanix.api.UserInfoHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.AnnouncementDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;

import okhttp3.Response;

import app.http.RequestHelper;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**年度计划详情界面
 * */
public class BJEBranchPlanYearDetailsActivity extends BaseActivity {
	private RichTextView      contentView;
	private TextView          titleView;
	private LinearLayout      textContainer;
	/**
	 * A four-digit year pattern, so the title starts with the current year alone.
	 */
	private String            dateFormat = "yyyy";
	private void initView() {
		titleView = getView(R.id.tv_title);
		contentView = getView(R.id.tv_content);
		textContainer = getView(R.id.ll_text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_year_details);
		initView();
		setToolbarTitle("年度计划");
		// Computed once at creation, before the request starts, and captured by the callback.
		String time = DateUtil.formatDate(DateUtil.now(), dateFormat);
		RequestHelper.postEmptyJson(BJHttpUrl.EBRAND_ANNUALPLANDETAIL + UserInfoHolder.getOrgId(), new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
			@Override
			public void onSuccess(Response call, AnnouncementDetailReply getOrgAnnualPlanListReply) {

				// TextUtils.isEmpty covers both null and "" content. Either one leads to the
				// no-plan title and leaves the content view untouched.
				if (!TextUtils.isEmpty(getOrgAnnualPlanListReply.announcementContent)) {
					titleView.setText(time+"年度工作计划");
					contentView.setRichText(getOrgAnnualPlanListReply.announcementContent);
				} else
					titleView.setText("暂无支部年度计划");
			}

			@Override
			public void onError(int code, String error) {
				// The base onError still runs before the placeholder title is set.
				super.onError(code, error);
				titleView.setText("暂无支部年度计划");
			}
		});
	}
}
