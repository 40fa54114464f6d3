/*
 * Wraps a request object by handing it unchanged to the superclass constructor.
 */
package app.net;

import com.amap.api.mapcore.util.hg_2;
import com.amap.api.mapcore.util.x_2;

@Deprecated
public final class LegacyRequest extends x_2 {
    public LegacyRequest(hg_2 sdkRequest) {
        super(sdkRequest);
    }
}
