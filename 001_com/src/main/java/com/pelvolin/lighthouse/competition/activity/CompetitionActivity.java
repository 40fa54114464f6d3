/*
 * Entry screen of the competition. It attaches one shared click listener to the mode buttons and
 * other entries, and asks the server for a system warning once, at creation. Each resume it
 * refreshes the cumulative participant count, the cumulative study time and, only when UserSession
 * has a user, that user's remaining answer chances. Every request hands its reply to a callback
 * built with this activity and the reply class. studyView, personCountView and chanceView are
 * package-private, so code in this package can reach them, and warnings are shown through
 * showDialog.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.analytics.stats.PageStatistics;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse.competition.http.entity.CompetitionDialogReply;
import com.pelvolin.lighthouse.quiz.http.HttpClient;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞赛答题页
 */
public class CompetitionActivity extends BaseActivity {

    private String[] humanTypes;
    TextView studyView;//学习提示
    TextView personCountView;
    private TextView getChanceView;//获取答题机会的控件
    TextView chanceView;//答题机会

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new CompetitionClickListener(this);
    /**
     * Created lazily and reused, so that at most one message dialog is on screen at a time.
     */
    private AlertDialog messageDialog = null;//弹窗消息对话框

    /*
     * 显示消息对话框，code为500时不显示
     * */
    private void showDialog(final int msgCode, String message) {
        // Messages with code 500 are dropped without any dialog.
        if (msgCode == 500) {
            return;
        }
        if (messageDialog == null) {
            messageDialog = AlertDialog.instance(activity);
        }

        // A message that arrives while the dialog is already showing is discarded rather than
        // queued.
        if (!messageDialog.isShowing()) {

            messageDialog.setMessage("" + message);
            // The listener is given the message code, so the confirm action can depend on which
            // message was shown.
            messageDialog.setSubmitListener(new WarnDialogListener(this, msgCode));
            messageDialog.setOkText("确定");
            messageDialog.show();
        }
    }


    /*
     * 从服务器获取本人答题机会
     * */
    private void loadUserChance() {
        Map<String, String> param = new HashMap<>();
        // Dereferences the session user directly; onResume calls this only after checking that
        // getUser() is not null.
        param.put("orgId", UserSession.getUser().org_code);//所在支部的org_code
        param.put("userType", UserSession.getUser().isdomain);
        HttpClient.request("https://quiz.example/quiz-api/game_info/user_left_chance", param,
                new LeftChanceCallback(this, AllCountReply.class));
    }

    /*
     * 获取累计答题人数
     * */
    private void loadCumulative() {
        HttpClient.request("https://quiz.example/quiz-api/game_info/cumulative",
                new CumulativeCallback(this, AllCountReply.class));
    }

    /*
     * 获取累计学习时长
     * */
    private void loadLearnCumulative() {
        HttpClient.request("https://quiz.example/quiz-api/game_info/learn_cum",
                new LearnCumulativeCallback(this, AllCountReply.class));
    }

    /*
     * 获取系统提醒
     * */
    private void loadWarning() {
        HttpClient.request("https://quiz.example/quiz-api/article/warn?newsType=8",
                new WarnCallback(this, CompetitionDialogReply.class));
    }

    /*
     * 通过分享来获取答题机会
     * */
    final void share() {
        // Its reply is parsed as AllCountReply, the same reply type as the chance query.
        HttpClient.request("https://quiz.example/quiz-api/game_info/share",
                new ShareCallback(this, AllCountReply.class));
    }

    /*
     * 初始化页面的安卓界面和基本变量
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per creation of the screen, not on every resume.
        PageStatistics.onEvent(this, "exam_entry");
        setContentView(R.layout.activity_competition_main);

        String title = getIntent().getStringExtra("Title");
        // A missing or empty "Title" extra gives an empty toolbar title.
        setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);

        findViewById(R.id.tv_online).setOnClickListener(clickListener);
        findViewById(R.id.tv_imitate).setOnClickListener(clickListener);
        findViewById(R.id.tv_exam).setOnClickListener(clickListener);
        findViewById(R.id.tv_integral).setOnClickListener(clickListener);
        getChanceView = (TextView) findViewById(R.id.tv_getchance);
        personCountView = (TextView) findViewById(R.id.tv_personcount);
        chanceView = (TextView) findViewById(R.id.tv_chance);
        studyView = findView(R.id.tv_study);

        getChanceView.setOnClickListener(clickListener);
        findViewById(R.id.tv_rule).setOnClickListener(clickListener);
        findViewById(R.id.tv_Winning).setOnClickListener(clickListener);

        humanTypes = getResources().getStringArray(R.array.human_type);

        // The warning is requested only here, so returning to this screen does not show it again.
        loadWarning();//从服务器查询系统提醒信息
    }

    /**
     * 根据能否获取到当前用户的身份信息，显示答题机会并加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();

        // getChanceView is hidden in both branches; only chanceView depends on whether a user is
        // signed in.
        if (UserSession.getUser() != null) {
            getChanceView.setVisibility(View.GONE);
            chanceView.setVisibility(View.VISIBLE);
            loadUserChance();//从服务器获取本人答题机会
        } else {
            getChanceView.setVisibility(View.GONE);
            chanceView.setVisibility(View.GONE);
        }

        // These totals are reloaded on every resume, so they are fresh after returning from an
        // answer screen.
        loadCumulative();//从服务器获取累计答题人数
        loadLearnCumulative();//从服务器获取累计学习时长
    }
}
