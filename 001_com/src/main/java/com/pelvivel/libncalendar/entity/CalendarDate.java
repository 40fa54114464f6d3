package com.pelvivel.libncalendar.entity;

import org.joda.time.LocalDate;

/** A solar date together with its lunar date. */
public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar;
}
