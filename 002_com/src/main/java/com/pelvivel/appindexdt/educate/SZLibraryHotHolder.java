/*
 * Holds the views for both the group row and the child row of the hot-book list, looked up by id
 * in whichever layout was inflated. Fields whose id is missing from that layout are left null.
 */
package com.pelvivel.appindexdt.educate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.R;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

public class SZLibraryHotHolder extends BaseViewHolder {
    public ImageView child_iv_image;
    public TextView child_tv_read;
    public TextView child_tv_autor;
    public TextView child_tv_company;
    public TextView child_tv_date;
    public TextView child_tv_info;
    public TextView gropu_tv_name;
    public TextView child_tv_name;
    public RecyclerView recyclerView;

    public SZLibraryHotHolder(Context context, View itemView, int ViewType) {
        super(context, itemView, ViewType);
        // Only the group layout's tv_title is bound, through gropu_tv_name in onBindGroupHolder;
        // the child fields feed onBindChildpHolder.
        gropu_tv_name = (TextView) itemView.findViewById(R.id.tv_title);
        child_iv_image = (ImageView) itemView.findViewById(R.id.iv_photo);
        child_tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        child_tv_autor = (TextView) itemView.findViewById(R.id.tv_autor);
        child_tv_company = (TextView) itemView.findViewById(R.id.tv_company);
        child_tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        child_tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        child_tv_read = (TextView) itemView.findViewById(R.id.child_tv_read);
        // The grid that SZLibraryHotAdapter fills with SZLibraryHotChildAdapter.
        recyclerView=(RecyclerView) itemView.findViewById(R.id.rl_items);
    }

    @Override
    public int getChildViewResId() {
        // Returns the ids that the expandable-list base holder uses for the child and group views.
        return R.id.child;
    }

    @Override
    public int getGroupViewResId() {
        return R.id.group;
    }
}
