/*
 * Serialises one location fix, an optional batch of cell readings and an optional Wi-Fi list into
 * a single byte array, built in the ProtoBuffer inherited from ProtoEncoder. encode resets the
 * buffer and writes the header, then the cell batch, then the Wi-Fi list. Only after those does it
 * write the root record, which refers to the positions those writes returned. Before writing,
 * cells and Wi-Fi records get their index fields filled by lookups through LocationCacheKeys, so
 * the output carries the cache indices current at encoding time.
 */
package location.cache;

import android.os.SystemClock;

import com.loc.dr_2;
import com.loc.ds_2;
import com.loc.dt_2;
import com.loc.du_2;
import com.loc.dv_2;

import java.util.List;

public final class LocationProtoEncoder extends ProtoEncoder
{
    public LocationProtoEncoder()
    {
        super(2048);
    }
    /**
     * Returns the position of the finished Wi-Fi array, or -1 for an empty list. The MAC string is
     * written before its entry because the entry takes the string's position. A record is marked
     * top only when its key equals topWifi and topWifi is not -1, so -1 means there is no top
     * Wi-Fi.
     */
    private int encodeWifiList(long topWifi, List<WifiRecord> items)
    {
        computeWifiKeys(items);
        int wifiCount = items.size();
        int array = -1;
        if (wifiCount > 0)
        {
            ProtoBuffer buf = super.buffer;
            int[] entries = new int[wifiCount];
            for (int i = 0; i < wifiCount; i++)
            {
                WifiRecord info = (WifiRecord) items.get(i);
                int macPos = buf.writeString(info.mac);
                long key = info.key;
                boolean isTop = key == topWifi && topWifi != -1;
                entries[i] = WriteCellEntry.write(buf, isTop, key, (short) info.rssi, macPos, info.index, (short) info.frequency);
            }

            int arrayPos = WriteCellCount.writeEntries(buf, entries);
            array = WriteCellCount.finish(buf, arrayPos);
        }
        return array;
    }

    /**
     * Returns the batch position, or -1 as soon as a cell of an unrecognised type is met. In that
     * case encode leaves cells out of the root, since -1 is not above zero.
     */
    private int encodeBatch(LocationRequest.BatchData batch)
    {
        computeCellKeys(batch.cells);
        int cellCount = batch.cells.size();
        ProtoBuffer buf = super.buffer;
        int[] cells = new int[cellCount];
        for (int i = 0; i < cellCount; i++)
        {
            byte networkType = 0;
            int innerInfo;

            dr_2 cell = (dr_2) batch.cells.get(i);
            if (cell instanceof dt_2)
            {
                networkType = 1;
                dt_2 cdmaCell = (dt_2) cell;
                if (!cdmaCell.i)
                {
                    innerInfo = WriteCellInfo.write(buf, cdmaCell.j, cdmaCell.k, cdmaCell.c, cdmaCell.l);
                }
                else
                {
                    innerInfo = WriteCellInfo.writeFull(buf, cdmaCell.b(), cdmaCell.c(), cdmaCell.j, cdmaCell.k, cdmaCell.c, cdmaCell.m, cdmaCell.n, cdmaCell.d, cdmaCell.l);
                }
            }
            else if (cell instanceof du_2)
            {
                networkType = 3;
                du_2 wcdmaCell = (du_2) cell;
                innerInfo = WriteWifiInfo.write(buf, wcdmaCell.b(), wcdmaCell.c(), wcdmaCell.j, wcdmaCell.k, wcdmaCell.l, wcdmaCell.c, wcdmaCell.m, wcdmaCell.d);
            }
            else if (cell instanceof ds_2)
            {
                networkType = 2;
                ds_2 gsmCell = (ds_2) cell;
                innerInfo = gsmCell.i
                        ? WriteBaseStation.writeFull(buf, gsmCell.j, gsmCell.k, gsmCell.l, gsmCell.m, gsmCell.n, gsmCell.c, gsmCell.d)
                        : WriteBaseStation.write(buf, gsmCell.j, gsmCell.k, gsmCell.l, gsmCell.m, gsmCell.n, gsmCell.c);
            }
            else if (cell instanceof dv_2)
            {
                networkType = 4;
                dv_2 lteCell = (dv_2) cell;
                innerInfo = WriteCellWcdma.write(buf, lteCell.b(), lteCell.c(), lteCell.j, lteCell.k, lteCell.l, lteCell.c, lteCell.m, lteCell.d);
            }
            else
            {
                innerInfo = -1;
            }

            if (innerInfo == -1)
                return -1;
            // The value written from g is the one computeCellKeys assigned at the start of this
            // method.
            byte isCurrent = cell.h ? ((byte) 0x1) : ((byte) 0);
            byte isFirst = cell.i ? ((byte) 0x1) : ((byte) 0);
            cells[i] = WriteEntryFlags.write(buf, isCurrent, isFirst, (short) cell.g, networkType, innerInfo);
        }

        int sourcePos = buf.writeString(batch.source);
        int cellArray = WriteArray.writeCells(buf, cells);
        int wifiCount = batch.wifis.size();
        int[] wifiAges = new int[wifiCount];
        for (int i = 0; i < wifiCount; i++)
        {
            byte type = 0;
            int value = 0;
            dr_2 wifi = (dr_2) batch.wifis.get(i);
            // Converts the difference from SystemClock.elapsedRealtime() into units of 1000 ms.
            // Anything above 32767 or below zero is replaced by 32767, so the short cast cannot
            // wrap; for example, 40,000,000 ms gives 40000, which is stored as 32767.
            long age = (SystemClock.elapsedRealtime() - wifi.e) / 1000;
            if (age > 32767 || age < 0)
                age = 32767;
            // dt_2, du_2 and dv_2 share type 1 and a two-field record, and ds_2 gets type 2 with
            // three fields. Any other type is written as type 0 with value 0.
            if (wifi instanceof dt_2)
            {
                type = 1;
                dt_2 cdmaCell = (dt_2) wifi;
                value = SizeOfField.size(buf, cdmaCell.j, cdmaCell.k, (short) age);
            }
            else if (wifi instanceof du_2)
            {
                type = 1;
                du_2 wcdmaCell = (du_2) wifi;
                value = SizeOfField.size(buf, wcdmaCell.j, wcdmaCell.k, (short) age);
            }
            else if (wifi instanceof ds_2)
            {
                type = 2;
                ds_2 gsmCell = (ds_2) wifi;
                value = SizeOfCell.size(buf, gsmCell.j, gsmCell.k, gsmCell.l, (short) age);
            }
            else if (wifi instanceof dv_2)
            {
                type = 1;
                dv_2 lteCell = (dv_2) wifi;
                value = SizeOfField.size(buf, lteCell.j, lteCell.k, (short) age);
            }
            wifiAges[i] = SizeOfEntry.write(buf, type, value);
        }

        int ages = WriteArray.writeAges(buf, wifiAges);
        return WriteArray.writeBatch(buf, sourcePos, batch.time, cellArray, ages);
    }


