package com.pelvivel.libncalendar.enumeration;

/** Why the calendar's selected date changed. */
public enum DateChangeBehavior {
    /** The calendar was first shown (today is selected). */
    INITIALIZE,
    /** The user moved to the previous or next month page. */
    PAGE,
    /** The user tapped a day of the shown month. */
    CLICK,
    /** The user tapped a day of the previous or next month shown at the page's edges; the page moves there. */
    CLICK_PAGE,
    /** Code selected a date. */
    API
}
