/*
 * Decodes call arguments from a Bundle and encodes a call's return value back into one. readArgs
 * reads the argument count under "key_length", then each wrapper under "key_0", "key_1" and so on.
 * extractArg maps every wrapper class to a parameter type and value, loading class names for
 * String, Serializable and Parcelable wrappers. A byte array may arrive as a file descriptor whose
 * byte count sits in a sibling key. writeResponse reuses the wrapper the caller put under
 * "key_response", fills it through storeValue and returns it with a 200 code.
 */
package app.bundle;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Pair;

import com.flyingpigeon.library.d_2.a_2;
import com.flyingpigeon.library.d_2.b_2;
import com.flyingpigeon.library.d_2.c_2;
import com.flyingpigeon.library.d_2.d_3;
import com.flyingpigeon.library.d_2.e_2;
import com.flyingpigeon.library.d_2.f_2;
import com.flyingpigeon.library.d_2.g_2;
import com.flyingpigeon.library.d_2.h_2;
import com.flyingpigeon.library.d_2.i_2;
import com.flyingpigeon.library.d_2.j_2;
import com.flyingpigeon.library.d_2.k_2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

public class BundleArgCodec implements ArgCodec<Bundle> {
    @Override
    public void writeResponse(Bundle rawReq, Bundle rawResp, Object resp) {
        // The request supplies the response wrapper, which fixes the type resp must have; without
        // one, only the code is written.
        final Parcelable response = rawReq.getParcelable("key_response");
        if (response != null) {
            storeValue(response, resp);
            rawResp.putParcelable("key_response", response);
        }
        rawResp.putInt("reponse_code", 200);
    }

