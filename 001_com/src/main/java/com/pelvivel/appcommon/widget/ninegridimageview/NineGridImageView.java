/*
 * setImagesData picks the row and column counts, fills the grid with cells from getImageView and
 * keeps a copy of the items. onMeasure then sizes square cells from the width, and onLayout places
 * them and asks the adapter to display each item. Cells are cached by position in mImageViewList
 * and reused across calls, so the click listener of each cell stays tied to its index. The adapter
 * must be set before setImagesData, or no cells are created.
 */
package com.pelvivel.appcommon.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures in a grid: one picture fills two thirds of the width, four pictures
 * sit two by two, any other count three a row. The cells come from the adapter, which also loads
 * each item; a tap goes to the adapter and then to the ItemImageClickListener.
 */
public class NineGridImageView<T> extends ViewGroup {

    /** The grid's tap listener; the nested name is the one some callers use. */
    public interface ItemImageClickListener<T>
            extends com.pelvivel.appcommon.widget.ninegridimageview.ItemImageClickListener<T> {
    }

    /**
     * Longer lists are cut to their first nine items.
     */
    private static final int MAX_SIZE = 9;

    /**
     * 4 dp in pixels, used between cells both across and down.
     */
    private final int mGap;
    /**
     * Index equals cell position; the cache only grows and is never cleared.
     */
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private List<T> mImgDataList;
    private NineGridImageViewAdapter<T> mAdapter;
    private com.pelvivel.appcommon.widget.ninegridimageview.ItemImageClickListener<T> mItemImageClickListener;
    private int mRowCount;
    private int mColumnCount;
    /**
     * Side of each square cell; set in onMeasure and read in onLayout.
     */
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public NineGridImageViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setItemImageClickListener(
            com.pelvivel.appcommon.widget.ninegridimageview.ItemImageClickListener<T> listener) {
        mItemImageClickListener = listener;
    }

    /**
     * Shows the given items (at most nine); an empty or null list hides the grid. The adapter must
     * be set first.
     */
    public void setImagesData(List<T> lists) {
        // Measuring the empty grid then gives only its padding.
        if (lists == null || lists.isEmpty()) {
            removeAllViews();
            mImgDataList = new ArrayList<>();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (lists.size() > MAX_SIZE) {
            lists = lists.subList(0, MAX_SIZE);
        }
        int size = lists.size();
        // Five items give 3 columns and (5 + 2) / 3 = 2 rows; one item gives 1 by 1; nine items
        // give 3 by 3.
        if (size == 4) {
            mRowCount = 2;
            mColumnCount = 2;
        } else {
            mColumnCount = size == 1 ? 1 : 3;
            mRowCount = (size + mColumnCount - 1) / mColumnCount;
        }
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = getImageView(i);
            // This is null only when neither the cache nor an adapter can supply a view; that cell
            // is skipped.
            if (imageView != null) {
                addView(imageView, generateDefaultLayoutParams());
            }
        }
        // A copy, so later changes to the caller's list, or to the list a subList reads from, do
        // not reach the grid.
        mImgDataList = new ArrayList<>(lists);
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        // A cached view keeps the click listener made for this same position.
        if (position < mImageViewList.size()) {
            return mImageViewList.get(position);
        }
        if (mAdapter == null) {
            return null;
        }
        ImageView imageView = mAdapter.generateImageView(getContext());
        // An adapter that returns null still gets a cropped cell.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final ImageView view = imageView;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached view tapped after a shorter list was set is ignored once its index
                // falls outside that list.
                if (mImgDataList == null || position >= mImgDataList.size()) {
                    return;
                }
                mAdapter.onItemImageClick(getContext(), view, position, mImgDataList);
                if (mItemImageClickListener != null) {
                    mItemImageClickListener.onItemImageClick(getContext(), view, position, mImgDataList);
                }
            }
        });
        mImageViewList.add(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mImgDataList != null && !mImgDataList.isEmpty() && totalWidth > 0) {
            if (mImgDataList.size() == 1) {
                // With 300 px inside the padding and an 8 px gap, one picture gets 200 px, while
                // any other count gets (300 − 16) / 3 = 94 px cells.
                mGridSize = totalWidth * 2 / 3;
            } else {
                mGridSize = (totalWidth - mGap * 2) / 3;
            }
            // Continuing the example, five items in 2 rows add 94 × 2 + 8 = 196 px to the padding.
            height += mGridSize * mRowCount + mGap * (mRowCount - 1);
            int childSpec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImgDataList == null) {
            return;
        }
        // Guards against children and items differing in number, for example when one cell was
        // skipped for lack of an adapter.
        int childCount = Math.min(getChildCount(), mImgDataList.size());
        for (int i = 0; i < childCount; i++) {
            ImageView childView = (ImageView) getChildAt(i);
            int rowNum = i / mColumnCount;
            int columnNum = i % mColumnCount;
            // A cell in column 2 with 94 px cells and an 8 px gap starts at 204 px plus the left
            // padding.
            int left = (mGridSize + mGap) * columnNum + getPaddingLeft();
            int top = (mGridSize + mGap) * rowNum + getPaddingTop();
            childView.layout(left, top, left + mGridSize, top + mGridSize);
            if (mAdapter != null) {
                // This runs on every layout pass, so the adapter loads each item again each time
                // the grid is laid out.
                mAdapter.onDisplayImage(getContext(), childView, mImgDataList.get(i));
            }
        }
    }
}
