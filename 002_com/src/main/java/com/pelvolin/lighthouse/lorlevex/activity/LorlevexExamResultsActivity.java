/*
 * Shows the outcome of a finished exam and routes what the user does next. onCreate reads counts
 * and metadata from the launching intent's "data" bundle, and initData fills the total, correct
 * and wrong text views. The review, retry and exit buttons, the toolbar back button and the system
 * back key each finish the screen with RESULT_OK, and the flags "exit", "isReview" and "Again"
 * tell the caller what to do. The submit button steps through states held in btType: 0 posts a
 * lottery request for the record id, the reply moves it to 1 (no prize) or 2 (prize), and in state
 * 2 a checked phone number is sent to claim the prize.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.AllCountReply;
import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse10.competition.http.entity.LuckReply;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class LorlevexExamResultsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the bundle in onCreate; the wrong count shown is derived as total minus right.
     */
    int right;
    int total;
    int score;
    int isWin;
    String type;
    /**
     * timeData reads this by fixed positions, so it must be two-digit hours and minutes with one
     * separator each, as in "01:05:30".
     */
    String time;
    String percent;
    private TextView tvError;
    private TextView tvOk;
    private TextView tvTotal;
    private Button exitExam;
    private Button reExam;
    private Button reviewExam;

    private TextView tvSurpass;
    private TextView tvTestNum;
    private TextView tvTime;
    private Button btShare;
    private TextView tvAllScore;
    private Button btSubmit;
    private EditText tvCallPhone;
    private FrameLayout flWinning;
    private ImageView imageView3;
    /**
     * Submit button state: 0 draws the lottery, 1 is "try again", 2 claims the prize. It starts at
     * 0 and only getLuck's success callback changes it.
     */
    private int btType = 0;
    /**
     * Record id from the bundle key "id"; sent as "recordId" to the lottery request and as "id"
     * with the prize claim.
     */
    String id_2;

    /**
     * Bound to the same view id as btShare, so both fields point at one button.
     */
    private Button bt_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_exam_results);
        // The launching intent must carry a "data" bundle, or extras is null and the reads below
        // throw. Missing int keys read as 0 and missing strings as null.
        Bundle extras = getIntent().getBundleExtra("data");
        right = extras.getInt("right");
        total = extras.getInt("total");
        score = extras.getInt("score");
        isWin = extras.getInt("isWin");
        type = extras.getString("type");
        time = extras.getString("time");
        percent = extras.getString("percent");
        id_2 = extras.getString("id");

        setToolbarTitle("考试成绩");

        // Same result as onBackPressed: the caller gets exit=true.
        getToolBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);

                finish();
            }
        });


        // initView must run first, because initData writes to views that initView looks up.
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
        bt_share = getView(R.id.bt_share);


        reviewExam = getView(R.id.reviewExam);
        exitExam = getView(R.id.exitExam);
        reExam = getView(R.id.reExam);

        // Share, review, exit, retry and submit all share one listener, and onClick dispatches on
        // the view id.
        bt_share.setOnClickListener(this);

        reviewExam.setOnClickListener(this);
        exitExam.setOnClickListener(this);
        reExam.setOnClickListener(this);

        btSubmit.setOnClickListener(this);

        tvTotal = getView(R.id.tv_total);
        tvOk = getView(R.id.tv_ok);
        tvError = getView(R.id.tv_error);

    }

    private void initData() {
        // Example: total 20 and right 15 show 20, 15 and 5 wrong.
        tvTotal.setText("总题数  :   " + total);
        tvOk.setText("正确题数:  " + right);
        tvError.setText("错误题数:  " + (total - right));

    }

    public void onBtShareClick(View view) {

        Intent intent = new Intent();

        // Ids outside these cases, such as bt_submit, fall through the switch with no effect.
        switch (view.getId()) {
            // The caller re-shows the questions for review; exit=false keeps it from closing as
            // well.
            case R.id.reviewExam://重温试题
                intent.putExtra("isReview", true);
                intent.putExtra("type", "exam");
                intent.putExtra("exit", false);

                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.bt_share:
                // score and percent go into the share text as they are, so percent must already
                // carry its own formatting.
                ShareSocialMgr.showShare(mActivity, "灯塔-党建在线",
                        "“我在“灯塔-党建在线”党的十九大精神学习竞赛中获得" + score +
                                "分，超越了全省" + percent + "的参赛者！",
                        "https://www.share-portal.example/r/cms/qilu/qilu/jty/down/",
                        "https://app.share-portal.example/r/cms/qilu/qilu/common/img/wx-icon.png");


                break;

            // Retry only signals the caller through "Again"=true; this screen does not start a new
            // exam itself.
            case R.id.reExam://再来一次
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type", "exam");
                intent.putExtra("exit", false);
                intent.putExtra("isReview", false);
                intent.putExtra("Again", true);
                setResult(RESULT_OK, intent);

                finish();
                break;

            case R.id.exitExam://退出考试
                intent.putExtra("exit", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 获取分享机会
     */
    private void getShareChance() {
        String url = HttpCompetition.COMPETITION_SHARE;
        ComHttpHeaderUtil.get(url, new ZResponse<AllCountReply>(AllCountReply.class) {
            @Override
            public void onSuccess(Response response, AllCountReply resObj) {

            }
        });
    }

    /**
     * 提交抽奖，领取奖品
     */
    public void onBtSubmitClick(View view) {
        // 0 抽奖 1 再接再厉 2领取奖品
        if (btType == 0) {
            // 抽奖
            btSubmit.setClickable(false);
            // Disabled first so repeated taps cannot send a second lottery request; both getLuck
            // callbacks enable it again.
            getLuck();

        } else if (btType == 1) {
            // 再接再厉
            this.flWinning.setVisibility(View.GONE);
            // State 1 just closes the prize overlay and enables sharing again; btType stays 1.
            btShare.setClickable(true);
        } else if (btType == 2) {
            // Trimmed so leading or trailing spaces do not fail the eleven-digit match.
            String phone = tvCallPhone.getText().toString().trim();
            if (isCellphone(phone)) {
                //  领取奖品
                getWin(phone);

            } else {
                // btType stays 2, so the user can correct the number and tap again.
                ToastUtil.toastShort("请检查所输入的手机号");
            }

        }
    }

    /**
     * 获取得奖信息
     */
    private void getLuck() {

        Map<String, String> map = new HashMap<>();
        map.put("recordId", id_2);
        ZHttp.post(HttpCompetition.COMPETITION_LUCK, map, new ZResponse<LuckReply>(LuckReply.class) {
            @Override
            public void onSuccess(Response response, LuckReply luckReply) {
                // A reply of 1 sets state 1 and a reply of 0 sets state 2 and shows the phone
                // field. Any other value leaves btType at 0, so the next tap draws again.
                if (luckReply.data == 1) {
                    //1:未中奖
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_error));
                    btSubmit.setText(" 再 接 再 厉 ");
                    btType = 1;
                    //再接再厉
                } else if (luckReply.data == 0) {
                    //0:中奖
                    imageView3.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_yes));
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btSubmit.setText(" 领 取 奖 品 ");
                    btType = 2;
                }
                // Enabled again after any successful reply, whatever its value.
                btSubmit.setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // After the base handler runs, the overlay closes and btType stays 0.
                flWinning.setVisibility(View.GONE);
                btShare.setClickable(true);
                btSubmit.setClickable(true);
            }

        });
    }

    /**
     * 领取奖品
     */

    private void getWin(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id_2);
        // The phone number goes under the key "isAccept", next to the record id.
        map.put("isAccept", phone);

        ZHttp.get(HttpCompetition.COMPETITION_WIN_PRIZE, map, new ZResponse<BaseReplyBeanCompetitionService>(BaseReplyBeanCompetitionService.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanCompetitionService baseReplyBeanCompetitionService) {

                // The toast shows on any successful reply; the reply body is not inspected.
                ToastUtil.toastShort("领取成功，本轮竞赛结束后统一发送");
                flWinning.setVisibility(View.GONE);
                btShare.setClickable(true);

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the overlay also closes, just as on success, after the base handler
                // runs.
                flWinning.setVisibility(View.GONE);
                btShare.setClickable(true);
            }
        });
    }

    /**
     * 验证手机号是否正确
     */
    private boolean isCellphone(String str) {
        // Matches exactly 11 digits: one of the listed prefixes followed by 8 digits. For 15x, any
        // third digit except 4 is accepted.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        // matches() needs the whole string to fit. Example: "13812345678" passes, while
        // "14612345678" fails because the 14 prefix takes only 5, 7 or 9 as its third digit.
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 将 hh:mm:ss 格式的用时转换为“时分秒”文字，省略为00的部分
     */
    private String timeData() {
        // Example: "01:05:00" gives hour "01", minute "05" and second "00", so the result is
        // "01时05分". Leading zeros stay, and "00:00:00" yields an empty string.
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6);
        String allTime = (hour.equals("00") ? "" : hour + "时")
                + (minute.equals("00") ? "" : minute + "分")
                + (second.equals("00") ? "" : second + "秒");
        return allTime;
    }

    /**
     * 校验用户信息，确认后开始正式答题
     */
    private void checkUserInfo() {
        String url = HttpCompetition.CHECK_USER_INFO;
        // The parameters are filled in an instance initializer of an anonymous HashMap subclass;
        // userType is the isdomain value turned into a string.
        ComHttpHeaderUtil.post(url, new HashMap<String, String>() {
            {
                put("user_hash", UserMgr.getHash());
                put("areaCode", UserMgr.getOrgCode());
                put("userType", "" + UserMgr.getCurUserInfo().isdomain);
            }
        }, new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity, "正在加载......") {
            @Override
            public void onSuccess(Response response, CheckUserInfoBean checkUserInfoBean) {
                // The dialog opens only once the user-info check succeeds; on error only a toast
                // appears.
                ZConfirm.instance(LorlevexExamResultsActivity.this.mActivity)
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
                                // Confirming starts AnswerActivity with a "data" bundle, then
                                // finishes this screen with exit=true so the caller closes as
                                // well.
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "正式答题");
                                bundle.putString("role", "" + UserMgr.getCurUserInfo().isdomain);
                                bundle.putString("type", "exam");
                                // The id is passed as a single space, not the record id held in
                                // id_2.
                                bundle.putString("id", " ");
                                ActivityUtil.startActivity(LorlevexExamResultsActivity.this.mActivity, AnswerActivity.class, "data", bundle);
                                intent.putExtra("exit", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                return true;
                            }
                        })
                        .show();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // After the base handler runs, the server message is also shown as a toast.
                ToastUtil.toastShort(msg);
            }
        });
    }


    @Override
    public void onBackPressed() {

        // The system back key and the toolbar button give the same result, so the caller closes
        // either way.
        Intent intent = new Intent();
        intent.putExtra("exit", true);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onClick(View v) {

        // Every click goes through onBtShareClick first. bt_submit has no case in that switch, so
        // only onBtSubmitClick acts on it.
        onBtShareClick(v);

        // 抽奖/领奖只响应提交按钮
        if (v.getId() == R.id.bt_submit) {
            onBtSubmitClick(v);
        }

    }
}
