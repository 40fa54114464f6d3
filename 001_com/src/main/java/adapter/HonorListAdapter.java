/*
 * Binds honor-roll entries into recycler rows, each with a content text, a banner image and a
 * horizontal strip of honored people. Only an entry's first attachment is shown, loaded from the
 * 640 list URL. Tapping it opens PhotoDetailActivity with a one-image list built from
 * BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL. The person strip is rebuilt from personnelList on every
 * bind and hidden when that list is null or empty. Image and name sizes are computed in pixels
 * from the app's screen width.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class HonorListAdapter extends BaseRecyclerAdapter<HonorListReply.DataBean> {

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final HonorListReply.DataBean datas) {
        TextView tv_content = (TextView) getView(holder, R.id.tv_content);
        ImageView iv_pic = (ImageView) getView(holder, R.id.iv_pic);
        RelativeLayout rl_person = (RelativeLayout) getView(holder, R.id.rl_person);
        LinearLayout ll_person_layout = (LinearLayout) getView(holder, R.id.ll_person_layout);
        // Keeps a 670:400 aspect over the screen width minus 10dp on each side. For example, a
        // 1080px screen at density 3 gives (1080 - 60) * 400 / 670 = 608px with integer division.
        iv_pic.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10.0F) * 2) * 400 / 670;
        tv_content.setText(datas.honorrollContent);
        if (datas.attemptItemDtos != null && datas.attemptItemDtos.size() > 0) {
            // The size check above guarantees that get(0) has an element.
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL_640, datas.attemptItemDtos.get(0).attachmentAddr), iv_pic, R.drawable.bg_placeholder);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsPhotoBean data = new NewsPhotoBean();
                    data.index = 0;
                    data.imgarray = new ArrayList<String>();
                    data.imgarray.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, datas.attemptItemDtos.get(0).attachmentAddr));
                    // The holder's context is cast to Activity, so the list must be hosted in an
                    // Activity context. Index 0 opens the single image just added.
                    ActivityUtil.startActivity(((Activity) holder.viewParent.getContext()), PhotoDetailActivity.class, "data", data);
                }
            });
        } else {
            // Without attachments the placeholder drawable is loaded directly, which also replaces
            // any image left on a recycled row.
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_placeholder, iv_pic, R.drawable.bg_placeholder);
        }
        if (datas.personnelList != null && datas.personnelList.size() > 0) {
            rl_person.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DisplayUtil.dip2px(Utils.getApp(), 10.0F);
            // Clears the people added by the previous binding of this recycled row.
            ll_person_layout.removeAllViews();
            for (int i = 0; i < datas.personnelList.size(); i++) {

                RelativeLayout mRelativeLayout1 = (RelativeLayout) LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.view_new_brisanix_honor_person_item, null);
                ImageView iv_single_pic = (ImageView) mRelativeLayout1.findViewById(R.id.iv_single_pic);
                // Four avatars fit across after removing twelve 10dp gaps, e.g. (1080 - 360) / 4 =
                // 180px at density 3. The name below uses the same width so it sits under its
                // avatar.
                iv_single_pic.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10.0F) * 12) / 4;
                iv_single_pic.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10.0F) * 12) / 4;
                TextView tv_single_name = (TextView) mRelativeLayout1.findViewById(R.id.tv_single_name);
                tv_single_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10.0F) * 12) / 4;

                String url = "";
                // logoType picks the URL form. Type "1" means personnelLogo is resolved through
                // getNewURL, and the other matched type uses personnelLogo as given. Any other
                // type keeps url at its initial value.
                if ("".equals(datas.personnelList.get(i).logoType)) {
                    url = datas.personnelList.get(i).personnelLogo;
                } else if ("1".equals(datas.personnelList.get(i).logoType)) {
                    url = BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, datas.personnelList.get(i).personnelLogo);
                }
                ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, iv_single_pic, R.drawable.icon_new_brisanix_honor_headview);
                tv_single_name.setText(datas.personnelList.get(i).personnelName);
                // Each person gets the shared lp, with its 10dp left margin.
                ll_person_layout.addView(mRelativeLayout1, lp);
            }
        } else {
            rl_person.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.recycler_item_new_brisanix_honorlist;
    }
}
