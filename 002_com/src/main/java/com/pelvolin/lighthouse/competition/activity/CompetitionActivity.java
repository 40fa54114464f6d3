/*
 * Drives the competition home screen: on create it wires one shared click listener to the entry
 * views, loads the human-type array and asks the server for an announcement dialog, and every
 * resume refreshes the participant count, the study count and, for a logged-in user, the
 * remaining-chance count. Each request goes through ComHttpHeaderUtil with a ZResponse callback
 * that writes the returned number into a TextView via TextColorUtils. Every error callback in this
 * class ends in showExitDialog, which reuses one ZConfirm so that overlapping failures show a
 * single prompt. diaLogshow builds a separate chain: pick an identity in a spinner, log in if
 * needed, verify with checkUserInfo, then confirm and open the formal exam screen.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse10.competition.http.entity.CompetitionDialogReply;
import com.pelvolin.lighthouse.competition.util.TextColorUtils;
import com.pelvolin.lighthouse.competition.widget.CompetitionDialog;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * description: 竞赛首页
 */
public class CompetitionActivity extends BaseActivity {
    /**
     * Entries of R.array.human_type. The spinner position in diaLogshow indexes straight into this
     * array, and index 0 is the fallback when nothing is selected, so the array must hold at least
     * as many items as the spinner shows.
     */
    private String[] type;
    private TextView tv_getchance, tv_personcount, tv_chance, tvStudy;
    private Button btSubmit;
    private Spinner spinner;
    /**
     * Last identity chosen in the spinner. It stays null until the spinner reports a selection,
     * and then the submit button matches none of its three branches and only dismisses the dialog.
     */
    private String humanType;
    /**
     * Dispatches on the clicked view's id. An id not listed here does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_online) { //在线学习
                // Chapter study always opens with the fixed id "76" and type "online", packed into
                // one Bundle passed under the extra key "data".
                Bundle bundle = new Bundle();
                bundle.putString("title", "章节学习");
                bundle.putString("type", "online");
                bundle.putString("id", "76");
                ActivityUtil.startActivity(CompetitionActivity.this, OnlineLearningActivity.class, "data", bundle);
            } else if (i == R.id.tv_imitate) { //模拟练题
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线答题");
                bundle.putString("type", "imitate");
                ActivityUtil.startActivity(CompetitionActivity.this, AnswerActivity.class, "data", bundle);
            } else if (i == R.id.tv_exam) { //正式答题
                // Formal answering opens no screen; it only shows an alert that the contest has
                // ended.
                ZAlert.instance(mActivity).setMessage("知识竞赛答题已结束").show();
            } else if (i == R.id.tv_integral) { //排行榜
                ActivityUtil.startActivity(mActivity, RankingActivity.class);
            } else if (i == R.id.tv_getchance) { //分享抽机会
                // The share-for-chance flow starts with an alert. Only confirming it calls
                // getShareChance and then opens the share sheet, so the chance request goes out
                // before the user shares anything.
                ZAlert.instance(CompetitionActivity.this).setMessage("学习竞赛期间，参赛人员每天只有1次正式答题机会。").setBtnText("立即分享").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        getShareChance();
                        // The share outcome callbacks are empty, so the chance count shown
                        // afterwards comes only from the getShareChance reply.
                        ShareSocialMgr.showShare(mActivity, "灯塔-党建在线", "党的十九大精神学习竞赛活动火热进行中！欢迎下载安装“灯塔-党建在线”APP，参与竞赛！", "https://www.download-portal.example/down/", "https://app.download-portal.example/img/wx-icon.png", new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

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
            } else if (i == R.id.tv_rule) { //竞赛规则
                ActivityUtil.startActivity(mActivity, RuleActivity.class);
            } else if (i == R.id.tv_Winning) {//获奖名单
                // Type "2" makes CompetitionWebActivity load the winner list and add its
                // past-rounds button.
                Intent intent = new Intent(mActivity, CompetitionWebActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyzeUtil.onEvent(this, "exam_entry");
        setContentView(R.layout.activity_competition_main);
        // A missing or empty "Title" extra becomes an empty toolbar title rather than null.
        String title = getIntent().getStringExtra("Title");
        title = TextUtils.isEmpty(title) ? "" : title;
        setToolbarTitle(title);
        findViewById(R.id.tv_online).setOnClickListener(onClickListener);
        findViewById(R.id.tv_imitate).setOnClickListener(onClickListener);
        findViewById(R.id.tv_exam).setOnClickListener(onClickListener);
        findViewById(R.id.tv_integral).setOnClickListener(onClickListener);
        tv_getchance = (TextView) findViewById(R.id.tv_getchance);
        tv_personcount = (TextView) findViewById(R.id.tv_personcount);
        tv_chance = (TextView) findViewById(R.id.tv_chance);
        tvStudy = (TextView) getView(R.id.tv_study);
        tv_getchance.setOnClickListener(onClickListener);
        findViewById(R.id.tv_rule).setOnClickListener(onClickListener);
        findViewById(R.id.tv_Winning).setOnClickListener(onClickListener);
        // Loaded during creation, so the array is ready before any spinner selection can index
        // into it.
        type = getResources().getStringArray(R.array.human_type);
        // The announcement is requested once per creation, not on every resume.
        requestCompetitionDialog();
    }

    /**
     * 竞赛开始前的提醒
     */
    private void requestCompetitionDialog() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_DIALOG, new ZResponse<CompetitionDialogReply>(CompetitionDialogReply.class) {
            @Override
            public void onSuccess(Response response, CompetitionDialogReply resObj) {
                // Only the first entry is checked, and the dialog appears only when its status is
                // exactly "ENABLED". A null or empty list, or a status such as "DISABLED", shows
                // nothing.
                if (resObj.data != null && resObj.data.size() > 0 && !"DISABLED".equals(resObj.data.get(0).status)
                        && "ENABLED".equals(resObj.data.get(0).status)) {
                    // The dialog cannot be cancelled, so the user has to press its submit button,
                    // which does nothing further.
                    new CompetitionDialog(mActivity).setIsCancelAble(false).setMessage(HtmlUtil.fromHtml(resObj.data.get(0).content)).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {

                            return true;
                        }
                    }).show();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(code,error);
            }
        });
    }

    /**
     * Alert whose confirm button finishes this activity. Tapping outside the alert does not close
     * it.
     */
    private void showAntimulator(String msg) {
        ZAlert dialog = ZAlert.instance(this).setMessage(msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                CompetitionActivity.this.finish();
                return true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tv_getchance is hidden in both branches. A logged-in user sees the chance count and
        // triggers its request; a guest sees neither view.
        if (UserMgr.getCurUserInfo() != null) {
            tv_getchance.setVisibility(View.GONE);
            tv_chance.setVisibility(View.VISIBLE);
            getChance();
        } else {
            tv_getchance.setVisibility(View.GONE);
            tv_chance.setVisibility(View.GONE);
        }
        // These run on every resume, so the counts update when the user returns from another
        // screen.
        getAllCount();
        getStudyCount();
    }

    private void getAllCount() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_GAMEINFO, new ZResponse<AllCountReply>(AllCountReply.class) {

            @Override
            public void onSuccess(Response response, AllCountReply resObj) {
                // The number is turned into text by string concatenation. The third argument is 1
                // here and 2 for the study count.
                TextColorUtils.PartakeNum(tv_personcount, resObj.data + "", 1);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(code, error);
            }
        });
    }


    private void getStudyCount() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_STUDY, new ZResponse<AllCountReply>(AllCountReply.class) {

            @Override
            public void onSuccess(Response response, AllCountReply resObj) {
                TextColorUtils.PartakeNum(tvStudy, resObj.data + "", 2);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(code, error);
            }
        });
    }


    /**
     * Requires a logged-in user, because it reads UserMgr.getCurUserInfo() without a null check;
     * onResume calls it only after that check.
     */
    private void getChance() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", UserMgr.getCurUserInfo().org_code);
        // isdomain "1" is sent as userType "0", and any other value, null included, as "1".
        map.put("userType", "1".equals(UserMgr.getCurUserInfo().isdomain) ? 0 + "" : 1 + "");
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_CHANCE, map, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply resObj) {
                TextColorUtils.ChanceCount(tv_chance, resObj.data + "");
            }

            @Override
            public void onError(int code, String error) {
                // On failure the chance view is set to "0" before the error prompt, so an older
                // count is not left on screen. Unlike the other callbacks, this one does not call
                // super.onError.
                TextColorUtils.ChanceCount(tv_chance, "0");
                showExitDialog(code, error);
            }
        });
    }

    private void getShareChance() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_SHARE, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply resObj) {
                // The count from the share reply replaces whatever getChance displayed before.
                TextColorUtils.ChanceCount(tv_chance, resObj.data + "");
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                showExitDialog(code, error);
            }
        });
    }

    /**
     * Created lazily on the first non-500 error and reused for the life of the activity.
     */
    private ZConfirm zConfirm = null;

    private void showExitDialog(final int code, String msg) {
        // A code of 500 is dropped silently, with no prompt.
        if (code == 500) {
            return;
        }
        if (zConfirm == null) {
            zConfirm = ZConfirm.instance(mActivity);
        }
        // While the prompt is showing, a later error's message is dropped and the first message
        // stays on screen.
        if (!zConfirm.isShowing()) {
            zConfirm.setMessage("" + msg).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // Code 1 finishes this activity once the user confirms; any other code only
                    // closes the prompt.
                    if (code == 1) {
                        CompetitionActivity.this.finish();
                    }
                    return true;
                }
            }).setOKBtnText("确定").show();
        }
    }

    /**
     * 判断人的属性
     */
    private void checkUserInfo() {
        String url = HttpCompetition.CHECK_USER_INFO;
        // Unlike getChance, isdomain is sent as userType unchanged, with no mapping to "0" or "1".
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {
            {
                put("user_hash", UserMgr.getHash());
                put("areaCode", UserMgr.getOrgCode());
                put("userType", UserMgr.getCurUserInfo().isdomain + "");
            }
        }, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, CheckUserInfoBean resObj) {
                // After a successful check the user must still confirm. Cancel only closes the
                // prompt, and confirm opens AnswerActivity in exam mode.
                ZConfirm.instance(CompetitionActivity.this.mActivity).setMessage("是否确认开始答题？").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "正式答题");
                        // The role is the raw isdomain value, and the id is a single space rather
                        // than an empty string.
                        bundle.putString("role", UserMgr.getCurUserInfo().isdomain + "");
                        bundle.putString("type", "exam");
                        bundle.putString("id", " ");
                        ActivityUtil.startActivity(CompetitionActivity.this, AnswerActivity.class, "data", bundle);
                        return true;
                    }
                }).show();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The error text appears twice: once as a toast and again in the exit prompt,
                // unless the code is 500.
                ToastUtil.toastShort(error);
                showExitDialog(code, error);
            }
        });
    }

    /**
     * Builds a fresh identity-picker dialog on each call and stores its spinner and button in the
     * fields.
     */
    private void diaLogshow() {
        final Dialog dialog = new Dialog(mActivity);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dia_log_select, null);
        dialog.setContentView(dialogView);
        spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        btSubmit = (Button) dialogView.findViewById(R.id.bt_submit);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly onto the array; for example, position 1 sets
                // humanType to type[1].
                humanType = type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                humanType = type[0];
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is on literal text, so these three strings must equal the
                // R.array.human_type entries exactly.
                if (TextUtils.equals(humanType, "党员")) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    // Only a RESULT_OK return from login goes on to checkUserInfo; any other
                    // result ends the flow quietly.
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (Activity.RESULT_OK == resultCode) {
                                checkUserInfo();
                            }
                        }
                    });
                } else if (TextUtils.equals(humanType, "群众")) {
                    ActivityUtil.startActivity(CompetitionActivity.this, CompleteMessageActivity.class);
                } else if (TextUtils.equals(humanType, "点击此处选择身份")) {
                    ToastUtil.toastShort("请选择身份");
                }
                // The dialog is dismissed after every branch, including the "please choose" toast,
                // so the user must reopen it to choose again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
