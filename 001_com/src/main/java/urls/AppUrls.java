package urls;

import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;

/**
 * Start pages of the party-spirit education sites that the education pages open.
 */
public final class AppUrls {

    private AppUrls() {
    }

    /** Start page of the party-spirit education base list (DangXingActivity). */
    public static final String DANG_XING_URL = HttpUrlDxjyjd.DXJYJD_MAIN_URL;
}
