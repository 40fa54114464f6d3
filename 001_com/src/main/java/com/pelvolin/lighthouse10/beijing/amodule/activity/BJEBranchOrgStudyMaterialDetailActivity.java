/*
 * Shows one study material item using the same layout as the branch log screen. onCreate reads the
 * "id" extra and closes with a toast if it is missing; otherwise it sizes the banner area and
 * requests the detail. The callback sets the title and the HTML content and passes the attachment
 * beans to showBanner. Unlike the log screen, an empty attachment list hides the whole banner
 * area. onDestroy cancels the request handle, and onPause and onResume act only when the
 * multi-image banner was built.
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
import com.pelvolin.lighthouse10.beijing.http.entity.StudyMaterialDetailReply;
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
 * Description:学习资料详情界面
 */
public class BJEBranchOrgStudyMaterialDetailActivity extends BaseActivity {
	/**
	 * A single slot written by requestDetail and read by onDestroy for cancellation.
	 */
	private String[]       requestHandles = new String[1];
	private String         materialId;
	private TextView       titleView;
	private TextView       contentView;
	/**
	 * Assigned only when two or more images exist, and null otherwise.
	 */
	private ZBanner        banner;


	/**
	 * Each bean's attachmentAddr is appended to the attachment base URL. A null list yields no
	 * URLs.
	 */
	private void showBanner(List<StudyMaterialDetailReply.AttachmentListBean> attachmentList) {
		List<String> listUrl = new ArrayList<>();
		if (attachmentList != null) {
			for (StudyMaterialDetailReply.AttachmentListBean s : attachmentList) {
				listUrl.add(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL + s.attachmentAddr);
			}
		}
		// With no images the whole rl_banner container is set GONE, so the height computed in
		// initRes no longer takes up space.
		if (listUrl.size() == 0) {
			RelativeLayout rlBanner = getView(R.id.rl_banner);
			rlBanner.setVisibility(View.GONE);
		} else if (listUrl.size() == 1) {
			ImageView bannerImageView = getView(R.id.view_banner_imageview);
			ImageLoaderUtils.displayImage(this, listUrl.get(0), bannerImageView, R.drawable.img_banner_def);
		} else if (listUrl.size() > 0) {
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
		// Example: 1080px wide at density 3 gives (1080 - 60) * 400 / 670 = 608px. Multiplying
		// first avoids the integer quotient 400 / 670 = 0.
		params.height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the branch log layout, so tv_title, tv_content and the banner ids are the same as
		// on that screen.
		setContentView(R.layout.activity_bjebranch_orglog_detail);
		setToolbarTitle("学习资料");
		materialId = mBundle.getString("id");
		if (materialId == null) {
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
		requestHandles[0] = BrisaNixApi.getStudyMaterialDetail(materialId, new ZResponse<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
			@Override
			public void onSuccess(Response call, StudyMaterialDetailReply materialDetailReply) {
				// Null text stays null, and only non-null content is parsed as HTML.
				contentView.setText(materialDetailReply.studyMaterialContent == null ? null : Html.fromHtml(materialDetailReply
						.studyMaterialContent));
				titleView.setText(materialDetailReply.studyMaterialTitle);
				showBanner(materialDetailReply.attachmentList);
			}
		});
	}

	private void initData() {
		requestDetail();
	}
}
