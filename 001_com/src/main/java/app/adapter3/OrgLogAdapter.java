/*
 * Renders branch log entries as cards with a coloured type label, a fixed avatar, time, title,
 * whitespace-stripped text and a grid of up to nine image thumbnails. The constructor sizes the
 * thumbnails from the screen width so three fit per row, and setUpData rebuilds the grid for each
 * bound item. createImageView loads each thumbnail and sets it to open a full photo viewer at that
 * image's index. The activity passed in is kept to load images and launch that viewer.
 */
package app.adapter3;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class OrgLogAdapter extends BaseRecyclerAdapter<OrgLogListReply.ListBean> {
    /**
     * Thumbnail width, height and spacing in pixels, fixed once in the constructor from the screen
     * width.
     */
    private int imageWidth;
    private int imageHeight;
    private int margin;
    private Activity activity;

    public OrgLogAdapter(Activity activity) {
        this.activity = activity;
        int sWidth = ScreenUtil.getScreenWidth(activity);
        margin = DisplayUtil.dip2px(activity, 5.0F);
        //正好显示3张
        imageWidth = (sWidth - margin * 8) / 3;
        imageHeight = imageWidth * 4 / 5;
    }

    /**
     * Maps an item's type code to a label colour and label text; any code not in the map hides the
     * label.
     */
    private HashMap<String, Pair<Integer, String>> typeStyles = new HashMap<String, Pair<Integer, String>>() {
        {
            put("0", Pair.create(Color.parseColor("#009cff"), "通知公告"));
            put("5", Pair.create(Color.parseColor("#45d7ac"), "党务公开"));
            put("3", Pair.create(Color.parseColor("#ffcd80"), "组织生活"));
            put("4", Pair.create(Color.parseColor("#f26653"), "支部日志"));
            put("6", Pair.create(Color.parseColor("#ff903e"), "服务活动"));
            put("7", Pair.create(Color.parseColor("#83c4e5"), "心得体会"));
        }
    };

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_org_log;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, OrgLogListReply.ListBean item) {
        GridLayout gl_group = getView(holder, R.id.gl_group);
        TextView tv_text = getView(holder, R.id.tv_text);
        ImageView iv_headerIcon = getView(holder, R.id.iv_headerIcon);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_org_title = getView(holder, R.id.tv_title);
        TextView tv_status = getView(holder, R.id.tv_status);

        // A type absent from the map, including a null type, returns null here and takes the hide
        // branch.
        Pair<Integer, String> integerStringPair = typeStyles.get(item.type);
        if (integerStringPair != null) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(integerStringPair.second);
            tv_status.setBackgroundColor(integerStringPair.first);
        } else {
            tv_status.setVisibility(View.GONE);
        }

        // The avatar is always the same image under the server's base URL and is not taken from
        // the item.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), NewBrisaNixHttpUrl.BASE_BRISANIX_URL + "/img/ebg-index-user.jpg", iv_headerIcon);

        tv_time.setText(DateUtil.formatTime(item.time));
        tv_org_title.setText(item.title);
        // The HTML content is reduced to plain text and every run of whitespace is removed; a null
        // content clears the text.
        tv_text.setText(item.content == null ? null : Html.fromHtml(item.content).toString().replaceAll("\\s*", ""));

        if (item.addrList != null && item.addrList.size() > 0) {
            gl_group.setVisibility(View.VISIBLE);
            // Recycled rows may still hold thumbnails from an earlier item, so the grid is emptied
            // before new ones are added.
            gl_group.removeAllViews();
            int size = item.addrList.size();
            //显示三行,多的图片不显示
            if (size > 9) {
                size = 9;
            }

            // Index i goes to row i / 3 and column i % 3; for example, i = 4 lands in row 1,
            // column 1, and with more than nine images only indexes 0 to 8 are laid out.
            for (int i = 0; i < size; i++) {
                int columnIndex = i % 3;
                int rowIndex = i / 3;
                GridLayout.Spec rowSpec = GridLayout.spec(rowIndex);
                GridLayout.Spec columnSpec = GridLayout.spec(columnIndex);
                GridLayout.LayoutParams param = new GridLayout.LayoutParams(rowSpec, columnSpec);
                param.width = imageWidth;
                param.height = imageHeight;
                //第一行有上边的间距
                if (rowIndex == 0) {
                    param.setMargins(margin, margin * 2, margin, margin);
                } else {
                    param.setMargins(margin, margin, margin, margin);
                }
                gl_group.addView(createImageView(item, i), param);
            }
        } else {
            gl_group.setVisibility(View.GONE);
        }


    }


    /**
     * Creates the thumbnail for addrList[position] from the list-size image URL and builds
     * detail-size URLs for every entry in addrList, not only the nine shown. A click opens the
     * photo viewer on that full list starting at this index, and any exception while starting it
     * is caught and printed.
     */
    private ImageView createImageView(OrgLogListReply.ListBean bean, final int position) {
        ImageView iv = new ImageView(activity);
        ImageLoaderUtils.displayImage(activity, NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, bean.addrList.get(position)), iv, R.drawable.bg_placeholder);
        final ArrayList<String> imgList = new ArrayList<>();
        for (String id : bean.addrList) {
            imgList.add(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, id));
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NewsPhotoBean model = new NewsPhotoBean();
                    model.index = position;
                    model.imgarray = imgList;

                    ActivityUtil.startActivity(activity, PhotoDetailActivity.class, "data", model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return iv;
    }


}
