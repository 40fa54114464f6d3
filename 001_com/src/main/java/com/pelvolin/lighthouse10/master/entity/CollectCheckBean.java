package com.pelvolin.lighthouse10.master.entity;

// 收藏里的Ｃｈｅｃｋ　ｂｏｘ　进行再次删除确认
public class CollectCheckBean {
    /**
     * This flag is static, so one edit state is shared by every screen in the process.
     */
    public static boolean isEditing = false;
}
