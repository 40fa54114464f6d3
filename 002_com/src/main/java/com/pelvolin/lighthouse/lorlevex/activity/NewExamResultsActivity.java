/*
 * Shows the outcome of an exam passed in the "data" Bundle and decides where the user goes next.
 * onCreate reads counts, score, time, percent and msg, then initData fills in the text; after that
 * the typeExam branch in onCreate hides or shows the buttons. Leaving, reviewing or going back
 * returns RESULT_OK with an "exit" flag and finishes, so the caller decides the next step.
 * Retaking starts a new LorlevexAnswerActivity, and "pxks" first passes a server check. The prize
 * panel runs a draw and then a claim, and btType carries the draw's outcome to the submit button.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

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
import com.pelvolin.lighthouse.common.activity.GbXXCommonWebActivity;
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
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.VerfiyExamReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class NewExamResultsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * timeData expects this as "HH:MM:SS": hours at positions 0-1, minutes at 3-4, seconds from 6
     * onward.
     */
    String time;
    int right;
    int total;
    double score;
    String type;
    String typeExam;
    /**
     * Read only in initData: 0 hides the prize panel and 1 shows it.
     */
    int isWin;
    /**
     * Starts at 0 so the first submit runs a draw. getLuck sets it to 1 after a losing draw and to
     * 2 after a winning one.
     */
    private int btType = 0;
    String percent;
    private TextView tvSurpass, tvTestNum, tvTime, tvAllScore;
    private Button btn_reExam, btShare, btSubmit;
    String msg;
    String examId;
    private EditText tvCallPhone;
    private FrameLayout flWinning;
    private ImageView imageView3;
    private TextView tvmsg;
    private TextView tvReviewExam, tvDesc;
    /**
     * Holds the most recent reply from verfiyFinal.
     */
    private VerfiyExamReply.DataBean pxksVerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_exam_results);
        // The caller must pass this Bundle, or the reads below throw. Keys that are absent read as
        // 0, 0.0 or null.
        Bundle bundle = getIntent().getBundleExtra("data");
        right = bundle.getInt("right");
        total = bundle.getInt("total");
        score = bundle.getDouble("score");
        isWin = bundle.getInt("isWin");
        type = bundle.getString("type");
        typeExam = bundle.getString("typeExam");
        time = bundle.getString("time");
        percent = bundle.getString("percent");
        msg = bundle.getString("msg");
        examId = bundle.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back button returns the same "exit" result as onBackPressed.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("exit", true);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // initView has to run first because initData and the typeExam branch both use its views.
        initView();
        initData();




        // This runs after initData, so it overrides what initData set. For example, "qwdt" makes
        // the share button visible even if type "1" hid it, and "jyks" or an unknown typeExam
        // replace the score text with a completion label. "pxks" keeps the layout as it is.
        if ("ggts-mndt".equals(typeExam)) {        //模拟测试
            btShare.setVisibility(View.GONE);

        } else if ("ggts-zsdt".equals(typeExam)) {  //知识答题
            btShare.setVisibility(View.GONE);//分享
            btn_reExam.setVisibility(View.GONE);//重新考试
        } else if ("qwdt".equals(typeExam)) {  // 趣味答题
            btShare.setVisibility(View.VISIBLE);//分享
            btn_reExam.setVisibility(View.GONE);//重新考试
        } else if ("pxks".equals(typeExam)) {  //培训考试

        } else if ("jyks".equals(typeExam)) {  //结业测试
            setToolbarTitle("考试成绩");
            tvAllScore.setText("完成考试");
            btn_reExam.setVisibility(View.GONE);
            tvReviewExam.setVisibility(View.GONE);  //答题解析
        } else {
            setToolbarTitle("随堂测试");
            tvAllScore.setText("完成测试");
            btn_reExam.setVisibility(View.GONE);
            tvReviewExam.setVisibility(View.VISIBLE);  //答题解析
        }
        if (!TextUtils.isEmpty(msg)) {
            tvmsg.setText("" + msg);
        }
    }

    private void initView() {
        tvSurpass = getView(R.id.tv_surpass);
        tvTestNum = getView(R.id.tv_test_num);
        tvTime = getView(R.id.tv_time);
        tvmsg = getView(R.id.tvmsg);
        btShare = getView(R.id.bt_share);
        btn_reExam = getView(R.id.reExam);
        tvAllScore = getView(R.id.tv_all_score);
        btSubmit = getView(R.id.bt_submit);
        tvCallPhone = getView(R.id.call_phone);
        flWinning = getView(R.id.fl_Winning);
        imageView3 = getView(R.id.imageView3);
        tvReviewExam = getView(R.id.reviewExam);//答题解析
        tvDesc = getView(R.id.tv_desc);
        // These four buttons go to this activity's onClick. The submit button gets its own
        // listener below.
        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);
        getView(R.id.exitExam).setOnClickListener(this);
        getView(R.id.reExam).setOnClickListener(this);
        // The prize panel's button follows btType: 0 draws, 1 closes the prize panel, 2 validates
        // the phone and claims the prize.
        getView(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btType == 0) {
                    getLuck();
                } else if (btType == 1) {
                    flWinning.setVisibility(View.GONE);
                    btShare.setClickable(true);
                } else if (btType == 2) {
                    String post = tvCallPhone.getText().toString().trim();
                    if (isCellphone(post)) {
                        getWin(post);
                    } else {
                        ToastUtil.toastShort("请检查所输入的手机号");
                    }

                }
            }
        });
    }


    private void initData() {
        // isWin 0 hides the prize panel. 1 shows it and disables the share button until a draw or
        // claim finishes. Any other value leaves the panel as laid out.
        if (isWin == 0) {
            flWinning.setVisibility(View.GONE);
        } else if (isWin == 1) {
            flWinning.setVisibility(View.VISIBLE);
            btShare.setClickable(false);
        }

        // type "1" uses INVISIBLE so the surpass text keeps its space. type "2" shows it, fills in
        // the percentage and links the right toolbar button to the ranking.
        if (TextUtils.equals(type, "1")) {
            btShare.setVisibility(View.GONE);
            tvSurpass.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(type, "2")) {
            btShare.setVisibility(View.GONE);
            tvSurpass.setVisibility(View.VISIBLE);

            TextColorUtils.SurpassPercentage(tvSurpass, percent);
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }
        // The wrong count is total minus right. With total 20 and right 17, the third figure is 3.
        TextColorUtils.ScoreDetails(tvTestNum, String.valueOf(total), String.valueOf(right), (total - right) + "");
        tvTime.setText("用时 : " + timeData());
        // A score of 0 keeps the text already in the layout. Otherwise the double is shown as it
        // prints, so a score of 85 appears as "85.0分".
        if (score != 0) {
            tvAllScore.setText(score + "分");
        }
    }


    @Override
    public void onClick(View view) {
        // A single result Intent serves both the review and exit branches; the other branches
        // start activities instead.
        Intent data = new Intent();
        int vId = view.getId();
        if (vId == R.id.reviewExam) {  //答题解析
            // The caller is expected to use these extras to open its answers in review mode rather
            // than close, since "exit" is false here.
            data.putExtra("isReview", true);
            data.putExtra("type", "exam");
            data.putExtra("exit", false);
            data.putExtra("reference_answer", false);
            setResult(RESULT_OK, data);
            finish();
        } else if (vId == R.id.bt_share) {//奖项
            Intent intent = new Intent(mActivity, GbXXCommonWebActivity.class);
            intent.putExtra("title", "抽奖");
            intent.putExtra("url", "https://exam.study-portal.example/#/h5raffle");
            intent.putExtra("isneedlogin", false);
            startActivity(intent);
        } else if (vId == R.id.reExam) {//重新答题
            // Asks ActivityUtil to finish the running LorlevexAnswerActivity before a new attempt
            // starts. The mock ("ggts-mndt") and fun ("qwdt") tests restart right away with the
            // same examId. "pxks" first goes through verfiyFinal, and any other typeExam starts
            // nothing here.
            ActivityUtil.finishActivity(LorlevexAnswerActivity.class);
            if ("ggts-mndt".equals(typeExam)) {
                Intent intent1 = new Intent(this, LorlevexAnswerActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "模拟答题");
                bundle1.putString("type_exam", "ggts-mndt");
                bundle1.putString("type", "exam");
                bundle1.putString("ExamId", examId);
                intent1.putExtra("data", bundle1);
                startActivity(intent1);
                finish();
            } else if ("qwdt".equals(typeExam)) {
                Intent intent1 = new Intent(this, LorlevexAnswerActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "趣味答题");
                bundle1.putString("type_exam", "qwdt");
                bundle1.putString("type", "exam");
                bundle1.putString("ExamId", examId);
                intent1.putExtra("data", bundle1);
                startActivity(intent1);
                finish();
            } else if ("pxks".equals(typeExam)) {
                verfiyFinal();
            }
        } else if (vId == R.id.exitExam) {  //退出答题
            data.putExtra("exit", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //权限验证
    private void verfiyFinal() {
        // The checks run in a fixed order: _1001, _1002, _4001, _4002, _4003. Only when every flag
        // is true does a new "pxks" attempt start, without an ExamId, and this screen finishes.
        // The first false flag shows its own msg in an alert, and the later checks are skipped. A
        // reply with null data does nothing.
        LorlevexApiMgr.verfiyFinal(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply resObj) {
                if (resObj.data != null) {
                    pxksVerInfo = resObj.data;
                    if (pxksVerInfo._1001.flag) {
                        if (pxksVerInfo._1002.flag) {
                            if (pxksVerInfo._4001.flag) {
                                if (pxksVerInfo._4002.flag) {
                                    if (pxksVerInfo._4003.flag) {
                                        ActivityUtil.finishActivity(LorlevexAnswerActivity.class);
                                        Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "培训考试");
                                        bundle.putString("type_exam", "pxks");
                                        bundle.putString("type", "exam");
                                        intent.putExtra("data", bundle);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        new ZAlert(NewExamResultsActivity.this).setMessage(pxksVerInfo._4003.msg).setBtnText("知道了").show();
                                    }
                                } else {
                                    new ZAlert(NewExamResultsActivity.this).setMessage(pxksVerInfo._4002.msg).setBtnText("知道了").show();
                                }
                            } else {
                                new ZAlert(NewExamResultsActivity.this).setMessage(pxksVerInfo._4001.msg).setBtnText("知道了").show();
                            }
                        } else {
                            new ZAlert(NewExamResultsActivity.this).setMessage(pxksVerInfo._1002.msg).setBtnText("知道了").show();
                        }
                    } else {
                        new ZAlert(NewExamResultsActivity.this).setMessage(pxksVerInfo._1001.msg).setBtnText("知道了").show();
                    }
                }
            }

        });
    }


    private void getShareChance() {
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_SHARE, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply resObj) {

            }
        });
    }

    private void getLuck() {
        // The draw is keyed by the exam record id that came in the Bundle.
        Map<String, String> map = new HashMap<>();
        map.put("recordId", examId);
        ZHttp.post(HttpCompetition.COMPETITION_LUCK, map, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response response, LuckReply resObj) {
                // When data is 1, the button becomes a close button (btType 1). When data is 0,
                // the phone field appears and the button claims the prize (btType 2). Any other
                // value leaves btType at 0, so the next press draws again.
                if (resObj.data == 1) {
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    btSubmit.setText(" 再 接 再 厉 ");
                    btType = 1;
                } else if (resObj.data == 0) {
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btSubmit.setText(" 领 取 奖 品 ");
                    btType = 2;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // If the draw fails, the panel closes and sharing is turned back on, so the user
                // is not stuck behind it.
                flWinning.setVisibility(View.GONE);
                btShare.setClickable(true);
            }
        });

    }

    private void getWin(String msg) {
        Map<String, String> map = new HashMap<>();
        // The validated phone number is sent as the isAccept parameter, along with the exam id.
        map.put("id", examId);
        map.put("isAccept", msg);
        ZHttp.get(HttpCompetition.COMPETITION_WIN_PRIZE, map, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanCompetitionService resObj) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                // Success and failure both close the panel and turn sharing back on; the only
                // difference is the confirmation toast.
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

    private boolean isCellphone(String number) {
        // Accepts exactly 11 digits: 1, a second digit that the group allows, a third digit that
        // the group allows, then eight more digits. For example, 139 followed by eight digits
        // matches. 146 fails because after 14 only 5, 7 or 9 may follow, and 154 fails because 15
        // excludes 4. The caller trims the input before this check.
        String str = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    //时间处理
    private String timeData() {
        // Zero fields are dropped and the padding is kept. "01:05:00" gives "01时05分", "00:00:45"
        // gives "45秒", and "00:00:00" gives an empty string. A null time or one shorter than five
        // characters throws here.
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6);
        String allTime = ((hour.equals("00")) ? "" : hour + "时") + ((minute.equals("00")) ? "" : minute + "分") + ((!second.equals("00")) ? second + "秒" : "");
        return allTime;
    }

    //同步权限验证
    private void checkUserInfo() {
        // Sends the current user's hash, area code and domain flag. Success asks for confirmation,
        // and error shows the server's message as a toast.
        String url = HttpCompetition.CHECK_USER_INFO;
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {{
            put("user_hash", UserMgr.getHash());
            put("areaCode", UserMgr.getOrgCode());
            put("userType", UserMgr.getCurUserInfo().isdomain + "");
        }}, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "正在加载......") {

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
                                // On confirmation, starts AnswerActivity with the user's role and
                                // a blank id, then returns "exit" so the caller closes as well.
                                Intent data = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("title", "正式答题");
                                bundle2.putString("role", UserMgr.getCurUserInfo().isdomain + "");
                                bundle2.putString("type", "exam");
                                bundle2.putString("id", " ");
                                ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", bundle2);
                                data.putExtra("exit", true);
                                setResult(RESULT_OK, data);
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

    @Override
    public void onBackPressed() {
        // Calls finish instead of super so the caller always receives the "exit" result.
        Intent data = new Intent();
        data.putExtra("exit", true);
        setResult(RESULT_OK, data);
        finish();
    }
}
