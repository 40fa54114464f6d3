/*
 * Lets a user publish or edit an experience write-up with a title, content and pictures picked up
 * to six at a time. onCreate reads the extras and requests the detail, initViews prefills the
 * fields, and handleImageAction grows or shrinks selectedPaths from the picker and the grid. On
 * the push button, submit checks the fields and, once confirmed, runs uploadImagesAndSubmit. That
 * method sends local images first, then calls updateExperience when edit is true or addExperience
 * otherwise, and each of those finishes the screen on success.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.BaseCallback;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.brisanix.ui.adapter.ImageGridAdapter;
import com.pelvolin.lighthouse.media.picker.Callback;
import com.pelvolin.lighthouse.media.picker.ImagePicker;
import com.pelvolin.lighthouse.newebranch.http.entity.StudyDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.UploadFilesApply;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.d;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc： 发表心得体会
 */

public class NewBrisaNixPushStudyActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        setToolbarTitle("发布心得体会");
        // experienceId is used by the detail request and by updateExperience. Title and content
        // prefill the fields, and edit defaults to false, which selects the add path.
        experienceId = mBundle.getString("experienceId");
        experienceTitle = mBundle.getString("title");
        experienceContent = mBundle.getString("content");
        edit = mBundle.getBoolean("edit", false);
        // Runs before initViews; its callback does nothing with the reply, so the fields show only
        // what came in the extras.
        loadDetail();
        initViews();
    }

    private void initViews() {
        titleEditText = getView(R.id.et_title);
        contentEditText = getView(R.id.et_content);
        pushButton = getView(R.id.tv_push);
        imageGrid = getView(R.id.gv_Grid);
        pushButton.setOnClickListener(this);

        titleEditText.setText(experienceTitle);
        contentEditText.setText(experienceContent);

        // Built with selectedPaths; handleImageAction changes that list and then notifies this
        // adapter.
        imageAdapter = new ImageGridAdapter(selectedPaths, this);
        imageGrid.setAdapter(imageAdapter);
    }

    private void loadDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("experienceId", experienceId);

        HttpHeaderUtil.postJson(detailURL, param,
                new BaseCallback<StudyDetailReply>(StudyDetailReply.class) {
                    @Override
                    public void onTaskSuccessInBackground(StudyDetailReply reply) {
                    }
                });

    }

    MyGridView imageGrid;
    ImageGridAdapter imageAdapter;
    private EditText titleEditText, contentEditText;
    private TextView pushButton;
    /**
     * Paths chosen in the picker, either local file paths or existing addresses; their order sets
     * the file keys and the order of addrs.
     */
    List<String> selectedPaths = new ArrayList<>();
    private String experienceId, experienceTitle, experienceContent;
    boolean edit;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_push) {
            submit();
        }
    }

    private void submit() {
        String addString = contentEditText.getText().toString();
        String title = titleEditText.getText().toString();
        // The title is checked before the content, so with both empty only the title toast shows;
        // neither check trims, so text made only of spaces passes.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("您还未填写标题");
            return;
        }
        if (TextUtils.isEmpty(addString)) {
            ToastUtil.show("您还未填写内容");
            return;
        }

        // Only the second listener given to a starts the upload, using the text read above; the
        // first listener does nothing.
        d dialog = d.a(mActivity);
        dialog.b("信息提交后将在本支部内显示");
        dialog.c("确认提交");
        dialog.a("再改改");
        dialog.a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImagesAndSubmit(addString, title);
            }
        });
        dialog.show();
    }

    private final static String ADD_STUDY_URL = "https://branch.service.example/native/app/study/add";
    private final static String detailURL = "https://branch.service.example/native/app/study/detail";
    private final static String updateYear = "https://branch.service.example//native/app/study/update";

    /**
     * Addresses from selectedPaths that are not local files; they are joined after the uploaded
     * addresses.
     */
    List<String> uploadedUrls = new ArrayList<>();
    /**
     * The addrs key is sent only when addrs is non-empty, so a null or empty value leaves it out;
     * the other fields come from the typed text and UserSession.
     */
    final void addExperience(String experienceContent, String experienceTitle, String addrs) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(addrs)) {
            param.put("addrs", addrs);
        }
        param.put("experienceContent", experienceContent);
        param.put("experienceTitle", experienceTitle);
        param.put("branchId", UserSession.getBranchId());
        param.put("personnelName", UserSession.getUserName());
        param.put("personnelPicture", UserSession.getUserPicture());
        param.put("orgCode", UserSession.getOrgCode());
        param.put("createBy", UserSession.getUserId());
        param.put("branchName", UserSession.getBranchName());

        HttpHeaderUtil.postJson(ADD_STUDY_URL, param,
                new BaseCallback<BaseReplyBean85>(BaseReplyBean85.class) {
                    @Override
                    protected void onTaskSuccess(BaseReplyBean85 reply) {
                        // On success the selection is cleared and result code 101 is set. finish
                        // runs after the try block, so the screen closes even when that step
                        // throws.
                        try {
                            ToastUtil.show("提交成功");
                            selectedPaths.clear();
                            setResult(101);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError("数据展示出错");
                        }
                        NewBrisaNixPushStudyActivity.this.mActivity.finish();
                    }
                });
    }


    /**
     * Paths are compared in lower case. A path containing "/storage" counts as a local file, and only .png,
     * .jpg and .jpeg files are uploaded; other local files are skipped. Any other path counts as
     * an existing address and goes to uploadedUrls. The first empty path stops the scan.
     */
    private void uploadImagesAndSubmit(String addString, String title) {
        // Cleared first so that a second submit does not carry addresses over from the previous
        // one.
        uploadedUrls.clear();
        if (selectedPaths != null && selectedPaths.size() > 0) {
            Map<String, File> fileParams = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (!TextUtils.isEmpty(selectedPaths.get(i))) {
                    String path = selectedPaths.get(i);
                    String lowerPath = path.toLowerCase();
                    if (lowerPath.contains("/storage")) {
                        boolean isImage = lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg");
                        if (isImage) {
                            // The key uses the index in selectedPaths, so skipped entries leave
                            // gaps, for example file0 and file2 when entry 1 is a .gif.
                            fileParams.put("file" + i, new File(path));
                        }
                    } else {
                        uploadedUrls.add(path);
                    }
                } else {
                    break;
                }
            }
            // Sent with every upload as the only non-file field.
            params.put("pathType", "1");
            // With no local images the upload is skipped, and only the kept addresses are joined
            // below.
            if (fileParams.size() > 0) {
                HttpHeaderUtil.uploadFiles("https://branch.service.example/native/app/uploadFiles", fileParams, params, new BaseCallback<UploadFilesApply>(UploadFilesApply.class, this) {
                    @Override
                    public void onTaskSuccessInBackground(UploadFilesApply applyBeanResponse) {

                        // Joins the uploaded addresses, then uploadedUrls, with commas. For
                        // example, uploads "a" and "b" with kept address "c" become "a,b,c".
                        String addrs = "";
                        for (int i = 0; i < applyBeanResponse.files.size(); i++) {
                            addrs += applyBeanResponse.files.get(i).address + ",";
                        }
                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            addrs += uploadedUrls.get(i) + ",";
                        }
                        // drop the trailing comma
                        if (addrs.length() > 0) {
                            addrs = addrs.substring(0, addrs.length() - 1);
                        }

                        // The flag from the extras picks update over add; the return keeps both
                        // from running.
                        if (edit) {
                            updateExperience(addString, title, addrs);
                            return;
                        }
                        addExperience(addString, title, addrs);
                    }
                });
            } else {
                // The same join as in the upload callback, using only uploadedUrls; for example,
                // kept addresses x and y give "x,y".
                String addrs = "";
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    addrs += uploadedUrls.get(i) + ",";
                }
                // drop the trailing comma
                if (addrs.length() > 0) {
                    addrs = addrs.substring(0, addrs.length() - 1);
                }

                if (edit) {
                    updateExperience(addString, title, addrs);
                    return;
                }
                addExperience(addString, title, addrs);

            }
        } else {
            // No selection passes null, so neither request sends addrs.
            if (edit) {
                updateExperience(addString, title, null);
            } else {
                addExperience(addString, title, null);

            }

        }

    }

    /**
     * Sends experienceId with the new text and the session user id to the update URL; unlike
     * addExperience it sends no branch or author fields. The success handling matches
     * addExperience: clear the selection, set result 101, finish.
     */
    private void updateExperience(String experienceContent, String experienceTitle, String addrs) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(addrs)) {
            param.put("addrs", addrs);
        }
        param.put("experienceId", experienceId);
        param.put("experienceContent", experienceContent);
        param.put("experienceTitle", experienceTitle);
        param.put("createBy", UserSession.getUserId());
        HttpHeaderUtil.postJson(updateYear, param,
                new BaseCallback<BaseReplyBean85>(BaseReplyBean85.class) {
                    @Override
                    protected void onTaskSuccess(BaseReplyBean85 reply) {
                        try {
                            ToastUtil.show("提交成功");
                            selectedPaths.clear();
                            setResult(101);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError("数据展示出错");
                        }
                        NewBrisaNixPushStudyActivity.this.mActivity.finish();
                    }
                });
    }

    /**
     * For "add" the picker opens, and only a non-null, non-empty result changes selectedPaths; for
     * "del" the entry at pos is removed.
     */
    public void handleImageAction(String action, int pos) {
        if (TextUtils.equals(action, "add")) {
            // With one column the picker allows six and its result replaces the selection.
            // Otherwise it allows six minus the current count and appends, so with four selected
            // up to two more can be picked.
            if (imageGrid.getNumColumns() == 1) {
                ImagePicker.pick(this.mActivity, 6, new Callback<List<String>>() {
                    @Override
                    public void onResult(List<String> n) {
                        if (n != null && n.size() > 0) {
                            selectedPaths.clear();
                            selectedPaths.addAll(n);
                            imageAdapter.notifyDataSetInvalidated();
                        }
                    }
                });
            } else {
                ImagePicker.pick(this.mActivity, 6 - selectedPaths.size(), new Callback<List<String>>() {
                    @Override
                    public void onResult(List<String> n) {
                        if (n != null && n.size() > 0) {
                            selectedPaths.addAll(n);
                            imageAdapter.notifyDataSetInvalidated();
                        }
                    }
                });
            }

        } else if (TextUtils.equals(action, "del")) {
            // pos is an int, so this removes by index; a pos outside the list throws
            // IndexOutOfBoundsException.
            selectedPaths.remove(pos);
            imageAdapter.notifyDataSetChanged();
        }

    }
}
