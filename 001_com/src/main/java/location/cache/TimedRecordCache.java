/*
 * Adapts CacheRecord objects to the accessors ThreadedCache declares, reading and setting name,
 * priority and time, with the minimum and maximum intervals taken from CacheTimes.
 */
package location.cache;

import android.content.Context;
import android.os.Handler;

public final class TimedRecordCache extends ThreadedCache
{

    /**
     * For a null record these helpers give an empty name, priority 99 and time 0, and
     * setRecordTime ignores it. A non-CacheRecord argument to the overrides fails with
     * ClassCastException.
     */
    private static String getRecordName(CacheRecord rec)
    {
        return rec == null ? "" : rec.getName();
    }

    public TimedRecordCache(Context ctx, String name, Handler h)
    {
        super(ctx, name, h);
    }

    private static void setRecordTime(CacheRecord rec, long time)
    {
        if (rec != null)
            rec.time = time;
    }

    private static int getRecordPriority(CacheRecord rec)
    {
        return rec == null ? 99 : rec.priority;
    }

    private static long getRecordTime(CacheRecord rec)
    {
        return rec == null ? 0 : rec.time;
    }

    @Override
    final void setTime(Object record, long time)
    {
        CacheRecord rec = (CacheRecord) record;
        setRecordTime(rec, time);
    }

    @Override
    final long getMinInterval()
    {
        return CacheTimes.MIN_INTERVAL;
    }

    @Override
    public final String getKeyOf(Object obj)
    {
        return getRecordName((CacheRecord) obj);
    }

    @Override
    final int getPriorityOf(Object obj)
    {
        return getRecordPriority((CacheRecord) obj);
    }

    @Override
    final long getMaxInterval()
    {
        return CacheTimes.MAX_INTERVAL;
    }

    @Override
    final long getTimeOf(Object obj)
    {
        return getRecordTime((CacheRecord) obj);
    }
}
