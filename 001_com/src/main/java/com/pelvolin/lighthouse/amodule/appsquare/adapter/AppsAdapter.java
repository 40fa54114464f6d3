package com.pelvolin.lighthouse.amodule.appsquare.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.entity.AppsItemEntity;

import java.util.ArrayList;

/**
 * The app-square version of the apps grid: the same grid and editing as
 * {@link com.pelvolin.lighthouse.amodule.apps.main.adapter.AppsAdapter}, with the app square's
 * listener names; "selected" are the apps set on the home page.
 */
public class AppsAdapter extends com.pelvolin.lighthouse.amodule.apps.main.adapter.AppsAdapter {

    public AppsAdapter(RecyclerView recyclerView, ArrayList<AppsItemEntity> otherApps, ArrayList<AppsItemEntity> selectedApps) {
        super(recyclerView, otherApps, selectedApps);
    }

    public ArrayList<AppsItemEntity> getSelectedList() {
        return getMineApps();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setItemClickListener(new AppsItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int itemType) {
                listener.onItemClick(view, position, itemType);
            }
        });
    }

    public void setOnEditListener(final OnEditListener listener) {
        setEditCallback(new AppsEditCallback() {
            @Override
            public void onSaveApps() {
                listener.onSaveSuccess();
            }

            @Override
            public void onEditClick() {
                listener.onStartEdit();
            }

            @Override
            public void onDoneClick() {
                listener.onFinishEdit();
            }
        });
    }

    public interface OnItemClickListener {
        /** viewType names the list position indexes: 0 the other apps, 1 the selected ones. */
        void onItemClick(View view, int position, int viewType);
    }

    /** Tells the page what its right button offers next. */
    public interface OnEditListener {
        /** Editing finished: the selected apps are to be saved, the button offers "编辑" again. */
        void onSaveSuccess();

        /** Editing was cancelled: the button offers starting an edit ("编辑") again. */
        void onStartEdit();

        /** Editing started: the button offers finishing it ("完成"). */
        void onFinishEdit();
    }
}
