/*
 * Hosts the competition home screen, where one shared click listener handles every tap on its
 * entry views, opening the learning, practice, ranking, rule or winners screens or showing
 * dialogs. onCreate binds the views and asks the server once for an activity notice. onResume
 * refreshes the counters each time the screen returns, and it requests the remaining-chance
 * counter only when a user session exists. Each count request writes its reply into a TextView
 * through RankingTextStyler. Every failure goes to showErrorDialog, which reuses one lazily built
 * dialog for all requests.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse10.competition.http.entity.CompetitionDialogReply;
import com.zcolin.gui.a_2;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import app.api.ApiRequests;
import app.api.ApiUrls;
import app.launch.ShareHelper;
import app.launch.UserSession;
import app.ranking.RankingTextStyler;
import app.ui.dialog.MessageDialog;
import app.util.PageStatistics;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CompetitionActivity extends BaseActivity {

    /**
     * Hidden in both branches of onResume; its click handler is what leads into the share flow.
     */
    private TextView chanceButton;
    /**
     * Shows how many chances the user has left; loadAllCount fills it, and loadChance fills it
     * again after the share dialog is confirmed.
     */
    private TextView chanceView;
    private TextView personCountView;
    private String[] humanTypes;
    /**
     * Built on the first error and reused afterwards, so an error that arrives while it is still
     * open is not shown.
     */
    private b_2 errorDialog;
    private TextView studyView;


    /**
     * Dispatches on the clicked view id, and ids that match no branch do nothing. Target screens
     * that need parameters get them in a Bundle under the key "data".
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_online) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "章节学习");
                bundle.putString("type", "online");
                // A fixed id that is sent with every tap on this entry.
                bundle.putString("id", "76");
                ActivityUtil.startActivity(CompetitionActivity.this, OnlineLearningActivity.class, "data", bundle);//跳章节学习
            } else if (id == R.id.tv_imitate) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线答题");
                bundle.putString("type", "imitate");
                ActivityUtil.startActivity(CompetitionActivity.this, AnswerActivity.class, "data", bundle);
            } else if (id == R.id.tv_exam) {
                // This entry opens no screen; it only shows a notice dialog.
                a_2.e(mActivity).g("知识竞赛答题已结束").show();
            } else if (id == R.id.tv_integral) {
                ActivityUtil.startActivity(mActivity, RankingActivity.class);
            } else if (id == R.id.tv_rule) {
                ActivityUtil.startActivity(mActivity, RuleActivity.class);
            } else if (id == R.id.tv_getchance) {
                a_2.e(CompetitionActivity.this)
                        .g("学习竞赛期间，参赛人员每天只有1次正式答题机会。")
                        .f("立即分享")
                        .d(new c_2.c_3() {
                            @Override
                            public boolean submit() {
                                // The chance request goes out as soon as the share dialog is
                                // confirmed, whatever the share outcome, because the share
                                // listener callbacks below do nothing.
                                loadChance();
                                ShareHelper.shareWithListener(mActivity, "灯塔-党建在线", "党的十九大精神学习竞赛活动火热进行中！欢迎下载安装“灯塔-党建在线”APP，参与竞赛！", "https://www.portal.example/r/cms/qilu/qilu/jty/down/", "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png", new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                return true;
                            }
                        }).show();
            } else if (id == R.id.tv_Winning) {
                // Type "2" makes CompetitionWebActivity load the winners list instead of an
                // article by id.
                Intent intent = new Intent(mActivity, CompetitionWebActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded once for each creation of the screen, before the layout is set.
        PageStatistics.onEvent(this, "exam_entry");
        setContentView(R.layout.activity_competition_main);
        String title = getIntent().getStringExtra("Title");
        // A missing or empty "Title" extra gives an empty toolbar title rather than null.
        setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.tv_online).setOnClickListener(clickListener);
        findViewById(R.id.tv_imitate).setOnClickListener(clickListener);
        findViewById(R.id.tv_exam).setOnClickListener(clickListener);
        findViewById(R.id.tv_integral).setOnClickListener(clickListener);
        chanceButton = (TextView) findViewById(R.id.tv_getchance);
        personCountView = (TextView) findViewById(R.id.tv_personcount);
        chanceView = (TextView) findViewById(R.id.tv_chance);
        studyView = getView(R.id.tv_study);
        chanceButton.setOnClickListener(clickListener);
        findViewById(R.id.tv_rule).setOnClickListener(clickListener);
        findViewById(R.id.tv_Winning).setOnClickListener(clickListener);
        humanTypes = getResources().getStringArray(R.array.human_type);
        // The notice request runs only here, so the notice appears once per creation and not on
        // every resume.
        loadCompetitionDialog();//加载活动弹窗
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counters are reloaded here so they are current whenever the screen returns to the
        // foreground. The chance count needs a session because its request reads the current
        // user's fields.
        if (UserSession.getCurrent() != null) {
            chanceButton.setVisibility(View.GONE);
            chanceView.setVisibility(View.VISIBLE);
            loadAllCount();
        } else {
            chanceButton.setVisibility(View.GONE);
            chanceView.setVisibility(View.GONE);
        }
        loadPersonCount();
        loadStudyCount();
    }

    /**
     * Requests the remaining chances for the session user's org. It requires
     * UserSession.getCurrent() to be non-null, which onResume checks before calling it.
     */
    private void loadAllCount() {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", UserSession.getCurrent().org_code);
        // userType is the inverse of isdomain: isdomain "1" sends "0", and any other value sends
        // "1". CompleteMessageActivity saves isdomain "1", so those users are sent as "0".
        params.put("userType", UserSession.getCurrent().isdomain.equals("1") ? "0" : "1");
        ApiRequests.postForm(ApiUrls.gameUserLeftChanceUrl, params, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply reply) {
                RankingTextStyler.showChanceCount(chanceView, reply.data + "");
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the counter shows 0 instead of keeping an older value.
                RankingTextStyler.showChanceCount(chanceView, "0");
                showErrorDialog(code, msg);
            }
        });
    }

    /**
     * Shows the server's reason in the shared dialog, except for code 500, which is dropped
     * silently. For example, code 1 with reason "x" shows "x", and confirming it finishes this
     * activity; with any other code, confirming leaves the activity open.
     */
    private void showErrorDialog(final int code, final String reason) {
        if (code == 500)
            return;
        if (errorDialog == null)
            errorDialog = b_2.f(mActivity);
        if (!errorDialog.isShowing())
            errorDialog.i(reason + "").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    if (code == 1) {
                        finish();
                    }
                    return true;
                }
            }).j("确定").show();
    }

    private void loadPersonCount() {
        ApiRequests.post(ApiUrls.gameCumulativeUrl, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply reply) {
                // The third argument is 1 here and 2 for the study count, which lets
                // RankingTextStyler tell the two counters apart.
                RankingTextStyler.showOnlineCount(personCountView, reply.data + "", 1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showErrorDialog(code, msg);
            }
        });
    }

    /**
     * Posts the share event and writes the reply's data into the chance counter, just as
     * loadAllCount does.
     */
    private void loadChance() {
        ApiRequests.post(ApiUrls.gameShareUrl, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply reply) {
                RankingTextStyler.showChanceCount(chanceView, reply.data + "");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showErrorDialog(code, msg);
            }
        });
    }

    private void loadStudyCount() {//累计学习人员数
        // Uses the same AllCountReply shape as the other counters; its number goes to studyView
        // with style 2.
        ApiRequests.post(ApiUrls.gameLearnCumUrl, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply reply) {
                RankingTextStyler.showOnlineCount(studyView, reply.data + "", 2);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showErrorDialog(code, msg);
            }
        });
    }

    /**
     * Fetches the activity notice, and only the first entry of the reply list is looked at.
     */
    private void loadCompetitionDialog() {
        ApiRequests.post(ApiUrls.articleWarnUrl,
                new ZResponse<CompetitionDialogReply>(CompetitionDialogReply.class) {
                    @Override
                    public void onSuccess(Response response, CompetitionDialogReply reply) {
                        // Nothing is shown for a null or empty list or a first entry marked
                        // DISABLED. Only a status of exactly ENABLED opens the dialog, so any
                        // other status is ignored as well.
                        if (reply.data != null && reply.data.size() > 0 && !"DISABLED".equals(reply.data.get(0).status)) {
                            if ("ENABLED".equals(reply.data.get(0).status)) {
                                // The dialog is not cancelable, so the user has to press submit to
                                // close it; the content is rendered from HTML.
                                new MessageDialog(mActivity)
                                        .setIsCancelAble(false)
                                        .setMessage(HtmlUtil.fromHtml(reply.data.get(0).content))
                                        .setSubmitListener(new c_2.c_3() {
                                            @Override
                                            public boolean submit() {
                                                return true;
                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        showErrorDialog(code, msg);
                    }
                });
    }
}
