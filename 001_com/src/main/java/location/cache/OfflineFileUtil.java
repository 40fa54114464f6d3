/*
 * Stores encrypted blobs as named entries in a DiskCache directory and later uploads a batch of
 * them. writeEntry encrypts data with the request's encoder and writes it once per name.
 * uploadCache gathers entries through readEntries up to the listener's limit and sends the bytes
 * through c_2 and e_2. On a JSON reply whose code is 1, it either deletes the sent entries or
 * trims the cache. Failures are logged through ErrorLogger rather than thrown, except in
 * writeEntry.
 */
package location.cache;

import com.loc.c_2;
import com.loc.e_2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class OfflineFileUtil
{

    /**
     * Returns the number of bytes sent on success and -1 otherwise, including when nothing was
     * read, when the reply code is not 1, or when any step throws.
     */
    public static int uploadCache(CacheRequest request)
    {
        DiskCache diskCache = null;
        try
        {
            if (request.listener.isActive())
            {
                request.listener.setActive(true);
                diskCache = DiskCache.open(new File(request.path), request.key);
                List<String> keys = new ArrayList<String>();
                byte[] data = readEntries(diskCache, request, keys);
                if (data != null && data.length != 0)
                {
                    c_2 uploadRequest = new c_2(data, request.cipherKey);
                    e_2.b();
                    byte[] response = e_2.c(uploadRequest).a;

                    JSONObject onSend = new JSONObject(new String(response));
                    if (onSend.has("code") && onSend.getInt("code") == 1)
                    {
                        if (request.listener != null)
                        {
                            request.listener.onProgress(data.length);
                        }
                        // With a finite limit, only the entries that were read are removed.
                        // deleteEntries also closes the cache, and clearing diskCache stops the
                        // finally block from closing it a second time. With no limit, the cache is
                        // trimmed and then closed in finally.
                        if (request.listener.getLimit() < Integer.MAX_VALUE)
                        {
                            deleteEntries(diskCache, keys);
                            diskCache = null;
                        }
                        else
                        {
                            try
                            {
                                diskCache.trimToSize();
                            }
                            catch (Throwable e)
                            {
                                ErrorLogger.log(e, "ofm", "dlo");
                            }
                        }

                        // after a successful upload the cache is not closed here
                        return data.length;
                    }
                }
            }
        }
        catch (Throwable e)
        {
            ErrorLogger.log(e, "leg", "uts");
        }
        finally
        {
            if (diskCache != null)
            {
                try
                {
                    diskCache.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }

        }

        return -1;
    }

    /**
     * A null cache is ignored. Every deletion runs before the close, and any error is logged
     * instead of thrown.
     */
    private static void deleteEntries(DiskCache diskCache, List<String> entries)
    {
        try
        {
            if (diskCache == null)
                return;
            for (String cacheName : entries)
            {
                diskCache.delete(cacheName);
            }

            diskCache.close();
        }
        catch (Throwable e)
        {
            ErrorLogger.log(e, "ofm", "dlo");
        }
    }


    /**
     * A name whose entry file already exists is left untouched, so the first write under a name
     * wins. Encryption and write errors propagate to the caller, and in finally the stream is
     * closed before the cache.
     */
    public static void writeEntry(String name, byte[] data, CacheRequest request) throws CertificateException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, IOException
    {
        DiskCache in = null;
        OutputStream out = null;
        try
        {
            if (entryExists(request.path, name))
                return;
            File path = new File(request.path);
            if (!path.exists())
                path.mkdirs();
            in = DiskCache.open(path, request.key);
            in.setLimit(request.sizeLimit);
            byte[] encrypted = request.encoder.encrypt(data);
            DiskCache.Editor editor = in.edit(name);
            out = editor.newOutputStream();
            out.write(encrypted);
            editor.commit();
            in.flush();
        }
        finally
        {
            if (out != null)
                try
                {
                    out.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            if (in != null)
                try
                {
                    in.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Looks for the file named name plus .0 in the directory, matching the files readEntries picks
     * up; any error counts as absent.
     */
    private static boolean entryExists(String path, String name)
    {
        try
        {
            File cache = new File(path, name + '.' + '0');
            return cache.exists();
        }
        catch (Throwable e)
        {
            ErrorLogger.log(e, "leg", "fet");
        }

        return false;
    }

    /**
     * Returns null when no bytes were counted, an empty array when the directory is missing or an
     * error occurs, and otherwise the collector's contents. File.list gives no fixed order, so
     * which entries fit under the limit can vary between runs.
     */
    private static byte[] readEntries(DiskCache in, CacheRequest request, List<String> names)
    {
        try
        {
            File cacheDir = in.getDirectory();
            if (cacheDir == null || !cacheDir.exists())
                return new byte[0];
            String[] cacheFiles = cacheDir.list();
            int count = 0;
            int length = cacheFiles.length;
            for (int i = 0; i < length; i++)
            {
                String cacheName = cacheFiles[i];
                // Only file names containing .0 are read, under the part of the name before the
                // first dot; for example, abc.0 is read as abc.
                if (cacheName.contains("." + '0'))
                {
                    cacheName = cacheName.split("\\" + '.')[0];
                    byte[] cacheData = CacheFileReader.read(in, cacheName);
                    count += cacheData.length;
                    // The limit is checked after adding the entry's length, so the entry that
                    // crosses it is neither recorded nor appended. With a limit of 1000 and three
                    // 400-byte entries, two are sent, totalling 800 bytes.
                    if (count > request.listener.getLimit())
                        break;
                    names.add(cacheName);
                    request.collector.append(cacheData);
                }
            }
            return count <= 0 ? null : request.collector.toByteArray();
        }
        catch (Throwable e)
        {
            ErrorLogger.log(e, "leg", "gCo");
        }
        return new byte[0];
    }

}
