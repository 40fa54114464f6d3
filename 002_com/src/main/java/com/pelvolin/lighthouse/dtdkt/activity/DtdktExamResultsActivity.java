/*
 * Shows the result screen after an exam, built from a bundle stored under "data" in the launching
 * intent, and hands control back to the caller through result flags. onCreate reads the score
 * values into fields. initView finds the views and initData fills them. Each way out (back key,
 * toolbar back, review, retake, exit) sets RESULT_OK with an "exit" flag, plus "isReview" or
 * "Again" on two of them, and then finishes. The prize panel runs in steps held in btType: the
 * submit button first draws through getLuck, then either closes the panel or sends a phone number
 * through getWin. Any network error in that flow closes the panel and makes sharing clickable
 * again.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.activity.RankingActivity;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;
import com.pelvolin.lighthouse.competition.util.TextColorUtils;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * 文件描述：考试成绩
 */
public class DtdktExamResultsActivity extends BaseActivity implements View.OnClickListener {
    private TextView  tvSurpass;
    private TextView  tvTestNum;
    private TextView  tvTime;
    private Button    btShare;
    private TextView  tvAllScore;
    private Button    btSubmit;
    private EditText  tvCallPhone;
    private FrameLayout flWinning;
    /**
     * Step of the prize panel: 0 means no draw yet, 1 means the draw lost, 2 means the draw won
     * and a phone number is expected. Only getLuck moves it forward.
     */
    private int       btType = 0;
    /**
     * Score values copied from the launch bundle in onCreate. right and total also give the wrong
     * count shown in initData.
     */
    int    right;
    int    total;
    int    score;
    int    isWin;
    String type;
    String time;
    String percent;
    String id;
    private ImageView imageView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);
        // Bundle.getInt returns 0 for a missing key, so an absent isWin hides the prize panel. The
        // string fields stay null when their keys are missing.
        Bundle bundle = getIntent().getBundleExtra("data");
        right = bundle.getInt("right");
        total = bundle.getInt("total");
        score = bundle.getInt("score");
        isWin = bundle.getInt("isWin");
        type = bundle.getString("type");
        time = bundle.getString("time");
        percent = bundle.getString("percent");
        id = bundle.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back arrow sends the same exit result as onBackPressed, so the caller sees
        // both the same way.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // initView must run first because initData writes into the views that it looks up.
        initView();
        initData();
    }

    private void initView() {
        tvSurpass = getView(R.id.tv_surpass);
        tvTestNum = getView(R.id.tv_test_num);
        tvTime = getView(R.id.tv_time);
        btShare = getView(R.id.bt_share);
        tvAllScore = getView(R.id.tv_all_score);
        btSubmit = getView(R.id.bt_submit);
        tvCallPhone = getView(R.id.call_phone);
        flWinning = getView(R.id.fl_Winning);
        imageView3 = getView(R.id.imageView3);
        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);
        getView(R.id.exitExam).setOnClickListener(this);
        getView(R.id.reExam).setOnClickListener(this);
        // bt_submit has no case of its own in onClick, so its clicks reach the default branch.
        getView(R.id.bt_submit).setOnClickListener(this);
    }

    private void initData() {
        // isWin 0 hides the prize panel, and 1 shows it and blocks sharing. Any other value
        // leaves the panel as laid out, with btType 0 ready to draw.
        if (isWin == 0) {
            flWinning.setVisibility(View.GONE);
        } else if (isWin == 1) {
            flWinning.setVisibility(View.VISIBLE);
            btShare.setClickable(false);
        }
        // type "1" hides the share button and keeps the space of the percentage text. type "2"
        // removes both and wires the toolbar's right button to the ranking list. Other values
        // leave both visible.
        if (TextUtils.equals(type, "1")) {
            btShare.setVisibility(View.GONE);
            tvSurpass.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(type, "2")) {
            btShare.setVisibility(View.GONE);
            tvSurpass.setVisibility(View.GONE);
            TextColorUtils.SurpassPercentage(tvSurpass, percent);
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }
        // The third value is the wrong count. For example, total 20 and right 17 pass "3".
        TextColorUtils.ScoreDetails(tvTestNum, String.valueOf(total), String.valueOf(right), (total - right) + "");
        tvTime.setText("用时 : " + timeData());
        tvAllScore.setText(score + "分");
    }


    @Override
    public void onClick(View v) {

        // One empty intent is made per click and filled by whichever branch matches. The share and
        // prize branches never set it as a result.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Sends isReview true and exit false so the caller can reopen the exam for review,
            // then closes this screen.
            case R.id.reviewExam:
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
            case R.id.bt_share:
                // The share text embeds the score and the percent string as received. With type
                // "1" or "2" the button is hidden, so sharing is only reachable for other types.
                ShareSocialMgr.showShare(
                        mActivity,
                        "灯塔-党建在线",
                        "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score +
                                "分，超越了全省" + percent + "的参赛者！",
                        "https://www.portal.example/r/cms/qilu/qilu/jty/down/",
                        "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png");
                break;

            // Returns exit false, isReview false and Again true to the caller. The local bundle
            // built here is not attached to the intent.
            case R.id.reExam:
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
            case R.id.exitExam:
                intent.putExtra("exit", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            // Handles bt_submit by panel step. btType 0 runs the draw, 1 closes the panel and
            // re-enables sharing, and 2 validates the entered number before claiming.
            default:
                if (btType == 0) {
                    getLuck();
                } else if (btType == 1) {
                    flWinning.setVisibility(View.GONE);
                    btShare.setClickable(true);

                } else if (btType == 2) {
                    // The number is trimmed before the pattern check, so spaces around it do not
                    // cause a rejection.
                    String callPhone = tvCallPhone.getText().toString().trim();
                    if (isCellphone(callPhone)) {
                        getWin(callPhone);
                    } else {
                        ToastUtil.toastShort("请检查所输入的手机号");
                    }


                }
                break;


        }

    }

    private void getShareChance() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_SHARE,
                new ZResponse<AllCountReply>(AllCountReply.class) {
                    @Override
                    public void onSuccess(Response response, AllCountReply resObj) {

                    }
                });
    }

    /**
     * Posts the exam record id to the draw endpoint. The reply decides the next button step, and
     * the user must click again to act on it.
     */
    private void getLuck() {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", id);

        ZHttp.post(HttpCompetition.COMPETITION_LUCK,
                params, new ZResponse<LuckReply>(LuckReply.class) {
                    @Override
                    public void onSuccess(Response response, LuckReply resObj) {
                        // data 1 shows the losing icon and moves to step 1. data 0 shows the
                        // winning icon and the phone field and moves to step 2. Any other value
                        // changes nothing, so btType stays 0 and the next click draws again.
                        if (resObj.data == 1)
                        {
                            imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                            btSubmit.setText(" 再 接 再 厉 ");
                            btType = 1;
                        } else if (resObj.data == 0)
                        {
                            imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                            tvCallPhone.setVisibility(View.VISIBLE);
                            btSubmit.setText(" 领 取 奖 品 ");
                            btType = 2;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // A failed draw closes the panel and undoes the share lock set in
                        // initData.
                        flWinning.setVisibility(View.GONE);
                        btShare.setClickable(true);
                    }
                });

    }

    /**
     * Sends the record id and the phone number, the number under the key "isAccept", as GET
     * parameters. Success and failure both close the panel and re-enable sharing, and only success
     * shows the confirmation toast.
     */
    private void getWin(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("isAccept", phone);

        ZHttp.get(HttpCompetition.COMPETITION_WIN_PRIZE,
                params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {

                    @Override
                    public void onSuccess(Response response, BaseReplyBeanCompetitionService resObj) {
                        ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                        flWinning.setVisibility(View.GONE);
                        btShare.setClickable(true);

                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        flWinning.setVisibility(View.GONE);
                        btShare.setClickable(true);
                    }
                });
    }


    private boolean isCellphone(String str) {
        // Only 11-digit numbers starting with the listed prefixes match. For example, 13812345678
        // passes, while 15412345678 fails because 15[0-35-9] leaves out 154.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Expects time as "HH:MM:SS" and drops every part equal to "00". For example, "00:05:30" gives
     * "05分30秒", and "00:00:00" gives an empty string. A null or shorter string throws in
     * substring.
     */
    private String timeData() {
        String h = time.substring(0, 2);
        String m = time.substring(3, 5);
        String s = time.substring(6);
        String allTime = (h.equals("00") ? "" : (h + "时")) +
                (m.equals("00") ? "" : (m + "分")) + (s.equals("00") ? "" : (s + "秒"));
        return allTime;

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts the user hash, area code and user type with the competition headers while a loading
     * text shows. A successful check asks the user to confirm before starting.
     */
    private void checkUserInfo() {
        String url = HttpCompetition.CHECK_USER_INFO;

        Map<String, String> params = new HashMap<String, String>() {{
            put("user_hash", UserMgr.getHash());
            put("areaCode", UserMgr.getOrgCode());
            put("userType", UserMgr.getCurUserInfo().isdomain + "");
        }};

        ComHttpHeaderUtil.post(url,
                params, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "加载中...") {
                    @Override
                    public void onSuccess(Response response, CheckUserInfoBean resObj) {
                        ZConfirm.instance(mActivity)
                                .setMessage("确定开始答题?")
                                .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                                    @Override
                                    public boolean cancel() {
                                        return true;
                                    }
                                })
                                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                    @Override
                                    public boolean submit() {
                                        // On confirm, starts the formal answer screen with the
                                        // exam bundle and finishes this screen with exit true.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "正式答题");
                                        bundle.putString("role", UserMgr.getCurUserInfo().isdomain + "");
                                        bundle.putString("type", "exam");
                                        bundle.putString("id", " ");
                                        ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", bundle);
                                        intent.putExtra("exit", true);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();

                                        return true;
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        ToastUtil.toastShort(error);
                    }
                });
    }
}
