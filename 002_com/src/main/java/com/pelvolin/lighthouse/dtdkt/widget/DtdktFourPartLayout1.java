/*
 * A variant of the two-tab card that lists up to four items in a one-column RecyclerView instead
 * of fixed tiles, and sizes the list's height to the item count. As in the tile version, setADatas
 * and setBDatas only store data, while switchPage draws it, shows the empty image for an empty tab
 * and notifies the tab listener. Row taps come from the adapter and go to OnItemClickLitener with
 * the current tab index. The list height is derived from a base height captured once from the
 * inflated layout.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktFourPartListAdapter1;
import com.pelvolin.lighthouse10.dtdkt.widget.CustomRecyclerView;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * setContentList casts recyclerView1's layout params to LinearLayout.LayoutParams, so the inflated
 * layout must place recyclerView1 directly inside a LinearLayout.
 */
public class DtdktFourPartLayout1 extends LinearLayout implements View.OnClickListener {


    private TextView tvA;
    private TextView tvB;
    private TextView tvMore;

    private ImageView ivEmpty;

    private List<FourPartEntity> listA = new ArrayList<>();
    private List<FourPartEntity> listB = new ArrayList<>();

    private int curPage;

    private OnItemClickListener onItemClickListener;
    /**
     * Receives row taps forwarded from the adapter; while it is null those taps are dropped
     * without notice.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private DtdktFourPartListAdapter1 mAdapter1;
    private CustomRecyclerView recyclerView1;

    public interface OnItemClickListener {
        void onItemClick(int page, FourPartEntity data);
    }

    public interface OnItemClickLitener {
        void onItemDetailClick(int page, FourPartEntity data);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int page);
    }

    public DtdktFourPartLayout1(Context context) {
        this(context, null);
    }

    public DtdktFourPartLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OnSwitchTabListener onSwitchTabListener;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dtdkt_four_part, this);
        tvA = findViewById(R.id.tv_a);
        tvB = findViewById(R.id.tv_b);
        tvMore = findViewById(R.id.tv_more);

        ivEmpty = findViewById(R.id.iv_empty);

        recyclerView1 = findViewById(R.id.recyclerView1);

        // Span count 1 with orientation 1 (vertical) and no reverse layout gives a single column
        // laid out top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, 1, false);

        recyclerView1.setLayoutManager(gridLayoutManager);

        // With nested scrolling off, the list does not pass its scroll to a scrolling parent; its
        // height is set from the row count in setContentList instead.
        recyclerView1.setNestedScrollingEnabled(false);

        // Starts with an empty list; setContentList later hands the adapter fourPartEntityList.
        mAdapter1 = new DtdktFourPartListAdapter1(new ArrayList<>());
        recyclerView1.setAdapter(mAdapter1);

        int itemWidth = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30)) / 2;
        // 按670*400的比例计算图片高度
        int itemHeight = itemWidth * 400 / 670;
        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvA.setSelected(true);

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemClickLitener != null) {
                    // Takes the item from the adapter's data at the tapped position, which is one
                    // of the copies made in setContentList rather than the caller's own object.
                    mOnItemClickLitener.onItemDetailClick(curPage, (FourPartEntity) adapter.getData().get(position));
                }
            }
        });
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public void setAText(String aText) {
        tvA.setText(aText);
    }

    public void setBText(String aText) {
        tvB.setText(aText);
    }

    public void setBVisibility(int visible) {
        tvB.setVisibility(visible);
    }

    /**
     * Same flow as the tile card: page 0 shows list A and any other value shows list B. The empty
     * branch only hides the list and leaves the adapter's rows alone; showing a non-empty tab
     * always reloads the rows first.
     */
    public void switchPage(int page) {
        this.curPage = page;
        tvA.setSelected(page == 0);
        tvB.setSelected(page == 1);
        List<FourPartEntity> datas = page == 0 ? listA : listB;
        if (datas != null && datas.size() > 0) {
            setContentList(datas);
            recyclerView1.setVisibility(VISIBLE);
            ivEmpty.setVisibility(GONE);
        } else {
            recyclerView1.setVisibility(GONE);
            ivEmpty.setVisibility(VISIBLE);
        }
        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }

    /**
     * Copies into the tab's own list without redrawing; call switchPage afterwards.
     */
    public void setADatas(List<FourPartEntity> datas) {
        listA.clear();
        if (datas != null && datas.size() > 0) {
            listA.addAll(datas);
        }
    }

