/*
 * Shows the app grid. It loads the user's chosen apps from AppsRepository, derives the remaining
 * apps from them, and hands both lists to AppsAdapter in a four-column grid. Tapping an item opens
 * that app. The right toolbar button toggles the adapter's edit mode. The left button, and Back,
 * cancel an edit by rebuilding the adapter, and otherwise leave the screen. After a successful
 * save the adapter's selected list is persisted and RESULT_OK is set.
 */
package com.pelvolin.lighthouse.amodule.appsquare.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.appsquare.adapter.AppsAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.entity.AppsItemEntity;
import com.pelvolin.lighthouse.helper.AppsRepository;

import java.util.ArrayList;

public class AppsActivity extends BaseActivity implements AppsAdapter.OnItemClickListener, AppsAdapter.OnEditListener {

    private RecyclerView recyclerView;
    private AppsAdapter adapter;

    private ArrayList<AppsItemEntity> selectedApps; //设置好的APP
    private ArrayList<AppsItemEntity> otherApps; //其他APP


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerview_app);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        //类型为1或2的item占据一个单位，否则占据4个单位
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read at layout time, not when the lookup is created, so
                // initAdapter only has to set it before the grid is first laid out.
                int type = adapter.getItemViewType(position);
                return (type == 1 || type == 2)
                        ? 1 : 4;
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // This is recomputed from the current selectedApps on each call, so the adapter gets a
        // matching pair of lists.
        otherApps = AppsRepository.getOtherApps(selectedApps);

        adapter = new AppsAdapter(recyclerView, otherApps, selectedApps);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnEditListener(this);
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        AppsItemEntity item = null;
        //0：其他APP，1：设置好的APP
        if (viewType == 0) {
            // position indexes the list chosen by viewType directly, and any other viewType opens
            // nothing.
            item = otherApps.get(position);
        } else if (viewType == 1) {
            item = selectedApps.get(position);
        }
        if (item != null) {
            AppsRepository.openApp(mActivity, item);
        }
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        boolean isEditing = adapter.isEditMode();
        if (isEditing) {
            adapter.finishEdit();
        } else {
            adapter.startEdit();
        }
    }

    @Override
    protected void onLeftButtonClick() {
        boolean isEditing = adapter.isEditMode();
        if (isEditing) {
            // Cancelling and then building a fresh adapter redraws the grid from selectedApps and
            // a newly derived otherApps.
            adapter.cancelEdit();
            initAdapter();
        } else {
            super.onLeftButtonClick();
        }
    }

    @Override
    public void onSaveSuccess() {
        setRightButtonText("编辑");
        // Persists the adapter's current selection and sets RESULT_OK, so the launching screen
        // receives an OK result.
        AppsRepository.saveApps(adapter.getSelectedList());
        setResult(RESULT_OK);
    }

    @Override
    public void onStartEdit() {
        setRightButtonText("编辑");
    }

    @Override
    public void onBackPressed() {
        // Back runs the left-button logic, so while editing it cancels the edit instead of closing
        // the screen.
        onLeftButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        setToolbarTitle("应用");
        setRightButtonText("编辑");

        // Order matters: the RecyclerView must exist and selectedApps must be loaded before
        // initAdapter uses both.
        initRecyclerView();
        selectedApps = AppsRepository.getMineApps();
        initAdapter();
    }

    @Override
    public void onFinishEdit() {
        setRightButtonText("完成");
    }
}
