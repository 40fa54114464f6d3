// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.wechat.utils;

/**
 * A message passed between the messenger and this app: title, description, thumbnail and the
 * media object it carries (for example a {@link WXAppExtendObject}).
 */
public class WXMediaMessage {

    /** The payload kinds a message can carry. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