    public void setBDatas(List<FourPartEntity> datas) {
        listB.clear();
        if (datas != null && datas.size() > 0) {
            listB.addAll(datas);
        }
    }

    // 查看更多
    private OnViewMoreClickListener onClickListener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

    @Override
    public void onClick(View v) {
        if (v == tvMore) {
            if (onClickListener != null) {
                onClickListener.onClick(curPage);
            }
        } else if (v == tvA) {
            switchPage(0);
        } else if (v == tvB) {
            switchPage(1);
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(curPage, (FourPartEntity) v.getTag());
            }
        }
    }

    /**
     * Reused on every call and given to the adapter as the same instance each time, so clearing it
     * at the start of setContentList also empties the adapter's rows until the new ones are added.
     */
    List<FourPartEntity> fourPartEntityList = new ArrayList<>();
    /**
     * Height of recyclerView1 taken from its layout params on the first non-empty load and reused
     * by every later load; null until that load.
     */
    private Integer baseHeight;

    /**
     * Example: six items give four copies, baseHeight is captured if it is still unset, the height
     * becomes dp2px(baseHeight * 4), and the adapter rebinds four rows.
     */
    public void setContentList(List<FourPartEntity> listVideoPartContent) {
        //  新建一个对象，防止以后其他引用对象的时候数据交错
        fourPartEntityList.clear();

        if (listVideoPartContent != null) {
            for (int i = 0; i < listVideoPartContent.size(); i++) {
                // Only indices 0 to 3 are copied, so there are at most four rows; the loop still
                // walks the rest of the list but skips those items.
                if (i <= 3) {

                    fourPartEntityList.add(new FourPartEntity(listVideoPartContent.get(i).id, listVideoPartContent.get(i).title, listVideoPartContent.get(i).type, listVideoPartContent.get(i).imgUrl));

                }
            }
        }

        // Taken before the single-row branch below replaces the height with WRAP_CONTENT; with the
        // reverse order, a first load of one item would record WRAP_CONTENT as the base. An empty
        // load skips the capture so a later load can still take it.
        if (baseHeight == null && fourPartEntityList.size() > 0) {
            baseHeight = recyclerView1.getLayoutParams().height;
        }

        // One row wraps its content; two to four rows get a fixed height of baseHeight times the
        // row count, passed through dp2px. With baseHeight 100 and three rows that is dp2px(300),
        // about 900px at density 3. Zero rows leave the height as it was.
        if (fourPartEntityList.size() == 1) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView1.getLayoutParams(); //取控件recyclerView1当前的布局参数
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recyclerView1.setLayoutParams(linearParams);// 使控件recyclerView1按照取得的布局参数进行执行
        } else if (fourPartEntityList.size() == 2) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView1.getLayoutParams(); //取控件recyclerView1当前的布局参数
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = MSizeUtils.dp2px(getContext(), baseHeight * 2);

            recyclerView1.setLayoutParams(linearParams);// 使控件recyclerView1按照取得的布局参数进行执行
        } else if (fourPartEntityList.size() == 3) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView1.getLayoutParams(); //取控件recyclerView1当前的布局参数
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = MSizeUtils.dp2px(getContext(), baseHeight * 3);


            recyclerView1.setLayoutParams(linearParams);// 使控件recyclerView1按照取得的布局参数进行执行
        } else if (fourPartEntityList.size() == 4) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView1.getLayoutParams(); //取控件recyclerView1当前的布局参数
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = MSizeUtils.dp2px(getContext(), baseHeight * 4);

            recyclerView1.setLayoutParams(linearParams);// 使控件recyclerView1按照取得的布局参数进行执行
        }

        // notifyDataSetChanged forces a full rebind because the list was rebuilt in place rather
        // than replaced.
        mAdapter1.setNewData(fourPartEntityList);
        mAdapter1.notifyDataSetChanged();
    }

    /**
     * The four-argument constructor lets setContentList copy an item field by field; the
     * no-argument one still allows plain creation followed by setting the public fields.
     */
    public static class FourPartEntity {
        public String id;
        public String title;
        public int type;
        public Object imgUrl;

        public FourPartEntity() {
        }

        public FourPartEntity(String id, String title, int type, Object imgUrl) {
            this.type = type;
            this.title = title;
            this.id = id;
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Receives the current tab index when the view-more label is tapped.
     */
    public interface OnViewMoreClickListener {
        void onClick(int page);
    }
}
