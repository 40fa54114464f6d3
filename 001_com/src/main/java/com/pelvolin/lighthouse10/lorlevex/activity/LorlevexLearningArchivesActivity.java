/*
 * Shows the learning record of one class, named by the classId and className extras. onCreate sets
 * the toolbar with a notice button and wires the clickable rows. loadArchives then fetches the
 * record, and bindArchives fills in the hours and decides which of three status rows appear and
 * which icon each shows. Four of the rows open a detail screen with the class id under "tbtpId"
 * and request code 1000, and an OK result from any of them closes this screen too. The toolbar
 * button shows a fixed notice dialog that the user must dismiss.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexArchivesReply;

import api3.LorlevexApiRequests;

import app.util.DialogHelper;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.util.ActivityUtil;

import com.pelvolin.frame.util.ToastUtil;

/**
 * <br/><b>功　　能：</b>学习档案
 */
public class LorlevexLearningArchivesActivity extends BaseActivity implements View.OnClickListener {
    private TextView classNameView;
    private TextView electiveScoreView;
    private TextView compulsoryScoreView;
    private TextView totalScoreView;
    private RelativeLayout finishLayout;
    private RelativeLayout goodLayout;
    private RelativeLayout examLayout;
    private ImageView finishIcon;
    private ImageView goodIcon;
    private ImageView examIcon;
    private TextView helpButton;

    /**
     * Both values come from the launching intent and may be null. classId keys the record request
     * and is passed to every screen opened from here; className is shown unchanged.
     */
    private String classId;
    private String className;

    private void initView() {
        classNameView = getView(R.id.tv_classname);
        totalScoreView = getView(R.id.tv_all_score);
        compulsoryScoreView = getView(R.id.tv_bx_score);
        electiveScoreView = getView(R.id.tv_xx_score);

        goodIcon = getView(R.id.iv_isgood);
        examIcon = getView(R.id.iv_isexam);
        finishIcon = getView(R.id.iv_isfinish);
        finishLayout = getView(R.id.rl_over);
        finishLayout.setOnClickListener(this);
        goodLayout = getView(R.id.rl_good);
        goodLayout.setOnClickListener(this);
        examLayout = getView(R.id.rl_exam);
        examLayout.setOnClickListener(this);
        getView(R.id.zkeyvalue_mycourse).setOnClickListener(this);
        getView(R.id.zkeyvalue_yx).setOnClickListener(this);
        getView(R.id.zkeyvalue_zs).setOnClickListener(this);

        helpButton = getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(this);
        // The button starts out handled by hideHelpBtn, and each later click is handed to
        // switchHelpBtn.
        hideHelpBtn(helpButton);
    }

    private void bindArchives(LorlevexArchivesReply result) {
        classNameView.setText(className);
        // Reads result.data without a check, so the reply is expected to carry it. String
        // concatenation turns the numeric hours into text.
        totalScoreView.setText(""+result.data.totalHours);
        compulsoryScoreView.setText(""+result.data.comHours);
        electiveScoreView.setText(""+result.data.eleHours);
        //实践研讨的各项要求都为-1时，不展示实践研讨完成情况的信息
        if(result.data.finishComHours==-1&&result.data.finishEleHours==-1&&result.data.finishScore==-1){
            finishLayout.setVisibility(View.GONE);
        }else{
            finishLayout.setVisibility(View.VISIBLE);
            //学时和成绩都满足要求才算完成
            if(result.data.comHours >= result.data.finishComHours
                    && result.data.eleHours >= result.data.finishEleHours
                    && result.data.score >= result.data.finishScore){
                finishIcon.setImageResource(R.drawable.icon_lorlevex_over_yes);
            }else{
                finishIcon.setImageResource(R.drawable.icon_lorlevex_over_no);
            }
        }
        //示范项目的各项要求都为-1时，不展示示范项目完成情况的信息
        if(result.data.goodComHours==-1&&result.data.goodEleHours==-1&&result.data.goodScore==-1){
            goodLayout.setVisibility(View.GONE);
        }else{
            goodLayout.setVisibility(View.VISIBLE);
            //学时和成绩都满足要求才算达到
            if(result.data.comHours >= result.data.goodComHours
                    && result.data.eleHours >= result.data.goodEleHours
                    && result.data.score >= result.data.goodScore){
                goodIcon.setImageResource(R.drawable.icon_lorlevex_good_yes);
            }else{
                goodIcon.setImageResource(R.drawable.icon_lorlevex_good_no);
            }
        }
        //是否要显示结课考试的item
        if("1".equals(result.data.examStatus+"")){
            examLayout.setVisibility(View.VISIBLE);
            if("1".equals(result.data.examResultStatus)){
                examIcon.setImageResource(R.drawable.icon_lorlevex_exam_yes);
            }else{
                examIcon.setImageResource(R.drawable.icon_lorlevex_exam_no);
            }
        }else{
            examLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is shared by the four rows started for a result, so an OK result from
        // any of them closes this screen as well.
        if(requestCode==1000&&resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int res = v.getId();
        if(res==R.id.rl_over){//实践研讨
            Intent intent = new Intent(LorlevexLearningArchivesActivity.this,LorlevexGraduationProActvity.class);
            intent.putExtra("tbtpId",classId);
            startActivityForResult(intent,1000);
        }else if(res==R.id.rl_exam){//结课考试
            Intent intent = new Intent(LorlevexLearningArchivesActivity.this,LorlevexMyExamActivity.class);
            intent.putExtra("tbtpId",classId);
            startActivityForResult(intent,1000);
        }else if(res==R.id.zkeyvalue_yx){//优秀学员
            Intent intent = new Intent(LorlevexLearningArchivesActivity.this,LorlevexExcellentActvity.class);
            intent.putExtra("tbtpId",classId);
            startActivityForResult(intent,1000);
        }else if(res==R.id.zkeyvalue_zs){//电子证书
            Intent intent = new Intent(LorlevexLearningArchivesActivity.this,LorlevexMyCerActivity.class);
            intent.putExtra("tbtpId",classId);
            startActivityForResult(intent,1000);
        }else if(res==R.id.zkeyvalue_mycourse){//我的课程
            // My courses is started without a result, so returning from it never closes this
            // screen.
            ActivityUtil.startActivity(this, LorlevexNewMyClassActivity.class, "classId", classId);
        } else if (res == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_archives);
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        setToolbarTitle("参学档案");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        initView();
        loadArchives();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        String xzStr = "网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。";
        // The dialog cannot be cancelled by touching outside it. Its only button dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(LorlevexLearningArchivesActivity.this).b(false).f(xzStr).j("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        alertDialog.show();
        DialogHelper.INSTANCE.applyStyle(alertDialog);
    }
    /**
     * 加载班级的档案数据
     */
    private void loadArchives() {
        // Called only from onCreate, so the record is not reloaded when the user returns from
        // another screen.
        LorlevexApiRequests.getLearningArchives(classId,new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class){
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply result) {
                bindArchives(result);
            }

            @Override
            public void onError(int code, String message) {
                // bindArchives is not called on error, so no row visibility or icon is set from
                // the reply.
                ToastUtil.toastShort(message);
            }
        });
    }
}
