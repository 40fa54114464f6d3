/*
 * Shows an exam result passed in the "data" bundle (right, total, score, isWin, type, time,
 * percent and id) and handles what the user does next. Type "1" is practice and hides sharing;
 * type "2" is formal and adds the ranking button, the surpass text and sharing. When isWin is 1, a
 * prize panel runs a small state machine in btType: the first tap draws, then the button either
 * closes the panel or collects a phone number to claim the prize. Every exit path returns
 * RESULT_OK with an "exit" extra, true except for review, so the caller decides whether to close
 * too.
 */
package com.pelvolin.lighthouse.competition.activity;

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

public class ExamResultsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTestNum;
    private TextView tvTime;
    private Button   btShare;
    private TextView tvSurpass;
    private TextView tvAllScore;

    int score;
    int right;
    int total;
    /**
     * Only 0 and 1 are acted on; any other value leaves the prize panel in its layout default.
     */
    int isWin;//是否是神秘奖品，1代表是
    String type;
    String time;
    String percent;
    /**
     * Record id from the bundle, sent as recordId when drawing and as id when claiming a prize.
     */
    String itemId;

    private FrameLayout flWinning;
    private EditText    tvCallPhone;
    private Button      btSubmit;
    //按钮类型：0：抽奖，1：关闭，2：领奖
    private int btType = 0;
    private ImageView imageView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_results);

        // The bundle must be present; getInt returns 0 for a missing key, so an absent isWin
        // counts as "no prize".
        Bundle bundle = getIntent().getBundleExtra("data");
        right = bundle.getInt("right");
        total = bundle.getInt("total");
        score = bundle.getInt("score");
        isWin = bundle.getInt("isWin");
        type = bundle.getString("type");
        time = bundle.getString("time");
        percent = bundle.getString("percent");
        itemId = bundle.getString("id");
        setToolbarTitle("考试成绩");
        // The toolbar back button behaves like onBackPressed, telling the caller to exit as well.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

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


        // bt_submit has no case of its own in onClick, so its taps reach the default branch.
        getView(R.id.bt_share).setOnClickListener(this);
        getView(R.id.reviewExam).setOnClickListener(this);
        getView(R.id.reExam).setOnClickListener(this);
        getView(R.id.exitExam).setOnClickListener(this);
        getView(R.id.bt_submit).setOnClickListener(this);
    }

    private void initData() {
        if (isWin == 0) {
            flWinning.setVisibility(View.GONE);
        } else if (isWin == 1) {
            flWinning.setVisibility(View.VISIBLE);
            // While the prize panel is open, sharing is disabled; each path that hides the panel
            // turns it back on.
            btShare.setClickable(false);
        }

        if (TextUtils.equals(type, "1")) {
            btShare.setVisibility(View.GONE);
            // INVISIBLE keeps the surpass text's space in the layout, unlike GONE used for the
            // share button.
            tvSurpass.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(type, "2")) {
            btShare.setVisibility(View.VISIBLE);
            tvSurpass.setVisibility(View.VISIBLE);
            TextColorUtils.SurpassPercentage(tvSurpass, percent);
            setToolbarRightBtnText("排名");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mActivity, RankingActivity.class);
                }
            });
        }
        // Wrong answers are derived as total minus right; for example total 20 and right 17 give
        // "3".
        TextColorUtils.ScoreDetails(tvTestNum, String.valueOf(total), String.valueOf(right), total - right + "");
        tvTime.setText("用时 : " + timeData());
        tvAllScore.setText(score + "分");
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and reused by the branches that return a result.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_share:
                ShareSocialMgr.showShare(mActivity, "灯塔-党建在线", "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score + "分，超越了全省" + percent + "的参赛者！", "https://www.portal.example/download/", "https://app.portal.example/img/wx-icon.png");
                break;
            case R.id.reviewExam:
                // Review returns exit false with isReview true so the caller stays open and shows
                // the answers.
                intent.putExtra("isReview", true);
                intent.putExtra("exit", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.reExam:
                if (TextUtils.equals(type, "1")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "模拟答题");
                    bundle1.putString("type", "imitate");
                    // Practice retakes start a new practice session directly; formal retakes go
                    // through checkUserInfo first.
                    ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", bundle1);
                    intent.putExtra("exit", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.equals(type, "2")) {
                    checkUserInfo();
                }
                break;
            case R.id.exitExam:
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // Reached by bt_submit: state 0 draws, 1 closes the panel, 2 claims the prize with
                // the entered number.
                if (btType == 0) {
                    getLuck();
                } else if (btType == 1) {
                    flWinning.setVisibility(View.GONE);
                    btShare.setClickable(true);
                } else if (btType == 2) {
                    String callPhone = tvCallPhone.getText().toString().trim();
                    // The number is trimmed before matching, so leading or trailing spaces do not
                    // cause a rejection.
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
        // Sends the share request with the competition headers; the reply body is not used.
        ComHttpHeaderUtil.get(HttpCompetition.COMPETITION_SHARE, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply resObj) {
            }

        });
    }

    /*检查是否获得奖励**/
    private void getLuck() {
        Map<String, String> params = new HashMap<>();
        // Only data values 1 and 0 change the panel; any other value leaves btType at 0, so the
        // next tap draws again.
        params.put("recordId", itemId);
        ZHttp.post(HttpCompetition.COMPETITION_LUCK, params, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response response, LuckReply resObj) {
                // A 1 means no prize: the icon shows an error, and the button turns into a close
                // button.
                if (resObj.data == 1) {  //未中奖
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    btSubmit.setText(" 再 接 再 厉 ");
                    btType = 1;
                } else if (resObj.data == 0) {  //恭喜该获得神秘礼物
                    // A 0 means a prize: the phone input appears, and the next tap claims with the
                    // entered number.
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btSubmit.setText(" 领 取 奖 品 ");
                    btType = 2; //表示领取奖品
                }
            }

            @Override
            public void onError(int code, String error) {
                // On error the panel closes and sharing is enabled again, so the user is not left
                // stuck in the draw.
                super.onError(code, error);
                flWinning.setVisibility(View.GONE);
                btShare.setClickable(true);
            }
        });
    }
    /*领取奖品*/
    private void getWin(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        // The phone number is sent under isAccept together with the record id.
        params.put("isAccept",phone);
        ZHttp.get(HttpCompetition.COMPETITION_WIN_PRIZE, params, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanCompetitionService resObj) {
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                // Success and error both close the panel and restore sharing, so a claim is tried
                // only once per screen.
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

    /*
     * 验证输入的手机号
     * */
    private boolean isCellphone(String str) {
        // Matches 11 digits: a listed three-digit prefix followed by 8 digits, for example
        // "13812345678"; "12812345678" fails on its prefix.
        String regex = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    private String timeData() {
        // Requires time in "HH:MM:SS" form; a shorter or null string throws here.
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6);
        String allTime;
        // Zero parts are dropped, so "00:05:07" becomes "05分07秒" and "01:00:00" becomes "01时"; all
        // zeros give "".
        allTime = (hour.equals("00") ? "" : hour + "时")
                + (minute.equals("00") ? "" : minute + "分")
                + (second.equals("00") ? "" : second + "秒");
        return allTime;
    }

    private void checkUserInfo() {
        String url = HttpCompetition.CHECK_USER_INFO;
        // Posts the current user's hash, org code and domain flag with the competition headers,
        // showing a loading message while it runs.
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {{
            put("user_hash", UserMgr.getHash());
            put("areaCode", UserMgr.getOrgCode());
            put("userType", UserMgr.getCurUserInfo().isdomain + "");
        }}, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, CheckUserInfoBean resObj) {
                // Any successful reply opens the confirm dialog; the response body is not
                // inspected.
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
                                Intent intent = new Intent();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("title", "正式答题");
                                // The role comes from the current user's isdomain, unlike the
                                // fixed "0" used in CompleteMessageActivity.
                                bundle2.putString("role", "" + UserMgr.getCurUserInfo().isdomain);
                                bundle2.putString("type", "exam");
                                bundle2.putString("id", " ");
                                ActivityUtil.startActivity(mActivity, AnswerActivity.class, "data", bundle2);
                                // After starting the new exam this screen returns exit true so the
                                // caller closes rather than showing the old result.
                                intent.putExtra("exit", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                return true;
                            }
                        })
                        .show();

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The server error text is shown after the base error handling runs.
                ToastUtil.toastShort(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
