/*
 * Shows the detail of one branch log entry. onCreate reads the "id" extra and closes with a toast
 * when it is missing; otherwise it sizes the banner area and requests the detail through
 * BrisaNixApi. The success callback fills the title and the HTML content, then hands the
 * attachment names to showBanner. showBanner chooses between a default image, a single loaded
 * image and a multi-image ZBanner. onDestroy cancels the request handle kept in requestHandles,
 * and onPause and onResume act only when the multi-image banner was built.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLogDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * Description:支部日志详情界面
 */
public class BJEBranchOrgLogDetailActivity extends BaseActivity {
	/**
	 * One slot, filled by requestDetail, so that onDestroy can cancel the pending request.
	 */
	private String[]       requestHandles = new String[1];
	private String         orgLogId;
	private TextView       titleView;
	private TextView       contentView;
	private ZBanner        banner;

	/**
	 * Each name is appended to the attachment base URL, and a null list is treated like an empty
	 * one. With no URLs the default drawable is set as the background. With one URL it is loaded
	 * into the plain image view, using the same default as placeholder.
	 */
	private void showBanner(List<String> picList) {
		List<String> listUrl = new ArrayList<>();
		if (picList != null) {
			for (String s : picList) {
				listUrl.add(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL + s);
			}
		}
		if (listUrl.size() == 0) {
			ImageView bannerImageView = getView(R.id.view_banner_imageview);
			bannerImageView.setBackgroundResource(R.drawable.img_banner_def);
		} else if (listUrl.size() == 1) {
			ImageView bannerImageView = getView(R.id.view_banner_imageview);
			ImageLoaderUtils.displayImage(this, listUrl.get(0), bannerImageView, R.drawable.img_banner_def);
		} else if (listUrl.size() > 0) {
			// Only this branch assigns the banner field, so onPause and onResume see null in the
			// empty and single-image cases.
			banner = getView(R.id.view_banner);
			banner.setVisibility(View.VISIBLE);
			banner.L(1)
					.R(7).O(4000).T(new ZBanner.c_2() {
				@Override
				public void OnBannerClick(View view, int position) {
				}
			}).Q(listUrl).U();
		}
	}

	private void initRes() {
		contentView = getView(R.id.tv_content);
		titleView = getView(R.id.tv_title);
		RelativeLayout rlBanner = getView(R.id.rl_banner);
		ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
		// Multiplying before dividing keeps integer precision, because 400 / 670 alone would be 0.
		// Example: a 1080px wide screen at density 3 gives 20dp = 60px, so (1080 - 60) * 400 / 670
		// = 608px.
		params.height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bjebranch_orglog_detail);
		setToolbarTitle("支部日志");
		orgLogId = mBundle.getString("id");
		if (orgLogId == null) {
			ToastUtil.toastShort("数据传递错误");
			mActivity.finish();
			return;
		}
		initRes();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestHelper.cancelRequests(requestHandles);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (banner != null) {
			banner.V();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both of the banner's own checks and a non-empty URL list must hold before U is called
		// again.
		if (banner != null && !banner.I() && banner.H() && banner.getListUrl().size() > 0) {
			banner.U();
		}
	}

	private void requestDetail() {
		requestHandles[0] = BrisaNixApi.getOrgLogDetail(orgLogId, new ZResponse<OrgLogDetailReply>(OrgLogDetailReply.class) {
			@Override
			public void onSuccess(Response call, OrgLogDetailReply orgLogDetailReply) {
				// Null content is passed on as null, so Html.fromHtml only ever receives non-null
				// text.
				contentView.setText(orgLogDetailReply.announcementContent == null ? null : Html.fromHtml(orgLogDetailReply
						.announcementContent));
				titleView.setText(orgLogDetailReply.announcementTitle);
				showBanner(orgLogDetailReply.addrList);
			}
		});
	}

	private void initData() {
		requestDetail();
	}
}
