/*
 * Shows a branch's name, introduction and up to six photo thumbnails, loaded from the server on
 * first display and again on each swipe refresh. lazyLoad first works out how many characters fit
 * in six lines of text, then loadBranchInfo fetches the record. Its success callback fills the
 * views, folds a long introduction through toggleBrief and builds two thumbnail rows with
 * createPhotoItem. The request handle is kept in requests so onDestroy can cancel it, and the
 * refresh spinner is stopped when the request finishes.
 */
package brisanix;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.BranchInfoReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import okhttp3.Response;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;

/**
 * 党支部基本信息
 */
public class BranchBriefFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.j_2 {
    private ZSwipeRefreshLayout swipeRefresh;

    /**
     * Slot 0 holds the handle of the branch-info request; RequestHelper receives the whole array
     * on destroy to cancel what is still pending.
     */
    private String[] requests = new String[2];

    private TextView tvBranchName;
    private TextView tvBriefText;
    private LinearLayout llBriefPic;
    private LinearLayout llBriefPicTop;
    private LinearLayout llBriefPicBottom;
    private TextView tvChangeTime;
    private TextView btnLeft;

    //几行后折叠
    private String briefText;//文本
    /**
     * Character limit for the folded introduction, set in lazyLoad before the request starts,
     * since both the length check and the substring in toggleBrief depend on it.
     */
    private int maxLength;//能显示的最大字数
    //缩略图
    private List<BranchInfoReply.AttachmentsBean> attachments;

