package com.pelvivel.libncalendar;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int allMonthSixLine = 2130968632;
        public static final int animationDuration = 2130968643;
        public static final int calendarBackground = 2130968791;
        public static final int calendarHeight = 2130968792;
        public static final int defaultCalendar = 2130969123;
        public static final int defaultCheckedBackground = 2130969124;
        public static final int defaultCheckedHoliday = 2130969125;
        public static final int defaultCheckedHolidayTextColor = 2130969126;
        public static final int defaultCheckedLunarTextColor = 2130969127;
        public static final int defaultCheckedPoint = 2130969128;
        public static final int defaultCheckedSolarTextColor = 2130969129;
        public static final int defaultCheckedWorkday = 2130969130;
        public static final int defaultCheckedWorkdayTextColor = 2130969131;
        public static final int defaultUnCheckedHoliday = 2130969140;
        public static final int defaultUnCheckedHolidayTextColor = 2130969141;
        public static final int defaultUnCheckedLunarTextColor = 2130969142;
        public static final int defaultUnCheckedPoint = 2130969143;
        public static final int defaultUnCheckedSolarTextColor = 2130969144;
        public static final int defaultUnCheckedWorkday = 2130969145;
        public static final int defaultUnCheckedWorkdayTextColor = 2130969146;
        public static final int disabledAlphaColor = 2130969159;
        public static final int disabledColor = 2130969160;
        public static final int disabledString = 2130969161;
        public static final int firstDayOfWeek = 2130969297;
        public static final int holidayText = 2130969494;
        public static final int holidayWorkdayDistance = 2130969495;
        public static final int holidayWorkdayLocation = 2130969496;
        public static final int holidayWorkdayTextBold = 2130969497;
        public static final int holidayWorkdayTextSize = 2130969498;
        public static final int lastNextMonthClickEnable = 2130969669;
        public static final int lastNextMothAlphaColor = 2130969670;
        public static final int lunarDistance = 2130969833;
        public static final int lunarTextBold = 2130969834;
        public static final int lunarTextSize = 2130969835;
        public static final int numberBackgroundAlphaColor = 2130970036;
        public static final int numberBackgroundTextColor = 2130970037;
        public static final int numberBackgroundTextSize = 2130970038;
        public static final int pointDistance = 2130970142;
        public static final int pointLocation = 2130970145;
        public static final int pointSize = 2130970148;
        public static final int showHoliday = 2130970372;
        public static final int showLunar = 2130970375;
        public static final int showNumberBackground = 2130970378;
        public static final int solarTextBold = 2130970455;
        public static final int solarTextSize = 2130970456;
        public static final int stretchCalendarEnable = 2130970583;
        public static final int stretchCalendarHeight = 2130970584;
        public static final int stretchTextBold = 2130970585;
        public static final int stretchTextColor = 2130970586;
        public static final int stretchTextDistance = 2130970587;
        public static final int stretchTextSize = 2130970588;
        public static final int todayCheckedBackground = 2130970811;
        public static final int todayCheckedHoliday = 2130970812;
        public static final int todayCheckedHolidayTextColor = 2130970813;
        public static final int todayCheckedLunarTextColor = 2130970814;
        public static final int todayCheckedPoint = 2130970815;
        public static final int todayCheckedSolarTextColor = 2130970816;
        public static final int todayCheckedWorkday = 2130970817;
        public static final int todayCheckedWorkdayTextColor = 2130970818;
        public static final int todayUnCheckedHoliday = 2130970819;
        public static final int todayUnCheckedHolidayTextColor = 2130970820;
        public static final int todayUnCheckedLunarTextColor = 2130970821;
        public static final int todayUnCheckedPoint = 2130970822;
        public static final int todayUnCheckedSolarTextColor = 2130970823;
        public static final int todayUnCheckedWorkday = 2130970824;
        public static final int todayUnCheckedWorkdayTextColor = 2130970825;
        public static final int workdayText = 2130970987;

        private attr() {
        }
    }

    public static final class bool {
        public static final int N_allMonthSixLine = 2131034112;
        public static final int N_lastNextMonthClickEnable = 2131034113;
        public static final int N_showHolidayWorkday = 2131034114;
        public static final int N_showLunar = 2131034115;
        public static final int N_showNumberBackground = 2131034116;
        public static final int N_stretchCalendarEnable = 2131034117;
        public static final int N_textBold = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static final int N_defaultLunarTextColor = 2131099650;
        public static final int N_defaultSolarTextColor = 2131099651;
        public static final int N_holidayTextColor = 2131099652;
        public static final int N_hollowCircleColor = 2131099653;
        public static final int N_pointColor = 2131099654;
        public static final int N_red = 2131099655;
        public static final int N_solidCircleColor = 2131099656;
        public static final int N_stretchTextColor = 2131099657;
        public static final int N_todayCheckedColor = 2131099658;
        public static final int N_todaySolarUnCheckedTextColor = 2131099659;
        public static final int N_white = 2131099660;
        public static final int N_workdayTextColor = 2131099661;
        public static final int white = 2131100916;

        private color() {
        }
    }

    public static final class string {
        public static final int N_NCalendar_calendar_background_illegal = 2132017157;
        public static final int N_NCalendar_child_num = 2132017158;
        public static final int N_NCalendar_set_calendar_background_illegal = 2132017159;
        public static final int N_calendarState_illegal = 2132017160;
        public static final int N_date_format_illegal = 2132017161;
        public static final int N_date_format_jump = 2132017162;
        public static final int N_disabledString = 2132017163;
        public static final int N_end_after_20991231 = 2132017164;
        public static final int N_factual_scroll_view = 2132017165;
        public static final int N_holidayText = 2132017166;
        public static final int N_initialize_date_illegal = 2132017167;
        public static final int N_set_checked_dates_count_illegal = 2132017168;
        public static final int N_set_checked_dates_illegal = 2132017169;
        public static final int N_start_after_end = 2132017170;
        public static final int N_start_before_19010101 = 2132017171;
        public static final int N_stretch_month_height = 2132017172;
        public static final int N_workdayText = 2132017173;

        private string() {
        }
    }

    public static final class id_2 {
        public static final int N_monthCalendar = 2131427373;
        public static final int N_weekCalendar = 2131427374;
        public static final int bottom_left = 2131427966;
        public static final int bottom_right = 2131427973;
        public static final int down = 2131429039;
        public static final int emuiCalendar = 2131429175;
        public static final int iv_dian = 2131430191;
        public static final int iv_icon = 2131430240;
        public static final int lastMonth = 2131430429;
        public static final int ll_content = 2131430617;
        public static final int miui10Calendar = 2131430996;
        public static final int miui9Calendar = 2131430997;
        public static final int monday = 2131431038;
        public static final int month = 2131431041;
        public static final int monthCalendar = 2131431042;
        public static final int nextMonth = 2131431173;
        public static final int recyclerView = 2131431742;
        public static final int refresh_layout = 2131431777;
        public static final int sunday = 2131432500;
        public static final int tl_tabs = 2131432808;
        public static final int top_left = 2131432842;
        public static final int top_right = 2131432845;
        public static final int tv_ = 2131432954;
        public static final int tv_bg = 2131433021;
        public static final int tv_cjr = 2131433081;
        public static final int tv_data = 2131433161;
        public static final int tv_desc = 2131433182;
        public static final int tv_item = 2131433370;
        public static final int tv_lunar = 2131433438;
        public static final int tv_no_data = 2131433511;
        public static final int tv_result = 2131433667;
        public static final int tv_time = 2131433824;
        public static final int tv_today = 2131433871;
        public static final int tv_version = 2131433909;
        public static final int view_pager = 2131434156;
        public static final int week = 2131434274;
        public static final int weekCalendar = 2131434275;

        private id_2() {
        }
    }

    public static final class style {
        public static final int activity_title = 2132084007;
        public static final int back_title = 2132084010;
        public static final int text_title = 2132084066;

        private style() {
        }
    }

    public static final class dimen {
        public static final int N_calendarHeight = 2131165184;
        public static final int N_checkedCircleRadius = 2131165185;
        public static final int N_checkedHollowCircleStroke = 2131165186;
        public static final int N_holidayWorkdayDistance = 2131165187;
        public static final int N_holidayWorkdayTextSize = 2131165188;
        public static final int N_lunarDistance = 2131165189;
        public static final int N_lunarTextSize = 2131165190;
        public static final int N_numberBackgroundTextSize = 2131165191;
        public static final int N_pointDistance = 2131165192;
        public static final int N_pointSize = 2131165193;
        public static final int N_solarTextSize = 2131165194;
        public static final int N_stretchCalendarHeight = 2131165195;
        public static final int N_stretchTextDistance = 2131165196;
        public static final int N_stretchTextSize = 2131165197;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_checked = 2131230960;
        public static final int bg_checked_ding = 2131230961;
        public static final int bg_checked_ding1 = 2131230962;
        public static final int bg_checked_ding_last_next = 2131230963;
        public static final int bg_item = 2131231003;
        public static final int bg_item1 = 2131231004;
        public static final int bg_item_text = 2131231006;
        public static final int bg_item_text1 = 2131231007;
        public static final int bg_last_next_checked = 2131231016;
        public static final int bg_miui10 = 2131231027;
        public static final int bg_today_checked = 2131231086;
        public static final int bg_unchecked = 2131231087;
        public static final int n_bg_checked_default = 2131232748;
        public static final int n_bg_checked_today = 2131232749;
        public static final int n_point_checked_default = 2131232750;
        public static final int n_point_checked_today = 2131232751;
        public static final int n_point_unchecked_default = 2131232752;
        public static final int n_point_unchecked_today = 2131232753;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int back = 2131755013;
        public static final int ic_launcher = 2131755070;
        public static final int youxz = 2131755227;
        public static final int zuoxz = 2131755228;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_adapter = 2131623990;
        public static final int activity_add_view = 2131623995;
        public static final int activity_custom = 2131624166;
        public static final int activity_emui = 2131624240;
        public static final int activity_general = 2131624291;
        public static final int activity_miui10 = 2131624394;
        public static final int activity_miui9 = 2131624396;
        public static final int activity_month = 2131624430;
        public static final int activity_month_adapter = 2131624431;
        public static final int activity_ncalendar = 2131624458;
        public static final int activity_stretch = 2131624691;
        public static final int activity_test = 2131624709;
        public static final int activity_test2 = 2131624710;
        public static final int activity_test_adapter = 2131624712;
        public static final int activity_view_pager = 2131624734;
        public static final int activity_week = 2131624743;
        public static final int activity_week_hold = 2131624744;
        public static final int bg_calendar = 2131624803;
        public static final int fragment1 = 2131624979;
        public static final int fragment2 = 2131624981;
        public static final int fragment3 = 2131624983;
        public static final int fragment4 = 2131624985;
        public static final int item_ = 2131625356;
        public static final int item_calendar = 2131625405;
        public static final int item_general = 2131625445;

        private layout() {
        }
    }

    public static final class integer {
        public static final int N_animationDuration = 2131492864;
        public static final int N_disabledAlphaColor = 2131492865;
        public static final int N_lastNextMothAlphaColor = 2131492866;
        public static final int N_numberBackgroundAlphaColor = 2131492867;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int NCalendar_allMonthSixLine = 0;
        public static final int NCalendar_animationDuration = 1;
        public static final int NCalendar_calendarBackground = 2;
        public static final int NCalendar_calendarHeight = 3;
        public static final int NCalendar_defaultCalendar = 4;
        public static final int NCalendar_defaultCheckedBackground = 5;
        public static final int NCalendar_defaultCheckedHoliday = 6;
        public static final int NCalendar_defaultCheckedHolidayTextColor = 7;
        public static final int NCalendar_defaultCheckedLunarTextColor = 8;
        public static final int NCalendar_defaultCheckedPoint = 9;
        public static final int NCalendar_defaultCheckedSolarTextColor = 10;
        public static final int NCalendar_defaultCheckedWorkday = 11;
        public static final int NCalendar_defaultCheckedWorkdayTextColor = 12;
        public static final int NCalendar_defaultUnCheckedHoliday = 13;
        public static final int NCalendar_defaultUnCheckedHolidayTextColor = 14;
        public static final int NCalendar_defaultUnCheckedLunarTextColor = 15;
        public static final int NCalendar_defaultUnCheckedPoint = 16;
        public static final int NCalendar_defaultUnCheckedSolarTextColor = 17;
        public static final int NCalendar_defaultUnCheckedWorkday = 18;
        public static final int NCalendar_defaultUnCheckedWorkdayTextColor = 19;
        public static final int NCalendar_disabledAlphaColor = 20;
        public static final int NCalendar_disabledColor = 21;
        public static final int NCalendar_disabledString = 22;
        public static final int NCalendar_firstDayOfWeek = 23;
        public static final int NCalendar_holidayText = 24;
        public static final int NCalendar_holidayWorkdayDistance = 25;
        public static final int NCalendar_holidayWorkdayLocation = 26;
        public static final int NCalendar_holidayWorkdayTextBold = 27;
        public static final int NCalendar_holidayWorkdayTextSize = 28;
        public static final int NCalendar_lastNextMonthClickEnable = 29;
        public static final int NCalendar_lastNextMothAlphaColor = 30;
        public static final int NCalendar_lunarDistance = 31;
        public static final int NCalendar_lunarTextBold = 32;
        public static final int NCalendar_lunarTextSize = 33;
        public static final int NCalendar_numberBackgroundAlphaColor = 34;
        public static final int NCalendar_numberBackgroundTextColor = 35;
        public static final int NCalendar_numberBackgroundTextSize = 36;
        public static final int NCalendar_pointDistance = 37;
        public static final int NCalendar_pointLocation = 38;
        public static final int NCalendar_pointSize = 39;
        public static final int NCalendar_showHoliday = 40;
        public static final int NCalendar_showLunar = 41;
        public static final int NCalendar_showNumberBackground = 42;
        public static final int NCalendar_solarTextBold = 43;
        public static final int NCalendar_solarTextSize = 44;
        public static final int NCalendar_stretchCalendarEnable = 45;
        public static final int NCalendar_stretchCalendarHeight = 46;
        public static final int NCalendar_stretchTextBold = 47;
        public static final int NCalendar_stretchTextColor = 48;
        public static final int NCalendar_stretchTextDistance = 49;
        public static final int NCalendar_stretchTextSize = 50;
        public static final int NCalendar_todayCheckedBackground = 51;
        public static final int NCalendar_todayCheckedHoliday = 52;
        public static final int NCalendar_todayCheckedHolidayTextColor = 53;
        public static final int NCalendar_todayCheckedLunarTextColor = 54;
        public static final int NCalendar_todayCheckedPoint = 55;
        public static final int NCalendar_todayCheckedSolarTextColor = 56;
        public static final int NCalendar_todayCheckedWorkday = 57;
        public static final int NCalendar_todayCheckedWorkdayTextColor = 58;
        public static final int NCalendar_todayUnCheckedHoliday = 59;
        public static final int NCalendar_todayUnCheckedHolidayTextColor = 60;
        public static final int NCalendar_todayUnCheckedLunarTextColor = 61;
        public static final int NCalendar_todayUnCheckedPoint = 62;
        public static final int NCalendar_todayUnCheckedSolarTextColor = 63;
        public static final int NCalendar_todayUnCheckedWorkday = 64;
        public static final int NCalendar_todayUnCheckedWorkdayTextColor = 65;
        public static final int NCalendar_workdayText = 66;
        public static final int[] NCalendar = {R.attr.allMonthSixLine, R.attr.animationDuration, R.attr.calendarBackground, R.attr.calendarHeight, R.attr.defaultCalendar, R.attr.defaultCheckedBackground, R.attr.defaultCheckedHoliday, R.attr.defaultCheckedHolidayTextColor, R.attr.defaultCheckedLunarTextColor, R.attr.defaultCheckedPoint, R.attr.defaultCheckedSolarTextColor, R.attr.defaultCheckedWorkday, R.attr.defaultCheckedWorkdayTextColor, R.attr.defaultUnCheckedHoliday, R.attr.defaultUnCheckedHolidayTextColor, R.attr.defaultUnCheckedLunarTextColor, R.attr.defaultUnCheckedPoint, R.attr.defaultUnCheckedSolarTextColor, R.attr.defaultUnCheckedWorkday, R.attr.defaultUnCheckedWorkdayTextColor, R.attr.disabledAlphaColor, R.attr.disabledColor, R.attr.disabledString, R.attr.firstDayOfWeek, R.attr.holidayText, R.attr.holidayWorkdayDistance, R.attr.holidayWorkdayLocation, R.attr.holidayWorkdayTextBold, R.attr.holidayWorkdayTextSize, R.attr.lastNextMonthClickEnable, R.attr.lastNextMothAlphaColor, R.attr.lunarDistance, R.attr.lunarTextBold, R.attr.lunarTextSize, R.attr.numberBackgroundAlphaColor, R.attr.numberBackgroundTextColor, R.attr.numberBackgroundTextSize, R.attr.pointDistance, R.attr.pointLocation, R.attr.pointSize, R.attr.showHoliday, R.attr.showLunar, R.attr.showNumberBackground, R.attr.solarTextBold, R.attr.solarTextSize, R.attr.stretchCalendarEnable, R.attr.stretchCalendarHeight, R.attr.stretchTextBold, R.attr.stretchTextColor, R.attr.stretchTextDistance, R.attr.stretchTextSize, R.attr.todayCheckedBackground, R.attr.todayCheckedHoliday, R.attr.todayCheckedHolidayTextColor, R.attr.todayCheckedLunarTextColor, R.attr.todayCheckedPoint, R.attr.todayCheckedSolarTextColor, R.attr.todayCheckedWorkday, R.attr.todayCheckedWorkdayTextColor, R.attr.todayUnCheckedHoliday, R.attr.todayUnCheckedHolidayTextColor, R.attr.todayUnCheckedLunarTextColor, R.attr.todayUnCheckedPoint, R.attr.todayUnCheckedSolarTextColor, R.attr.todayUnCheckedWorkday, R.attr.todayUnCheckedWorkdayTextColor, R.attr.workdayText};

        private styleable() {
        }
    }
}
