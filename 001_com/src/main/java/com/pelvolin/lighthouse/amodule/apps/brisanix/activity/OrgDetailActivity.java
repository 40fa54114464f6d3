/*
 * Displays one organisation-life meeting record. onCreate reads the "id" extra, binds the views in
 * initViews and calls loadDetail; when the request succeeds, showDetail fills the status badge,
 * time range, counts, people lists, HTML text and a row of clickable thumbnails. The meeting
 * status and the time text both come from comparing startTime, planTime and endTime with the
 * device clock. The value returned by the request call is kept in callHolder so that onDestroy can
 * pass it to HttpManager.cancel.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.activity.NewsPhotoActivity;
import com.pelvolin.lighthouse.api.BrisanixApi;
import com.pelvolin.lighthouse.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.http.apps.brisanix.OrgLifeDetailReply;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 组织生活详情页
 */
public class OrgDetailActivity extends BaseActivity {
    /**
     * One-slot array filled by loadDetail with the value the API call returns. It stays null when
     * onCreate finishes early, and onDestroy passes it to HttpManager.cancel either way.
     */
    private String[] callHolder = new String[1];

    private LinearLayout topLayout;
    private TextView statusText;
    private TextView titleText;
    private LinearLayout contentLayout;
    private TextView contentTitleText;
    private TextView contentText;
    private LinearLayout mediaLayout;

    private LinearLayout mediaContainer;
    private LinearLayout confereeLayout;

    private TextView digestText;
    private LinearLayout absenteeLayout;
    private TextView mediaTitleText;
    private TextView confereeTitleText;
    private TextView confereeNameText;
    private TextView absenteeTitleText;
    private TextView absenteeNameText;
    private ZKeyValueView timeView;
    private ZKeyValueView addrView;
    private ZKeyValueView personCountView;
    private ZKeyValueView lackPersonCountView;
    private ZKeyValueView presenterView;
    private ZKeyValueView recorderView;

