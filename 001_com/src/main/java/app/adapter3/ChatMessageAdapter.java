/*
 * Renders a chat transcript in two row kinds: messages whose sender id matches the session user
 * use the sent layout, and all others use the received layout. Each bind first decides a date or
 * time label by comparing the message with the one before it, then fills the name line, avatar and
 * body. Received avatars come from a contact lookup or from one fixed logo URL, depending on which
 * constructor built the adapter. Image messages open a photo viewer on tap.
 */
package app.adapter3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> {
    /**
     * Avatar lookup for received messages; set only by the contact-list constructor.
     */
    private ContactListReply contacts;
    private boolean useContactList;
    private String logoUrl;
    /**
     * True gives a date divider per calendar day and HH:mm beside names. False makes labels depend
     * on the gap between messages.
     */
    private boolean showTime;

    public ChatMessageAdapter(ContactListReply contacts, boolean showTime) {
        this.contacts = contacts;
        useContactList = true;
        this.showTime = showTime;
    }

    /**
     * Single-peer form: every received avatar uses logoUrl, and contacts stays null.
     */
    public ChatMessageAdapter(String logoUrl, boolean showTime) {
        this.logoUrl = logoUrl;
        useContactList = false;
        this.showTime = showTime;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 gets the received layout; any other type, in practice 2, gets the sent layout.
        if (viewType == 1) {
            return R.layout.recycler_item_brisanix_chatrevice;
        } else {
            return R.layout.recycler_item_brisanix_chatsend;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatHistoryMessageReply.DataBean bean = getItem(position);
        return UserSession.getUserId().equals(bean.sendId) ? 2 : 1;//1，对方聊天的类型，2，自己聊天的类型
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ChatHistoryMessageReply.DataBean item) {
        ImageView icon_head = getView(holder, R.id.iv_chat_head);
        TextView user_name = getView(holder, R.id.tv_chat_name);
        TextView last_content = getView(holder, R.id.tv_chat_content);
        ImageView iv_chat_content = getView(holder, R.id.iv_chat_content);

        ChatHistoryMessageReply.DataBean previousItem = null;
        // The first row has no predecessor, which forces a label in both modes.
        if (position > 0) {
            previousItem = getDatas().get(position - 1);
        }
        bindTimeLabel(holder, item, previousItem);

        if (viewType == 1) {
            user_name.setText(showTime ? item.sendName + " " + DateUtil.format(item.createTime, "HH:mm") : item.sendName);
            bindAvatar(holder.itemView.getContext(), item, icon_head);
            bindMessageBody(holder.itemView.getContext(), item, iv_chat_content, last_content);
        } else {
            // Sent rows carry no name; with showTime off the text is null, which leaves the line
            // empty.
            user_name.setText(showTime ? DateUtil.format(item.createTime, "HH:mm") : null);
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), UserSession.getUserLogo(), icon_head, R.drawable.icon_headview_def);
            bindMessageBody(holder.itemView.getContext(), item, iv_chat_content, last_content);
        }
    }


    /**
     * With showTime on, a label appears on the first row and wherever the calendar day differs
     * from the previous message. With it off, a gap under 180000 ms (3 minutes) hides the label, a
     * previous message dated today gives HH:mm, and anything older gives the full date and time.
     * For example, with the previous message at 10:00 today and the current one at 10:05, 300000
     * is not under 180000 and the previous day is today, so the label shows "10:05".
     */
    private void bindTimeLabel(BaseRecyclerAdapter.CommonHolder holder, ChatHistoryMessageReply.DataBean currentItem, ChatHistoryMessageReply.DataBean previousItem) {
        TextView tv_date = getView(holder, R.id.tv_date);
        if (showTime) {
            boolean showTimeLabel = previousItem == null
                    || CalendarUtil.diffDays(CalendarUtil.getCalendar(currentItem.createTime),
                    CalendarUtil.getCalendar(previousItem.createTime)) != 0;
            if (showTimeLabel) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", DateUtil.formatDate(currentItem.createTime)));
            } else {
                tv_date.setVisibility(View.GONE);
            }
        } else {
            int timeMode = 0; //0不显示，1，显示时分，2，显示年月日 时分
            if (previousItem != null) {
                // A gap under 3 minutes leaves mode 0, so the label stays hidden.
                if ((currentItem.createTime - previousItem.createTime) < 3 * 60 * 1000) {
                } else if (CalendarUtil.diffDays(Calendar.getInstance(), CalendarUtil.getCalendar(previousItem.createTime)) == 0) {
                    timeMode = 1;
                } else {
                    timeMode = 2;
                }
            } else {
                timeMode = 2;
            }

            if (timeMode == 1) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", DateUtil.format(currentItem.createTime, "HH:mm")));
            } else if (timeMode == 2) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(String.format(" %s ", DateUtil.format(currentItem.createTime, "yyyy/MM/dd HH:mm")));
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }
    }


    /**
     * With a contact list, another sender's id is found by a linear scan of contacts.users, and
     * the first match supplies the logo; the session user gets the session logo. Without a list,
     * logoUrl serves every sender.
     */
    private void bindAvatar(Context context, ChatHistoryMessageReply.DataBean item, ImageView avatarView) {
        if (useContactList) {
            boolean hitContact = false;
            if (!item.sendId.equals(UserSession.getUserId())) {
                for (ContactListReply.UsersBean bean : contacts.users) {
                    if (item.sendId.equals(bean.id)) {
                        hitContact = true;
                        ImageLoaderUtils.displayCircleImage(context, bean.logo, avatarView, R.drawable.icon_headview_def);
                        break;
                    }
                }
            } else {
                hitContact = true;
                ImageLoaderUtils.displayCircleImage(context, UserSession.getUserLogo(), avatarView, R.drawable.icon_headview_def);
            }
            // No match falls back to the default head, which also clears any avatar left from a
            // recycled row.
            if (!hitContact) {
                avatarView.setImageResource(R.drawable.icon_headview_def);
            }
        } else {
            ImageLoaderUtils.displayCircleImage(context, logoUrl, avatarView, R.drawable.icon_headview_def);
        }
    }

    private void bindMessageBody(Context context, ChatHistoryMessageReply.DataBean item, ImageView imageView, TextView textView) {
        if ("1".equals(item.msgSendtype)) {//0=文字、1=图片
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // A missing or empty list, or a null address in the first entry, shows the no-picture
            // image; only the first attachment is ever used.
            if (item.attachmentList == null || item.attachmentList.size() < 1 || item.attachmentList.get(0).attachmentAddr == null) {
                imageView.setImageResource(R.drawable.icon_no_pic);
                // Clearing the listener keeps a recycled row from opening an earlier message's
                // photo.
                imageView.setOnClickListener(null);
            } else {
                ImageLoaderUtils.displayImage(context, NewBrisaNixHttpUrl.BASE_EBRANCE_CHAT_PIC_LIST_URL + item.attachmentList.get(0).attachmentAddr, imageView, R.drawable.icon_chat_loading);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets a one-image list at index 0, using the detail base URL
                        // rather than the list URL used for the thumbnail.
                        NewsPhotoBean newsBean = new NewsPhotoBean();
                        newsBean.index = 0;
                        newsBean.imgarray = new ArrayList<>();
                        newsBean.imgarray.add(NewBrisaNixHttpUrl.BASE_EBRANCE_CHAT_PIC_DETAIL_URL + item.attachmentList.get(0).attachmentAddr);
                        // The cast requires the item view's context to be an Activity; any other
                        // context throws ClassCastException.
                        ActivityUtil.startActivity((Activity) context, PhotoDetailActivity.class, "data", newsBean);
                    }
                });
            }
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.msg);
        }
    }


}
