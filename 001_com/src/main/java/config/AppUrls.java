package config;

import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;

/**
 * Start pages that the screens of this lineage open in their web hosts.
 */
public final class AppUrls {

    private AppUrls() {
    }

    /**
     * Start page of the party-spirit education base list, opened in DangXingActivity by the
     * education position block and by the home top page.
     */
    public static final String DANG_XING_URL = HttpUrlDxjyjd.DXJYJD_MAIN_URL;

    /** The same page under the name LorlevexHomeFragment reads. */
    public static final String DANGXING_URL = DANG_XING_URL;

    /** The same page under the name LorlevexHomrTopFragment reads. */
    public static final String url = DANG_XING_URL;
}
