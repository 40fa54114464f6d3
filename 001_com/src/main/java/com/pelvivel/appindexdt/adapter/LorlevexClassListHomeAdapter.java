/*
 * Shows special-class list items as a cover image with a status badge, and turns a tap into a
 * notice dialog, a password sign-up or a detail screen. A tap goes through login, a repeat-click
 * check and a membership check. It then picks a branch from the item's organizerType and
 * registStatus and from the adapter-wide status. That status is set through setStatus and applies
 * to every row alike. A password entered in LorlevexPassDialog goes to signClass, and a successful
 * reply for a member opens the detail screen or shows a toast, then posts a
 * LorleVexClassApplyEvent on the default EventBus.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.widget.LorlevexPassDialog;
import com.pelvivel.libglide47.base.GlideRoundImageView;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexApiRequests;

import app.util.DialogHelper;

import com.pelvolin.frame.http.response.ZResponse;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LorlevexClassListHomeAdapter extends BaseRecyclerAdapter<LorlevexClassReply.DataBean> {
    /**
     * Starts at 1, and the click logic tests only 2 and 3, so by default a tap goes through the
     * item-level checks alone. The listener reads this field when the tap happens, so a later
     * setStatus call affects the next tap without rebinding.
     */
    private int status = 1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_sub_class_list_home;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, LorlevexClassReply.DataBean data) {
        GlideRoundImageView ivCover = (GlideRoundImageView) getView(holder, R.id.iv);
        ImageView ivStatus = (ImageView) getView(holder, R.id.iv_status);
        ivCover.setCornerRadius(AutoSizeUtils.dp2px(ivCover.getContext(), 5));
        GlideUtils.INSTANCE.loadSmallImage(ivCover.getContext(), data.tbtpCover, ivCover);
        int organizerType = data.organizerType;
        // The badge follows a fixed order: organizerType 2 or 4 always gets icon_bkfbm, even with
        // registStatus 1. Otherwise registStatus 1 picks icon_ybm and anything else picks
        // icon_kfbm. For example, organizerType 3 with registStatus 0 shows icon_kfbm.
        if (organizerType == 2 || organizerType == 4) {
            ivStatus.setImageResource(R.drawable.icon_bkfbm);
        } else if (data.registStatus == 1) {
            ivStatus.setImageResource(R.drawable.icon_ybm);
        } else {
            ivStatus.setImageResource(R.drawable.icon_kfbm);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All tap handling runs inside the Runnable given to loginTowhere. The cast needs
                // the holder's context to be an Activity, or it throws ClassCastException.
                SlbLoginUtil.get().loginTowhere((Activity) holder.b.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // Both checks must pass; if either fails, nothing runs, the tracking call
                        // below included.
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            // Status 2 blocks every item, whatever its type or registration, with
                            // a "coming soon" notice.
                            if (status == 2) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(holder.b.getContext());
                                builder.setMessage("该专题班即将举办，敬请期待。");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                DialogHelper.INSTANCE.setup(dialog);
                            } else {
                                // This test runs before the password branch, so once status is 3
                                // an unregistered organizerType 3 item gets the "ended" notice and
                                // is never asked for a password.
                                if ((data.organizerType == 2 || data.organizerType == 3) && data.registStatus != 1 && status == 3) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.b.getContext());
                                    builder.setMessage("专题班已结束,非班级成员无法进入.");
                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                    DialogHelper.INSTANCE.setup(dialog);
                                } else if (data.organizerType == 3 && data.registStatus != 1) {
                                    joinPass((Activity) holder.itemView.getContext(), data, true);
                                } else {
                                    // Type 2 with status 3 was already caught above, so this
                                    // covers unregistered type 4 in any status and unregistered
                                    // type 2 in other statuses.
                                    if ((data.organizerType == 2 || data.organizerType == 4) && data.registStatus != 1) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.b.getContext());
                                        builder.setMessage("您未报名该专题班,无法查看!");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                        DialogHelper.INSTANCE.setup(dialog);
                                    } else {
                                        // Registered items and all other organizer types land
                                        // here. The detail screen is opened by an implicit action
                                        // built from the package name, with the item id as the
                                        // "id" extra.
                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                                        intent.putExtra("id", data.id);
                                        holder.b.getContext().startActivity(intent);
                                    }
                                }
                            }
                            // Runs after whichever branch was taken, dialogs included, but only
                            // when both checks above passed.
                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_ztb", data.tbtpName, "干部网络学院网上专题班详情",
                                    "gbwlxy", data.id, data.tbtpName, data.trainingType + "", "");
                        }
                    }
                });
            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * On the positive button the sign-up request is started first and the dialog is dismissed
     * after.
     */
    private void joinPass(Activity activity, LorlevexClassReply.DataBean data, boolean isToDetail) {
        LorlevexPassDialog dialog = new LorlevexPassDialog(activity);
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String password) {
                joinClassRequest(activity, password, data, isToDetail);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the class id with the entered password. Membership is checked again on success, and a
     * non-member gets no navigation, no toast and no event.
     */
    private void joinClassRequest(Activity activity, String password, LorlevexClassReply.DataBean data, boolean isToDetail) {
        LorlevexApiRequests.signClass(data.id, password, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, activity, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex lorlevexReplyBase) {
                if (CheckRoleUtils.INSTANCE.isMember()) {
                    if (isToDetail) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                        intent.putExtra("id", data.id);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.toastShort("报名成功");
                    }
                    // Posts a LorleVexClassApplyEvent after either branch, but only for members.
                    EventBus.getDefault().post(new LorleVexClassApplyEvent());
                }
            }
        });
    }
}
