/*
 * Packs cell identifiers into 64-bit keys and hands cell and Wi-Fi records to the NativeCache
 * singleton, either to store them or to look up a short index for a key. addCells turns each
 * recognised cell object into a CellKeyEntry and addWifis turns each WifiRecord into a
 * LongIntPair, and each list is passed over as one batch of CacheEntry objects. Every public
 * method except packCellKey is synchronized on the class, so stores and lookups made through this
 * class run one at a time.
 */
package location.cache;

import com.loc.dr_2;
import com.loc.ds_2;
import com.loc.dt_2;
import com.loc.du_2;
import com.loc.dv_2;

import java.util.ArrayList;
import java.util.List;

public final class LocationCacheKeys
{

    /**
     * Places lac in the high 32 bits and cid in the low 32. The masks stop sign extension, so
     * lac=1, cid=-1 gives 0x00000001FFFFFFFF rather than -1.
     */
    public static long packCellKey(int lac, int cid)
    {
        return ((lac & 0xFFFFFFFFL) << 32) | ((cid) & 0xFFFFFFFFL);
    }

    public static synchronized short getCellIndex(long key)
    {
        return NativeCache.getInstance().lookupCell(key);
    }

    /**
     * A null or empty list makes no call to putCells. The first matching instanceof branch wins.
     * ds_2 takes its key from fields k and l, while the other three types use j and k. Objects of
     * any other type are skipped.
     */
    public static synchronized void addCells(List<dr_2> infos)
    {
        if (infos != null && !infos.isEmpty())
        {
            List<CacheEntry> cells = new ArrayList<CacheEntry>(infos.size());
            for (dr_2 info : infos)
            {
                int lac;
                int cid;
                int signal;
                if (info instanceof dt_2)
                {
                    dt_2 cdmaCell = (dt_2) info;
                    lac = cdmaCell.j;
                    cid = cdmaCell.k;
                    signal = cdmaCell.c;
                } else if (info instanceof du_2)
                {
                    du_2 wcdmaCell = (du_2) info;
                    lac = wcdmaCell.j;
                    cid = wcdmaCell.k;
                    signal = wcdmaCell.c;
                }
                else if (info instanceof dv_2)
                {
                    dv_2 lteCell = (dv_2) info;
                    lac = lteCell.j;
                    cid = lteCell.k;
                    signal = lteCell.c;
                }
                else
                {
                    if (!(info instanceof ds_2))
                        continue;
                    ds_2 gsmCell = (ds_2) info;
                    lac = gsmCell.k;
                    cid = gsmCell.l;
                    signal = gsmCell.c;
                }
                cells.add(new CellKeyEntry(lac, cid, signal));
            }

            NativeCache.getInstance().putCells(cells);
        }
    }

    public static synchronized short getWifiIndex(long key)
    {
        return NativeCache.getInstance().lookupWifi(key);
    }

    public static synchronized void addWifis(List<WifiRecord> keys)
    {
        if (keys != null && !keys.isEmpty())
        {
            List<CacheEntry> wifis = new ArrayList<CacheEntry>(keys.size());
            for (WifiRecord cache : keys)
                wifis.add(new LongIntPair(cache.key, cache.rssi));

            NativeCache.getInstance().putWifis(wifis);
        }
    }

    public static final class LongIntPair implements CacheEntry
    {
        private long key;
        private int value;

        LongIntPair(long key, int rssi)
        {
            this.key = key;
            this.value = rssi;
        }

        @Override
        public final long getKey()
        {
            return key;
        }

        @Override
        public final int getValue()
        {
            return value;
        }
    }

    /**
     * Keeps the raw pair and packs it on each getKey call, so the key equals what packCellKey
     * returns for the same lac and cid at lookup time.
     */
    public static final class CellKeyEntry implements CacheEntry
    {
        private int lac;
        private int cid;
        private int signal;

        CellKeyEntry(int lac, int cid, int signal)
        {
            this.lac = lac;
            this.cid = cid;
            this.signal = signal;
        }

        @Override
        public final long getKey()
        {
            return LocationCacheKeys.packCellKey(lac, cid);
        }

        @Override
        public final int getValue()
        {
            return signal;
        }
    }
}
