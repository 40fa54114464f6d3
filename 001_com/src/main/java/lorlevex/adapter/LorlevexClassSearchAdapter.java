/*
 * Lists topic training classes and handles signing up for them. setUpData draws each row and sets
 * up two click paths: the status button goes through SignupClickListener, and a row click picks a
 * dialog or the detail page. A list-wide status, set through setStatus, controls button visibility
 * and which dialogs appear. Sign-up either asks for a passcode in a PassCodeDialog (organizer type
 * 3) or sends a plain request. Both routes end in joinClassRequest, which posts
 * LorleVexClassApplyEvent on success. Static bridge methods let the package-level listener classes
 * reach the private sign-up methods.
 */
package lorlevex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexApiRequests;
import app.dialog3.PassCodeDialog;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 专题培训班
 */
public class LorlevexClassSearchAdapter extends BaseRecyclerAdapter<LorlevexClassReply.DataBean> {

    /**
     * Applies to the whole list, not per row. A value of 1 shows the sign-up button. A value of 2
     * hides it and makes every row click show the coming-soon dialog. A value of 3 hides it and
     * blocks unregistered users of organizer types 2 and 3.
     */
    private int status = 1;
    private int listType = 1;


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_search_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexClassReply.DataBean item) {
        ImageView imagView = getView(holder,R.id.imageView);
        TextView tv_title = getView(holder,R.id.tv_title);
        TextView tv_time = getView(holder,R.id.tv_time);
        TextView tv_study_hours = getView(holder,R.id.tv_study_hours);
        TextView tv_courses = getView(holder,R.id.tv_courses);
        TextView tv_status = getView(holder,R.id.tv_status);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(),item.tbtpCover,imagView,R.drawable.lorlevex_placeholder);
        tv_time.setText("时间:"+item.startDate+" - "+item.endDate);
        tv_title.setText(item.tbtpName);
        tv_study_hours.setText("学时:"+(StringUtil.isEmpty(item.totalHours)?"0.0":item.totalHours)+"学时");
        tv_courses.setText("课程数量:"+(StringUtil.isEmpty(item.totalNum)?"0":item.totalNum));
        // Both 2 and any other value hide the button. Only 1 shows it.
        if (status == 1){
            tv_status.setVisibility(View.VISIBLE);
        }else if (status == 2){
            tv_status.setVisibility(View.GONE);
        }else {
            tv_status.setVisibility(View.GONE);
        }

        // The button is re-enabled first because a recycled row may have been disabled by a
        // previous item.
        tv_status.setEnabled(true);
        // Organizer types 2 and 4 never allow sign-up, so the button is disabled and greyed out.
        // For the other types, registStatus 1 shows a disabled 已报名. Any other value shows the
        // active 点击报名 prompt.
        if (item.organizerType == 2 || item.organizerType == 4) {
            tv_status.setEnabled(false);
            tv_status.setText("不开放报名");
            tv_status.setTextColor(Color.parseColor("#ff999999"));
            tv_status.setBackgroundResource(R.drawable.lorlevex_no_signup);
        } else {
            if (item.registStatus == 1) {//已报名
                tv_status.setEnabled(false);
                tv_status.setText("已报名");
                tv_status.setTextColor(Color.parseColor("#FF6A6A"));
                tv_status.setBackgroundResource(R.drawable.lorlevex_signup);
            } else {
                tv_courses.setEnabled(true);
                tv_status.setText("点击报名");
                tv_status.setTextColor(Color.parseColor("#ffffffff"));
                tv_status.setBackgroundResource(R.drawable.lorlevex_go_signup);
            }
        }

        // Android does not deliver clicks to a disabled view, so this listener only acts on rows
        // that still show the active sign-up prompt.
        tv_status.setOnClickListener(new SignupClickListener(this, item, holder));

        // The order of the checks matters: the first match wins. For example, with organizerType
        // 3, registStatus 0 and status 1, the third branch opens the passcode dialog. The same
        // item with status 3 hits the second branch and only shows the class-ended message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                    builder.setMessage("该专题班即将举办，敬请期待。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else if ((item.organizerType == 2 || item.organizerType == 3) && item.registStatus != 1
                        && status == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                    builder.setMessage("专题班已结束,非班级成员无法进入.");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (item.organizerType == 3 && item.registStatus != 1) {
                    // This cast needs the row to have been inflated with an Activity context.
                    // isJump true means that a successful sign-up opens the detail page.
                    joinPass((Activity) holder.itemView.getContext(), item, true);
                } else if ((item.organizerType == 2 || item.organizerType == 4) && item.registStatus != 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.viewParent.getContext());
                    builder.setMessage("您未报名该专题班,无法查看!");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    // Registered users, and any case not caught above, go straight to the detail
                    // screen with the class id.
                    Intent intent = new Intent(holder.viewParent.getContext(), LorlevexClassDetialActivity.class);
                    intent.putExtra("id", item.id);
                    holder.viewParent.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Only stores the value. Button visibility changes at the next bind, while row-click checks
     * read it immediately.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Package-level bridge that lets SignupConfirmListener send the request through this adapter's
     * private joinClassRequest.
     */
    static void joinClassFromDialog(LorlevexClassSearchAdapter adapter, Activity activity, String passcode, LorlevexClassReply.DataBean bean, boolean isJump) {
        adapter.joinClassRequest(activity, passcode, bean, isJump);
    }

    /**
     * Package-level bridge that lets SignupClickListener open the passcode dialog through the
     * private joinPass.
     */
    static void joinWithConfirm(LorlevexClassSearchAdapter adapter, Activity activity, LorlevexClassReply.DataBean bean, boolean isJump) {
        adapter.joinPass(activity, bean, isJump);
    }

    /**
     * Shows the passcode dialog. On confirm, the request is sent first and the dialog is dismissed
     * afterwards. The passcode is passed through as entered.
     */
    private void joinPass(final Activity activity, final LorlevexClassReply.DataBean bean,final boolean isJump) {
        ///弹出输入口令框
        final PassCodeDialog pass = new PassCodeDialog(activity);
        pass.setPositiveClickListener(new PassCodeDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick( String passcode) {
                joinClassRequest(activity, passcode,bean,isJump);
                pass.dismiss();
            }
        });
        pass.show();
    }

    /**
     * passcode is null when the call comes from the plain confirm dialog. On success, isJump picks
     * between opening the detail page and a toast. LorleVexClassApplyEvent is posted either way.
     * The row itself is not rebound here.
     */
    private void joinClassRequest(final Activity activity, String passcode, final LorlevexClassReply.DataBean bean, final boolean isJump) {
        // Only onSuccess is overridden here, so any failure is left to ZResponse's own handling
        // and neither navigates nor posts the event.
        LorlevexApiRequests
                .signClass(bean.id, passcode,
                        new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, activity, "报名中...") {
                            @Override
                            public void onSuccess(okhttp3.Response call, BaseReplyBeanLorlevex baseReplyBeanLorlevex) {
                                if (isJump) {
                                    Intent intent = new Intent(activity, LorlevexClassDetialActivity.class);
                                    intent.putExtra("id", bean.id);
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtil.toastShort("报名成功");
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LorleVexClassApplyEvent());
                            }
                        });


    }
}
