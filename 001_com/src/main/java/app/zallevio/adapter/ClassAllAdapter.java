/*
 * Binds each class entry to a card with cover, title, publish date, study hours and course count,
 * plus a status button. The button's text, color, background and enabled state come from relStatus
 * and classStatus. Tapping the button opens a confirm dialog. On confirm, ConfirmClickListener
 * calls callSignUp, which sends the join request, and on success the entry is marked as applied
 * and the list is redrawn.
 */
package app.zallevio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;
import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class ClassAllAdapter extends BaseRecyclerAdapter<DyjyClassReply.DataBean> {


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, DyjyClassReply.DataBean model) {


        ImageView imageView = (ImageView)getView(holder, R.id.imageView);
        TextView tv_title = (TextView)getView(holder, R.id.tv_title);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);
        TextView tv_study_hours = (TextView)getView(holder, R.id.tv_study_hours);
        TextView tv_courses = (TextView)getView(holder, R.id.tv_courses);
        TextView tv_status = (TextView)getView(holder, R.id.tv_status);

        String lmUrl = UrlUtils.toFullUrl(model.screenPath);
        // publishTime is converted to a date through CalendarUtil and shown as year-month-day.
        String time = DateUtil.format(CalendarUtil.toDate(model.publishTime).getTime(),"yyyy-MM-dd");
        String title = model.className;

        // An empty hours or course count falls back to "0.0" or "0", so the labels always show a
        // number.
        String studyHours = StringUtil.isEmpty(model.classHours)?"0.0":model.classHours;
        String totalCourseCount = StringUtil.isEmpty(model.totalCourseCount)?"0":model.totalCourseCount;

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), lmUrl, imageView, R.drawable.lorlevex_placeholder);
        tv_time.setText("时间:"+time);
        tv_title.setText(title);
        tv_study_hours.setText("学时:" + studyHours + "学时");
        tv_courses.setText("课程数量:" + totalCourseCount);

        // This case is checked first. Status "0" with classStatus 2 shows a disabled gray ended
        // badge, which the in-progress branch below would otherwise catch.
        if ( !TextUtils.isEmpty(model.relStatus) && model.relStatus.equals("0") && model.classStatus == 2 ){
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已结束");
            tv_status.setEnabled(false);
            tv_status.setTextColor(Color.parseColor("#ff999999"));
            tv_status.setBackgroundResource(R.drawable.lorlevex_no_signup);
        }
        else if( !TextUtils.isEmpty(model.relStatus)  && !"null".equals(model.relStatus)) {
            if (model.relStatus.equals("0")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("进行中");
                tv_status.setTextColor(Color.parseColor("#FF6A6A"));
                tv_status.setBackgroundResource(R.drawable.lorlevex_signup);
                tv_status.setEnabled( false );
            }else if( model.relStatus.equals("1")){
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已申请");
                tv_status.setEnabled(false);
                tv_status.setTextColor(Color.parseColor("#ff999999"));
                tv_status.setBackgroundResource(R.drawable.lorlevex_no_signup);
            }else  if( model.relStatus.equals("2")){
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("再次申请");
                tv_status.setTextColor(Color.parseColor("#ffffffff"));
                tv_status.setBackgroundResource(R.drawable.lorlevex_go_signup);
                tv_status.setEnabled(true);
            }else{
                tv_status.setVisibility(View.GONE);
            }
        }else{
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("点击申请");
            tv_status.setTextColor(Color.parseColor("#ffffffff"));
            tv_status.setBackgroundResource(R.drawable.lorlevex_go_signup);
            tv_status.setEnabled(true);
        }

        // A new listener is attached on every bind, so a recycled holder confirms for the entry it
        // currently shows.
        tv_status.setOnClickListener(new SignUpClickListener(this,holder,model));


    }



    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_class_all;
    }

    /**
     * Package-level static entry point that lets ConfirmClickListener reach the private signUp.
     */
    static  void  callSignUp(
            ClassAllAdapter adapter,
          DyjyClassReply.DataBean model
    ){
        adapter.signUp(model);
    }


    private void signUp(
            final DyjyClassReply.DataBean model)
    {
        // The session's user id and the class id, concatenated into a string, identify the join
        // request.
        StudyApi.applyToJoinClass(UserSession.getUserId(),
                "" + model.classId,
                new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class)
                {
                    @Override
                    public void onSuccess(Response call, RebuiltCommonReplyState85 result)
                    {
                        // On success the status is set to "1" locally, so the redraw shows the
                        // applied badge without reloading the data.
                        if(result.success){
                            model.relStatus="1";
                            ClassAllAdapter.this.notifyDataSetChanged();
                        }else{
                            // A failed reply shows its message only when tranFlag is set;
                            // otherwise nothing is shown.
                            if (result.tranFlag)
                            {
                                ToastUtil.toastShort(result.message);
                            }
                        }
                    }
                });
    }

}