    public static BranchBriefFragment newInstance() {
        BranchBriefFragment contentFragment = new BranchBriefFragment();
        return contentFragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bj_brisanix_brief_text;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        btnLeft = getView(R.id.toolbar_btn_left);
        swipeRefresh = getView(R.id.zswiperefresh);
        tvBranchName = getView(R.id.tv_branchname);
        tvBriefText = getView(R.id.tv_branch_brief);
        llBriefPic = getView(R.id.ll_brief_pic);
        llBriefPicTop = getView(R.id.ll_brief_pic_top);
        llBriefPicBottom = getView(R.id.ll_brief_pic_bottom);
        tvChangeTime = getView(R.id.tv_change_time);
        btnLeft.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        float oneWordWidth = tvBriefText.getPaint().measureText("测");
        // Usable width is the screen minus 10dp on each side, divided by one character's width,
        // times six lines; e.g. 1080px with 10dp = 30px gives 1020 / 42px ≈ 24.3 per line, and
        // 24.3 * 6 = 145.7 truncates to 145.
        maxLength = (int) (((ScreenUtil.getScreenWidth(Utils.getApp()) - 2 * DisplayUtil.dip2px(Utils.getApp(), 10)) / oneWordWidth) * 6);
        // Starting the spinner and the load is posted to this thread's queue instead of run
        // inline, so it happens after lazyLoad returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadBranchInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    /**
     * 简介文本切换
     *
     * @param isExpand 是否展开
     */
    private void toggleBrief(boolean isExpand) {
        // Folded form shows the first maxLength - 1 characters, an ellipsis and a clickable "全文"
        // (full text) link that re-renders unfolded; unfolded shows all text with a "收起"
        // (collapse) link back, and each tap rebuilds the whole span.
        if (!isExpand) {
            SpannableStringBuilder spb = new SpanBuilder()
                    .appendAbsoluteSize(briefText.substring(0, maxLength - 1) + "……", DisplayUtil.dip2px(Utils.getApp(), 14))
                    .appendClickable("全文", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleBrief(true);
                        }
                    }).build();
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span, so
            // the link would do nothing.
            tvBriefText.setMovementMethod(LinkMovementMethod.getInstance());
            tvBriefText.setText(spb);
        } else {
            SpannableStringBuilder spb = new SpanBuilder()
                    .appendAbsoluteSize(briefText, DisplayUtil.dip2px(Utils.getApp(), 14))
                    .appendClickable("收起", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleBrief(false);
                        }
                    }).build();
            tvBriefText.setMovementMethod(LinkMovementMethod.getInstance());
            tvBriefText.setText(spb);
        }
    }

    /**
     * 创建图片显示
     */
    private LinearLayout createPhotoItem(String url) {
        LinearLayout ll = new LinearLayout(mActivity);
        ImageView imageView = new ImageView(mActivity);

        // The image is added first so the container gives it default layout params;
        // getLayoutParams below reads those and would return null without this step.
        ll.addView(imageView);
        imageView.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) - 2 * (DisplayUtil.dip2px(Utils.getApp(), 10))) / 3;
        // Height is two thirds of the width in integer math: a 1020px row gives width 340 and
        // height 340 * 2 / 3 = 226.
        imageView.getLayoutParams().height = (((ScreenUtil.getScreenWidth(Utils.getApp()) - 2 * (DisplayUtil.dip2px(Utils.getApp(), 10))) / 3) * 2) / 3;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.displayImage(mActivity, url, imageView, R.drawable.bg_placeholder);
        return ll;
    }

    /**
     * Pads the toolbar down by the status bar height and grows its height by the same amount, so
     * its content keeps its layout height under the status bar.
     */
    private void resizeHeaderLayout() {
        RelativeLayout relativeLayout = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        relativeLayout.setPadding(0, statusBarHeight, 0, 0);//修复toolbar布局，设置距顶部状态栏高度
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.height += statusBarHeight;
    }

    /**
     * 加载网络数据
     */
    public void loadBranchInfo() {

        requests[0] = BrisaNixApi.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {
            @Override
            public void onSuccess(Response response, final BranchInfoReply entity) {
                // If the fragment has detached while the request ran, the result is dropped;
                // onFinished still stops the spinner.
                if (mIsDetached) {
                    return;
                }
                if (entity.data != null) {
                    attachments = entity.data.attachments;
                    //获取党支部名称
                    tvBranchName.setText(entity.data.branchName);
                    briefText = entity.data.branchIntroduce;

                    // Only text longer than the limit is folded; shorter text is set directly, and
                    // null leaves the view empty.
                    if (briefText != null && briefText.length() > maxLength) {
                        toggleBrief(false);
                    } else {
                        tvBriefText.setText(briefText);
                    }

                    //显示缩略图
                    if (entity.data.attachments != null && entity.data.attachments.size() != 0) {
                        // At most six thumbnails: with 8 attachments count stays 6, with 4 it
                        // becomes 4.
                        int count = 6;
                        if (entity.data.attachments.size() < 6) count = entity.data.attachments.size();
                        // Zero width with weight 1 makes thumbnails share a row's width equally,
                        // each with a 2dp right gap; one params object serves every thumbnail.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        layoutParams.rightMargin = DisplayUtil.dip2px(mActivity, 2);

                        // Clearing both rows first keeps a refresh from stacking new thumbnails
                        // after the old ones.
                        llBriefPicTop.removeAllViews();
                        llBriefPicBottom.removeAllViews();

                        // The viewer list holds every attachment's URL, not just the shown six, so
                        // a tap on thumbnail i = 4 opens the viewer at index 4 with all of them.
                        final ArrayList<String> photoUrls = new ArrayList<>();
                        for (BranchInfoReply.AttachmentsBean attachment : attachments) {
                            photoUrls.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, attachment.attachmentAddr));
                        }

                        for (int i = 0; i < count; i++) {
                            LinearLayout ll = createPhotoItem(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, attachments.get(i).attachmentAddr));
                            final int position = i;
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsPhotoBean content = new NewsPhotoBean();
                                    content.index = position;
                                    content.imgarray = photoUrls;
                                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", content);
                                }
                            });
                            // Indices 0 to 2 fill the top row and 3 to 5 the bottom one; count is
                            // at most 6, so every shown thumbnail lands in a row.
                            if (i <= 2) llBriefPicTop.addView(ll, layoutParams);
                            else if (i >= 3 && i <= 5) llBriefPicBottom.addView(ll, layoutParams);
                        }

                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadBranchInfo();
    }

}