    /**
     * Returns null only when a named class can't be loaded; readArgs turns that null into an
     * IllegalArgumentException.
     */
    private Pair<Class<?>, Object> extractArg(Parcelable arg, String key, Bundle rawReq) {
        try {
            if (arg instanceof f_2) {//int
                return new Pair<Class<?>, Object>(int.class, ((f_2) arg).c());
            } else if (arg instanceof d_3) {//double
                return new Pair<Class<?>, Object>(double.class, ((d_3) arg).c());
            } else if (arg instanceof g_2) {//long
                return new Pair<Class<?>, Object>(long.class, ((g_2) arg).c());
            } else if (arg instanceof j_2) {//short
                return new Pair<Class<?>, Object>(short.class, ((j_2) arg).c());
            } else if (arg instanceof e_2) {//float
                return new Pair<Class<?>, Object>(float.class, ((e_2) arg).c());
            } else if (arg instanceof b_2) {//byte
                return new Pair<Class<?>, Object>(byte.class, ((b_2) arg).c());
            } else if (arg instanceof a_2) {//boolean
                return new Pair<Class<?>, Object>(boolean.class, ((a_2) arg).c());
            } else if (arg instanceof k_2) {//String
                return new Pair<Class<?>, Object>(loadType(((k_2) arg).a()), ((k_2) arg).c());
            } else if (arg instanceof c_2) {//byte[]
                return new Pair<Class<?>, Object>(byte[].class, ((c_2) arg).c());
            } else if (arg instanceof i_2) {//Serializable
                return new Pair<Class<?>, Object>(loadType(((i_2) arg).a()), ((i_2) arg).c());
            } else {
                // Any wrapper not matched above is cast to h_2, so an unknown wrapper type fails
                // here with ClassCastException.
                final Parcelable result = ((h_2) arg).c();
                if (result instanceof ParcelFileDescriptor) {
                    // byte[] passed through a file descriptor, its length is stored beside the key
                    int length = rawReq.getInt(key + "_array_length");
                    // The count key is the argument key plus "_array_length", e.g.
                    // "key_2_array_length"; getInt yields 0 when it is absent, which reads nothing
                    // and passes as an empty array.
                    if (length < 0) {
                        throw new IllegalArgumentException("arg error");
                    }
                    FileInputStream fileInputStream = new FileInputStream(((ParcelFileDescriptor) result).getFileDescriptor());
                    // Initial capacity is capped at one chunk so a large declared length doesn't
                    // allocate everything up front.
                    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
                    byte[] chunk = new byte[8192];
                    try {
                        int remaining = length;
                        int n;
                        // Each read asks for at most the bytes still owed, so nothing past the
                        // declared length is consumed; e.g. length 10000 is read as 8192 then 1808
                        // bytes, and EOF ends the loop early.
                        while (remaining > 0 && (n = fileInputStream.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
                            out.write(chunk, 0, n);
                            remaining -= n;
                        }
                    } catch (IOException e) {
                        // A read failure is only logged here; the size check below then rejects
                        // the partial data.
                        e.printStackTrace();
                    } finally {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A stream that ended or failed before the declared length was filled is
                    // rejected rather than passed on truncated.
                    if (out.size() != length) {
                        throw new IllegalArgumentException("arg error");
                    }
                    byte[] buf = out.toByteArray();
                    return new Pair<Class<?>, Object>(byte[].class, buf);
                } else {//Parcelable
                    return new Pair<Class<?>, Object>(loadType(((h_2) arg).a()), ((h_2) arg).c());
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    private Class<?> loadType(String name) throws ClassNotFoundException {
        // initialize=false loads the class without running its static initializers, using this
        // codec's class loader.
        return Class.forName(name, false, BundleArgCodec.class.getClassLoader());
    }

    /**
     * Casts resp to the boxed type matching the wrapper, so a mismatch throws ClassCastException;
     * the String, Serializable and Parcelable branches also record the runtime class name through
     * b().
     */
    private void storeValue(Parcelable response, Object resp) {
        if (response instanceof f_2) {//int
            ((f_2) response).d((Integer) resp);
        } else if (response instanceof d_3) {//double
            ((d_3) response).d((Double) resp);
        } else if (response instanceof g_2) {//long
            ((g_2) response).d((Long) resp);
        } else if (response instanceof j_2) {//short
            ((j_2) response).d((Short) resp);
        } else if (response instanceof e_2) {//float
            ((e_2) response).d((Float) resp);
        } else if (response instanceof b_2) {//byte
            ((b_2) response).d((Byte) resp);
        } else if (response instanceof a_2) {//boolean
            ((a_2) response).d((Boolean) resp);
        } else if (response instanceof k_2) {//String
            k_2 arg = ((k_2) response);
            arg.d((String) resp);
            arg.b(resp.getClass().getName());
        } else if (response instanceof i_2) {//Serializable
            i_2 arg = (i_2) response;
            arg.d((Serializable) resp);
            arg.b(resp.getClass().getName());
        } else {//Parcelable
            h_2 arg = (h_2) response;
            arg.d((Parcelable) resp);
            arg.b(resp.getClass().getName());
        }
    }

    @Override
    public Pair<Class<?>[], Object[]> readArgs(Bundle rawReq) {
        // getInt returns 0 when "key_length" is absent, giving empty arrays; a negative count
        // makes the array allocation throw.
        int arity = rawReq.getInt("key_length");
        Class[] paramTypes = new Class[arity];
        Object[] args = new Object[arity];
        int i = 0;
        for (; i < arity; i++) {
            final String key;
            // Locale.ENGLISH keeps the index in ASCII digits so the keys match "key_0", "key_1"
            // whatever the device locale.
            final Parcelable arg = rawReq.getParcelable(key = String.format(Locale.ENGLISH, "key_%d", i));
            // A missing key stops reading early; the check below then throws because the remaining
            // slots stay null, e.g. a count of 3 with only key_0 and key_1 present fails.
            if (arg == null) break;
            Pair<Class<?>, Object> res = extractArg(arg, key, rawReq);
            if (res == null) {
                throw new IllegalArgumentException("arg error");
            }
            paramTypes[i] = res.first;
            args[i] = res.second;
        }
        for (int j = 0; j < arity; j++) {
            if (paramTypes[j] == null) {
                throw new IllegalArgumentException("arg error");
            }
        }
        return new Pair<>(paramTypes, args);
    }
}
