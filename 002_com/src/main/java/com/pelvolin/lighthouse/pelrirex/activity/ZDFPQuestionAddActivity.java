/*
 * Creates, edits or deletes a question record together with a list of at most twenty rectification
 * measures. The intent's id, vid and isEdit extras choose the mode. With an id,
 * requestSuperviseDetail loads the record and fills the type, content and measure rows. Without
 * one, the list starts with a single blank row. The question-type menu is fetched at start and
 * fetched again on tap if it is not yet built. Both save buttons check for content, at least one
 * non-blank measure and a chosen type, and serialize the measures into the shared json field. The
 * draft button then calls save with DRAFT directly, while the send button calls save with ING
 * after a confirm dialog.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.pelrirex.adapter.MeasuresListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.QuestionTypeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.ReleaseBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.ZDFPQuestionDetailBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.zdbfAddApply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class ZDFPQuestionAddActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvQuestionType;
    private TextView tvTempSave, tvSave;
    private ZDialogMenu questionTypeDialog;
    /**
     * Only slot 0 is filled, with the question-type request tag, and onDestroy cancels by this
     * array.
     */
    private String[] requestTag = new String[3];//网络请求tag
    EditText wenticontent;
    /**
     * Type code sent to the server. The TextView shows the type's name instead.
     */
    private String questionType;//问题类型
    /**
     * Record id from the intent. Empty or null means a new record; otherwise the id is sent with
     * save and delete.
     */
    String id="";
    ImageView iv_add_company;
    /**
     * Measures serialized as a JSON string array. save reads this field, so each caller assigns it
     * before calling save.
     */
    String json = "";
    int index = 0;
    RecyclerView rcl_progress;
    MeasuresListAdapter adapter;

    /**
     * True when editing an existing record: the title reads as edit and the draft button is
     * hidden.
     */
    private boolean isEdit;
    private String vid;//村ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdfp_question_add);
        id = getIntent().getStringExtra("id");
        vid = getIntent().getStringExtra("vid");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            setToolbarTitle("编辑问题");
        } else {
            setToolbarTitle("新建问题");
        }
        // A record opened with an id but not in edit mode is treated as a draft, so the toolbar
        // offers to delete it.
        if (!TextUtils.isEmpty(id) && !isEdit) {
            this.setToolbarRightBtnText("删除草稿");
        }

        initView();
    }

    private void initView() {
        rcl_progress = getView(R.id.progress);
        iv_add_company = getView(R.id.iv_add_company);
        tvQuestionType =  getView(R.id.tv_question_type);
        wenticontent = getView(R.id.wenticontent);
        tvTempSave =  getView(R.id.tv_temp_save);
        if (isEdit) {
            tvTempSave.setVisibility(View.GONE);
        } else {
            tvTempSave.setVisibility(View.VISIBLE);
        }
        tvSave =  getView(R.id.tv_save);
        tvQuestionType.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcl_progress.setLayoutManager(manager);
        adapter = new MeasuresListAdapter();
        rcl_progress.setAdapter(adapter);
        // Preloads the type menu without showing it, so the first tap on the type field can open
        // it at once.
        requestQuestionDetail(false);


        // An existing record gets its measure rows from the detail response, while a new one
        // starts with one blank row to type into.
        if (!TextUtils.isEmpty(id)) {
            requestSuperviseDetail();

        } else {
            ReleaseBean bean = new ReleaseBean();
            bean.istext ="0";
            adapter.getDatas().add(bean);
            adapter.notifyDataSetChanged();

        }

        iv_add_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the list at 20 rows. With 20 rows present, 20 > 19 shows the toast and
                // nothing is added.
                if (adapter.getDatas().size() > 19) {
                    ToastUtil.toastLong("最大条数为20条");
                    return;
                }
                ReleaseBean bean = new ReleaseBean();
                bean.istext = "0";
                adapter.getDatas().add(bean);
                adapter.notifyDataSetChanged();
                // Hides the keyboard after a row is added, but only when some view has focus,
                // because getCurrentFocus returns null otherwise.
                InputMethodManager mInputKeyBoard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    mInputKeyBoard.hideSoftInputFromWindow(ZDFPQuestionAddActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ZDFPQuestionAddActivity.this.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
        adapter.setonDeteleListener(new MeasuresListAdapter.DeteleListener() {
            @Override
            public void ondetele(int deletepostion) {
                // The adapter reports the row position. That row is removed from the shared data
                // list and the whole list is redrawn.
                adapter.getDatas().remove(deletepostion);
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The delete button is shown only when id is set, and this check keeps a tap from sending
        // a delete without an id.
        if (!TextUtils.isEmpty(id)) {
            this.Delete(id);
            return;
        }

    }

    private void Delete(String id1) {
        ImportantissuesListApply addApply = new ImportantissuesListApply();
        addApply.id = id1;
        addApply.villageId = vid;
        // Deletion sends the record id with the village id. Only a non-null reply sets RESULT_OK
        // for the caller and closes the screen.
        PELRIREXApiMgr.Delete(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj != null) {
                    setResult(RESULT_OK);
                    ZDFPQuestionAddActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });

    }

    private void save(String wenticontent, String stringToList, String status) {
        zdbfAddApply addApply = new zdbfAddApply();
        // The measures come from the json field, which each click branch assigns just before
        // calling save.
        addApply.rectificationMeasures = json;
        addApply.questionType = questionType;
        addApply.questionContent = wenticontent;
        addApply.status = status;//ING:发送 DRAFT：草稿
        // Every record is sent with progress 未完成 (unfinished), whether it is new or updated.
        addApply.progress="未完成";
        addApply.id = id;
        addApply.villageId = vid;
        // teamId is read from the current role, so getRoleBean must return a non-null role when
        // saving.
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        PELRIREXApiMgr.Save(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                // On a non-null reply the server message is shown, the caller gets RESULT_OK and
                // the screen closes. On error the error text is shown and the form stays open so
                // the user can try again.
                if (resObj != null) {
                    setResult(RESULT_OK);
                    ToastUtil.toastLong(resObj.message);
                    ZDFPQuestionAddActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong(""+error);
            }
        });

    }


    @Override
    public void onClick(View view) {
        // This local id is the clicked view's id, and inside this method it hides the record id
        // field.
        int id = view.getId();
        if (id == R.id.iv_add) {
        } else if (id == R.id.tv_question_type) {
            // If the preload failed or has not finished, the dialog is still null, so the types
            // are requested again and the menu opens when they arrive.
            if (questionTypeDialog != null) questionTypeDialog.show();
            else requestQuestionDetail(true);

        } else if (id == R.id.tv_temp_save) {

            // A draft save checks content, then measures, then type, and stops with a toast at the
            // first check that fails.
            if (TextUtils.isEmpty(wenticontent.getText().toString())) {
                ToastUtil.toastLong("请添加问题内容");
                return;
            }
            // Blank measure rows are skipped, so rows "a", "" and "b" become ["a","b"]. drlist
            // feeds the json, and list1, built the same way, feeds the emptiness check.
            List<String> drlist = new ArrayList<>();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(adapter.getDatas().get(i).text)) {
                    drlist.add(adapter.getDatas().get(i).text);
                }
            }
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(adapter.getDatas().get(i).text)) {
                    list1.add(adapter.getDatas().get(i).text);
                }
            }
            json = GsonUtil.beanToString(drlist);
            if (list1.size() == 0) {
                ToastUtil.toastLong("请添加整改措施");
                return;
            }
            if (TextUtils.isEmpty(tvQuestionType.getText().toString())) {
                ToastUtil.toastLong("请选择问题类型");
                return;
            }
            save(wenticontent.getText().toString(), json, "DRAFT");//ING:发送 DRAFT：草稿
        } else if (id == R.id.tv_save) {
            // Sending runs the same checks as a draft, then asks for confirmation before saving
            // with status ING.
            if (TextUtils.isEmpty(wenticontent.getText().toString())) {
                ToastUtil.toastLong("请添加问题内容");
                return;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(adapter.getDatas().get(i).text)) {
                    list.add(adapter.getDatas().get(i).text);
                }
            }
            json = GsonUtil.beanToString(list);
            if (list.size() == 0) {
                ToastUtil.toastLong("请添加整改措施");
                return;
            }
            if (TextUtils.isEmpty(tvQuestionType.getText().toString())) {
                ToastUtil.toastLong("请选择问题类型");
                return;
            }
            ZConfirm.instance(mActivity).setMessage("确认发送吗？").setOKBtnText("发送").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // Runs only after the user confirms. By then json already holds the measures
                    // built above.
                    save(wenticontent.getText().toString(), wenticontent.getText().toString(), "ING");//ING:发送 DRAFT：草稿
                    return true;
                }
            }).show();
        }
    }

    private void requestSuperviseDetail() {
        // Loads an existing record. A null reply leaves the form unchanged.
        PELRIREXApiMgr.zdpfDetail(id, new ZResponse<ZDFPQuestionDetailBean>(ZDFPQuestionDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ZDFPQuestionDetailBean resObj) {
                if (resObj != null) {
                    setDetailData(resObj);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //请求问题类型
    private void requestQuestionDetail(boolean isShow) {
        requestTag[0] = PELRIREXApiMgr.questionType(new ZResponse<QuestionTypeReply>(QuestionTypeReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, QuestionTypeReply resObj) {
                // Menu rows are the type names in datalist order, so the chosen index t maps
                // straight back to the same entry for its code.
                if (resObj != null && resObj.datalist != null && resObj.datalist.size() > 0) {
                    ArrayList<String> datas = new ArrayList<>();
                    for (QuestionTypeReply.QuestionBean p : resObj.datalist) {
                        datas.add(p.name);
                    }
                    questionTypeDialog = new ZDialogMenu(mActivity).setTitle("请选择").setDatas(datas).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer t) {
                            questionType = resObj.datalist.get(t).code;//请求参数使用类型编码
                            tvQuestionType.setText(resObj.datalist.get(t).name);//显示类型名称
                            return false;
                        }
                    });
                    if (isShow) questionTypeDialog.show();
                } else {
                    // A null or empty list leaves the dialog null, so the next tap on the type
                    // field tries the request again.
                    ToastUtil.toastLong("问题类型获取失败.");
                }
            }
        });
    }

    private void setDetailData(ZDFPQuestionDetailBean resObj) {

        // Restores the type code, its display name and the content. GsonUtil then parses the
        // stored JSON string array and appends one row per saved measure.
        if (resObj.data != null) {
            questionType = resObj.data.questionType;
            tvQuestionType.setText(resObj.data.questionType_dict);
            wenticontent.setText(resObj.data.questionContent);
            if (resObj != null && !TextUtils.isEmpty(resObj.data.rectificationMeasures)) {
                List<String> list = GsonUtil.stringToList(resObj.data.rectificationMeasures, String.class);
                for (int i = 0; i < list.size(); i++) {
                    ReleaseBean bean = new ReleaseBean();
                    bean.istext = "0";
                    bean.text=list.get(i);
                    adapter.getDatas().add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the question-type request if it is still pending.
        ZHttp.cancelRequest(requestTag);
    }

}