    /**
     * Called only from the success callback, so initViews must already have bound every view it
     * writes to.
     */
    private void showDetail(final OrgLifeDetailReply data) {
        long now = System.currentTimeMillis();
        // without an actual start time the plan time is used and the end time counts as 0
        long start = (data.startTime == 0 ? data.planTime : data.startTime);
        long end = (data.startTime == 0 ? 0 : data.endTime);
        // Before start the meeting shows as not started, from start to end inclusive as in
        // progress, and otherwise as ended. Because end is 0 when there is no real start, any time
        // at or past planTime falls through to ended, for example a planTime an hour ago with
        // startTime 0.
        if (now < start) {
            statusText.setText("未开始");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_nostart);
        }
        else if (now <= end) {
            statusText.setText("正在进行");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_going);
        }
        else if (now > end) {
            statusText.setText("已结束");
            statusText.setBackgroundResource(R.drawable.bg_brisanix_orglife_status_ended);
        }
        titleText.setText(data.meetingName);
        // end is 0 both when the meeting has no real start and when it started with endTime 0; in
        // either case only the start is shown. Otherwise the end is formatted without its year.
        if (end == 0) {
            timeView.setValueText(String.format("%1$s", DateUtil.format(start, "yyyy-MM-dd HH:mm")));
        }
        else {
            timeView.setValueText(String.format("%1$s — %2$s", DateUtil.format(start, "yyyy-MM-dd HH:mm"), DateUtil.format(data.endTime, "MM-dd HH:mm")));
        }
        addrView.setValueText(data.meetingAddress);
        personCountView.setValueText(String.valueOf(data.meetingNum));
        lackPersonCountView.setValueText(String.valueOf(data.absentNum));
        presenterView.setValueText(data.speaker);
        recorderView.setValueText(data.recorder);
        // Null HTML is turned into null text rather than passed to Html.fromHtml, which leaves the
        // view empty.
        digestText.setText(data.meetingLog == null ? null : Html.fromHtml(data.meetingLog));
        contentText.setText(data.meetingContent == null ? null : Html.fromHtml(data.meetingContent));

        // The attendee heading counts actualNum, while the absentee heading reuses absentNum, the
        // same number shown in lackPersonCountView.
        confereeTitleText.setText(String.format("参加人员列表 (%d)", data.actualNum));
        confereeNameText.setText(data.personnelList);
        absenteeTitleText.setText(String.format("缺席人 (%d)", data.absentNum));
        absenteeNameText.setText(data.absentList);

        // One shared params object sizes every thumbnail. For example, 100dp becomes 300px at 3x
        // density, and the height is 300 / 5 * 4 = 240px. The division runs first, so any
        // remainder is dropped before the multiply.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(mContext, 10);
        params.width = DisplayUtil.dip2px(mContext, 100);
        params.height = params.width / 5 * 4;
        if (data.attachmentList != null && data.attachmentList.size() > 0) {
            // The full URL list is built before any view exists, so every click listener shares
            // it, and each index matches attachmentList order.
            final ArrayList<String> imgs = new ArrayList<>();
            for (OrgLifeDetailReply.AttachmentListBean image : data.attachmentList) {
                imgs.add("http://media.example/images/" + image.attachmentAddr);
            }
            for (int i = 0; i < data.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean image = data.attachmentList.get(i);
                ImageView iv = new ImageView(mContext);
                ImageLoaderUtils.displayImage(mContext, "http://media.example/images/" + image.attachmentAddr, iv);
                // A copy of i is needed because the anonymous listener can only capture an
                // effectively final local.
                final int position = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from building the bean or starting NewsPhotoActivity is
                        // caught and printed instead of leaving the click handler.
                        try {
                            NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
                            newsPhotoBean.index = position;
                            newsPhotoBean.imgarray = imgs;
                            ActivityUtil.startActivity(mContext, NewsPhotoActivity.class, "data", newsPhotoBean);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The container is never cleared here, so each call to showDetail appends another
                // set of thumbnails.
                mediaContainer.addView(iv, params);
            }
        }
    }

    private void loadDetail(String id) {
        // Only onSuccess is overridden, so a failed request leaves every view in its layout state.
        callHolder[0] = BrisanixApi.getOrgLifeDetail(id, new HttpResponseCallback<OrgLifeDetailReply>(OrgLifeDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeDetailReply data) {
                showDetail(data);
            }
        });
    }

    private void initViews() {
        topLayout = (LinearLayout) findView(R.id.ll_top);
        statusText = (TextView) findView(R.id.tv_top_status);
        titleText = (TextView) findView(R.id.tv_top_title);

        digestText = (TextView) findView(R.id.tv_digest);

        contentLayout = (LinearLayout) findView(R.id.ll_content);
        contentTitleText = (TextView) findView(R.id.tv_content_title);
        contentText = (TextView) findView(R.id.tv_content_content);

        mediaLayout = (LinearLayout) findView(R.id.ll_media);
        mediaTitleText = (TextView) findView(R.id.tv_media_title);
        mediaContainer = (LinearLayout) findView(R.id.ll_media_media);

        confereeLayout = (LinearLayout) findView(R.id.ll_conferee);
        confereeTitleText = (TextView) findView(R.id.tvconferee_title);
        confereeNameText = (TextView) findView(R.id.tv_conferee_name);

        absenteeLayout = (LinearLayout) findView(R.id.ll_absentee);
        absenteeTitleText = (TextView) findView(R.id.tv_absentee_title);
        absenteeNameText = (TextView) findView(R.id.tv_absentee_name);

        timeView = (ZKeyValueView) findView(R.id.zkv_time);
        addrView = (ZKeyValueView) findView(R.id.zkv_addr);
        personCountView = (ZKeyValueView) findView(R.id.zkv_personcount);
        lackPersonCountView = (ZKeyValueView) findView(R.id.zkv_lackpersoncount);
        presenterView = (ZKeyValueView) findView(R.id.zkv_presenter);
        recorderView = (ZKeyValueView) findView(R.id.zkv_recorder);

        timeView.getArrow().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_orgdetail);
        setTitleText("组织生活详情页");

        // A missing id shows a toast and finishes the activity before any view is bound or request
        // sent.
        String id = extras.getString("id");
        if (id == null) {
            ToastUtil.toastShort("数据传递错误");
            mContext.finish();
        }
        else {
            initViews();
            loadDetail(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpManager.cancel(callHolder);
    }
}
