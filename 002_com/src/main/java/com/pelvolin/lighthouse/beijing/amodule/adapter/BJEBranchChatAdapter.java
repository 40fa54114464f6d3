/*
 * Feeds a chat list in which each message is drawn as received (type 1) or sent (type 2) by
 * comparing its sendId with the logged-in user name. setUpData binds each row by first deciding a
 * date header from the previous row, then the name, head and content. isHistory, fixed at
 * construction, switches both the date-header rules and whether the time goes next to the name.
 * Received heads come from chatObj's user list in E-branch mode and from the single logo
 * otherwise.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 党员E支部聊天 适配器
 * 支持文字 图片
 */
public class BJEBranchChatAdapter extends BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> {

    /**
     * Only the first constructor sets chatObj, and only the second sets logo. isBrisanixChat
     * decides which of the two showOtherHead reads.
     */
    private ContactListReply chatObj;       //聊天对象信息
    private String           logo;
    private boolean isBrisanixChat;              //是否是 E支部
    /**
     * Also decides whether sender names carry an HH:mm time.
     */
    private boolean isHistory;                  //是历史消息还是实时消息

    /**
     * chatObj and its users list must be non-null by the time a received message is bound, since
     * showOtherHead iterates it.
     */
    public BJEBranchChatAdapter(ContactListReply chatObj,boolean isHistroy) {
        this.chatObj = chatObj;
        this.isBrisanixChat = true;
        this.isHistory = isHistroy;
    }

    public BJEBranchChatAdapter(String logo, boolean isHistroy) {
        this.logo = logo;
        this.isBrisanixChat = false;
        this.isHistory = isHistroy;
    }

    @Override
    public int getItemViewType(int position) {
        ChatHistoryMessageReply.DataBean bean = getItem(position);
        // equals is called on the user name, so it must be non-null; a null sendId simply yields
        // type 1.
        if (UserMgr.getUserName().equals(bean.sendId)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any type other than 1 uses the sent layout, so the two types from getItemViewType map
        // one to one.
        if (viewType == 1) {
            return R.layout.recycler_item_brisanix_chatrevice;   //接收到的消息样式
        } else {
            return R.layout.recycler_item_brisanix_chatsend;     //发出的 消息样式
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, final ChatHistoryMessageReply.DataBean data) {

        ImageView ivHead = getView(holder, R.id.iv_chat_head);
        TextView tvName = getView(holder, R.id.tv_chat_name);
        final TextView tvContent = getView(holder, R.id.tv_chat_content);
        ImageView ivContent = getView(holder, R.id.iv_chat_content);

        // The first row has no predecessor, which showDate treats as always showing a header.
        ChatHistoryMessageReply.DataBean lastData = position > 0 ? getDatas().get(position - 1) : null;
        showDate(holder, data, lastData);

        if (itemViewType == 1) {                   //接收到的消息样式
            tvName.setText(isHistory ?data.sendName+" "+CalendarUtil.getDateTime(data.createTime, "HH:mm") : data.sendName);
            showOtherHead(holder.itemView.getContext(), data, ivHead);
            showContent(holder.itemView.getContext(), data, ivContent, tvContent);
        } else {                              //发出的 消息样式
            // Sent rows show only the time in history mode; passing null otherwise clears text
            // left over from a recycled row.
            tvName.setText(isHistory ? CalendarUtil.getDateTime(data.createTime, "HH:mm") : null);
            // Sent rows always use the logged-in user's own image rather than going through
            // showOtherHead.
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), UserMgr.getUserImage(), ivHead, R.drawable.icon_headview_def);
            showContent(holder.itemView.getContext(), data, ivContent, tvContent);
        }
    }

