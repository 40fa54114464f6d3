/*
 * Models one row of a grouped list: either a header row, made from an isHeader flag and header
 * text, or a content row carrying an ItemInfo. Both constructors only forward to BaseGroupedItem.
 * ItemInfo adds content, image URL and cost strings to the inherited title and subtitle.
 */
package com.kunminx.linkagelistview.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {

  public ElemeGroupedItem(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public ElemeGroupedItem(ItemInfo info) {
    super(info);
  }

  public static class ItemInfo extends BaseGroupedItem.ItemInfo {
    private String content;
    private String imgUrl;
    private String cost;

    public ItemInfo(String title, String subtitle, String content) {
      super(title, subtitle);
      this.content = content;
    }

    /**
     * The constructors chain upward, so each adds one field to the shorter form. Any field not
     * passed stays null; the three-argument form, for example, leaves imgUrl and cost null until
     * their setters run.
     */
    public ItemInfo(String title, String subtitle, String content, String imgUrl) {
      this(title, subtitle, content);
      this.imgUrl = imgUrl;
    }

    public ItemInfo(String title, String subtitle, String content, String imgUrl, String cost) {
      this(title, subtitle, content, imgUrl);
      this.cost = cost;
    }

    public String getContent() {
      return content;
    }

    public String getCost() {
      return cost;
    }

    public String getImgUrl() {
      return imgUrl;
    }


    public void setContent(String content) {
      this.content = content;
    }

    public void setCost(String cost) {
      this.cost = cost;
    }

    public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
    }
  }
}
