/*
 * Shows one study material. onCreate reads the material id, sizes the picture area and requests
 * the detail, whose reply fills the title, the recommendation text and the pictures.
 * showAttachments picks one of three displays by picture count. Only the multi-picture case sets
 * banner, which onPause and onResume then act on. The request key sits in requestRefs so onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.BaseCallback;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.StudyMaterialDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc： 学习资料详情
 */

public class NewBrisaNixOrgStudyMaterialDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orglog_detail);
        setToolbarTitle("学习资料");
        materialId = mBundle.getString("id");
        // A missing id toasts and closes the screen before the views or the request are set up.
        if (materialId == null) {
            ToastUtil.show("数据传递错误");
            mActivity.finish();
            return;
        }
        initViews();
        loadData();
    }

    private void loadData() {
        requestDetail();
    }

    private void initViews() {
        contentTextView = getView(R.id.tv_content);
        titleTextView = getView(R.id.tv_title);
        RelativeLayout pictureReLayout = getView(R.id.rl_banner);
        //宽高比例为：400/670
        int width = ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(AppContext.context, 20);
        pictureReLayout.getLayoutParams().height = width * 400 / 670;
    }

    private String materialId;
    TextView contentTextView, titleTextView;
    private ZBanner banner;

    private String[] requestRefs = new String[1];

    private void requestDetail() {
        requestRefs[0] = BrisaNixApi.getStudyMaterialDetail(materialId, new BaseCallback<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onTaskSuccessInBackground(StudyMaterialDetailReply reply) {
                // Any exception while filling the views is caught and shown as an error view, for
                // example a null reply.data.
                try {
                    titleTextView.setText(reply.data.title);
                    contentTextView.setText(reply.data.recommendText);
                    showAttachments(reply.data.attachmentList);
                } catch (Exception e) {
                    e.printStackTrace();
                    showError("数据展示出错");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestRefs);
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner stays null unless showAttachments found two or more pictures, so screens with one
        // picture or none skip this.
        if (banner != null) {
            banner.d();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls c only when banner exists, b returns false, a returns true and its URL list is not
        // empty.
        if (banner != null && !banner.b() && banner.a() && banner.getListUrl().size() > 0) {
            banner.c();
        }
    }

    /**
     * Each address gets the same fixed host prefix, and a null list counts as empty. With no
     * pictures the whole rl_banner area is hidden. One picture loads into the plain image view
     * with img_banner_def as placeholder, and two or more go to the banner.
     */
    private void showAttachments(List<StudyMaterialDetailReply.AttachmentListBean> attachmentArrays) {
        List<String> pictureList = new ArrayList<>();
        if (attachmentArrays != null) {
            for (StudyMaterialDetailReply.AttachmentListBean attachment : attachmentArrays) {
                pictureList.add("https://branch.service.example/img1024/images/" + attachment.attachmentAddr);
            }
        }

        if (pictureList.size() == 0) {
            getView(R.id.rl_banner).setVisibility(View.GONE);
        } else if (pictureList.size() == 1) {
            ImageView bannerImageView = getView(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(this, pictureList.get(0), bannerImageView, R.drawable.img_banner_def);
        } else if (pictureList.size() > 0) {
            banner = getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.b(1).c(7).a(4000)
                    .a(new BannerClickListener(this))
                    .a(pictureList)
                    .c();
        }
    }
}
