/*
 * Shows a list of image paths as square thumbnails in a grid, three per row across the screen
 * width, and while fewer than six images are held it adds one trailing add tile. Local paths (any
 * string containing "/storage/") are loaded as they are; all other strings are turned into a URL
 * against the attachment image base URL first. The adapter never changes the list itself. Taps on
 * the add or delete icon are passed, with the row position, to the hosting activity. A new list
 * reaches the grid through setData.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPushStudyActivity;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;

import java.util.List;

public class NewBrisaNixImageMoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> list;// 图片数据
    /**
     * Side length in pixels shared by the photo and add icons. It is computed once in the
     * constructor, so it does not follow later screen rotations.
     */
    private int width = 0;
    private Context context;


    /**
     * Cached in each row view's tag, so a recycled row reuses its three ImageViews without calling
     * findViewById again.
     */
    public class ViewHolder {// 内部类，用来存放控件

        ImageView ivPhoto;
        ImageView ivDelete;
        ImageView ivAdd;
    }

    /**
     * The context must be a NewBrisaNixPushStudyActivity, because the click handlers cast it to
     * that type.
     */
    public NewBrisaNixImageMoreAdapter(List<String> list, Context context) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        int margin = DisplayUtil.dip2px(context, 20);
        // One third of the screen width after subtracting a 20dp margin. For example, a 1080px
        // screen where 20dp converts to 60px gives (1080 - 60) / 3 = 340px per tile.
        width = (ScreenUtil.getScreenWidth(context) - margin) / 3;
    }

    @Override
    public int getCount() {

        // The extra slot is the add tile. With 5 images this returns 6 and position 5 becomes the
        // add tile. With 6 or more images only the images are counted, so no add tile appears.
        if (list.size() < 6) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path string, so callers wanting the path must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given list by reference and redraws the grid, recomputing getCount.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and lookup happen only for a new row. Recycled rows take their holder from the
        // tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.recycler_item_photo, null);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.ivAdd = (ImageView) convertView.findViewById(R.id.iv_add);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //显示图片和添加图标按钮是正方形，设置对应的宽度高度
        holder.ivPhoto.getLayoutParams().width = width;
        // Reset on every bind because a recycled row's params are shared with whatever it showed
        // before.
        holder.ivPhoto.getLayoutParams().height = width;
        holder.ivAdd.getLayoutParams().width = width;
        holder.ivAdd.getLayoutParams().height = width;

        // At exactly 6 images getCount returns 6, so every position is below list.size(). The add
        // branch below is reached only when fewer than 6 images are held.
        if (list.size() < 7) {

            if (list.size() == 0 || position >= list.size()) { //说明list为空或position在空位
                //显示添加图片按钮
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.VISIBLE);
            } else {//说明图片已保存,

                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);

                // Decides local file versus server attachment purely by this substring. Both
                // routes use the same placeholder drawable while loading.
                if (list.get(position).contains("/storage/")) {
                    ImageLoaderUtils.displayImage(context, list.get(position), holder.ivPhoto, R.drawable.icon_headview_def);
                } else {
                    String mUrl = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, list.get(position));
                    ImageLoaderUtils.displayImage(context, mUrl, holder.ivPhoto, R.drawable.icon_headview_def);
                }
            }

        } else {  //7张及以上时不显示加号
            // Here getCount equals list.size(), so every position indexes an existing image.
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            if (list.get(position).contains("/storage/")) {
                ImageLoaderUtils.displayImage(context, list.get(position), holder.ivPhoto, R.drawable.icon_headview_def);
            } else {
                String mUrl = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, list.get(position));
                ImageLoaderUtils.displayImage(context, mUrl, holder.ivPhoto, R.drawable.icon_headview_def);
            }
        }

        //添加用户图片，点击
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every bind, so a recycled row reports the position it
            // shows now rather than the one it was created for.
            @Override
            public void onClick(View v) {
                ((NewBrisaNixPushStudyActivity) context).returnAnnouncementType("add", position);
            }
        });

        //删除用户图片（回调Activity，在对应的位置删除数据）
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            // Deletion is done by the activity, which must then refresh this adapter for the grid
            // to change.
            @Override
            public void onClick(View v) {
                ((NewBrisaNixPushStudyActivity) context).returnAnnouncementType("del", position);
            }
        });

        // Returned with its holder tag set, which is what makes reuse possible on the next call.
        return convertView;
    }

}
