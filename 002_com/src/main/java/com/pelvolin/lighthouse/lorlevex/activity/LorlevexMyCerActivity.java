/*
 * Shows a learner's two certificates for one class. It requests the study archive for the "tbtpId"
 * extra, decides for each certificate whether its requirements are met, and hands the result to
 * the matching NetCertificateFragment from the layout. setJieye checks the finish* thresholds and
 * passes type 1 with certId; setYouXiu checks the good* thresholds and passes type 2 with
 * goodCertId. Each check compares compulsory hours, elective hours and score against thresholds,
 * where -1 or below means the item is not required. The toolbar's right button opens a notice
 * dialog, and onDestroy cancels the archive request.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.BigDecimalUtil;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.fragment.NetCertificateFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexArchivesReply;

import okhttp3.Response;

public class LorlevexMyCerActivity extends BaseActivity {


    /**
     * Class id from the "tbtpId" extra; it is sent with the archive request and passed to both
     * fragments.
     */
    public String classId;
    private NetCertificateFragment fragJieye;
    private NetCertificateFragment fragYouxiu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_mycer);

        setToolbarTitle("我的证书");
        setToolbarRightBtnText(" 参学须知");
        // setTextSize(float) takes sp units.
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);

        classId = getIntent().getStringExtra("tbtpId");

        TextView helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // helpBtn is effectively final, which lets this listener capture it.
                switchHelpBtn(helpBtn);
            }
        });

        hideHelpBtn(helpBtn);

        requestData();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The dialog cannot be cancelled, so it closes only through its single button, which just
        // dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(LorlevexMyCerActivity.this)
                .setCancelable(false)
                .setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        // Applied after show() because an AlertDialog's buttons exist only once it has been shown.
        DialogEx.INSTANCE.setAppCompatButtonColor(alertDialog);
    }

    private void requestData() {
        // The tag goes into requestTag so onDestroy can cancel the request. That field is
        // initialised at construction, before this runs, even though it is declared further down.
        requestTag[0] = LorlevexApiMgr.studyArchives(classId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, LorlevexArchivesReply resObj) {
                // Both fragments are filled from the same reply, and the two checks are
                // independent of each other.
                setJieye(resObj);
                setYouXiu(resObj);
            }

            @Override
            public void onError(int code, String error) {
                // An error only shows a toast, and the fragments stay unfilled.
                ToastUtil.toastShort(error);
            }
        });
    }

    private String[] requestTag = new String[1];

    private void setJieye(LorlevexArchivesReply resObj) {
        // The fragment comes from the layout and is not created here, so frag_jieye must exist in
        // activity_lorlevex_mycer.
        fragJieye = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R.id.frag_jieye);
        LorlevexArchivesReply.DataBean data = resObj.data;
        // -1 marks a progress that is not required. A threshold above -1 up to 0 counts as 100. A
        // positive threshold gives held hours divided by the threshold, as a percent capped at
        // 100. Example: eleHours 12 and finishEleHours 16 give 0.75, so xx_pro is 75 and not met;
        // eleHours 20 gives 125, which is capped to 100.
        double xx_pro = -1, bx_pro = -1;
        if (data.finishEleHours <= -1) {
        } else if (data.finishEleHours <= 0) {
            xx_pro = 100;
        } else {
            xx_pro = BigDecimalUtil.div(data.eleHours, data.finishEleHours, 3) * 100;
            xx_pro = xx_pro > 100 ? 100 : xx_pro;
        }

        if (data.finishComHours <= -1) {
        } else if (data.finishComHours <= 0) {
            bx_pro = 100;
        } else {
            bx_pro = BigDecimalUtil.div(data.comHours, data.finishComHours, 3) * 100;
            bx_pro = bx_pro > 100 ? 100 : bx_pro;
        }
        // 1 means the requirements are met, 0 means they are not. With a score threshold, every
        // hour threshold that is set must reach 100 and score must be at least finishScore. If no
        // hour threshold is set, the score alone decides.
        int jieye_state = 0;

        if (data.finishScore >= 0) {
            // The inner finishScore check repeats the outer one; these branches differ only in
            // which hour thresholds are set.
            if (data.finishComHours >= 0 && data.finishEleHours >= 0 && data.finishScore >= 0) {
                if (bx_pro >= 100 && xx_pro >= 100 && data.score >= data.finishScore) {
                    jieye_state = 1;
                } else if (data.score < data.finishScore) {
                    jieye_state = 0;
                } else {
                    jieye_state = 0;
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1 && data.finishScore >= 0) {
                if (bx_pro >= 100 && data.score >= data.finishScore) {
                    jieye_state = 1;
                } else if (data.score < data.finishScore) {
                    jieye_state = 0;
                } else {
                    jieye_state = 0;
                }
            } else if (data.finishComHours <= -1 && data.finishEleHours >= 0 && data.finishScore >= 0) {
                if (xx_pro >= 100 && data.score >= data.finishScore) {
                    jieye_state = 1;
                } else if (data.score < data.finishScore) {
                    jieye_state = 0;
                } else {
                    jieye_state = 0;
                }
            } else if (data.score >= data.finishScore) {
                jieye_state = 1;
            } else {
                jieye_state = 0;
            }
        } else {
            // With no score requirement, only hour progress counts. The last branch covers
            // "elective only" and also "no thresholds at all", where xx_pro stays -1 and the state
            // is 0.
            if (data.finishComHours >= 0 && data.finishEleHours >= 0) {
                if (bx_pro >= 100 && xx_pro >= 100) {
                    jieye_state = 1;
                } else {
                    jieye_state = 0;
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1) {
                if (bx_pro >= 100) {
                    jieye_state = 1;
                } else {
                    jieye_state = 0;
                }
            } else {
                if (xx_pro >= 100) {
                    jieye_state = 1;
                } else {
                    jieye_state = 0;
                }
            }
        }
        // Passes the computed state with type 1 and certId; setYouXiu passes type 2 and goodCertId
        // instead.
        fragJieye.initUi(resObj.data, 1, jieye_state, classId,data.certId);
    }

    /**
     * Applies the same rules as setJieye to the good* thresholds and the frag_youxiu fragment.
     */
    private void setYouXiu(LorlevexArchivesReply resObj) {
        fragYouxiu = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R.id.frag_youxiu);
        LorlevexArchivesReply.DataBean data = resObj.data;
        double xx_pro = -1, bx_pro = -1;
        if (data.goodEleHours <= -1) {
        } else if (data.goodEleHours <= 0) {
            xx_pro = 100;
        } else {
            xx_pro = BigDecimalUtil.div(data.eleHours, data.goodEleHours, 3) * 100;
            xx_pro = xx_pro > 100 ? 100 : xx_pro;
        }

        if (data.goodComHours <= -1) {
        } else if (data.goodComHours <= 0) {
            bx_pro = 100;
        } else {
            bx_pro = BigDecimalUtil.div(data.comHours, data.goodComHours, 3) * 100;
            bx_pro = bx_pro > 100 ? 100 : bx_pro;
        }
        int state = 0;
        // When a score is required, this works as in setJieye. The final else gives 1 when no hour
        // threshold is set and score reaches goodScore.
        if (data.goodScore >= 0) {
            if (data.goodComHours >= 0 && data.goodEleHours >= 0 && data.goodScore >= 0) {
                if (bx_pro >= 100 && xx_pro >= 100 && data.score >= data.goodScore) {
                    state = 1;
                } else if (data.score < data.goodScore) {
                    state = 0;
                } else {
                    state = 0;
                }
            } else if (data.goodComHours >= 0 && data.goodEleHours <= -1 && data.goodScore >= 0) {
                if (bx_pro >= 100 && data.score >= data.goodScore) {
                    state = 1;
                } else if (data.score < data.goodScore) {
                    state = 0;
                } else {
                    state = 0;
                }
            } else if (data.goodComHours <= -1 && data.goodEleHours >= 0 && data.goodScore >= 0) {
                if (xx_pro >= 100 && data.score >= data.goodScore) {
                    state = 1;
                } else if (data.score < data.goodScore) {
                    state = 0;
                } else {
                    state = 0;
                }
            } else if (data.score < data.goodScore) {
                state = 0;
            } else {
                state = 1;
            }
        } else {
            if (data.goodComHours >= 0 && data.goodEleHours >= 0) {
                if (bx_pro >= 100 && xx_pro >= 100) {
                    state = 1;
                } else {
                    state = 0;
                }
            } else if (data.goodComHours >= 0 && data.goodEleHours <= -1) {
                if (bx_pro >= 100) {
                    state = 1;
                } else {
                    state = 0;
                }
            } else {
                if (xx_pro >= 100) {
                    state = 1;
                } else {
                    state = 0;
                }
            }
        }
        fragYouxiu.initUi(resObj.data, 2, state, classId,data.goodCertId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the archive request if it is still pending.
        ZHttp.cancelRequest(requestTag);
    }
}