    /**
     * Scales latitude and longitude by one million and truncates toward zero, so 12.5 becomes
     * 12500000. Accuracy, altitude, speed and bearing are truncated to integers the same way.
     */
    private int encodeHeader(LocationInfo info)
    {
        long time = info.timestamp;
        long gpGeneration = info.sequence;
        int latitude = (int) (info.latitude * 1E6);
        int longitude = (int) (info.longitude * 1E6);
        int accuracy = (int) info.accuracy;
        int altitude = (int) info.altitude;
        int speed = (int) info.speed;
        short bearing = (short) info.bearing;
        byte source = info.type;
        return EncodeLocation.write(super.buffer, gpGeneration, time, latitude, longitude, accuracy, altitude, speed, bearing, source);
    }

    /**
     * Uses the same field pairs per type as LocationCacheKeys.addCells, so each cell is looked up
     * under the key it would be stored with. Cells of other types keep their previous g.
     */
    private static void computeCellKeys(List<dr_2> list)
    {
        if (list == null || list.size() == 0)
            return;
        for (dr_2 info : list)
        {
            int lac, cellId;
            if (info instanceof dt_2)
            {
                dt_2 cdmaCell = (dt_2) info;
                lac = cdmaCell.j;
                cellId = cdmaCell.k;
            }
            else if (info instanceof du_2)
            {
                du_2 wcdmaCell = (du_2) info;
                lac = wcdmaCell.j;
                cellId = wcdmaCell.k;
            }
            else if (info instanceof dv_2)
            {
                dv_2 lteCell = (dv_2) info;
                lac = lteCell.j;
                cellId = lteCell.k;
            }
            else
            {
                if (!(info instanceof ds_2))
                    continue;
                ds_2 gsmCell = (ds_2) info;
                lac = gsmCell.k;
                cellId = gsmCell.l;
            }
            info.g = LocationCacheKeys.getCellIndex(LocationCacheKeys.packCellKey(lac, cellId));
        }

    }

    /**
     * The list must not be null; encode reaches this only with a non-empty list.
     */
    private static void computeWifiKeys(List<WifiRecord> list)
    {
        for (WifiRecord info : list)
            info.index = LocationCacheKeys.getWifiIndex(info.key);

    }


    /**
     * After reporting any exception, returns null. reset comes first so that bytes from an earlier
     * call on this encoder are not carried over.
     */
    public final byte[] encode(LocationInfo info, LocationRequest.BatchData batch, long topWifi, List<WifiRecord> items)
    {
        super.reset();
        int header;
        byte[] result = null;
        try
        {
            header = encodeHeader(info);
            int cellEntries = 0;
            if (batch != null && batch.cells != null && batch.cells.size() > 0)
                cellEntries = encodeBatch(batch);
            int wifiEntries = 0;
            if (items != null && items.size() > 0)
                wifiEntries = encodeWifiList(topWifi, items);
            ProtoBuffer buf = super.buffer;
            MeasureRoot.start(buf);
            MeasureRoot.writeHeader(buf, header);
            // Zero means the part was absent and -1 means it failed, so only positive positions
            // are linked into the root.
            if (cellEntries > 0)
                MeasureRoot.writeCells(buf, cellEntries);
            if (wifiEntries > 0)
                MeasureRoot.writeWifis(buf, wifiEntries);
            int packedSize = MeasureRoot.endMsg(buf);
            buf.writeSize(packedSize);
            result = buf.toBytes();
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
        return result;
    }
}
