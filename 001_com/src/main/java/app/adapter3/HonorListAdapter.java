/*
 * Binds honor-roll entries into rows that show the honor text, a banner image from the first
 * attachment and a horizontal strip of people with avatar and name. Tapping the banner opens a
 * full-screen photo viewer. Banner and avatar sizes are computed from the screen width on every
 * bind. The people strip is rebuilt from scratch each time and hidden when the entry has no
 * people.
 */
package app.adapter3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HonorListAdapter extends BaseRecyclerAdapter<HonorListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_honorlist;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder viewHolder, final int position, final int viewType, final HonorListReply.DataBean item) {
        TextView tvContent = getView(viewHolder, R.id.tv_content);
        ImageView ivPic = (ImageView) getView(viewHolder, R.id.iv_pic);
        RelativeLayout rlPerson = (RelativeLayout) getView(viewHolder, R.id.rl_person);
        LinearLayout llPersonLayout = (LinearLayout) getView(viewHolder, R.id.ll_person_layout);

        // Banner height keeps a 670:400 ratio over the screen width minus 10 dp on each side; if
        // 10 dp converts to 30 px on a 1080 px screen, (1080 - 60) * 400 / 670 is about 609 px.
        ivPic.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth(viewHolder.itemView.getContext()) - DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10) * 2) * 400 / 670);

        tvContent.setText(item.honorrollContent);

        List<HonorListReply.DataBean.AttemptItemDtosBean> attemptItemDtos = item.attemptItemDtos;
        // Only the first attachment is used, and the image and its tap handler are set only when
        // there is at least one.
        if (attemptItemDtos != null && attemptItemDtos.size() > 0) {
            ImageLoaderUtils.displayImage(viewHolder.viewParent.getContext(), NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, item.attemptItemDtos.get(0).attachmentAddr), ivPic, R.drawable.bg_placeholder);

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //启动图片查看器
                    NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
                    // The viewer receives a one-element list starting at index 0, passed under the
                    // "data" key; the cast requires the row's parent context to be an Activity.
                    newsPhotoBean.index = 0;
                    newsPhotoBean.imgarray = new ArrayList<>();
                    newsPhotoBean.imgarray.add(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, item.attemptItemDtos.get(0).attachmentAddr));
                    ActivityUtil.startActivity((Activity)viewHolder.viewParent.getContext(), PhotoDetailActivity.class, "data", newsPhotoBean);
                }
            });
        }

        List<HonorListReply.DataBean.PersonnelListBean> personnelList = item.personnelList;
        if (personnelList != null && personnelList.size() > 0) {
            rlPerson.setVisibility(View.VISIBLE);

            // One LayoutParams instance with a 10 dp left margin is used for every person view
            // added below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10);

            // Cleared first because the holder is recycled and the loop only appends.
            llPersonLayout.removeAllViews();
            for (int i = 0; i < item.personnelList.size(); i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(viewHolder.viewParent.getContext()).inflate(R.layout.view_new_brisanix_honor_person_item, null);

                ImageView ivSinglePic = (ImageView) view.findViewById(R.id.iv_single_pic);
                // Four avatars fit across: screen width minus twelve 10 dp gaps, divided by 4;
                // with 1080 px and 30 px per 10 dp that is (1080 - 360) / 4 = 180 px. The name
                // label gets the same width so it lines up under its avatar.
                ivSinglePic.getLayoutParams().width = (ScreenUtil.getScreenWidth(viewHolder.itemView.getContext()) - DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10) * 12) / 4;
                ivSinglePic.getLayoutParams().height = (ScreenUtil.getScreenWidth(viewHolder.itemView.getContext()) - DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10) * 12) / 4;

                TextView tvSingleName = (TextView) view.findViewById(R.id.tv_single_name);
                tvSingleName.getLayoutParams().width = (ScreenUtil.getScreenWidth(viewHolder.itemView.getContext()) - DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10) * 12) / 4;

                // An empty logoType uses personnelLogo as given, "1" resolves it against the
                // attachment base URL, and any other value leaves the URL empty, with the
                // head-view drawable passed as placeholder.
                String url = "";
                if ("".equals(item.personnelList.get(i).logoType)) {
                    url = item.personnelList.get(i).personnelLogo;
                } else if ("1".equals(item.personnelList.get(i).logoType)) {
                    url = NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, item.personnelList.get(i).personnelLogo);
                }
                ImageLoaderUtils.displayImage(viewHolder.viewParent.getContext(), url, ivSinglePic, R.drawable.icon_new_brisanix_honor_headview);

                tvSingleName.setText(item.personnelList.get(i).personnelName);
                llPersonLayout.addView(view, lp);
            }
        } else {
            rlPerson.setVisibility(View.GONE);
        }

    }
}
