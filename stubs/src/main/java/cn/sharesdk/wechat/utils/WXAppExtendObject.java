// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.wechat.utils;

/** An app-defined payload: extra text (extInfo) and an optional file. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;
    public byte[] fileData;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }
}
