/*
 * Lists online training classes on the home screen, each row showing a rounded cover and a status
 * badge chosen from organizerType and registStatus. A row click first goes through SlbLoginUtil's
 * login step, then a repeat-click and membership guard. After that, the adapter-wide status plus
 * the row's fields decide whether to show a notice dialog, open the sign-up password dialog, or
 * start the class detail activity. Sign-up runs joinPass, then joinClassRequest, which calls
 * LorlevexApiMgr.classSigin and on success posts LorleVexClassApplyEvent on the default EventBus.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.widget.LorlevexPassDialog;
import com.pelvivel.libglide47.base.GlideRoundImageView;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页干部网络学院onLine
 */
public class LorlevexClassListHomeAdapter extends BaseRecyclerAdapter<LorlevexClassReply.DataBean> {
    /**
     * Shared by every row and read when a row is clicked, not when it is bound, so setStatus
     * changes the outcome of later clicks without a rebind. Value 2 shows the coming-soon dialog
     * and 3 feeds the ended-class check; other values, including the default 1, fall through to
     * the per-row rules.
     */
    private int status = 1;
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_sub_class_list_home;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexClassReply.DataBean data) {
        GlideRoundImageView imageView = getView(holder, R.id.iv);
        ImageView iv_status = getView(holder, R.id.iv_status);
        // The 5dp corner radius is converted to pixels for the current screen.
        imageView.setCornerRadius(AutoSizeUtils.dp2px(imageView.getContext(), 5));
        GlideUtils.INSTANCE.loadSmallImage(imageView.getContext(),data.tbtpCover,imageView);

        // Organizer types 2 and 4 always get icon_bkfbm whatever registStatus is; other types show
        // icon_ybm when registStatus is 1 and icon_kfbm otherwise.
        if (data.organizerType == 2 || data.organizerType == 4) {
            iv_status.setImageResource(R.drawable.icon_bkfbm);
        } else {
            if (data.registStatus == 1) {
                iv_status.setImageResource(R.drawable.icon_ybm);
            } else {
                iv_status.setImageResource(R.drawable.icon_kfbm);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) holder.viewParent.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // If either guard fails, the click ends here and the buried point at the
                        // end is skipped too.
                        if (!MultiClickUtils.Muitilick() || !CheckRoleUtils.INSTANCE.isMember()) {
                            return;
                        }

                        if (status == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                            builder.setMessage("该专题班即将举办，敬请期待。");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            DialogEx.INSTANCE.setButtonColor(alertDialog);
                        } else {
                            // 已结束且未报名的非班级成员不能进入
                            if ((data.organizerType == 2 || data.organizerType == 3) && data.registStatus != 1 && status == 3) {
                                // Worked case: status 3, organizerType 3, registStatus 0 lands
                                // here and sees the ended dialog, while the same row with status 1
                                // skips this and reaches the sign-up branch.
                                AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                                builder.setMessage("专题班已结束,非班级成员无法进入.");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                DialogEx.INSTANCE.setButtonColor(alertDialog);

                            } else if (data.organizerType == 3 && data.registStatus != 1) {
                                // 报名后去详情
                                joinPass((Activity) holder.itemView.getContext(),data,true);
                            } else if (data.organizerType == 2 || data.organizerType == 4) {
                                // 已报名 进行详情跳转
                                if (data.registStatus == 1) {
                                    // Registered rows of organizer type 2 or 4 open the detail
                                    // activity with the class id; unregistered ones get the
                                    // not-registered dialog instead.
                                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                                    intent.putExtra("id", data.id);
                                    holder.viewParent.getContext().startActivity(intent);
                                } else
                                {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                                    builder.setMessage("您未报名该专题班,无法查看!");
                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    DialogEx.INSTANCE.setButtonColor(alertDialog);
                                }
                            } else
                            {
                                // All remaining rows, such as organizer type 3 already registered
                                // or any other organizer type, go straight to the detail activity.
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                                intent.putExtra("id", data.id);
                                holder.viewParent.getContext().startActivity(intent);
                            }
                        }

                        // Reached after every branch above, dialogs included, once both guards
                        // have passed.
                        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_ztb", data.tbtpName, "干部网络学院网上专题班详情", "gbwlxy", data.id, data.tbtpName, String.valueOf(data.trainingType), "");

                    }
                });
            }
        });

    }

    // 报名
    private void joinPass(Activity activity, LorlevexClassReply.DataBean data, boolean toDetail) {
        LorlevexPassDialog dialog = new LorlevexPassDialog(activity);
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String pass) {
                // The entered password goes to joinClassRequest, and the dialog is dismissed right
                // after the request starts, not after it returns.
                joinClassRequest(activity,pass,data,toDetail);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 加入班级  toDetail 报名成功后是否进入详情
    private void joinClassRequest(Activity activity, String pass, LorlevexClassReply.DataBean data, boolean toDetail) {
        // The ZResponse carries the activity and a progress message for the request. onSuccess
        // checks membership again and returns without posting the event if it fails. toDetail true
        // opens the detail activity, false only shows a success toast, and both then post
        // LorleVexClassApplyEvent.
        LorlevexApiMgr.classSigin(data.id, pass, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, activity, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                if (!CheckRoleUtils.INSTANCE.isMember()) {
                    return;
                }
                if (toDetail) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                    intent.putExtra("id", data.id);
                    activity.startActivity(intent);
                } else
                {
                    ToastUtil.toastShort("报名成功");
                }
                EventBus.getDefault().post(new LorleVexClassApplyEvent());
            }
        });
    }
}
