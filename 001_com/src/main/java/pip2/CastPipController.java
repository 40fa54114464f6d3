/*
 * Single PiP controller for the ZPlayer adapter, created lazily under a class lock so that every
 * adapter callback reaches the same instance. Besides the inherited behaviour, it only stores the
 * media and session details given to its setters.
 */
package pip2;

public class CastPipController extends BasePipController<ZPlayerPipAdapter> {
    private String sessionId;
    private double sessionDuration;
    private String sessionCoverUrl;
    private String sessionSubtitle;
    private String sessionTitle;
    private String mediaUrl;
    private double mediaDuration;
    private String mediaTitle;
    private static CastPipController instance;

    /**
     * Double-checked: the lock is taken only while instance is still null.
     */
    public static CastPipController getInstance() {
        if (instance == null) {
            synchronized (CastPipController.class) {
                if (instance == null) {
                    instance = new CastPipController();
                }
            }
        }
        return instance;
    }

    public void setMedia(String url, double duration, String title) {
        mediaUrl = url;
        mediaDuration = duration;
        mediaTitle = title;
    }

    public void setSession(String id, String title, double duration, String coverUrl, String subtitle) {
        sessionId = id;
        sessionTitle = title;
        sessionCoverUrl = coverUrl;
        sessionSubtitle = subtitle;
        sessionDuration = duration;
    }

    /**
     * Private, so getInstance is the only way to obtain a controller.
     */
    private CastPipController() {
        super();
    }
}
