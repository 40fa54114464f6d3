/*
 * Renders a chat message list, laying out each message as received or sent depending on whether
 * its sendId matches the logged-in user name. Two constructors pick the avatar source for other
 * senders: either a contact list whose users are searched by id, or one fixed logo. The isHistory
 * flag switches the name line and the date separators between two modes. History mode marks each
 * new day, and live mode marks gaps of three minutes or more. Separators compare each message with
 * the item just before it, so they follow the list order.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class NewBrisaNixChatAdapter extends BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> {

    /**
     * True when built with a contact list; it selects the per-sender avatar lookup in
     * showOtherHead.
     */
    private boolean isBrisanixChat;
    /**
     * Contact list whose users supply avatars by id. It is null under the logo constructor, where
     * it is never read.
     */
    private ContactListReply chatObj;
    /**
     * Single avatar URL used for every received message when no contact list is given.
     */
    private String logo;
    /**
     * Switches both the date separator rule and whether message times appear on the name line.
     */
    private boolean isHistory;

    public NewBrisaNixChatAdapter(ContactListReply chatObj, boolean isHistroy) {
        this.chatObj = chatObj;
        this.isBrisanixChat = true;
        this.isHistory = isHistroy;
    }

    public NewBrisaNixChatAdapter(String logo, boolean isHistroy) {
        this.logo = logo;
        this.isBrisanixChat = false;
        this.isHistory = isHistroy;
    }

    /**
     * Type 2 marks a message sent by the logged-in user and type 1 any other message;
     * getItemLayoutId maps these to the send and receive layouts. UserMgr.getUserName() is the
     * receiver of equals, so a null sendId gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        int flag = 1;
        ChatHistoryMessageReply.DataBean bean = getItem(position);
        if (UserMgr.getUserName().equals(bean.sendId)) {
            flag = 2;
        } else {
            flag = 1;
        }
        return flag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == 1 ? R.layout.recycler_item_brisanix_chatrevice : R.layout.recycler_item_brisanix_chatsend;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ChatHistoryMessageReply.DataBean data) {
        ImageView iv_head = (ImageView) getView(holder, R.id.iv_chat_head);
        TextView tv_chat_name = (TextView) getView(holder, R.id.tv_chat_name);
        TextView tv_chat_content = (TextView) getView(holder, R.id.tv_chat_content);
        ImageView iv_chat_content = (ImageView) getView(holder, R.id.iv_chat_content);

        // The previous item, if any, feeds the date separator. The first row has none, which
        // showDate treats as the start of the list.
        ChatHistoryMessageReply.DataBean lastItem = null;
        if (position > 0) {
            lastItem = getDatas().get(position - 1);
        }
        showDate(holder, data, lastItem);

        if (viewType == 1) {
            // In history mode, received messages show the sender name followed by the HH:mm time;
            // in live mode they show only the name.
            tv_chat_name.setText(isHistory ? data.sendName + " " + CalendarUtil.getDateTime(data.createTime, "HH:mm") : data.sendName);
            showOtherHead(holder.itemView.getContext(), data, iv_head);
            showContent(holder.itemView.getContext(), data, iv_chat_content, tv_chat_content);
        } else {
            // Own messages show no name. History mode gives just the HH:mm time, and live mode
            // clears the field with null.
            tv_chat_name.setText(isHistory ?  CalendarUtil.getDateTime(data.createTime, "HH:mm") : null);
            // The own avatar always comes from the logged-in user's image, with the default head
            // as placeholder.
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), UserMgr.getUserImage(), iv_head, R.drawable.icon_headview_def);
            showContent(holder.itemView.getContext(), data, iv_chat_content, tv_chat_content);
        }

    }

    /**
     * Shows or hides one row's date separator by comparing it with the previous message; lastData
     * is null only for the first row.
     */
    private void showDate(CommonHolder holder, ChatHistoryMessageReply.DataBean data, ChatHistoryMessageReply.DataBean lastData) {
        TextView  tv_date = (TextView) getView(holder, R.id.tv_date);

        //显示时间
        if (isHistory){
              //历史消息：同一天的消息，第一条显示日期，以后都不显示
            boolean isShowDate = true;
            if (lastData != null) {
                // A diffDays of 0 means both timestamps fall on the same calendar day. For
                // example, messages at 09:00 and 23:30 of one day share a single separator, shown
                // above the earlier one.
                long diffDays = CalendarUtil.diffDays(CalendarUtil.getCalendar(data.createTime),
                        CalendarUtil.getCalendar(lastData.createTime));
                if (diffDays == 0) {
                    isShowDate = false;
                }
            }
            if (isShowDate) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", CalendarUtil.getDate(data.createTime)));
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }else {
            //与上一条间隔3分钟以上才显示时间：上一条是今天的显示时分，否则显示年月日 时分

            int showType = 0;   //0 不显示时间， 1显示时分，2显示年月日 时分

            // The first row always gets the full date and time.
            if (lastData == null) {
                showType = 2;
            } else {
                // The gap is in milliseconds: 3 * 60 * 1000 = 180000. A message 2 minutes after
                // the previous one shows no time, while one 3 or more minutes after does.
                if (data.createTime - lastData.createTime >= 3 * 60 * 1000) {
                    // The short HH:mm form is used only when the previous message is from today,
                    // judged against the current clock; otherwise the full yyyy/MM/dd HH:mm form
                    // is shown.
                    if (CalendarUtil.diffDays(Calendar.getInstance(),
                            CalendarUtil.getCalendar(lastData.createTime)) != 0) {
                        showType = 2;
                    } else {
                        showType = 1;
                    }
                } else {
                    showType = 0;
                }
            }

            if (showType == 1) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", CalendarUtil.getDateTime(data.createTime, "HH:mm")));
            } else if (showType == 2) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", CalendarUtil.getDateTime(data.createTime, "yyyy/MM/dd HH:mm")));
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Picks the avatar for a received message. With a contact list it searches users for the
     * sender id and falls back to the default head when none match; without one it uses the single
     * logo.
     */
    private void showOtherHead(Context context, ChatHistoryMessageReply.DataBean data, ImageView iv_head) {
        if (isBrisanixChat) {
            boolean isHaveHead = false;
            // Own messages skip the search and use the logged-in user's image.
            if (!data.sendId.equals(UserMgr.getUserName())) {
                for (ContactListReply.UsersBean users : chatObj.users) {
                    if (data.sendId.equals(users.id)) {
                        isHaveHead = true;
                        ImageLoaderUtils.displayCircleImage(context, users.logo, iv_head, R.drawable.icon_headview_def);
                        break;
                    }
                }
            } else {
                isHaveHead = true;
                ImageLoaderUtils.displayCircleImage(context, UserMgr.getUserImage(), iv_head, R.drawable.icon_headview_def);
            }

            // The default image is set explicitly so a recycled row does not keep the last avatar
            // loaded into this view.
            if (!isHaveHead) {
                iv_head.setImageResource(R.drawable.icon_headview_def);
            }
        } else {
            ImageLoaderUtils.displayCircleImage(context, logo, iv_head, R.drawable.icon_headview_def);
        }

    }

    /**
     * msgSendtype "1" shows an image message and any other value shows the msg text. Each branch
     * toggles both views because rows are recycled.
     */
    private void showContent(final Context context, final ChatHistoryMessageReply.DataBean data, ImageView iv_chat_content, TextView tv_chat_content) {
        if ("1".equals(data.msgSendtype)) { //图片
            iv_chat_content.setVisibility(View.VISIBLE);
            tv_chat_content.setVisibility(View.GONE);
            // An image loads only when the first attachment has an address. The list URL serves
            // the thumbnail and the detail URL the full view.
            if (data.attachmentList != null && data.attachmentList.size() >= 1 && data.attachmentList.get(0).attachmentAddr != null) {
                ImageLoaderUtils.displayImage(context, NewBrisaNixHttpUrl.BASE_EBRANCE_CHAT_PIC_LIST_URL + data.attachmentList.get(0).attachmentAddr, iv_chat_content, R.drawable.icon_chat_loading);
                iv_chat_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsPhotoBean bean = new NewsPhotoBean();
                        bean.index = 0;
                        bean.imgarray = new ArrayList<>();
                        bean.imgarray.add(NewBrisaNixHttpUrl.BASE_EBRANCE_CHAT_PIC_DETAIL_URL + data.attachmentList.get(0).attachmentAddr);
                        // The context is cast to Activity here, so the rows must live in a view
                        // whose context is an Activity.
                        ActivityUtil.startActivity((Activity) context, PhotoDetailActivity.class, "data", bean);
                    }
                });
            } else {
                iv_chat_content.setImageResource(R.drawable.icon_no_pic);
                // Clearing the listener stops a recycled row from opening an image from an earlier
                // message.
                iv_chat_content.setOnClickListener(null);
            }
        } else { //文字
            iv_chat_content.setVisibility(View.GONE);
            tv_chat_content.setVisibility(View.VISIBLE);
            tv_chat_content.setText(data.msg);
        }
    }

}
