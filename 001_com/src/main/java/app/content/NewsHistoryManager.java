/*
 * Records opened news and videos as NewsHistory rows and reads them back for a history screen in
 * three ways: by day in pages of 20, as a count for one day, or as the days in a month that have
 * any reads. Both save methods stamp each row with the current epoch millis and with today's date
 * string from DateUtil.now(). The queries filter or group on that date string and sort by the
 * millis. Most access goes through DatabaseManager's session holder; the month query instead runs
 * raw SQL on the DAO session's database.
 */
package app.content;

import android.database.Cursor;

import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.http.entity.VideoDetailReply;
import com.greendao.gen.NewsHistoryDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.LogUtil;

import dao.DaoQueryBuilder;

import db.DatabaseManager;

/**
 * Description:阅读历史的管理计入（计入，查询等)
 */
public class NewsHistoryManager {

    //返回总条目数
    public static int countByReadDate(String readDate) {
        // Matches rows whose stored read date string equals readDate exactly, so the argument must
        // use the same format the save methods write.
        DaoQueryBuilder builder = DatabaseManager.getSessionHolder().queryBuilder(NewsHistory.class);
        builder.where(NewsHistoryDao.Properties.Read_time.eq(readDate));

        builder.orderAsc(NewsHistoryDao.Properties.Current_timemillis);
        return (int) builder.count();
    }

    /**
     * 分页查找读取历史，每页20条
     */
    public static List<NewsHistory> loadHistoryPage(int pageIndex, String readDate) {
        List<NewsHistory> ret = new ArrayList<>();
        // Any query failure is printed and the empty list is returned, so callers see an error the
        // same way as an empty page.
        try {
            DaoQueryBuilder builder = DatabaseManager.getSessionHolder().queryBuilder(NewsHistory.class);
            builder.where(NewsHistoryDao.Properties.Read_time.eq(readDate));

            // pageIndex is zero-based: page 0 returns rows 0-19, and page 2 skips 40 rows and
            // returns rows 40-59, in ascending read-millis order.
            builder.offset(pageIndex * 20);
            builder.limit(20);
            builder.orderAsc(NewsHistoryDao.Properties.Current_timemillis);
            ret = DatabaseManager.getSessionHolder().query(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取某月中所有读取历史的日期
     * month: month of year (0-11)
     */
    public static ArrayList<Calendar> getReadDatesInMonth(int year, int month) {
        ArrayList<Calendar> ret = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // month is zero-based, as Calendar expects, so month 1 means the second month of the year.
        calendar.set(year, month, 1);
        // The bounds are the first and last day of the month, and BETWEEN includes both ends.
        Date monthBegin = calendar.getTime();

        // monthBegin is read before this call, so it keeps day 1 whatever the helper does to the
        // calendar.
        calendar = CalendarUtil.getMonthLastDay(calendar);

        Date           monthEnd   = calendar.getTime();
        Cursor         cursor     = null;
        // Grouping by READ_TIME gives one row per day with that day's count; BETWEEN compares the
        // stored text, so it orders by date only while both bounds and the stored values share a
        // zero-padded year-month-day format like the one parsed below.
        String         strSql     = "SELECT READ_TIME, COUNT(ID) AS COUNT FROM  NEWS_HISTORY WHERE READ_TIME BETWEEN ? AND ? GROUP BY READ_TIME ORDER BY CURRENT_TIMEMILLIS";
        try {
            cursor = DatabaseManager.getDaoSession().getDatabase().rawQuery(strSql,
                    new String[]{DateUtil.formatDate(monthBegin), DateUtil.formatDate(monthEnd)});
            while (cursor.moveToNext()) {

                int count;
                String date;

                count = cursor.getInt(cursor.getColumnIndex("COUNT"));
                date = cursor.getString(cursor.getColumnIndex("READ_TIME"));

                // A day is added only when its count is positive and its text parses as
                // yyyy-MM-dd; a null parse result skips the row.
                if (count > 0) {
                    Date dateInst = DateUtil.parseDate(date, "yyyy-MM-dd");
                    if (dateInst != null) {
                        Calendar calendarInst = Calendar.getInstance();
                        calendarInst.setTime(dateInst);
                        ret.add(calendarInst);
                    }
                }
            }
        } catch (Exception e) {
            // On failure, the days collected before the error are still returned.
            LogUtil.w("strSql", LogUtil.ExceptionToString(e));

        } finally {
            // The cursor is closed in every case, including after an exception during iteration.
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 将网络新闻转换为新闻历史，并插入数据库
     * <p>数据项目略有不同</p>
     * {@link NewsBean}————{@link NewsHistory}
     */
    public static boolean saveNewsHistory(NewsBean newsBean) {
        NewsHistory grnewsHistory = new NewsHistory();

        // The history row reuses the news item's id rather than generating one.
        grnewsHistory.setId(newsBean.id);
        grnewsHistory.setTime(newsBean.date_time);
        grnewsHistory.setTitle(newsBean.title);
        grnewsHistory.setChannel_name(newsBean.channel);
        grnewsHistory.setChannel_id(newsBean.channel_id);
        grnewsHistory.setMedia_type(newsBean.media_type);
        grnewsHistory.setShare_url(newsBean.share_url);
        grnewsHistory.setImage_url(newsBean.img_url);
        // The millis value orders entries within a day, while the read date string drives the
        // per-day filters and the month grouping.
        grnewsHistory.setCurrent_timemillis(System.currentTimeMillis());
        grnewsHistory.setRead_time(DateUtil.now());
        grnewsHistory.setCity(newsBean.city);
        grnewsHistory.setLink_url(newsBean.link_url);
        return DatabaseManager.getSessionHolder().save(grnewsHistory);
    }

    //视频播放历史

    public static boolean saveVideoHistory(VideoDetailReply videoDetailReply) {
        NewsHistory grnewsHistory = new NewsHistory();

        grnewsHistory.setId(videoDetailReply.id);
        grnewsHistory.setTime(videoDetailReply.date_time);
        grnewsHistory.setTitle(videoDetailReply.title);
        // Video entries are tagged with media type "1" and get no channel, city or link fields.
        grnewsHistory.setMedia_type("1");
        grnewsHistory.setShare_url(videoDetailReply.share_url);
        grnewsHistory.setImage_url(videoDetailReply.img_url);
        grnewsHistory.setCurrent_timemillis(System.currentTimeMillis());
        grnewsHistory.setRead_time(DateUtil.now());
        return DatabaseManager.getSessionHolder().save(grnewsHistory);
    }

}
