/*
 * One holder type serves both the group and the child rows of the hot book list. The constructor
 * looks up every view id, so on Android any field whose id is absent from the inflated layout
 * stays null. Group rows use gropu_tv_name. Child rows use the image, name, read view and nested
 * grid. getGroupViewResId and getChildViewResId return the group and child container ids that the
 * base holder is given.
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

    public TextView gropu_tv_name;
    public ImageView child_iv_image;
    public TextView child_tv_name;
    public TextView child_tv_autor;
    public TextView child_tv_company;
    public TextView child_tv_date;
    public TextView child_tv_info;
    /**
     * This is the nested grid that SZLibraryHotAdapter fills, with a fresh three-column adapter on
     * each child bind.
     */
    public RecyclerView recyclerView;
    public TextView child_tv_read;

    public SZLibraryHotHolder(Context ctx, View itemView, int viewType) {
        super(ctx, itemView, viewType);
        gropu_tv_name= itemView.findViewById(R.id.tv_title);

        child_iv_image=itemView.findViewById(R.id.iv_photo);
        child_tv_name=itemView.findViewById(R.id.tv_name);
        child_tv_autor=itemView.findViewById(R.id.tv_autor);
        child_tv_company=itemView.findViewById(R.id.tv_company);
        child_tv_date=itemView.findViewById(R.id.tv_date);
        child_tv_info=itemView.findViewById(R.id.tv_info);
        child_tv_read=itemView.findViewById(R.id.child_tv_read);

        recyclerView=itemView.findViewById(R.id.rl_items);
    }

    @Override
    public int getGroupViewResId() {
        return R.id.group;
    }

    @Override
    public int getChildViewResId() {
        return R.id.child;
    }
}
