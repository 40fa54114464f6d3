/*
 * Chooses the RouteAction for a ServiceLaunchInfo from its type string.
 */
package app.route;

public class RouteActionFactory {
    public static RouteAction create(ServiceLaunchInfo serviceLaunchInfo) {
        try {
            // Only WECHAT_APPLET ignores case, so a type of "tel" falls through to
            // ComingSoonAction. THIRD and NATIVE both launch an app, and an H5 value starting with
            // "gh_", such as "gh_123", becomes a mini program. A null info or a null H5 value
            // throws, is printed, and the method returns null.
            if ("TEL".equals(serviceLaunchInfo.getType())) {
                return new TelAction(serviceLaunchInfo);
            } else if ("THIRD".equals(serviceLaunchInfo.getType())) {
                return new AppLaunchAction(serviceLaunchInfo);
            } else if ("H5".equals(serviceLaunchInfo.getType())) {
                if (serviceLaunchInfo.getValue().startsWith("gh_")) {
                    return new MiniProgramAction(serviceLaunchInfo);
                } else {
                    return new H5Action(serviceLaunchInfo);
                }
            } else if ("NATIVE".equals(serviceLaunchInfo.getType())) {
                return new AppLaunchAction(serviceLaunchInfo);
            } else if ("WECHAT_APPLET".equalsIgnoreCase(serviceLaunchInfo.getType())) {
                return new MiniProgramAction(serviceLaunchInfo);
            } else {
                return new ComingSoonAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
