/*
 * Lists course resources filtered by keyword, by a one- or two-level course type and by a flag.
 * Types are requested at start through FilterTypesCallback, using the typeId from the bundle. The
 * filter dialog reports a choice, and applyFilterResult turns it into the two tags and
 * selectedType; the tags then let the user drop the second level or the whole type. loadResources
 * reads the search box, selectedType, selectedFlag, isRecommend and page to build each query, and
 * showResources hands the reply list to the adapter.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.course.ui.adapter.CourseResourceAdapter;
import com.pelvolin.lighthouse.course.http.HttpRequests;
import com.pelvolin.lighthouse.course.dialog.CourseTypeFilterDialog;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GBXXCourseFilterActivity extends BaseActivity {

    /**
     * Type list handed to the filter dialog; the shown code only reads it.
     */
    ArrayList<CourseResourceTypeReply.Type> types = new ArrayList<>();

    private TextView searchButton;
    private LinearLayout tagLayout;
    private TextView tagOneView;
    private TextView tagTwoView;
    private ZEditTextWithClear searchInput;
    ZRecyclerView recyclerView;

    CourseResourceAdapter resourceAdapter;

    int page = 1;

    private boolean isRecommend;
    /**
     * Flag chosen in the dialog. In loadResources, 1 and 2 map to query flags 0 and 1, and
     * anything else sends no flag.
     */
    private int selectedFlag;
    /**
     * Current type filter, first or second level. Null means no type filter and sends a null
     * classification id.
     */
    CourseResourceTypeReply.Type selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        isRecommend = mBundle.getBoolean("isRecommend");
        int queryflag = mBundle.getInt("queryflag");
        String typeId = mBundle.getString("typeId");
        setToolbarTitle(mBundle.getString("title"));
        setToolbarRightImage(R.drawable.icon_filter);
        initViews(typeId, queryflag);
    }

    /**
     * Gives the dialog the type list, the selected classification id or null, and the current
     * flag.
     */
    @Override
    protected void showFilterDialog() {
        CourseTypeFilterDialog dialog = CourseTypeFilterDialog.newInstance(mActivity);
        dialog.setData(types, selectedType == null ? null : selectedType.classificationId,
                selectedFlag);
        dialog.setOnFilterListener(new FilterDialogListener(this));
        dialog.show();
    }


    private void initViews(String typeId, int queryFlag) {

        tagLayout = getView(R.id.ll_tag);
        tagOneView = getView(R.id.tv_tag_1);
        tagTwoView = getView(R.id.tv_tag_2);
        searchInput = getView(R.id.et_search);
        searchButton = getView(R.id.tv_search);

        initRecyclerView();

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        requestFilterTypes(typeId, queryFlag);
    }

    @ZClick(R.id.tv_search)
    final void search(View v) {
        recyclerView.h();
        ViewUtil.hideSoftInput(v.getContext(), v);
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new RecyclerLoadListener(this));
    }

    /**
     * Removing the first tag clears both tags and the type filter, and leaves the keyword and flag
     * as they are.
     */
    @ZClick(R.id.tv_tag_1)
    private void clickTvTag1(View v) {
        tagLayout.setVisibility(View.GONE);
        tagOneView.setVisibility(View.GONE);
        tagTwoView.setVisibility(View.GONE);
        tagOneView.setTag(null);
        tagTwoView.setTag(null);
        selectedType = null;
        recyclerView.h();
    }

    /**
     * Removing the second tag falls back to the type stored on the first tag. If that tag holds no
     * type, selectedType keeps its old value and the list call is skipped.
     */
    @ZClick(R.id.tv_tag_2)
    private void clickTvTag2(View v) {
        tagTwoView.setVisibility(View.GONE);
        tagTwoView.setTag(null);
        CourseResourceTypeReply.Type type = (CourseResourceTypeReply.Type)tagOneView.getTag();
        if (type != null) {
            selectedType = type;
            recyclerView.h();
        }
    }

    private void requestFilterTypes(String typeId, final int queryFlag) {
        HttpRequests.queryCourseTypes(false, true, queryFlag,
                new FilterTypesCallback(this, CourseResourceTypeReply.class, typeId));
    }

    /**
     * The map holds the first-level type under 0, the second-level type under 1 and the flag under
     * 2; a missing flag becomes 0. A second level with id -1 stands for the whole first level, so
     * with first-level A only A's tag shows and A is selected. With a real second level, both tags
     * show and that level is selected. When two is present, one must be non-null because its name
     * is read.
     */
    private void applyFilterResult(HashMap map) {
        if (map == null) {
            return;
        }
        CourseResourceTypeReply.Type one =
                (CourseResourceTypeReply.Type)map.get("0");
        CourseResourceTypeReply.Type two =
                (CourseResourceTypeReply.Type)map.get("1");
        Integer flag = (Integer)map.get("2");
        selectedFlag = flag == null ? 0 : flag;
        if (two != null) {
            tagLayout.setVisibility(View.VISIBLE);
            tagOneView.setVisibility(View.VISIBLE);
            tagOneView.setTag(one);
            tagOneView.setText(one.classificationName);
            if ("-1".equals(two.classificationId)) {
                tagTwoView.setVisibility(View.GONE);
                selectedType = one;
            } else {
                tagTwoView.setVisibility(View.VISIBLE);
                tagTwoView.setTag(two);
                tagTwoView.setText(two.classificationName);
                selectedType = two;
            }
        } else if (one != null) {
            tagLayout.setVisibility(View.VISIBLE);
            tagOneView.setVisibility(View.VISIBLE);
            tagOneView.setTag(one);
            tagOneView.setText(one.classificationName);
            tagTwoView.setVisibility(View.GONE);
            selectedType = one;
        } else {
            // With no type chosen, the tags are hidden and selectedType is cleared.
            tagLayout.setVisibility(View.GONE);
            tagOneView.setVisibility(View.GONE);
            tagOneView.setTag(null);
            tagTwoView.setVisibility(View.GONE);
            tagTwoView.setTag(null);
            selectedType = null;
        }
        recyclerView.h();
    }

    /**
     * The adapter and its item listener are set up once, on first use. When isadd is true the list
     * goes to the adapter's b, otherwise to its a.
     */
    private void showResources(List<CourseResourceListReply.DataBean> list, boolean isadd) {
        if (resourceAdapter == null) {
            resourceAdapter = new CourseResourceAdapter(mActivity, false);
            recyclerView.setAdapter(resourceAdapter);
            resourceAdapter.a(new ResourceItemClickListener(this));
        }
        if (isadd) {
            resourceAdapter.b(list);
        } else {
            resourceAdapter.a(list);
        }
    }

    /**
     * The keyword is the trimmed search text, so a box holding only spaces sends an empty keyword.
     * page is sent as it stands, because this method never changes it, and zType is only carried
     * to the callback.
     */
    final void loadResources(final int zType) {
        String keywords = searchInput.getText().toString().trim();
        String queryflag = null;
        if (selectedFlag == 1) {
            queryflag = "0";
        } else if (selectedFlag == 2) {
            queryflag = "1";
        }
        HttpRequests.queryCourseResources(selectedType == null ? null : selectedType.classificationId, isRecommend,
                keywords, page, queryflag,
                new ResourcesCallback(this, CourseResourceListReply.class, zType));
    }
}
