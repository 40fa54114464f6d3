/*
 * Supplies rows for an Android list of upgrade notes. getCount follows the list passed to setList.
 * Each row is inflated only once per position and kept in hashMap, so later getView calls for that
 * position return the same view rather than using convertView. Each bind sets a fixed time and
 * content text and a title built from the position. A tap on a row's detail link goes to the
 * listener set through setOnGotoDetailClickListener, if one is set.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

import java.util.HashMap;
import java.util.List;

public class NewBrisanixUpgradeAssistantAdapter  extends BaseAdapter {

    /**
     * Null until setList is called; getCount and getItem treat null and empty the same, giving 0
     * rows and a null item.
     */
    private List<String> mList = null;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Maps each position to the row inflated for it; entries are never removed, so rows outlive
     * setList and stay keyed by position.
     */
    private HashMap<Integer, View> hashMap;

    private OnGotoDetailClickListener onGotoDetailClickListener;

    public NewBrisanixUpgradeAssistantAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        hashMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null || mList.isEmpty() ? null : this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView;
        ViewHolder viewHolder;
        // convertView is not consulted: a position gets a new row only on its first request, with
        // its ViewHolder stored as the tag so the else branch can recover it.
        if (hashMap.get(position) == null) {
            currentView = mLayoutInflater.inflate(R.layout.newebranch_item_upgrade_assistant_list,parent,false);
            viewHolder = new ViewHolder(currentView);
            currentView.setTag(viewHolder);
            hashMap.put(position,currentView);
        } else {
            currentView = hashMap.get(position);
            viewHolder = (ViewHolder) currentView.getTag();
        }
        viewHolder.time.setText("05:20");
        // The title depends only on the position, e.g. position 2 shows "2.0版本说明"; the list's
        // strings are not read here.
        viewHolder.title.setText(position + ".0版本说明");
        viewHolder.content.setText("新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍新功能是介绍");

        // Each bind replaces the previous listener. The field is read at click time, so a listener
        // set later still applies, and with none set the tap does nothing.
        viewHolder.goto_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onGotoDetailClickListener != null ){
                    onGotoDetailClickListener.onGotoDetailClick();
                }
            }
        });
        return currentView;
    }

    /**
     * Stores the caller's list reference and asks the attached view to redraw; the cached rows in
     * hashMap are kept.
     */
    public void setList(List<String> list){
        this.mList = list;
        notifyDataSetChanged();
    }


    public void setOnGotoDetailClickListener(OnGotoDetailClickListener onGotoDetailClickListener) {
        this.onGotoDetailClickListener = onGotoDetailClickListener;
    }


    /**
     * Looks up the four TextViews once per inflated row, so rebinding a cached row needs no
     * findViewById.
     */
    class ViewHolder {
        private TextView time;
        private TextView title;
        private TextView content;
        private TextView goto_detail;
        private ViewHolder(View view){
            time = (TextView) view.findViewById(R.id.update_time);
            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);
            goto_detail = (TextView) view.findViewById(R.id.goto_detail);
        }
    }

    private String starName(String realname){
        char[] chars = realname.toCharArray();
        String star_name = null;
        if(chars.length == 1){
            star_name = realname;
        }else if(chars.length == 2){
            star_name = realname.replaceFirst(realname.substring(1),"*");
        }else if(chars.length > 2){
            star_name = realname.replaceFirst(realname.substring(1, chars.length - 1),"*");
        }
        return star_name;
    }

    /**
     * Takes no arguments, so the receiver is not told which row was tapped.
     */
    public interface OnGotoDetailClickListener{
        void onGotoDetailClick();
    }


}
