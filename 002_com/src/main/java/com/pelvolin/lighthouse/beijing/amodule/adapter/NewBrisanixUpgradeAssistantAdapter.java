/*
 * Backs a list of upgrade notes: setList stores the strings and asks for a redraw, getCount and
 * getItem read that list, and getView builds each row. Each row is inflated once per position and
 * kept in a position-keyed map, so the convertView the list offers is not reused. The row text
 * depends only on the position. A tap on any row's detail link goes to one shared listener, which
 * is given no position.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

import java.util.HashMap;
import java.util.List;

public class NewBrisanixUpgradeAssistantAdapter extends BaseAdapter {

    private Context                   mContext;
    private List<String>              mList = null;
    private LayoutInflater            mLayoutInflater;
    private OnGotoDetailClickListener onGotoDetailClickListener;

    /**
     * Holds one inflated row per position for the adapter's lifetime. Entries are never removed,
     * so after setList the rows built earlier for those positions are handed back again.
     */
    private HashMap<Integer, View> hashMap;

    public NewBrisanixUpgradeAssistantAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        hashMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so nothing is shown until setList
        // supplies items.
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null && !mList.isEmpty() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A missing map entry means this position has no row yet. The row is inflated, its holder
        // is attached as the tag and the row is cached, so later calls for the same position find
        // the views again through getTag.
        if (hashMap.get(position) == null) {
            view = mLayoutInflater.inflate(R.layout.newebranch_item_upgrade_assistant_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            hashMap.put(position, view);
        } else {
            view = hashMap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        holder.time.setText("05:20");
        // The title is built from the position alone; for example, position 2 shows "2.0版本说明".
        holder.title.setText(position + ".0版本说明");
        holder.content.setText("新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍");
        // A new click listener replaces the old one on each bind. The listener field is read at
        // click time, so a listener set after binding still takes effect, and a null one makes the
        // tap do nothing.
        holder.goto_detail.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onGotoDetailClickListener != null) {
                    onGotoDetailClickListener.onGotoDetailClick();
                }
            }
        });
        return view;
    }

    public void setList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnGotoDetailClickListener(OnGotoDetailClickListener onGotoDetailClickListener) {
        this.onGotoDetailClickListener = onGotoDetailClickListener;
    }

    /*名字 简单化*/
    private String starName(String realname) {
        char[] chars = realname.toCharArray();
        String star_name = null;
        if (chars.length == 1) {
            star_name = realname;
        } else if (chars.length == 2) {
            star_name = realname.replaceFirst(realname.substring(1), "*");
        } else if (chars.length > 2) {
            star_name = realname.replaceFirst(realname.substring(1, chars.length - 1), "*");
        }
        return star_name;
    }

    class ViewHolder {
        private TextView time;//时间
        private TextView title;//标题
        private TextView content;//内容
        private TextView goto_detail;//跳转到详情页的链接

        private ViewHolder(View convertView) {
            time = (TextView) convertView.findViewById(R.id.update_time);
            title = (TextView) convertView.findViewById(R.id.title);
            content = (TextView) convertView.findViewById(R.id.content);
            goto_detail = (TextView) convertView.findViewById(R.id.goto_detail);
        }
    }

    public interface OnGotoDetailClickListener {
        void onGotoDetailClick();
    }
}
