/*
 * Shows the outcome of a finished exam from values in the launching intent's "data" bundle. From
 * here the user can review answers, retake, share or exit, and can also draw and claim a prize.
 * onCreate reads the bundle, then initView binds views and listeners, then initData fills them, so
 * initData needs every view field already set. Every way out finishes with RESULT_OK and an intent
 * whose "exit" extra is true, except review, which sets "exit" false and "isReview" true. The
 * prize overlay moves through winState: a submit tap requests a draw, the draw reply picks the
 * next state, and later taps either close the overlay or send a phone number.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;

import app.launch.ShareHelper;
import app.launch.UserSession;
import app.api.ApiRequests;
import app.api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.ranking.RankingTextStyler;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class ExamResultsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Answer counts come from the bundle keys "right" and "total"; the wrong-answer count shown is
     * derived as total minus right.
     */
    int rightCount;
    int totalCount;
    int score;
    /**
     * Read from "isWin"; 0 hides the prize overlay and 1 opens it in initData.
     */
    int winFlag;
    ///模拟，正式
    String examType;
    /**
     * Elapsed time expected as HH:mm:ss and reformatted for display by timeData.
     */
    String examTime;
    /**
     * Rank percentage text, shown in the congratulation line and inserted into the share message.
     */
    String percent;
    /**
     * 答题记录id
     */
    String recordId;

    private TextView surpassText;
    private TextView testNumText;
    private TextView timeText;
    private Button shareButton;
    private TextView totalScoreText;
    private Button submitButton;
    private EditText phoneInput;
    private FrameLayout winningLayout;
    private ImageView winningImage;
    /**
     * 0抽，1，失败，2成功领取
     */
    private int winState = 0;


    /**
     * Applies the prize flag and exam type to the views. When winFlag is 1, the share button stops
     * responding until a later overlay step re-enables it. Values other than 0 or 1 leave the
     * overlay as the layout defines it.
     */
    private void initData() {
        //是否中奖
        if (winFlag == 0) {
            //未中奖
            winningLayout.setVisibility(View.GONE);
        } else if (winFlag == 1) {
            //中奖,显示弹窗
            winningLayout.setVisibility(View.VISIBLE);
            shareButton.setClickable(false);
        }
        //模拟考，不显示，恭喜你超越多少%考生
        if (TextUtils.equals(examType, "1")) {
            shareButton.setVisibility(View.GONE);
            surpassText.setVisibility(View.INVISIBLE);
            //正式考
        } else if (TextUtils.equals(examType, "2")) {
            shareButton.setVisibility(View.VISIBLE);
            surpassText.setVisibility(View.VISIBLE);
            RankingTextStyler.showCongratulation(surpassText, percent);
            setToolbarRightBtnText("排名");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }
        // Counts are passed as strings; for example total 20 and right 17 give "20", "17" and "3".
        RankingTextStyler.showQuestionStats(
                testNumText,
                String.valueOf(totalCount),
                String.valueOf(rightCount),
                "" + (totalCount - rightCount)
        );
        timeText.setText("用时 : " + timeData());
        totalScoreText.setText(score + "分");
    }

    /**
     * Registers this activity as the click handler for all five buttons, so onClick has to tell
     * them apart by view id.
     */
    private void initView() {
        surpassText = (TextView) getView(R.id.tv_surpass);
        testNumText = (TextView) getView(R.id.tv_test_num);
        timeText = (TextView) getView(R.id.tv_time);
        shareButton = (Button) getView(R.id.bt_share);
        totalScoreText = (TextView) getView(R.id.tv_all_score);

        submitButton = (Button) getView(R.id.bt_submit);
        phoneInput = (EditText) getView(R.id.call_phone);
        winningLayout = (FrameLayout) getView(R.id.fl_Winning);
        winningImage = (ImageView) getView(R.id.imageView3);

        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);//查看解析
        getView(R.id.reExam).setOnClickListener(this);//重新答题
        getView(R.id.exitExam).setOnClickListener(this);//退出
        getView(R.id.bt_submit).setOnClickListener(this);
    }

    /**
     * 验证用户,参与考试
     */
    private void startExamCheck() {
        // Asks the server whether the user may start a formal exam, sending user hash, area code
        // and user type; the confirmation prompt appears only on success.
        ApiRequests.get(
                ApiUrls.gameBeginUrl,
                new HashMap<String, String>() {
                    {
                        put("user_hash", UserSession.getUserHash());
                        put("areaCode", UserSession.getAreaCode());
                        put("userType", "" + UserSession.getUser().isdomain);
                    }
                },
                new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "加载中...") {
                    @Override
                    public void onSuccess(Response call, CheckUserInfoBean response) {
                        b_2.f(mActivity)
                                .i("确定开始答题?")
                                .d(new c_2.a_2() {
                                    @Override
                                    public boolean cancel() {
                                        return true;
                                    }
                                })
                                .e(new c_2.c_3() {
                                    // On confirmation, opens AnswerActivity in formal exam mode,
                                    // then closes this screen with "exit" true so the caller does
                                    // not stay on the results.
                                    @Override
                                    public boolean submit() {
                                        //进入答题界面
                                        Intent back = new Intent();
                                        Bundle data = new Bundle();
                                        data.putString("title", "正式答题");
                                        data.putString("role", UserSession.getUser().isdomain + "");
                                        data.putString("type", "exam");
                                        data.putString("id", " ");
                                        ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", data);
                                        back.putExtra("exit", true);
                                        setResult(RESULT_OK, back);
                                        finish();
                                        return true;
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On failure the server message is shown and no confirmation prompt
                        // follows.
                        ToastUtil.toastShort(msg);

                    }
                }
        );
    }

    /**
     * 点击抽奖
     */
    private void requestLuckDraw() {
        // The draw is tied to this exam's record id; the numeric data field of the reply decides
        // the outcome.
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        RequestHelper.postMapForm(ApiUrls.gameRecordRandomRedUrl, params, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response call, LuckReply response) {
                int data = response.data;
                //未中奖
                if (data == 1) {
                    winningImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    submitButton.setText(" 再 接 再 厉 ");
                    winState = 1;
                } else if (data == 0) {
                    //中奖
                    winningImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    phoneInput.setVisibility(View.VISIBLE);
                    submitButton.setText(" 领 取 奖 品 ");
                    winState = 2;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed draw closes the overlay and restores sharing, with winState still 0.
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }
        });
    }

    /**
     * Sends the record id, with the phone number under the "isAccept" key.
     */
    private void submitPrizeClaim(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("isAccept", phone);

        RequestHelper.postMapJson(ApiUrls.gameRecordSaveUrl, params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBeanCompetitionService response) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                // Success and failure both close the overlay and re-enable sharing.
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                //领取失败也退出
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            }
        });
    }

    /**
     * Matches exactly 11 digits: a two- or three-digit prefix from the listed 13x, 14x, 15x, 17x
     * and 18x ranges, then the remaining digits. The caller trims the input before passing it.
     */
    private boolean isValidPhone(String phone) {
        String regex = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    //用时格式为 HH:mm:ss，为 00 的部分不显示
    private String timeData() {
        // Reads fixed positions and so assumes "HH:mm:ss"; a string shorter than six characters
        // throws StringIndexOutOfBoundsException. For example "01:00:09" gives "01时09秒", and
        // "00:00:00" gives an empty label.
        String hour = examTime.substring(0, 2);
        String minute = examTime.substring(3, 5);
        String second = examTime.substring(6);

        hour = hour.equals("00") ? "" : hour + "时";
        minute = minute.equals("00") ? "" : minute + "分";
        second = second.equals("00") ? "" : second + "秒";
        return hour + minute + second;
    }


    @Override
    public void onBackPressed() {
        // Back returns the same "exit" true result as the exit button and the toolbar back button.
        Intent back = new Intent();
        back.putExtra("exit", true);
        setResult(RESULT_OK, back);
        finish();
    }


    @Override
    public void onClick(View v) {
        // One result intent is prepared for every branch, but only the branches that finish the
        // screen attach it.
        Intent back = new Intent();

        int btId = v.getId();
        if (btId == R.id.reviewExam) {//查看解析
            // Review is the only path that returns "exit" false, asking the caller to show the
            // answers instead of closing.
            back.putExtra("isReview", true);
            back.putExtra("exit", false);
            setResult(RESULT_OK, back);
            finish();
        } else if (btId == R.id.bt_share) {//分享
            // Shares the score and percentage with a fixed title, landing page and icon.
            ShareHelper.shareToAnyPlatform(
                    mActivity,
                    "灯塔-党建在线",
                    "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + percent + "的参赛者！",
                    "https://www.portal.example/r/cms/qilu/qilu/jty/down/",
                    "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png"
            );
        } else if (btId == R.id.reExam) {//重新答题
            // A mock retake starts a new mock exam at once and closes this screen; a formal retake
            // goes through the server check first.
            if (TextUtils.equals(examType, "1")) {
                //进入答题界面
                Bundle data = new Bundle();
                data.putString("title", "模拟答题");
                data.putString("type", "imitate");
                ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", data);
                back.putExtra("exit", true);
                setResult(RESULT_OK, back);
                finish();
            } else if (TextUtils.equals(examType, "2")) {

                startExamCheck();
            }
        } else if (btId == R.id.exitExam) {//退出
            back.putExtra("exit", true);
            setResult(RESULT_OK, back);
            finish();
        } else {
            if (winState == 0) {
                requestLuckDraw();
            } else if (winState == 1) {
                winningLayout.setVisibility(View.GONE);
                shareButton.setClickable(true);
            } else if (winState == 2) {
                // An invalid number keeps the overlay open and shows a toast so the user can
                // correct it.
                String phone = phoneInput.getText().toString().trim();
                if (isValidPhone(phone))
                    submitPrizeClaim(phone);
                else
                    ToastUtil.toastShort("请检查所输入的手机号");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);

        Intent intent = getIntent();
        // Expects the launcher to have supplied a "data" bundle; without it the first read here
        // fails.
        Bundle exam = intent.getBundleExtra("data");
        rightCount = exam.getInt("right");
        totalCount = exam.getInt("total");
        score = exam.getInt("score");
        winFlag = exam.getInt("isWin");
        examType = exam.getString("type");
        examTime = exam.getString("time");
        percent = exam.getString("percent");
        recordId = exam.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back button finishes with the same "exit" true result.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back = new Intent();
                back.putExtra("exit", true);
                setResult(RESULT_OK, back);
                finish();
            }
        });
        // initView has to run before initData, which writes to the views it binds.
        initView();

        initData();
    }
}
