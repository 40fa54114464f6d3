/*
 * Shows one online topic class, picked by the "id" intent extra, and unlocks its features only for
 * users who are registered in it. On create, three requests start together: a chat token, the
 * class detail and a few class notices for the scrolling marquee. The detail reply fills the
 * header, sets the state of the sign-up button and builds the required and elective course tabs;
 * for registered users it also asks whether a questionnaire prompt should be shown. The stored
 * detail bean `info` is the shared state that every click handler checks, and a registStatus of 1
 * is what opens the other screens. A successful sign-up reloads all three requests and posts an
 * apply event, and onDestroy cancels the pending requests by their tags.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexClassCourseListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexMuClassCourseListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexMuXxClassCourseListFragment;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassTokenReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDetialReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 网上专题班详情
 */
@ActivityParam(isShowToolBar = true)
public class LorlevexClassDetialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags returned by LorlevexApiMgr so onDestroy can cancel them: slot 0 is the chat token, 1
     * the notices, 3 the detail, and 2 holds whichever of the questionnaire or sign-up requests
     * was started last.
     */
    private String[] requestTag = new String[4];
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvSigin;
    private TextView tvExam;


    private TextView learing;
    private TextView tvChat;
    private TextView tvData;


    private ZViewPager zViewPager;
    private TabLayout tabLayout;
    private VPAdapter vpAdapter;

    /**
     * Class id from the "id" extra; it is sent with every request and forwarded to every screen
     * opened from here except the intro and share screens.
     */
    private String id_2;

    private TextView tvClassPeople;


    /**
     * For each tab only one of the plain or Mu fragment is created, chosen by comStatus or
     * eleStatus; once created they are kept and only updated by later calls to initBottomTab.
     */
    private LorlevexClassCourseListFragment courseBX;
    private LorlevexClassCourseListFragment courseXU;
    private LorlevexMuClassCourseListFragment courseMuBX;
    private LorlevexMuXxClassCourseListFragment courseMuXU;
    /**
     * Stays null until a detail reply passes the registration gate, so until then every click
     * handler behaves as if the user were not registered.
     */
    private LorlevexClassReply.DataBean info;
    /**
     * Null until the token request succeeds; the chat button shows a failure toast while it is
     * null.
     */
    private String classToken;


    private MarqueeView marqueeView;
    private LinearLayout llMarquee;
    private TextView ivButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detial);
        setToolbarTitle("网上专题班");
        id_2 = getIntent().getStringExtra("id");

        initView();
    }


    private void initView() {
        ivCover = (ImageView) getView(R.id.iv_cover);
        tvTitle = ((TextView) getView(R.id.tv_title));
        tvSigin = (TextView) getView(R.id.tv_sigin);
        learing = (TextView) getView(R.id.learing);
        tvExam = (TextView) getView(R.id.tv_exam);
        tvChat = (TextView) getView(R.id.tv_class_chat);
        tvData = (TextView) getView(R.id.tv_class_data);
        zViewPager = (ZViewPager) getView(R.id.viewPager);

        tvClassPeople = (TextView) getView(R.id.tv_class_people);

        marqueeView = (MarqueeView) getView(R.id.marqueeView);
        llMarquee = (LinearLayout) getView(R.id.ll_marquee);
        ivButton = (TextView) getView(R.id.iv_button);
        tabLayout = (TabLayout) getView(R.id.tabLayout);
        getView(R.id.tv_class_people).setOnClickListener(this);
        getView(R.id.tv_class_info).setOnClickListener(this);
        getView(R.id.tv_share).setOnClickListener(this);

        getView(R.id.tv_exam).setOnClickListener(this);
        tvSigin.setOnClickListener(this);

        learing.setOnClickListener(this);


        tvChat.setOnClickListener(this);
        tvData.setOnClickListener(this);

        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        initDta();
    }

    /**
     * Runs at startup and again after a successful sign-up, so it reloads the token, the details
     * and the notices; on a reload the detail reply reaches initBottomTab, which then only updates
     * the existing fragments.
     */
    private void initDta() {
        getClassIMToken();
        getInfo();
        getClassNotice();

    }

    /**
     * Must first run after info is set, because it reads comStatus and eleStatus. Later calls push
     * the new status into the existing fragments and return, so the pager adapter is never
     * replaced. Example: comStatus 0 and eleStatus 3 give a plain required fragment of type 1 and
     * a Mu elective fragment of type 2 that receives status 3.
     */
    private void initBottomTab(final int registStatus) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Any fragment already existing means the tabs were built on an earlier load.
        if (courseBX != null || courseXU != null || courseMuBX != null || courseMuXU != null) {
            if (courseBX != null) {
                courseBX.setRegisterState(registStatus);
            }

            if (courseXU != null) {
                courseXU.setRegisterState(registStatus);
            }

            if(courseMuBX != null){
                courseMuBX.setRegisterState(registStatus);
            }

            if(courseMuXU != null){
                courseMuXU.setRegisterState(registStatus);
            }
            return;
        }

        // A status of 0 picks the plain list fragment; any other value picks the Mu variant and
        // passes the status on to it.
        if (info.comStatus == 0) {
            courseBX = LorlevexClassCourseListFragment.newInstance(id_2, 1, registStatus);
            titles.add("必修课程");
            fragments.add(courseBX);
        } else {
            courseMuBX = LorlevexMuClassCourseListFragment.newInstance(id_2,1,registStatus,info.comStatus);
            titles.add("必修课程");
            fragments.add(courseMuBX);
        }
        if (info.eleStatus == 0) {
            courseXU = LorlevexClassCourseListFragment.newInstance(id_2, 2, registStatus);
            titles.add("选修课程");
            fragments.add(courseXU);
        } else {
            courseMuXU = LorlevexMuXxClassCourseListFragment.newInstance(id_2,2,registStatus,info.eleStatus);
            titles.add("选修课程");
            fragments.add(courseMuXU);
        }

        // Titles and fragments are added in the same order, so tab i is labelled with title i.
        vpAdapter = new VPAdapter(getSupportFragmentManager(), fragments, titles);
        zViewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(zViewPager);

    }

    private void getClassIMToken() {
        // Errors are ignored, so a failed request leaves classToken as it was, null on the first
        // load.
        requestTag[0] = LorlevexApiMgr.classIMToken(new ZResponse<LorlevexClassTokenReply>(LorlevexClassTokenReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassTokenReply resObj) {
                classToken = resObj.data.newToken;
            }

            @Override
            public void onError(int errCode, String error) {

            }
        });
    }

    private void getInfo() {
        // This response is built with the activity and a loading message, unlike the background
        // token and notice requests.
        requestTag[3] = LorlevexApiMgr.classDetial(id_2, new ZResponse<LorlevexDetialReply>(LorlevexDetialReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexDetialReply resObj) {
                // Without class data nothing can be shown, so the screen closes after the toast.
                if (resObj.data == null) {
                    ToastUtil.toastShort("暂无班級信息");
                    finish();
                    return;
                }

                // For organizer types 2 and 4 an unregistered user may not view the class: for
                // example, organizerType 4 with registStatus 0 shows this dialog, leaves info
                // unset and closes the screen on confirm.
                if ((resObj.data.organizerType == 2 || resObj.data.organizerType == 4) && resObj.data.registStatus != 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LorlevexClassDetialActivity.this);
                    builder.setMessage("您未报名该专题班,无法查看!");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.create().show();

                    return;
                }

                // info is set only after the gate, so blocked users never get a usable detail
                // bean.
                info = resObj.data;
                ImageLoaderUtils.displayImage(mActivity, resObj.data.tbtpCover, ivCover, R.drawable.lorlevex_placeholder);
                tvTitle.setText(resObj.data.tbtpName);

                // Status 3 always hides the exam button; otherwise it is hidden when examCondition
                // is null, empty or "2". Example: status 1 with examCondition "1" shows it.
                if(resObj.data.status==3){
                    tvExam.setVisibility(View.GONE);
                }else {
                    tvExam.setVisibility((TextUtils.isEmpty(resObj.data.examCondition) || resObj.data.examCondition.equals("2")) ? View.GONE : View.VISIBLE);
                }

                tvSigin.setText(resObj.data.labelMsg);
                // Label codes 0, 1 and 3 disable the sign-up button with the inactive background;
                // any other code enables it. The button text always comes from labelMsg.
                if (resObj.data.labelCode == 0 || resObj.data.labelCode == 1 || resObj.data.labelCode == 3) {
                    tvSigin.setEnabled(false);
                    tvSigin.setBackgroundResource(R.drawable.lorlevex_sigin_no);
                } else {
                    tvSigin.setBackgroundResource(R.drawable.lorlevex_sigin_bg);
                    tvSigin.setEnabled(true);
                }

                //是否调查问卷
                if (info.registStatus == 1) {
                    getQuestionnaire();
                }
                // The tabs are built right after the questionnaire request starts, without waiting
                // for its reply.
                initBottomTab(info.registStatus);

            }

            @Override
            public void onError(int errCode, String error) {
                // The screen closes after the base error handling, since it cannot work without
                // the class details.
                super.onError(errCode, error);
                finish();
            }
        });
    }

    private void getClassNotice() {
        // Requests the class notices with the arguments 0 and 5, as the page start and size; this
        // request does not show a loading message.
        requestTag[1] = LorlevexApiMgr.classNotice(id_2, 0, 5, new ZResponse<NetudyClassNewsReply>(NetudyClassNewsReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassNewsReply resObj) {
                // The marquee bar is shown only when at least one notice came back; otherwise it
                // stays hidden.
                if (resObj.datalist != null && resObj.datalist.size() > 0) {
                    llMarquee.setVisibility(View.VISIBLE);
                    initMarquee(resObj.datalist);
                } else {
                    llMarquee.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errCode, String error) {
                super.onError(errCode, error);
                // Appending an empty string keeps a null error from reaching the toast; it shows
                // as the text "null".
                ToastUtil.toastLong(error + "");
            }
        });
    }

    /**
     * Feeds the notice titles, in reply order, to the marquee and wires the more button, which
     * opens the full notice list only for registered users.
     */
    private void initMarquee(final List<NetudyClassNewsReply.DatalistBean> listMarquee) {
        if (listMarquee != null) {
            List<String> list = new ArrayList<>();
            for (NetudyClassNewsReply.DatalistBean newsBean : listMarquee) {
                list.add(newsBean.title);
            }
            marqueeView.startWithList(list);
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });

        ivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSigin already shows the "not registered" toast, so this only stops here.
                if (!isSigin()) {
                    return;
                }

                Intent intent = new Intent(mActivity, LorlevexClassNoticeListActivity.class);
                intent.putExtra("id", id_2);
                startActivity(intent);
            }
        });
    }

    private void getQuestionnaire() {
        // Any successful reply shows the questionnaire dialog; the reply body is not read.
        requestTag[2] = LorlevexApiMgr.questionnaire(id_2, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {

            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                ZConfirm.instance(LorlevexClassDetialActivity.this, R.layout.lorlevex_dialog_questionnaire).setDialogBackground(R.drawable.shape_red_cos5).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        Intent intent = new Intent(LorlevexClassDetialActivity.this, SurveyQuestionnaireWebActivity.class);
                        // The page address is the Questionnaire_H5 base with the class id as a
                        // query: id "42" gives the base followed by "?classid=42".
                        intent.putExtra("url", HttpUrlLorlevex.Questionnaire_H5 + "?classid=" + id_2);
                        intent.putExtra("title", "调研问卷");
                        startActivity(intent);
                        return true;
                    }
                }).show();
            }

            @Override
            public void onError(int errCode, String error) {

            }
        });
    }

    /**
     * 报名签到
     */
    private void classSigin() {
        // The sign-up needs info for its class id, so nothing happens before the details load.
        if(info == null){
            return;
        }

        AlertDialog.Builder builder  = new AlertDialog.Builder( this);
        builder.setMessage("确认报名吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is sent before the dialog is dismissed; its own loading message then
                // covers the screen.
                joinClassRequest();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void joinClassRequest(){
        // Uses info.id from the detail bean rather than id_2, and shares tag slot 2 with the
        // questionnaire request.
        requestTag[2] = LorlevexApiMgr.classSigin(info.id, null,
                new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, this, "报名中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                        ToastUtil.toastShort("报名成功");
                        // Reloading refreshes registStatus, the button label and the fragments'
                        // state, and the posted event tells other EventBus subscribers about the
                        // new registration.
                        initDta();
                        EventBus.getDefault().post(new LorleVexClassApplyEvent());
                    }
                }
        );
    }



    @Override
    protected void onDestroy() {
        // Cancels the requests by the tags collected in requestTag before the activity is torn
        // down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every button registered in initView is handled here by its view id.
        int i = v.getId();
        // Signing up needs only loaded details, not registration.
        if (i == R.id.tv_sigin) {
            if(info == null){
                return;
            }
            classSigin();

        } else if (i == R.id.learing) {
            if (!isSigin()) {
                return;
            }

            Intent intent2 = new Intent(mActivity, LorlevexLearningArchivesActivity.class);
            intent2.putExtra("classId", id_2);
            // isSigin returned true, so info is non-null here.
            intent2.putExtra("className", info.tbtpName);
            startActivity(intent2);

        } else if (i == R.id.tv_class_people) {
            if (!isSigin()) {
                return;
            }
            Intent intent = new Intent(mActivity, LorlevexClassPeopleActivity.class);
            intent.putExtra("id", id_2);
            startActivity(intent);

        } else if (i == R.id.tv_class_info) {
            if(!isSigin()){
                return;
            }
            //班级简介
            Intent intent1 = new Intent(mActivity, LorlevexSpecialClassDetailActivity.class);
            // The whole detail bean is passed as an extra, so the intro screen needs no request of
            // its own.
            intent1.putExtra("bean", info);
            startActivity(intent1);

        } else if (i == R.id.tv_share) {
            //班级分享
            if (!isShareSigin()) {
                return;
            }
            if(info == null){
                return;
            }
            Intent intent22 = new Intent(this, LorleVexClassShareImageActivity.class);
            intent22.putExtra("url",info.qtCodeUrl);
            startActivity(intent22);

        } else if (i == R.id.btn_lorlevex_help) {
            // The help button's state is switched in place; no other screen is opened.
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        } else if (i == R.id.tv_exam) {
            if (!isSigin()) {
                return;
            }
            Intent intent2 = new Intent(this, LorlevexGraduationExamActivity.class);
            intent2.putExtra("id", id_2);
            startActivity(intent2);

        } else if (i == R.id.tv_class_data) {
            //班级资料
            if (!isSigin()) {
                return;
            }
            Intent intent2 = new Intent(mActivity, LorlevexClassDataActivity.class);
            intent2.putExtra("id", id_2);
            startActivity(intent2);

        } else if (i == R.id.tv_class_chat) {
            if (!isSigin()) {
                return;
            }
            // The token may still be loading or its request may have failed.
            if (classToken == null) {
                ToastUtil.toastLong("初始化失败");
            } else {
                Intent intent2 = new Intent(mActivity, LorlevexClassTalkActivity.class);
                // The chat page gets the class token and the device UUID as client_id in its query
                // string.
                intent2.putExtra("url","http://203.0.113.10:65100/mobile.html#/auth?token="+classToken+"&client_id="+DeviceUtil.getUUID());
                intent2.putExtra("title","班级交流");
                startActivity(intent2);


            }
        }
    }

    /**
     * 是否报名签到
     * @return
     */
    private boolean isSigin() {
        // Returns false without a toast while the details are not loaded; it shows the toast only
        // once the details are loaded and registStatus is not 1.
        if(info == null){
            return false;
        }
        if (info.registStatus == 1) {
            return true;
        } else {
            ToastUtil.toastShort("您未参加本专题班，无法查看");
            return false;
        }
    }

    /**
     * 是否报名 分享
     * @return
     */
    private boolean isShareSigin(){
        // Same rule as isSigin, with a message about sharing instead of viewing.
        if(info == null){
            return false;
        }
        if (info.registStatus == 1) {
            return true;
        } else {
            ToastUtil.toastShort("您未参加本专题班，无法进行分享");
            return false;
        }
    }
}
