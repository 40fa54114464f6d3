/*
 * Holds the three MMKV keys that the editor screen also uses as broadcast actions, and static
 * helpers for its cached trees. Two helpers set the enabled flag of the apps with a given id, and
 * two list the ids of enabled or selected apps. Only get_data_other writes its change back to the
 * TAG_TWO cache.
 */
package com.pelvivel.appcommon.fenlei2;

import android.text.TextUtils;

import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

public class FenleiAct2BjyyUtils {

    /**
     * Each key names a cache slot: TAG_ONE holds the selected apps as BjyyActFragment251Bean2, and
     * TAG_TWO and TAG_THREE hold category trees as BjyyBeanYewu1.
     */
    public final static String TAG_ONE = "首页应用";
    public final static String TAG_TWO = "省级应用";
    public final static String TAG_THREE = "市级应用";

    /**
     * Sets the enabled flag to is_flag on every app in any category whose id matches id, and edits
     * the given tree in place. The same object is returned, or null for null input. Nothing is
     * saved.
     */
    public static BjyyBeanYewu1 choose_data(BjyyBeanYewu1 beanYewu1, String id, boolean is_flag) {
        BjyyBeanYewu1 data = null;
        if (beanYewu1 != null) {
            if (beanYewu1.getData().size() > 0) {
                data = beanYewu1;
                List<BjyyBeanYewu2> mData3 = data.getData();
                for (int i = 0; i < mData3.size(); i++) {
                    BjyyBeanYewu2 yewu2 = mData3.get(i);
                    // yewu2 and se are the list elements themselves, so each value set on them is
                    // the one just read, apart from the enable flag.
                    yewu2.setId(mData3.get(i).getId());
                    yewu2.setImg(mData3.get(i).getImg());
                    yewu2.setName(mData3.get(i).getName());
                    yewu2.setUrl(mData3.get(i).getUrl());
                    yewu2.setDownLoadUrl(mData3.get(i).getDownLoadUrl());
                    yewu2.setEnable(mData3.get(i).isEnable());
                    List<BjyyBeanYewu3> mData2 = mData3.get(i).getData();
                    for (int j = 0; j < mData2.size(); j++) {
                        // TextUtils.equals treats two nulls as equal, so a null id matches apps
                        // whose id is null.
                        if (TextUtils.equals(id, mData2.get(j).getId())) {
                            BjyyBeanYewu3 se = mData2.get(j);
                            se.setId(mData2.get(j).getId());
                            se.setImg(mData2.get(j).getImg());
                            se.setName(mData2.get(j).getName());
                            se.setUrl(mData2.get(j).getUrl());
                            se.setDownLoadUrl(mData2.get(j).getDownLoadUrl());
                            se.setEnable(is_flag);
                            yewu2.setData(mData2);
                            data.setData(mData3);
                        }
                    }
                }
            }
        }
        return beanYewu1;
    }


    /**
     * Lists the ids of enabled apps from the cached TAG_TWO tree, category by category. For
     * example, categories A{x on, y off} and B{z on} give ["x","z"]. It returns an empty list when
     * nothing is cached.
     */
    public static List<String> choose_data_my() {

        BjyyBeanYewu1 beanYewu1 = MmkvUtils.getInstance().get_common_json(TAG_TWO, BjyyBeanYewu1.class);
        List<String> mData = new ArrayList<>();
        List<BjyyBeanYewu3> mData2;

        if (beanYewu1 != null) {
            if (beanYewu1.getData().size() > 0) {
                List<BjyyBeanYewu2> mData3 = beanYewu1.getData();
                for (int i = 0; i < mData3.size(); i++) {
                    BjyyBeanYewu2 yewu2 = mData3.get(i);
                    yewu2.setId(mData3.get(i).getId());
                    yewu2.setImg(mData3.get(i).getImg());
                    yewu2.setName(mData3.get(i).getName());
                    yewu2.setUrl(mData3.get(i).getUrl());
                    yewu2.setEnable(mData3.get(i).isEnable());
                    mData2 = mData3.get(i).getData();
                    for (int j = 0; j < mData2.size(); j++) {
                        if (mData2.get(j).isEnable()) {
                            mData.add(mData2.get(j).getId());
                        }
                    }
                }
            }
        }
        return mData;
    }


    /**
     * Lists the id of each entry in the cached TAG_ONE selection, in stored order. It returns an
     * empty list when nothing is cached or when setData1 stored its empty default.
     */
    public static List<String> choose_data_my1() {

        BjyyActFragment251Bean2 bjyyActFragment2Bean = MmkvUtils.getInstance().get_common_json(TAG_ONE, BjyyActFragment251Bean2.class);
        List<String> mData = new ArrayList<>();
        List<BjyyActFragment251Bean> mData2;

        if (bjyyActFragment2Bean != null) {
            mData2 = bjyyActFragment2Bean.getData();
            for (int j = 0; j < mData2.size(); j++) {
                mData.add(mData2.get(j).getmBean().getId());
            }
        }
        return mData;
    }


    /**
     * Loads the cached TAG_TWO tree and sets the enabled flag on every app whose id matches. It
     * stores the tree again after each match, so the cache keeps the change. The loaded tree is
     * returned, or null when nothing is cached.
     */
    public static BjyyBeanYewu1 get_data_other(String id, boolean is_flag) {
        BjyyBeanYewu1 beanYewu1 = MmkvUtils.getInstance().get_common_json(TAG_TWO, BjyyBeanYewu1.class);
        BjyyBeanYewu1 data = null;

        if (beanYewu1 != null) {
            if (beanYewu1.getData().size() > 0) {
                data = beanYewu1;
                List<BjyyBeanYewu2> mData3 = data.getData();
                for (int i = 0; i < mData3.size(); i++) {
                    BjyyBeanYewu2 yewu2 = mData3.get(i);
                    yewu2.setId(mData3.get(i).getId());
                    yewu2.setImg(mData3.get(i).getImg());
                    yewu2.setName(mData3.get(i).getName());
                    yewu2.setUrl(mData3.get(i).getUrl());
                    yewu2.setEnable(mData3.get(i).isEnable());
                    List<BjyyBeanYewu3> mData2 = mData3.get(i).getData();
                    for (int j = 0; j < mData2.size(); j++) {
                        if (TextUtils.equals(id, mData2.get(j).getId())) {
                            BjyyBeanYewu3 se = mData2.get(j);
                            se.setId(mData2.get(j).getId());
                            se.setImg(mData2.get(j).getImg());
                            se.setName(mData2.get(j).getName());
                            se.setUrl(mData2.get(j).getUrl());
                            se.setEnable(is_flag);
                            yewu2.setData(mData2);
                            data.setData(mData3);
                            MmkvUtils.getInstance().set_common_json2(TAG_TWO, data);
                        }
                    }
                }
            }
        }
        return beanYewu1;
    }

}
