package app.event;

/**
 * Asks the page named pageName (for example "精品推荐" or "资源中心") to reload; posted on the
 * default EventBus, received by the web tabs that show that page.
 */
public class RefreshEvent {
    private final String pageName;

    public RefreshEvent(String pageName) {
        this.pageName = pageName == null ? "" : pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