    /**
     * 判断是否 显示 时间
     */
    private void showDate(CommonHolder holder, ChatHistoryMessageReply.DataBean data, ChatHistoryMessageReply.DataBean lastData) {
        TextView tvDate = getView(holder, R.id.tv_date);
        //历史消息
        if( isHistory ){
            // In history mode a header appears on the first row and whenever the day changes; e.g.
            // messages at 09:00 and 17:00 on the same day give diffDays 0, so the second row hides
            // its header.
            boolean isShowDate = true;
            if( lastData != null ){
                Calendar dateObj = CalendarUtil.getCalendar(data.createTime);
                Calendar lastDateObj = CalendarUtil.getCalendar(lastData.createTime);
                if(0 == CalendarUtil.diffDays(dateObj,lastDateObj)){
                    isShowDate = false;
                }
            }
            if( isShowDate ){
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(String.format(" %s ", CalendarUtil.getDate(data.createTime)));
            }else{
                tvDate.setVisibility(View.GONE);
            }
        }else{
            //实时消息
            int showType = 0;           //显示样式
            if (lastData != null) {
                long timeDiff = data.createTime - lastData.createTime;
                // 180000 ms is three minutes: a previous message at 10:00:00 and this one at
                // 10:02:59 (diff 179000) hide the header, while 10:03:00 (diff 180000) shows it.
                if (timeDiff >= 180000) {
                    // The day test compares the current moment with the previous message's time,
                    // not with this message's time.
                    if (CalendarUtil.diffDays(Calendar.getInstance(), CalendarUtil.getCalendar(lastData.createTime)) == 0) {     //当天
                        showType = 1;
                    } else {
                        showType = 2;
                    }
                }
            } else {
                // The first row in live mode always gets the full date and time.
                showType = 2;
            }
            if (showType == 1) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(String.format(" %s ", CalendarUtil.getDateTime(data.createTime, "HH:mm")));
            } else if (showType == 2) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(String.format(" %s ", CalendarUtil.getDateTime(data.createTime, "yyyy/MM/dd HH:mm")));
            } else {
                tvDate.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 显示对方头像
     */
    private void showOtherHead(Context context, ChatHistoryMessageReply.DataBean data, ImageView ivHead) {
        // In E-branch mode the sender is matched by id against chatObj.users; the user's own
        // messages take the user image, and no match falls back to the default head.
        if (isBrisanixChat) {
            boolean isHaveHead = false;
            // sendId must be non-null here, since equals is called on it.
            if (!data.sendId.equals(UserMgr.getUserName())) {
                for (ContactListReply.UsersBean user : chatObj.users) {
                    if (data.sendId.equals(user.id)) {
                        isHaveHead = true;
                        ImageLoaderUtils.displayCircleImage(context, user.logo, ivHead, R.drawable.icon_headview_def);
                        break;
                    }
                }
            } else {
                isHaveHead = true;
                ImageLoaderUtils.displayCircleImage(context, UserMgr.getUserImage(), ivHead, R.drawable.icon_headview_def);
            }
            if (!isHaveHead) {
                // Setting the default explicitly matters because a recycled ImageView could
                // otherwise keep the head of an earlier sender.
                ivHead.setImageResource(R.drawable.icon_headview_def);
            }
        } else {
            ImageLoaderUtils.displayCircleImage(context, logo, ivHead, R.drawable.icon_headview_def);
        }
    }

    /**
     *  发送类型   0:文本信息(msg) 1:图片信息(attachmentAddr)
     */
    private void showContent(final Context context, final ChatHistoryMessageReply.DataBean data, ImageView ivContent, TextView tvContent) {
        //图片
        if ("1".equals(data.msgSendtype)) {
            // Only msgSendtype "1" is drawn as an image; any other value, including null, goes to
            // the text branch.
            ivContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            // Only the first attachment is shown, and it needs a non-null list, at least one entry
            // and a non-null address; otherwise a placeholder is shown and the click listener is
            // cleared so a recycled row cannot open an older picture.
            if (data.attachmentList != null && data.attachmentList.size() >= 1 && data.attachmentList.get(0).attachmentAddr != null) {
                // The thumbnail comes from the list URL, while a tap opens the same address under
                // the detail URL.
                ImageLoaderUtils.displayImage(context, BJHttpUrl.BASE_EBRANCE_CHAT_PIC_LIST_URL + data.attachmentList.get(0).attachmentAddr, ivContent, R.drawable.icon_chat_loading);
                ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsPhotoBean bean = new NewsPhotoBean();
                        bean.index = 0;
                        bean.imgarray = new ArrayList<>();
                        bean.imgarray.add(BJHttpUrl.BASE_EBRANCE_CHAT_PIC_DETAIL_URL + data.attachmentList.get(0).attachmentAddr);
                        // The context is cast to Activity, so the item view must have been
                        // inflated with an Activity context.
                        ActivityUtil.startActivity((Activity) context, PhotoDetailActivity.class, "data", bean);
                    }
                });
            } else {
                ivContent.setImageResource(R.drawable.icon_no_pic);
                ivContent.setOnClickListener(null);
            }
        } else {    //显示文本
            // Both visibilities are reset in each branch, since a recycled row may last have shown
            // the other kind.
            ivContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.msg);
        }

    }


}
