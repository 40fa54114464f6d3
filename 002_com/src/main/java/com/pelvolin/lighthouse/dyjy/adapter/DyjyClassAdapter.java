/*
 * Binds one class entry to a row showing its cover, publish date, study hours, course count and an
 * apply button. The button's text, colour and enabled state follow the entry's relation and class
 * status. Tapping the button opens a confirmation dialog, and confirming sends an apply request
 * through DYJYApiMgr. A successful reply marks the entry as applied in place and rebinds the list,
 * so the button turns grey and disabled. A failed reply shows the server message only when its
 * tranFlag is set.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class DyjyClassAdapter extends BaseRecyclerAdapter<DyjyClassReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_all;
    }

    public DyjyClassAdapter() {
        super();
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DyjyClassReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvStudyHours = getView(holder, R.id.tv_study_hours);
        TextView tvCourses = getView(holder, R.id.tv_courses);
        TextView tvStatus = getView(holder, R.id.tv_status);

        // getFullImageUrl prefixes the image host onto a relative screen path; absolute http or
        // https paths load as they are.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenPath), imageView, R.drawable.lorlevex_placeholder);
        // publishTime is parsed to a Calendar and reformatted as yyyy-MM-dd, so any time of day is
        // dropped.
        tvTime.setText("时间:" + CalendarUtil.getDateTime(CalendarUtil.getCalendar(data.publishTime).getTime(), "yyyy-MM-dd"));
        tvTitle.setText(data.className);
        // An empty hours value shows as 0.0, and an empty course count as 0.
        tvStudyHours.setText("学时:" + (StringUtil.isEmpty(data.classHours) ? "0.0" : data.classHours) + "学时");
        tvCourses.setText("课程数量:" + (StringUtil.isEmpty(data.totalCourseCount) ? "0" : data.totalCourseCount));
        //按关联状态和班级状态显示申请按钮
        if (!TextUtils.isEmpty(data.relStatus) && data.relStatus.equals("0") && data.classStatus == 2) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
            tvStatus.setEnabled(false);
            tvStatus.setTextColor(Color.parseColor("#ff999999"));
            tvStatus.setBackgroundResource(R.drawable.lorlevex_no_signup);
        } else if (!TextUtils.isEmpty(data.relStatus) && !"null".equals(data.relStatus)) {
            if (data.relStatus.equals("0")) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("进行中");
                tvStatus.setTextColor(Color.parseColor("#FF6A6A"));
                tvStatus.setBackgroundResource(R.drawable.lorlevex_signup);
                tvStatus.setEnabled(false);

            } else if (data.relStatus.equals("1")) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已申请");
                tvStatus.setEnabled(false);
                tvStatus.setTextColor(Color.parseColor("#ff999999"));
                tvStatus.setBackgroundResource(R.drawable.lorlevex_no_signup);
            } else if (data.relStatus.equals("2")) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("再次申请");
                tvStatus.setTextColor(Color.parseColor("#ffffffff"));
                tvStatus.setBackgroundResource(R.drawable.lorlevex_go_signup);
                tvStatus.setEnabled(true);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("点击申请");
            tvStatus.setTextColor(Color.parseColor("#ffffffff"));
            tvStatus.setBackgroundResource(R.drawable.lorlevex_go_signup);
            tvStatus.setEnabled(true);
        }

        // The listener is attached in every state. A disabled or hidden view delivers no clicks,
        // so only the two enabled apply states reach this dialog.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                builder.setMessage("确认加入?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        joinClassRequest(data);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    /**
     * Sends the current user name and the class id as a string. On success the entry object held
     * by the list is set to "1", and notifyDataSetChanged rebinds all rows, which moves this row
     * to the applied branch. Otherwise the message is toasted only when tranFlag is true, and
     * nothing else happens.
     */
    private void joinClassRequest(final DyjyClassReply.DataBean data) {
        DYJYApiMgr.applyToJoinClass(
                UserMgr.getUserName(), data.classId + "",
                new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, RebuiltCommonReplyState85 resObj) {
                        if (resObj.success) {
                            data.relStatus = "1";
                            notifyDataSetChanged();
                        } else if (resObj.tranFlag) {
                            ToastUtil.toastShort(resObj.message);
                        }
                    }
                }
        );
    }

}
