/*
 * Displays one study-material entry: a title, HTML body text and attached images. It reuses the
 * branch-log detail layout, so it works with the same view ids. onCreate reads the "id" extra,
 * initViews sizes the banner area, and requestContent loads the entry; on success showBanner turns
 * attachmentList into image URLs and chooses between a default image, a single image or the
 * banner. onPause and onResume touch the banner only after it has been built.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.api.BrisanixApi;
import com.pelvolin.lighthouse.http.apps.brisanix.StudyMaterialDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 学习资料详情页
 */
public class OrgStudyMaterialDetailActivity extends BaseActivity {
    /**
     * Holds the value returned by the request call for HttpManager.cancel in onDestroy; it stays
     * null if onCreate finishes before sending the request.
     */
    private String[] callHolder = new String[1];

    private TextView contentText;
    private TextView titleText;

    private String materialId;
    private ZBanner banner;

    /**
     * Each attachment contributes its attachmentAddr prefixed with the fixed image base URL, and a
     * null list counts as no images.
     */
    private void showBanner(List<StudyMaterialDetailReply.AttachmentListBean> addrList) {
        ArrayList<String> imgs = new ArrayList<>();
        if (addrList != null) {
            for (StudyMaterialDetailReply.AttachmentListBean addr : addrList) {
                imgs.add("http://media.example/images/" + addr.attachmentAddr);
            }
        }
        // Zero images show the default drawable and one image loads into the same image view. Only
        // two or more fill the banner.
        if (imgs.size() == 0) {
            ImageView imageView = (ImageView) findView(R.id.view_banner_imageview);
            imageView.setBackgroundResource(R.drawable.img_banner_def);
        }
        else if (imgs.size() == 1) {
            ImageView imageView = (ImageView) findView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, imgs.get(0), imageView);
        }
        else if (imgs.size() > 0) {
            // several images are shown in the auto-playing banner
            banner = (ZBanner) findView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.b(1)
                    .a(7)
                    .a(4000L)
                    .a(new ZBanner.b() {
                        @Override
                        public void a(View v, int pos) {

                        }
                    })
                    .a(imgs)
                    .a();
        }
    }


    private void initViews() {
        contentText = (TextView) findView(R.id.tv_content);
        titleText = (TextView) findView(R.id.tv_title);

        RelativeLayout banner_layout = (RelativeLayout) findView(R.id.rl_banner);
        ViewGroup.LayoutParams params = banner_layout.getLayoutParams();
        // 670:400 width-to-height ratio with the multiply done first, for example 720 * 400 / 670
        // = 429px.
        params.height = ScreenUtil.getScreenWidth((Context) mContext) * 400 / 670;
    }

    private void loadData() {
        requestContent();
    }

    private void requestContent() {
        callHolder[0] = BrisanixApi.getStudyMaterialDetail(materialId, new HttpResponseCallback<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDetailReply data) {
                // Null content maps to null text instead of going through Html.fromHtml.
                contentText.setText(data.studyMaterialContent == null ? null : Html.fromHtml(data.studyMaterialContent));
                titleText.setText(data.studyMaterialTitle);
                showBanner(data.attachmentList);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setTitleText("学习资料");

        // Without an id the page toasts and finishes; otherwise requestContent uses this field.
        materialId = extras.getString("id");
        if (materialId == null) {
            ToastUtil.toastShort("数据传递错误");
            mContext.finish();
        }
        else {
            initViews();
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpManager.cancel(callHolder);
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is non-null only after showBanner has handled two or more attachments.
        if (banner != null) {
            banner.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for a built banner that passes its own state checks and still has URLs.
        if (banner != null && !banner.c()) {
            if (banner.d() && banner.getListUrl().size() > 0) {
                banner.a();
            }
        }
    }
}
