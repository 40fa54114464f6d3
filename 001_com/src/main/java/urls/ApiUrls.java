package urls;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;

/**
 * Web pages that the education pages open.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /**
     * Course list of the party members' online college (EducationCourseFragment's "party" entry).
     * It already carries a query string, so callers append "&size=...".
     */
    public static final String partyCourseUrl = CommonWebUrl.DYWLXY_KC;
}
