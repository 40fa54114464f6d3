/*
 * Shows a four-column grid of apps split into those already on the home page (mineApps) and the
 * rest (otherApps), opens an app on tap and lets the user rearrange them in an edit mode. onCreate
 * builds the grid, loads mineApps from AppsRepository and only then builds the adapter, because
 * otherApps is derived from mineApps. The title-bar right button switches the adapter between
 * editing and normal mode, and the adapter reports back through AppsEditCallback so the button
 * text follows the mode. Saving writes the adapter's home list back to AppsRepository, while
 * cancelling rebuilds the adapter from the mineApps field.
 */
package com.pelvolin.lighthouse.amodule.apps.main.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.main.adapter.AppsAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.entity.AppsItemEntity;
import com.pelvolin.lighthouse.helper.AppsRepository;

import java.util.ArrayList;

public class AppsActivity extends BaseActivity implements AppsAdapter.AppsItemClickListener, AppsAdapter.AppsEditCallback {

    private RecyclerView recyclerView;
    private AppsAdapter  adapter;
    private ArrayList<AppsItemEntity> otherApps; //未添加到首页的app
    private ArrayList<AppsItemEntity> mineApps;  //已添加到首页的app

    private void initRecyclerView() {
        recyclerView = (RecyclerView) getView(R.id.recyclerview_app);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The lookup reads the adapter field only when the grid lays out, so it can be installed
        // here before initAdapter assigns the adapter. With 4 columns, types 1 and 2 take one cell
        // each (four per row), and every other type spans the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemType(position);
                //类型1和2占一格，其余占满一行
                if (itemViewType == 1 || itemViewType == 2) {
                    return 1;
                }

                return 4;
            }
        });
    }

    private void initAdapter() {
        // otherApps is recomputed from the current mineApps, so this has to run after mineApps is
        // loaded.
        otherApps = AppsRepository.getOtherApps(this.mineApps);
        adapter = new AppsAdapter(recyclerView, this.otherApps, this.mineApps);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setEditCallback(this);
    }

    @Override
    public void onItemClick(View view, final int position, int itemType) {
        AppsItemEntity itemEntity = null;
        // Type 0 indexes otherApps and type 1 indexes mineApps; any other type leaves itemEntity
        // null, and the tap does nothing.
        if (itemType == 0) {
            itemEntity = otherApps.get(position);
        } else if (itemType == 1) {
            itemEntity = mineApps.get(position);
        }

        if (itemEntity != null) {
            AppsRepository.openApp(mActivity, itemEntity);
        }
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        if (adapter.isEditMode()) {//完成
            adapter.finishEdit();
        } else {//编辑
            adapter.startEdit();
        }
    }

    @Override
    protected void onBackOrCancel() {
        if (adapter.isEditMode()) {//取消编辑状态
            adapter.cancelEdit();
            // Rebuilding the adapter from the mineApps field and a freshly computed otherApps
            // drops the unsaved arrangement.
            initAdapter();
        } else {//退出
            super.onBackOrCancel();
        }
    }

    @Override
    public void onSaveApps() {
        setRightText("编辑");
        ArrayList<AppsItemEntity> mineApps = adapter.getMineApps();
        AppsRepository.saveApps(mineApps);
        // RESULT_OK tells the calling screen that the home page list was saved.
        setResult(RESULT_OK);
    }

    @Override
    public void onEditClick() {
        setRightText("编辑");
    }

    @Override
    public void onBackPressed() {
        onBackOrCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        setTitle("应用");
        setRightText("编辑");
        initRecyclerView();
        mineApps = AppsRepository.getMineApps();
        initAdapter();
    }

    @Override
    public void onDoneClick() {
        setRightText("完成");
    }
}
