/*
 * Binds special-class entries to list rows and turns taps on a row into sign-up or the class
 * detail screen. setUpData fills in the title, dates, cover, hours and course count. It styles the
 * sign-up button from organizerType and registStatus, and shows the button only when the list-wide
 * status is 1. A tap either asks for confirmation, asks for a password through LorlevexPassDialog,
 * or says why the row can't be opened. Sign-up runs through joinPass into joinClassRequest, which
 * calls LorlevexApiMgr.classSigin and, on success, shows a toast or opens the detail screen, then
 * posts LorleVexClassApplyEvent.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexPassDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LorlevexClassListHomeAdapter extends BaseRecyclerAdapter<LorlevexClassReply.DataBean> {
    /**
     * Shared by every row: 1 shows the sign-up button, 2 marks not-started classes, and other
     * values (3 in the row-tap check) mark ended ones.
     */
    private int status = 1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_sub_class_list_home;
    }

    /**
     * Button visibility changes only for rows bound afterwards. The tap handlers read this field
     * at click time, so a new value applies at once to taps on rows already shown.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final LorlevexClassReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvStudyHours = getView(holder, R.id.tv_study_hours);
        TextView tvCourses = getView(holder, R.id.tv_courses);
        TextView tvStatus = getView(holder, R.id.tv_status);

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.tbtpCover, imageView, R.drawable.lorlevex_placeholder);
        tvTime.setText("时间:" + data.startDate + " - " + data.endDate);
        tvTitle.setText(data.tbtpName);
        // Empty values fall back to defaults, so an empty totalHours shows "学时:0.0学时" and an empty
        // totalNum shows "课程数量:0".
        tvStudyHours.setText("学时:" + (StringUtil.isEmpty(data.totalHours) ? "0.0" : data.totalHours) + "学时");
        tvCourses.setText("课程数量:" + (StringUtil.isEmpty(data.totalNum) ? "0" : data.totalNum));

        // Only status 1 shows the button; 2 and every other value hide it.
        if (status == 1) {//报名
            tvStatus.setVisibility(View.VISIBLE);
        } else if (status == 2) {//未开始
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // Organizer types 2 and 4 are never open for sign-up. Otherwise registStatus 1 gives a
        // disabled "signed up" state and any other value gives an enabled "tap to sign up" button.
        // Each branch sets enabled, text, color and background, so a recycled row keeps nothing
        // from its previous item.
        if (data.organizerType == 2 || data.organizerType == 4) {
            tvStatus.setEnabled(false);
            tvStatus.setText("不开放报名");
            tvStatus.setTextColor(Color.parseColor("#ff999999"));
            tvStatus.setBackgroundResource(R.drawable.lorlevex_no_signup);
        } else {
            if (data.registStatus == 1) {
                tvStatus.setEnabled(false);
                tvStatus.setText("已报名");
                tvStatus.setTextColor(Color.parseColor("#FF6A6A"));
                tvStatus.setBackgroundResource(R.drawable.lorlevex_signup);
            } else {
                tvStatus.setEnabled(true);
                tvStatus.setText("点击报名");
                tvStatus.setTextColor(Color.parseColor("#ffffffff"));
                tvStatus.setBackgroundResource(R.drawable.lorlevex_go_signup);
            }
        }
        tvStatus.setOnClickListener(new View.OnClickListener() {//报名课程
            @Override
            public void onClick(View v) {
                // An unjoined type 3 class goes through the password dialog. Every other case asks
                // for confirmation first and then signs up with a null password. The cast needs
                // the row's context to be an Activity.
                if (data.organizerType == 3 && data.registStatus != 1) {//密码提示dialog
                    joinPass((Activity) holder.itemView.getContext(), data,false);
                } else {//确认报名弹框
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                    builder.setMessage("确认报名吗?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            joinClassRequest((Activity) holder.viewParent.getContext(), null, data,false);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                }

            }

        });
        // Checks run in this order. Status 2 shows a coming-soon notice. An ended list (status 3)
        // blocks non-members of type 2 or 3. An unjoined type 3 asks for a password and opens
        // details after sign-up. An unjoined type 2 or 4 is refused. Anything else opens the
        // detail screen. For example, type 3 with registStatus 0 and status 1 leads to the
        // password dialog with toDetail true.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//进入课程详情

            @Override
            public void onClick(View v) {
                if (status != 2) {//进入详情
                    if ((data.organizerType == 2 || data.organizerType == 3) && data.registStatus != 1 && status == 3) {//过期课程班级报名结束
                        final AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                        builder.setMessage("专题班已结束,非班级成员无法进入.");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        if (data.organizerType == 3 && data.registStatus != 1) {//密码提示dialog
                            joinPass((Activity) holder.itemView.getContext(), data,true);

                        } else {
                            if ((data.organizerType == 2 || data.organizerType == 4) && data.registStatus != 1) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                                builder.setMessage("您未报名该专题班,无法查看!");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                Intent intent = new Intent(holder.viewParent.getContext(), LorlevexClassDetialActivity.class);
                                // The class id goes under the key "id", the same key
                                // joinClassRequest uses.
                                intent.putExtra("id", data.id);
                                holder.viewParent.getContext().startActivity(intent);
                            }
                        }
                    }
                } else {//未开始
                    final AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                    builder.setMessage("该专题班即将举办，敬请期待。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
            }
        });
    }


    /**
     * 需要密码的弹窗
     */
    private void joinPass(final Activity activity, final LorlevexClassReply.DataBean data,boolean toDetail) {
        // The entered password goes straight to joinClassRequest with the caller's toDetail flag.
        // The dialog closes as soon as the request starts, before any reply comes back.
        final LorlevexPassDialog dialog = new LorlevexPassDialog(activity);
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String pass) {
                joinClassRequest(activity, pass, data,toDetail);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 报名专题班
     */
    private void joinClassRequest(final Activity activity, String pass, final LorlevexClassReply.DataBean data,boolean toDetail) {
        // pass is null when sign-up came from the confirm dialog. Only the success path is handled
        // here: with toDetail the detail screen opens, otherwise a short success toast shows.
        LorlevexApiMgr.classSigin(data.id, pass, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, activity, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                if (toDetail) {
                    Intent intent = new Intent(activity, LorlevexClassDetialActivity.class);
                    intent.putExtra("id", data.id);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.toastShort("报名成功");
                }
                // Posted in both toDetail cases, so any EventBus subscriber learns of the new
                // sign-up.
                EventBus.getDefault().post(new LorleVexClassApplyEvent());
            }
        });
    }

}
