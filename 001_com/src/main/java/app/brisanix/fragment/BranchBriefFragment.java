/*
 * Shows a branch's profile page: a toolbar padded for the status bar, the branch name, its
 * transition date, an introduction cut to about six lines with a tap-to-expand link, and up to six
 * attachment thumbnails in two rows of three. createView binds the views. lazyLoad measures the
 * text width to size the cut and then starts the first load, and pull-to-refresh calls the same
 * loadBranchInfo. The reply callback fills every view. Its handle is kept in requestHandles so
 * onDestroy can cancel it, and a detached check keeps late replies from touching views.
 */
package app.brisanix.fragment;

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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.entity.BranchInfoReply;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.branch.http.ApiUrls;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 简介->图文介绍*/
public class BranchBriefFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    private TextView   backButton;
    private ZSwipeRefreshLayout refreshLayout;
    private TextView   branchNameView;
    private TextView   briefView;
    private LinearLayout briefPicLayout;
    private LinearLayout briefPicTopLayout;
    private LinearLayout briefPicBottomLayout;
    private TextView changeTimeView;
    private String briefText;
    private int    briefMaxLength;
    /**
     * Set from the latest reply; the thumbnail loop and the list of full-size URLs both read from
     * it.
     */
    private List<BranchInfoReply.AttachmentsBean> attachments;

    /**
     * Holds request handles for cancellation in onDestroy; loadBranchInfo overwrites slot 0 on
     * each load.
     */
    private String[] requestHandles = new String[2];

    /**
     * Builds one thumbnail a third of the screen width less two 10dp margins wide, at a 3:2
     * width-to-height ratio. For a 1080px screen at density 3, (1080 - 60) / 3 gives 340px wide,
     * and 340 * 2 / 3 gives 226px high in integer math. The image is wrapped in a LinearLayout so
     * the caller can put the click listener and layout weight on the wrapper.
     */
    private LinearLayout createPicLayout(String url) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        ImageView    imageView    = new ImageView(mActivity);
        linearLayout.addView(imageView);
        imageView.getLayoutParams().width = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / 3;
        imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / 3 * 2/3 ;
        // FIT_XY stretches each source image to the fixed box, so thumbnails line up whatever
        // their own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.displayImage(mActivity, url, imageView, R.drawable.bg_placeholder);

        return linearLayout;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_brief_text;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        backButton = getView(R.id.toolbar_btn_left);
        refreshLayout = getView(R.id.zswiperefresh);
        branchNameView = getView(R.id.tv_branchname);
        briefView = getView(R.id.tv_branch_brief);
        briefPicLayout = getView(R.id.ll_brief_pic);
        briefPicTopLayout = getView(R.id.ll_brief_pic_top);
        briefPicBottomLayout = getView(R.id.ll_brief_pic_bottom);
        changeTimeView = getView(R.id.tv_change_time);
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);


    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so its
     * content keeps its original height and sits below the status bar.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rl_head = (RelativeLayout) getView(R.id.rl_toolbar);
        //设置沉浸式效果
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rl_head.setPadding(0, statusBarHeight, 0, 0);
        rl_head.getLayoutParams().height += statusBarHeight;
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The width of one wide CJK glyph is the unit for estimating how many characters fit on a
        // line.
        float briefTextWidth = briefView.getPaint().measureText("测");
        // Characters per line times six lines, computed in float math. With a 42px glyph on a
        // 1080px screen at density 3, (1080 - 60) / 42 is about 24.3, and times 6 that is 145.7,
        // truncated to 145. This must be set before the reply arrives, because the reply compares
        // the text length against it.
        briefMaxLength = (int)((ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 10) * 2) / briefTextWidth * 6);//简介字数
        //start loading data
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadBranchInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling pending requests keeps their callbacks from updating this fragment's views
        // after it is destroyed.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    public static BranchBriefFragment newInstance() {
        return new BranchBriefFragment();
    }

    @Override
    public void onRefresh() {
        loadBranchInfo();
    }

    public void loadBranchInfo() {
        //党支部详情
        requestHandles[0] = BranchRequests.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {
            @Override
            public void onSuccess(Response urlRespInfo, BranchInfoReply data) {
                // A reply that arrives after the fragment detached is dropped without touching any
                // view.
                if (mIsDetached) {
                    return;
                }
                // A reply with null data leaves every view as it was; only the spinner is cleared
                // in onFinished.
                if (data.data != null) {
                    //图文简介
                    attachments = data.data.attachments;
                    //党支部名字
                    branchNameView.setText(data.data.branchName);
                    //换届时间
                    changeTimeView.setText(data.data.transitionTime==0?"暂未维护": DateUtil.formatDate(data.data.transitionTime,"yyyy年MM月dd日"));
                    //简介
                    briefText = data.data.branchIntroduce;
                    // Longer text is cut to briefMaxLength - 1 characters plus an ellipsis and a
                    // clickable "全文" span. With a limit of 145, the first 144 characters are kept.
                    // Null or shorter text is set as it is.
                    if (briefText != null && briefText.length() > briefMaxLength) {
                        SpannableStringBuilder contentHtml = new SpanBuilder().appendAbsoluteSize(briefText.substring(0, briefMaxLength - 1) + "……", DisplayUtil.dip2px(getContext(), 14)).appendClickable("全文", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the link replaces the cut text with the whole
                                // introduction held in briefText.
                                briefView.setText(briefText);
                            }
                        }).build();
                        // LinkMovementMethod lets the clickable span receive touches inside the
                        // TextView.
                        briefView.setMovementMethod(LinkMovementMethod.getInstance());
                        briefView.setText(contentHtml);
                    } else {
                        briefView.setText(briefText);
                    }
                    //图文介绍
                    List<BranchInfoReply.AttachmentsBean> imgIntroductions = data.data.attachments;
                    // Both rows are cleared first so a refresh replaces the thumbnails instead of
                    // appending to them, and a reply without attachments leaves none.
                    briefPicTopLayout.removeAllViews();
                    briefPicBottomLayout.removeAllViews();
                    if (imgIntroductions != null && imgIntroductions.size() != 0) {
                        // Caps the thumbnails at six, and fewer attachments show only as many as
                        // exist. For example, four attachments give three in the top row and one
                        // in the bottom row.
                        int maxPicNum = 6;
                        if (data.data.attachments.size() < 6) {
                            maxPicNum = data.data.attachments.size();
                        }
                        // Zero width with weight 1 splits each row evenly among its thumbnails,
                        // with a 2dp gap on each one's right.
                        LinearLayout.LayoutParams deteParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        deteParams.rightMargin = DisplayUtil.dip2px(mActivity, 2);
                        //用于点击浏览
                        final ArrayList<String> picUrls = new ArrayList<>();
                        // URLs are built for every attachment, not only the first six, so the
                        // photo viewer opened from a thumbnail can page through all of them.
                        for (BranchInfoReply.AttachmentsBean attachmentsBean : attachments) {
                            picUrls.add(ApiUrls.buildUrl(ApiUrls.ATTACHMENT_BASE_URL, attachmentsBean.attachmentAddr));
                        }

                        for (int i = 0; i < maxPicNum; i++) {
                            LinearLayout linearLayout = createPicLayout(ApiUrls.buildUrl(ApiUrls.ATTACHMENT_BASE_URL, attachments.get(i).attachmentAddr));

                            // The loop index is copied to a final local so the click listener can
                            // pass it as the starting photo position.
                            final int index = i;
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
                                    newsPhotoBean.index = index;
                                    newsPhotoBean.imgarray = picUrls;
                                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", newsPhotoBean);

                                }
                            });
                            // Indices 0 to 2 go to the top row and 3 to 5 to the bottom row;
                            // maxPicNum keeps i below 6, so every thumbnail lands in one of the
                            // two rows.
                            if (i <= 2) {
                                briefPicTopLayout.addView(linearLayout, deteParams);
                            } else if (i >= 3 && i <= 5) {
                                briefPicBottomLayout.addView(linearLayout, deteParams);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the spinner started by lazyLoad or by a pull once the request has
                // finished.
                refreshLayout.setRefreshing(false);
            }
        });

    }
}
