package app.route;

import java.io.Serializable;

/**
 * What a service entry launches (a service grid cell, an app entry, a news item's mini program).
 * {@link RouteActionFactory} picks the action from the type (TEL, THIRD, NATIVE, H5,
 * WECHAT_APPLET); the value is what that action opens: a phone number, an app package, a web
 * address or a mini program's original id ("gh_...").
 * <p>
 * The callers fill the same two fields under their own names: the service type through
 * setType, setServiceType or setAppType, the value through setUrl or setGhId.
 */
public class ServiceLaunchInfo implements Serializable {

    private String id;
    private String name;
    private String type;
    private String value;
    private String appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The service type: TEL, THIRD, NATIVE, H5 or WECHAT_APPLET.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same as {@link #setType(String)}.
     */
    public void setServiceType(String serviceType) {
        this.type = serviceType;
    }

    /**
     * Same as {@link #setType(String)}: a service item's appType is its service type.
     */
    public void setAppType(String appType) {
        this.type = appType;
    }

    /**
     * What the entry opens: phone number, app package, web address or mini program id.
     */
    public String getValue() {
        return value;
    }

    public String getUrl() {
        return value;
    }

    public void setUrl(String url) {
        this.value = url;
    }

    /**
     * Sets the mini program's original id ("gh_..."), the value a mini program entry opens.
     */
    public void setGhId(String ghId) {
        this.value = ghId;
    }

    /**
     * The WeChat app id the mini program is opened through.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
