/*
 * Creates or edits a problem record with a type, content text and up to twenty
 * rectification-measure rows, then saves it as a draft or submits it. onCreate reads the id, vid
 * and isEdit extras before initView builds the form. For an existing id, loadQuestion fetches the
 * record and fillForm fills it; otherwise one blank measure row is seeded. Question types load at
 * start so the chooser is ready when the type field is tapped. Both save buttons gather the
 * non-empty measure texts into a JSON string in rectificationMeasures, which saveQuestion sends
 * with status DRAFT or ING. The toolbar's right button deletes a draft.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ImportantissuesListApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.QuestionTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ReleaseBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ZDFPQuestionDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.zdbfAddApply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.f_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.appoint.ui.MeasuresEditAdapter;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

@ActivityParam(isShowToolBar = true)
public class ZDFPQuestionAddActivity extends BaseActivity implements View.OnClickListener {
    private TextView questionTypeView, tempSaveView, saveView;
    RecyclerView measureRecycler;
    ImageView addButton;
    EditText contentEdit;
    MeasuresEditAdapter measureAdapter;
    private f_2 typePicker;
    /**
     * Set from the isEdit extra. It picks the title, hides draft saving, and with a non-empty id
     * decides whether the delete-draft button appears.
     */
    private boolean editMode;
    /**
     * Holds the type code that is sent to the server, while questionTypeView shows the type's
     * name. It is set by the chooser callback or by fillForm.
     */
    private String questionType;
    private String[] requests = new String[3];
    /**
     * onCreate replaces this with getStringExtra, which can be null. TextUtils.isEmpty treats null
     * and "" alike, so both mean a new record.
     */
    String questionId = "";
    private String villageId;
    /**
     * JSON array of measure texts, rebuilt on each save click; saveQuestion sends this field.
     */
    String rectificationMeasures = "";
    int counter=0;

    private void initView() {
        measureRecycler = (RecyclerView) getView(R.id.progress);
        addButton = (ImageView) getView(R.id.iv_add_company);
        questionTypeView = (TextView) getView(R.id.tv_question_type);
        contentEdit = (EditText) getView(R.id.wenticontent);
        tempSaveView = (TextView) getView(R.id.tv_temp_save);
        // Draft saving is offered only when not in edit mode.
        tempSaveView.setVisibility(editMode?View.GONE:View.VISIBLE);
        saveView = (TextView) getView(R.id.tv_save);

        questionTypeView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        tempSaveView.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        measureRecycler.setLayoutManager(manager);
        measureAdapter = new MeasuresEditAdapter();
        measureRecycler.setAdapter(measureAdapter);
        // Loaded with pop false so the chooser is built without opening it. The question load, if
        // any, runs alongside it.
        loadQuestionTypes(false);
        // An existing record gets its rows from the server. A new one gets a single blank row so
        // there is a field to type into.
        if(!TextUtils.isEmpty(questionId)) {
            loadQuestion();
        }
        else {
            ReleaseBean addItem = new ReleaseBean();
            addItem.istext = "0";
            measureAdapter.getDatas().add(addItem);
            measureAdapter.notifyDataSetChanged();

        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size above 19 means 20 rows already exist. At 20 rows the toast shows and
                // nothing is added; at 19 a row is added to reach 20.
                if(measureAdapter.getDatas().size()>19){
                    ToastUtil.toastLong("最大条数为20条");
                }else {
                    ReleaseBean addItem = new ReleaseBean();
                    addItem.istext = "0";
                    measureAdapter.getDatas().add(addItem);
                    measureAdapter.notifyDataSetChanged();

                    // The keyboard is hidden only when some view holds focus, because
                    // getCurrentFocus returns null otherwise.
                    InputMethodManager imm = (InputMethodManager) getSystemService(ZDFPQuestionAddActivity.this.INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    }
                }
            }
        });
        measureAdapter.setDeleteListener(new MeasuresEditAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by the position the adapter reports, then refreshes the whole list so
                // later rows shift up.
                measureAdapter.getDatas().remove(position);
                measureAdapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteDraft(String id) {
        // The delete request carries both the record id and the village id from the vid extra.
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.id = id;
        apply.villageId=villageId;
        PelrirexApiRequests.deleteImportantIssue(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {

            @Override
            public void onSuccess(Response call, BaseReplyBeanMaster2 bean) {
                // A null reply leaves the screen open. Otherwise the caller gets RESULT_OK and the
                // screen closes.
                if (bean != null) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Content, type, status, id, villageId and the role's teamId go into one request. The measures
     * come from the rectificationMeasures field.
     */
    private void saveQuestion(String question, String measures, String status) {
        zdbfAddApply apply = new zdbfAddApply();
        apply.rectificationMeasures = rectificationMeasures;
        apply.questionType = questionType;
        apply.questionContent = question;
        apply.status = status;
        // Every save starts progress at the same incomplete marker that the progress detail screen
        // colours with colorPrimary.
        apply.progress="未完成";
        apply.id = questionId;
        apply.villageId = villageId;
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        PelrirexApiRequests.saveZdbf(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // ""+ turns a null message into the text "null" rather than passing null to the
                // toast.
                ToastUtil.toastLong(""+errorMsg);
            }

            @Override
            public void onSuccess(Response call, BaseReplyBeanMaster2 bean) {
                if (bean != null) {
                    setResult(RESULT_OK);
                    // The server's message is shown before the screen closes, and RESULT_OK tells
                    // the caller to refresh.
                    ToastUtil.toastLong(bean.message);
                    finish();
                }
            }
        });
    }

    /**
     * Rows are appended to whatever the adapter holds. On this path no blank row was seeded, so
     * the list ends up with only the server's measures.
     */
    private void fillForm(ZDFPQuestionDetailBean bean) {
        if (bean.data != null) {
            questionType = bean.data.questionType;
            questionTypeView.setText(bean.data.questionType_dict);
            contentEdit.setText(bean.data.questionContent);
            //解析整改措施
            if(!TextUtils.isEmpty(bean.data.rectificationMeasures)){
                // Reads the same JSON string array that beanToString writes. For example,
                // ["a","b"] becomes two rows with texts a and b.
                List<String> newList=GsonUtil.stringToList(bean.data.rectificationMeasures,String.class);
                for(int i=0;i<newList.size();i++){
                    ReleaseBean addItem = new ReleaseBean();
                    addItem.istext = "0";
                    addItem.text=newList.get(i);
                    measureAdapter.getDatas().add(addItem);
                }
                measureAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {

        } else if (id == R.id.tv_question_type) {//问题类型
            // If the types have not loaded yet, or the last load failed, tapping reloads them with
            // pop true so the chooser opens when they arrive.
            if (typePicker != null) {
                typePicker.show();
            } else {
                loadQuestionTypes(true);
            }

        } else if (id == R.id.tv_temp_save) {//暂存
            // Checks run in order: content, then at least one non-empty measure, then a chosen
            // type. The first failure shows a toast and stops the save.
            if(TextUtils.isEmpty(contentEdit.getText().toString())){
                ToastUtil.toastLong("请添加问题内容");
            }
            else {
                List<String> measureList = new ArrayList<>();
                for (int i = 0; i < measureAdapter.getDatas().size(); i++) {
                    // Rows with empty text are skipped, so blank rows never reach the server.
                    if (!TextUtils.isEmpty(measureAdapter.getDatas().get(i).text)) {
                        measureList.add(measureAdapter.getDatas().get(i).text);
                    }
                }
                List<String> newList = new ArrayList<>();
                for (int i = 0; i < measureAdapter.getDatas().size(); i++) {
                    if (!TextUtils.isEmpty(measureAdapter.getDatas().get(i).text)) {
                        newList.add(measureAdapter.getDatas().get(i).text);
                    }
                }
                // Assigned before validation, so the field holds the latest rows even when the
                // save is then blocked.
                rectificationMeasures = GsonUtil.beanToString(measureList);
                if (newList.size() == 0) {
                    ToastUtil.toastLong("请添加整改措施");
                } else if (TextUtils.isEmpty(questionTypeView.getText().toString())) {
                    ToastUtil.toastLong("请选择问题类型");
                } else {
                    saveQuestion(contentEdit.getText().toString(), rectificationMeasures, "DRAFT");
                }
            }

        }else if (id == R.id.tv_save) {//保存
            if(TextUtils.isEmpty(contentEdit.getText().toString())){
                ToastUtil.toastLong("请添加问题内容");
            }
            else {
                List<String> newList = new ArrayList<>();
                for (int i = 0; i < measureAdapter.getDatas().size(); i++) {
                    if (!TextUtils.isEmpty(measureAdapter.getDatas().get(i).text)) {
                        newList.add(measureAdapter.getDatas().get(i).text);
                    }
                }
                rectificationMeasures = GsonUtil.beanToString(newList);
                if (newList.size() == 0) {
                    ToastUtil.toastLong("请添加整改措施");
                } else if (TextUtils.isEmpty(questionTypeView.getText().toString())) {
                    ToastUtil.toastLong("请选择问题类型");
                } else {
                    // Submission with status ING happens only inside the submit callback, after
                    // the user confirms.
                    b_2.f(mActivity)
                            .i("确认发送吗？").j("发送").h("取消")
                            .e(new c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    saveQuestion(contentEdit.getText().toString(), contentEdit.getText().toString(), "ING");
                                    return true;
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdfp_question_add);
        // Extras are read before initView, because initView relies on editMode and questionId.
        questionId = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("vid");
        editMode = getIntent().getBooleanExtra("isEdit", false);
        if (editMode ) {
            setToolbarTitle("编辑问题");
        } else {
            setToolbarTitle("新建问题");
        }

        // Delete-draft appears only for an existing record opened outside edit mode.
        if(!TextUtils.isEmpty(questionId)&&!editMode) {
            setToolbarRightBtnText("删除草稿");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only handles stored in requests are cancelled; the detail, save and delete calls are not
        // stored there.
        RequestHelper.cancelRequests(requests);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        if(!TextUtils.isEmpty(questionId)) {
            deleteDraft(questionId);
        }
    }


    //问题类型
    private void loadQuestionTypes(boolean pop) {
        // The type load is stored in slot 0, and each reload overwrites that handle.
        requests[0] = PelrirexApiRequests.queryQuestionTypes(new ZResponse<QuestionTypeReply>(QuestionTypeReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response call, QuestionTypeReply bean) {
                // A null or empty type list shows a toast and leaves typePicker as it was, still
                // null if it was never built.
                if (bean != null && bean.datalist != null && bean.datalist.size() > 0) {
                    ArrayList<String> typeList = new ArrayList<>();
                    for (QuestionTypeReply.QuestionBean controlMeeting : bean.datalist) {
                        typeList.add(controlMeeting.name);

                    }
                    // Rebuilt on every successful load, replacing any earlier chooser.
                    typePicker = new f_2(mActivity).j("请选择")
                            .e(typeList).d(new c_2.b_2<Integer>() {

                                @Override
                                public boolean submit(Integer result) {
                                    // result indexes bean.datalist in the same order as typeList,
                                    // so the index maps a shown name back to its code. For
                                    // example, result 1 gives the second entry's code and name.
                                    questionType = bean.datalist.get(result).code;
                                    questionTypeView.setText(bean.datalist.get(result).name);
                                    return false;
                                }
                            });
                    if (pop) {
                        typePicker.show();
                    }
                } else {
                    ToastUtil.toastLong("问题类型获取失败.");
                }
            }
        });
    }

    //基础信息
    private void loadQuestion() {
        PelrirexApiRequests.getZdfpDetail(questionId, new ZResponse<ZDFPQuestionDetailBean>(ZDFPQuestionDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response call, ZDFPQuestionDetailBean bean) {
                // A null reply leaves the form empty with no measure rows at all, because the
                // blank row is seeded only for new records.
                if (bean != null) {
                    fillForm(bean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
