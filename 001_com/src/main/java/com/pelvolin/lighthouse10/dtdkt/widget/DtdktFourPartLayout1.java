/*
 * Shows two tabs, each with its own item list, and shows the selected tab's items in a
 * CustomRecyclerView whose height depends on the row count, or an empty image when the tab has
 * none. setADatas and setBDatas only store items; nothing changes on screen until selectTab picks
 * a list. For a non-empty list selectTab hands it to setContentList, and for an empty one it hides
 * the list view and shows the image. Clicks on the tabs, the view-more view and item views all
 * arrive in onClick, which either switches tab or reports the current tab index to the matching
 * listener.
 */
package com.pelvolin.lighthouse10.dtdkt.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktImageTextListReply;

import java.util.ArrayList;
import java.util.List;

import display.DimenUtil;

public class DtdktFourPartLayout1 extends LinearLayout implements View.OnClickListener {
    private TextView viewMoreView;
    private TextView tabAView;
    private TextView tabBView;
    private CustomRecyclerView recyclerView;

    /**
     * Per-tab items, created once and then only cleared and refilled, so selectTab never finds
     * them null.
     */
    private List<ContentItem> aDatas = new ArrayList<>();
    private List<ContentItem> bDatas = new ArrayList<>();
    private ImageView emptyView;
    /**
     * Tab chosen last, 0 for A; onClick passes it to the view-more and item listeners.
     */
    private int selectedTab;

    public static class ContentItem {
        public int type;
        public String title;
        public String id;
        public DtdktImageTextListReply.DataBeanX.DataBean.ObjectBean bean;
        public Object extra;

        public ContentItem(String id, String title, int type, Object extra, DtdktImageTextListReply.DataBeanX.DataBean.ObjectBean bean) {
            this.type = type;
            this.title = title;
            this.id = id;
            this.extra = extra;
            this.bean= bean;
        }

        public ContentItem() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int tabIndex, ContentItem object);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick(int tabIndex);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int tabIndex);
    }

    public interface OnItemClickLitener{

    }

    private OnViewMoreClickListener viewMoreListener;
    private OnItemClickListener itemClickListener;
    private OnSwitchTabListener switchTabListener;
    private OnItemClickLitener itemClickLitener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnItemClickLitener(OnItemClickLitener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }
    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    /**
     * Index 0 picks aDatas and any other index picks bDatas, but only 0 and 1 highlight a tab, so
     * index 2 shows B's items with neither tab selected.
     */
    public void selectTab(int tabIndex) {
        this.selectedTab = tabIndex;
        tabAView.setSelected(tabIndex == 0);
        tabBView.setSelected(tabIndex == 1);
        List<ContentItem> list;
        if (tabIndex == 0) {
            list = aDatas;
        } else {
            list = bDatas;
        }
        if (list != null && list.size() > 0) {
            setContentList(list);
            recyclerView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            // An empty tab hides the list without clearing it, so the previous rows stay in
            // contentList.
            recyclerView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }

        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(tabIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewMoreView) {
            if (viewMoreListener != null) viewMoreListener.onViewMoreClick(selectedTab);
        } else if (v == tabAView) {
            selectTab(0);
        } else if (v == tabBView) {
            selectTab(1);
        } else {
            // Any other view is treated as an item row whose tag holds its ContentItem; a tag of
            // another type would fail this cast.
            if (itemClickListener != null) itemClickListener.onItemClick(selectedTab, (ContentItem) v.getTag());
        }
    }

    /**
     * Copies the caller's items into the existing list, so later changes to the caller's list
     * don't show here; null or empty leaves tab A empty.
     */
    public void setADatas(List<ContentItem> datas) {
        aDatas.clear();
        if (datas != null && datas.size() > 0) {
            aDatas.addAll(datas);
        }
    }

    public void setBDatas(List<ContentItem> datas) {
        bDatas.clear();
        if (datas != null && datas.size() > 0) {
            bDatas.addAll(datas);
        }
    }

    /**
     * Rows on screen, rebuilt by setContentList from at most four items.
     */
    List<ContentItem> contentList = new ArrayList<>();
    /**
     * List height read from the layout params on the first non-empty setContentList call and never
     * changed after that; null until then.
     */
    private Integer baseHeight;

    public void setContentList(List<ContentItem> contentList) {
        this.contentList.clear();
        if (contentList!=null){
            for (int i=0;i<contentList.size();i++){
                // Indexes 0 to 3 pass, so six items give four rows; each row is a new ContentItem
                // holding the same field values.
                if (i<=3){
                    this.contentList.add(new ContentItem(contentList.get(i).id,contentList.get(i).title,contentList.get(i).type,contentList.get(i).extra,contentList.get(i).bean));
                }
            }
        }
        // Read before the branches below rewrite the params, so a later one-row call that sets
        // WRAP_CONTENT does not change it.
        if (baseHeight == null && this.contentList.size() > 0) {
            baseHeight = recyclerView.getLayoutParams().height;
        }
        // One row wraps its content instead of scaling baseHeight.
        if (this.contentList.size()==1){
            LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }else if (this.contentList.size()==2){
            LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            // The height the params held on the first call is scaled by the item count before dpToPx. A
            // height h becomes dpToPx(2h) for two items, and 3h or 4h for three or four. With zero
            // items no branch runs and the params stay as they are.
            layoutParams.height=DimenUtil.dpToPx(getContext(), baseHeight*2.0F);
            recyclerView.setLayoutParams(layoutParams);
        }else if (this.contentList.size()==3){
            LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height=DimenUtil.dpToPx(getContext(), baseHeight*3.0F);
            recyclerView.setLayoutParams(layoutParams);
        }else if (this.contentList.size()==4){
            LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height=DimenUtil.dpToPx(getContext(), baseHeight*4.0F);
            recyclerView.setLayoutParams(layoutParams);
        }
        // throws NullPointerException
        throw null;
    }

    public void setAText(String title) {
        tabAView.setText(title);
    }

    public void setBText(String title) {
        tabBView.setText(title);
    }

    /**
     * Affects only the B tab view; bDatas and selectTab(1) still work while it is hidden.
     */
    public void setBVisibility(int visibility) {
        tabBView.setVisibility(visibility);
    }

    protected DtdktFourPartLayout1() {
        super(null);
    }
}
