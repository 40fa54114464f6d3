package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 聊天界面
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> {

  /**
   * 为 true 时按日期显示时间标签，并在名字后显示时分
   */
  private boolean showTimeLabels;
  /**
   * Picks the head image source for received messages: the contact list when true, otherwise the
   * single headUrl.
   */
  private boolean useContactList;
  private ContactListReply contacts;
  private String headUrl;

  /**
   * Received messages look up their head image in contacts by sender id.
   */
  public ChatMessageAdapter(ContactListReply contacts, boolean showTimeLabels) {
    this.contacts = contacts;
    this.useContactList = true;
    this.showTimeLabels = showTimeLabels;
  }

  /**
   * Every received message shows the same head image, headUrl.
   */
  public ChatMessageAdapter(String headUrl, boolean showTimeLabels) {
    this.headUrl = headUrl;
    this.useContactList = false;
    this.showTimeLabels = showTimeLabels;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    // 1 is a received message. Any other value is a sent one.
    if (viewType == 1) {
      return R.layout.recycler_item_brisanix_chatrevice;
    } else {
      return R.layout.recycler_item_brisanix_chatsend;
    }
  }

  @Override
  public int getItemViewType(int position) {
    ChatHistoryMessageReply.DataBean bean = getItem(position);

    // A message whose sender id matches the current user is sent (2). All others are received (1).
    if (UserSession.getUserId().equals(bean.sendId)) {
      return 2;
    }
    return 1;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ChatHistoryMessageReply.DataBean bean) {
    ImageView iv_chat_head = getView(holder, R.id.iv_chat_head);
    TextView tv_chat_name = getView(holder, R.id.tv_chat_name);
    TextView tv_chat_content = getView(holder, R.id.tv_chat_content);
    ImageView iv_chat_content = getView(holder, R.id.iv_chat_content);

    ChatHistoryMessageReply.DataBean prevBean = null;              //上一条消息
    // The first row has no predecessor, which always forces a time label.
    if (position > 0) {
      prevBean = getDatas().get(position - 1);
    }

    // The label depends on the previous item, so inserting or removing a message can change the
    // label of the row after it.
    setTimeLabel(holder, bean, prevBean);

    if (itemType == 1) {
      String strName = bean.sendName;
      if (showTimeLabels) {
        // Received names get the time appended, e.g. "Name 09:05".
        strName += " " + DateUtil.format(bean.createTime, "HH:mm");
      }
      tv_chat_name.setText(strName);
      setHeadImage(holder.itemView.getContext(), bean, iv_chat_head);
      setMessageContent(holder.itemView.getContext(), bean, iv_chat_content, tv_chat_content);
    } else {
      // Sent messages show no name. With labels off the name view is set to null and shows blank.
      String strName = null;
      if (showTimeLabels) {
        strName = DateUtil.format(bean.createTime, "HH:mm");
      }
      tv_chat_name.setText(strName);
      // Own messages always use the session head image, whichever constructor was used.
      ImageLoaderUtils.displayCircleImage(holder.itemView.getContext(), UserSession.getHeadUrl(), iv_chat_head, R.drawable.icon_headview_def);
      setMessageContent(holder.itemView.getContext(), bean, iv_chat_content, tv_chat_content);
    }
  }

  /**
   * 设置消息内容
   */
  private void setMessageContent(final Context context, final ChatHistoryMessageReply.DataBean bean, ImageView iv_chat_content,
                                 TextView tv_chat_content) {
    // msgSendtype "1" is an image message. Everything else is shown as text.
    if ("1".equals(bean.msgSendtype)) {
      iv_chat_content.setVisibility(View.VISIBLE);
      tv_chat_content.setVisibility(View.GONE);
      // Only the first attachment is shown, and only when its address is present.
      if (bean.attachmentList != null && bean.attachmentList.size() >= 1
              && bean.attachmentList.get(0).attachmentAddr != null) {
        ImageLoaderUtils.displayImage(context, BJHttpUrl.BASE_EBRANCE_CHAT_PIC_LIST_URL + bean.attachmentList.get(0).attachmentAddr,
                iv_chat_content, R.drawable.icon_chat_loading);
        iv_chat_content.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NewsPhotoBean photoBean = new NewsPhotoBean();
            photoBean.index = 0;
            photoBean.imgarray = new ArrayList<>();
            photoBean.imgarray.add(BJHttpUrl.BASE_EBRANCE_CHAT_PIC_DETAIL_URL + bean.attachmentList.get(0).attachmentAddr);
            // context is cast to Activity, so item views must be inflated with an Activity
            // context.
            ActivityUtil.startActivity((Activity) context, PhotoDetailActivity.class, "data", photoBean);
          }
        });
      } else {
        iv_chat_content.setImageResource(R.drawable.icon_no_pic); //没有图片的情况下显示出一张默认图片
      }
    } else {
      iv_chat_content.setVisibility(View.GONE);
      tv_chat_content.setVisibility(View.VISIBLE);
      tv_chat_content.setText(bean.msg);
    }
  }

  /**
   * 设置时间标签
   */
  private void setTimeLabel(CommonHolder holder, ChatHistoryMessageReply.DataBean bean, ChatHistoryMessageReply.DataBean prevBean) {
    TextView tv_date = getView(holder, R.id.tv_date);

    // The date label appears once per calendar day: on the first row, and whenever the day differs
    // from the previous message.
    if (showTimeLabels) { //显示年月日
      boolean showTime = false;
      if (prevBean == null) {
        showTime = true;
      } else {
        Calendar calendarNow = CalendarUtil.getCalendar(bean.createTime);
        Calendar calendarPrev = CalendarUtil.getCalendar(prevBean.createTime);

        //如果是同一天，则不显示时间
        boolean isSameDay = (CalendarUtil.diffDays(calendarNow, calendarPrev) == 0);
        if (isSameDay) {
          showTime = false;
        } else {
          showTime = true;
        }
      }

      if (showTime) {
        tv_date.setVisibility(View.VISIBLE);
        tv_date.setText(String.format(" %s ", DateUtil.formatDate(bean.createTime)));
      } else {
        tv_date.setVisibility(View.GONE);
      }
    } else {
      int showTime = 0;
      if (prevBean == null) {
        showTime = 2;
      } else {
        // 3 * 60 * 1000 = 180000 ms. Negative gaps, from out-of-order times, also hide the label.
        if (bean.createTime - prevBean.createTime < 3 * 60 * 1000) { //间隔小于3分钟的不显示时间
          showTime = 0;
        } else {
          // The previous message's day is compared with today, not with this message's day. A
          // previous message from today gives the time only, otherwise the full date and time.
          Calendar calendarNow = Calendar.getInstance();
          Calendar calendarPrev = CalendarUtil.getCalendar(prevBean.createTime);

          //如果是同一天，则只显示时分
          boolean isSameDay = (CalendarUtil.diffDays(calendarNow, calendarPrev) == 0);
          if (isSameDay) {
            showTime = 1;
          } else {
            showTime = 2;
          }
        }
      }

      // 0 hides the label, 1 shows HH:mm, 2 shows yyyy/MM/dd HH:mm.
      if (showTime == 1) {
        tv_date.setVisibility(View.VISIBLE);
        tv_date.setText(String.format(" %s ", DateUtil.format(bean.createTime, "HH:mm")));
      } else if (showTime == 2) {
        tv_date.setVisibility(View.VISIBLE);
        tv_date.setText(String.format(" %s ", DateUtil.format(bean.createTime, "yyyy/MM/dd HH:mm")));
      } else {
        tv_date.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 设置头像
   */
  private void setHeadImage(Context context, ChatHistoryMessageReply.DataBean bean, ImageView iv_chat_head) {
    if (useContactList) {
      boolean finded = false;
      // Own messages use the session head. Others are matched by id against contacts.users, and
      // the default head is used when none matches.
      if (!bean.sendId.equals(UserSession.getUserId())) {
        // A linear scan on each bind. contacts and its users list must be non-null in this mode.
        for (ContactListReply.UsersBean user : contacts.users) {
          if (bean.sendId.equals(user.id)) {
            ImageLoaderUtils.displayCircleImage(context, user.logo, iv_chat_head, R.drawable.icon_headview_def);
            finded = true;
            break;
          }
        }
      } else {
        ImageLoaderUtils.displayCircleImage(context, UserSession.getHeadUrl(), iv_chat_head, R.drawable.icon_headview_def);
        finded = true;
      }
      if (!finded) {
        iv_chat_head.setImageResource(R.drawable.icon_headview_def);
      }
    } else {
      ImageLoaderUtils.displayCircleImage(context, headUrl, iv_chat_head, R.drawable.icon_headview_def);
    }
  }
}
