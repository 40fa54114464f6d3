/*
 * Feeds a photo grid where the user adds and removes pictures. Each cell is a square a third of
 * the screen wide. Cells holding a path show the photo with a delete button, and a trailing cell
 * shows an add button. Add and delete taps go back to BJEBranchPushStudyActivity with the cell
 * position, and that activity is expected to change the list and call setData.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPushStudyActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;

import java.util.List;

/**
 * 党支部图片列表适配器（可添加、删除图片）
 */
public class BJEBranchImageMoreAdapter extends BaseAdapter {
    private Context             context;
    private LayoutInflater      mInflater;
    private List<String>        list;
    /**
     * Cell side in pixels, computed once in the constructor as (screen width - 20dp) / 3. For
     * example, (1080 - 60) / 3 = 340 on a 1080px, 3x screen.
     */
    private int width=0;

    public BJEBranchImageMoreAdapter(List<String> list, Context context) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

        //设置图片宽度
        int margin = DisplayUtil.dip2px(context, 20);
        width = (ScreenUtil.getScreenWidth(Utils.getApp())-margin)/3;
    }

    @Override
    public int getCount() {
        if(list.size()<6){
            return list.size()+1;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the given list object itself, then redraws the grid.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        // The cell view and its ImageViews are created once and then reused through the view's
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.recycler_item_photo, null);
            holder.ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            holder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            holder.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Sizes are set again on every bind so that reused views stay square.
        holder.ivPhoto.getLayoutParams().width = width;//设置图片的宽度
        holder.ivPhoto.getLayoutParams().height = width;//设置图片的高度

        holder.ivAdd.getLayoutParams().width = width;//设置图片的宽度
        holder.ivAdd.getLayoutParams().height = width;//设置图片的高度

        // Positions at or beyond list.size() become the add cell; the others show a photo.
        if(list.size()<7){//判断图片的张数，不足7张时显示添加按钮
            if(list.size()==0||position>=list.size()){//没有图片或超出图片数量的位置设置为添加图片
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.VISIBLE);
            }else{
                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
                // Paths containing "/storage/" are loaded as local files. Any other path is
                // treated as a server attachment name and turned into a URL by
                // BJHttpUrl.getNewURL.
                if(list.get(position).contains("/storage/")) {
                    ImageLoaderUtils.displayImage(context, list.get(position), holder.ivPhoto, R.drawable.bg_placeholder);//本地图片
                } else {
                    String serverImageUrl = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, list.get(position));
                    ImageLoaderUtils.displayImage(context, serverImageUrl, holder.ivPhoto, R.drawable.bg_placeholder);
                }
            }
        }else{//达到7张只设置可删除的图片
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            if(list.get(position).contains("/storage/")) {
                ImageLoaderUtils.displayImage(context, list.get(position), holder.ivPhoto, R.drawable.bg_placeholder);//本地图片
            } else {
                String serverImageUrl = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, list.get(position));
                ImageLoaderUtils.displayImage(context, serverImageUrl, holder.ivPhoto, R.drawable.bg_placeholder);//服务器图片
            }
        }


        // Listeners are recreated on each bind so they report the current position. The context
        // must be a BJEBranchPushStudyActivity, or the cast fails.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知所在Activity添加图片
                ((BJEBranchPushStudyActivity)context).returnAnnouncementType("add", position);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知所在Activity删除图片
                ((BJEBranchPushStudyActivity)context).returnAnnouncementType("del", position);
            }
        });


        return view;
    }

    public class ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        ImageView ivAdd;
    }
}
