/*
 * Stores clicked news and video items as NewsHistory rows through DaoManager and reads them back
 * by day. Each save stamps the row with the click time in milliseconds and with the current date
 * from CalendarUtil.getDate. The list and count queries filter on that date text in Read_time and
 * sort on the millisecond stamp, newest first. getMonthPerDateReadCount runs raw SQL over the same
 * table to collect the days of a month that have rows.
 */
package com.pelvolin.lighthouse.reader.biz;

import android.database.Cursor;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.http.entity.VideoDetailReply;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryReaderMgr {

    /**
     * Page size for getHistoryNewsList: page 0 reads rows 0 to 19, and page 2 skips the first 40
     * rows.
     */
    private final static int PAGE_COUNT = 20;

    /**
     * 保存新闻点击历史
     */
    public static boolean saveNewsHistory(NewsBean newsBean) {
        NewsHistory bean = new NewsHistory();
        bean.setId(newsBean.id);
        bean.setTime(newsBean.date_time);
        bean.setTitle(newsBean.title);
        bean.setChannel_name(newsBean.channel);
        bean.setChannel_id(newsBean.channel_id);
        bean.setMedia_type(newsBean.media_type);
        bean.setShare_url(newsBean.share_url);
        bean.setImage_url(newsBean.img_url);
        // 存入点击时的时间戳
        bean.setCurrent_timemillis(System.currentTimeMillis());
        // 存入阅读历史的日期
        bean.setRead_time(CalendarUtil.getDate());
        bean.setCity(newsBean.city);
        bean.setLink_url(newsBean.link_url);

        // Written with insertOrReplaceObject; the boolean it gives back is returned as the save
        // result.
        boolean isSuccess = DaoManager.getDaoHelper().insertOrReplaceObject(bean);
        return isSuccess;
    }

    /**
     * 保存视频点击历史
     */
    public static boolean saveNewsHistory(VideoDetailReply videoDetail) {
        NewsHistory bean = new NewsHistory();
        bean.setId(videoDetail.id);
        bean.setTime(videoDetail.date_time);
        bean.setTitle(videoDetail.title);
        // Video rows are marked with media type "1"; channel, city and link fields are not set
        // here.
        bean.setMedia_type("1");
        bean.setShare_url(videoDetail.share_url);
        bean.setImage_url(videoDetail.img_url);
        // 存入点击时的时间戳
        bean.setCurrent_timemillis(System.currentTimeMillis());
        // 存入阅读历史的日期
        bean.setRead_time(CalendarUtil.getDate());

        boolean isSuccess = DaoManager.getDaoHelper().insertOrReplaceObject(bean);
        return isSuccess;
    }

    /**
     * 获取点击历史
     */
    public static List<NewsHistory> getHistoryNewsList(int page, String currentDate) {
        // A query failure is printed and turned into an empty list, so callers see it as an empty
        // page.
        try {
            QueryBuilder<NewsHistory> qb = DaoManager.getDaoHelper().getQueryBuilder(NewsHistory.class);
            qb.where(NewsHistoryDao.Properties.Read_time.eq(currentDate));
            // page is zero-based, so page 1 starts at row 20.
            qb.offset(page * PAGE_COUNT);
            qb.limit(PAGE_COUNT);
            qb.orderDesc(NewsHistoryDao.Properties.Current_timemillis);
            return DaoManager.getDaoHelper().queryObjects(qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<NewsHistory>();
    }

    /**
     * 获取当天点击量
     */
    public static int getHistoryNewsCountPerDay(String currentDate) {
        QueryBuilder<NewsHistory> qb = DaoManager.getDaoHelper().getQueryBuilder(NewsHistory.class);
        qb.where(NewsHistoryDao.Properties.Read_time.eq(currentDate));
        // The ordering has no effect on the count. Unlike getHistoryNewsList there is no catch, so
        // a database error reaches the caller.
        qb.orderDesc(NewsHistoryDao.Properties.Current_timemillis);
        return (int) qb.count();
    }

    /**
     * 获取指定月份中有阅读记录的日期
     */
    public static ArrayList<Calendar> getMonthPerDateReadCount(int year, int month) {
        ArrayList<Calendar> list = new ArrayList<>();

        Calendar tempCal = Calendar.getInstance();
        // month is Calendar's zero-based month, passed straight to Calendar.set, and day 1 picks
        // the first day of that month.
        tempCal.set(year, month, 1);
        // The bounds are date-time texts, and a day's READ_TIME (yyyy-MM-dd) sorts before that day's
        // date-time, so they run from the day before the month's first day to its last day:
        // month 1 of 2024 gives Jan 31 to Feb 29.
        Date beginDate = CalendarUtil.addDays(tempCal.getTime(), -1);
        Calendar endCal = CalendarUtil.getMonthLastDay(tempCal);
        Date endDate = endCal.getTime();
        // Returns one row per distinct READ_TIME with its number of entries; the two placeholders
        // take beginDate and endDate in that order.
        String strSql = "SELECT READ_TIME, COUNT(ID) AS COUNT FROM  NEWS_HISTORY WHERE READ_TIME BETWEEN ? AND ? GROUP BY READ_TIME ORDER BY CURRENT_TIMEMILLIS";
        Cursor cursor = null;
        try {
            cursor = DaoManager.getDaoSession().getDatabase().rawQuery(strSql, new String[]{CalendarUtil.getDateTime(beginDate), CalendarUtil.getDateTime(endDate)});
            while (cursor.moveToNext()) {
                int count = cursor.getInt(cursor.getColumnIndex("COUNT"));
                String dataString = cursor.getString(cursor.getColumnIndex("READ_TIME"));

                if (count > 0) {
                    // Each day's yyyy-MM-dd text is parsed back into a Calendar; a day whose text
                    // does not parse is skipped rather than failing the whole list.
                    Date date = CalendarUtil.parse(dataString, "yyyy-MM-dd");
                    if (date == null) {
                        continue;
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    list.add(cal);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so the caller gets whatever days were collected before the
            // failure, possibly none.
            LogUtil.w("strSql", LogUtil.ExceptionToString(e));
        } finally {
            // The null check covers rawQuery failing before any cursor exists; otherwise the
            // cursor is closed whether the loop ends or throws.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }
}
