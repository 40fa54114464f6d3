/*
 * Carries the music service's calls across a binder. The proxy writes the interface token and then
 * the arguments in a fixed order, and sends the call synchronously. The stub checks the code range
 * and the token, reads the arguments back in that same order and calls the implementing method. It
 * then writes a no-exception header followed by any result. Music objects travel through their own
 * Parcelable writer and reader, so both sides must agree on that field order too.
 */
package com.pelvolin.appmusicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelvolin.appmusicplayer.bean.Music;

import java.util.List;

/**
 * The binder interface of {@link com.pelvolin.appmusicplayer.player.MusicPlayerService}, in the
 * shape the AIDL tool generates: {@link Stub} is implemented by the service, and
 * {@link Stub#asInterface} gives callers either that object itself (same process) or a proxy that
 * marshals each call (other process).
 */
public interface IMusicService extends IInterface {

    /** Replaces the play queue with {@code queue} (named {@code pid}) and plays entry {@code index}. */
    void playQueue(List<Music> queue, int index, String pid) throws RemoteException;

    /**
     * Sets how the next track that is loaded starts: paused or playing once prepared, and at which
     * position in milliseconds. Applies to one track only.
     */
    void initPlayState(boolean pauseOnPrepared, long startPosition) throws RemoteException;

    /** Pauses when playing, otherwise plays (resumes, or loads the current entry again). */
    void playPause() throws RemoteException;

    void prev() throws RemoteException;

    void next() throws RemoteException;

    /** Moves the play position to {@code position} milliseconds. */
    void seekTo(int position) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /** The current entry of the queue, or null when nothing is loaded. */
    Music getPlayingMusic() throws RemoteException;

    /** Stops playback and clears the queue; the service stays ready for the next queue. */
    void stop() throws RemoteException;

    /** Stops playback, frees the media player and lets the service end. */
    void release() throws RemoteException;

    /**
     * The constructor attaches this object under DESCRIPTOR, so a binder from the same process
     * resolves to it directly. A subclass supplies the ten service methods, and onTransact
     * dispatches incoming calls to them.
     */
    abstract class Stub extends Binder implements IMusicService {
        /**
         * This is the interface token. The proxy writes it at the head of every call and
         * onTransact checks it with enforceInterface, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.pelvolin.appmusicplayer.IMusicService";

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION. The range check in onTransact takes
         * playQueue as the lowest and release as the highest, so a new method needs the next code
         * after release and that check moved with it.
         */
        static final int TRANSACTION_playQueue = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_initPlayState = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_playPause = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_prev = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_next = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getPlayingMusic = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            // Without this attachment, queryLocalInterface finds nothing and even in-process
            // callers would go through a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface behind {@code obj}: the service object itself when it lives in this
         * process, a marshalling proxy otherwise, null for a null binder.
         */
        public static IMusicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This returns the attached interface only for a local Stub registered with this
            // descriptor. A binder from another process yields null, which leads to the Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMusicService) {
                return (IMusicService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's own descriptor query is answered before the token check, since that parcel
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any other system or unknown code is left to Binder's default handling. That keeps
            // enforceInterface from being applied to parcels that were not written by this Proxy.
            if (code < TRANSACTION_playQueue || code > TRANSACTION_release) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token sits before the arguments, so it has to be consumed first. A mismatch
            // makes enforceInterface throw a SecurityException.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_playQueue: {
                    // These reads mirror the Proxy's writes: typed list, then int, then string. A
                    // list sent as null comes back as null.
                    List<Music> queue = data.createTypedArrayList(Music.CREATOR);
                    int index = data.readInt();
                    String pid = data.readString();
                    playQueue(queue, index, pid);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initPlayState: {
                    // The boolean travels as an int, 1 or 0.
                    boolean pauseOnPrepared = data.readInt() != 0;
                    long startPosition = data.readLong();
                    initPlayState(pauseOnPrepared, startPosition);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playPause:
                    playPause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_prev:
                    prev();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_next:
                    next();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_seekTo:
                    seekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPlaying: {
                    boolean playing = isPlaying();
                    reply.writeNoException();
                    // The result follows the no-exception header. The Proxy's readException
                    // consumes that header before it reads the int.
                    reply.writeInt(playing ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPlayingMusic: {
                    Music music = getPlayingMusic();
                    reply.writeNoException();
                    // A 1 or 0 marker comes before the fields, so the Proxy can tell a null result
                    // from a track.
                    if (music != null) {
                        reply.writeInt(1);
                        // Music.writeToParcel ignores its flags and always writes its nine
                        // strings.
                        music.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_stop:
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_release:
                    release();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a binder from another process. Every method marshals through call and recycles the
         * reply parcel it gets back.
         */
        private static class Proxy implements IMusicService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends a call whose arguments {@code writer} writes, and checks the reply. */
            private Parcel call(int code, ArgWriter writer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (writer != null) {
                        writer.write(data);
                    }
                    // Flags 0 makes this a two-way call that blocks until the reply is filled.
                    mRemote.transact(code, data, reply, 0);
                    // This rethrows, on the caller's side, any exception the stub wrote into the
                    // reply.
                    reply.readException();
                    // The caller owns the returned reply and must recycle it after reading the
                    // result.
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the caller never receives the reply, so it is recycled here
                    // before rethrowing.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request parcel is recycled in every case, whether the call succeeds or
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void playQueue(List<Music> queue, int index, String pid) throws RemoteException {
                // The write order must match the reads in onTransact: list, then index, then pid.
                call(TRANSACTION_playQueue, data -> {
                    data.writeTypedList(queue);
                    data.writeInt(index);
                    data.writeString(pid);
                }).recycle();
            }

            @Override
            public void initPlayState(boolean pauseOnPrepared, long startPosition) throws RemoteException {
                call(TRANSACTION_initPlayState, data -> {
                    data.writeInt(pauseOnPrepared ? 1 : 0);
                    data.writeLong(startPosition);
                }).recycle();
            }

            @Override
            public void playPause() throws RemoteException {
                call(TRANSACTION_playPause, null).recycle();
            }

            @Override
            public void prev() throws RemoteException {
                call(TRANSACTION_prev, null).recycle();
            }

            @Override
            public void next() throws RemoteException {
                call(TRANSACTION_next, null).recycle();
            }

            @Override
            public void seekTo(int position) throws RemoteException {
                call(TRANSACTION_seekTo, data -> data.writeInt(position)).recycle();
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel reply = call(TRANSACTION_isPlaying, null);
                try {
                    // The header has already been read, so the next int is the playing flag, with
                    // 0 meaning false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Music getPlayingMusic() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPlayingMusic, null);
                try {
                    // A marker of 0 means the service had no current track, so null is returned
                    // without reading further.
                    return reply.readInt() != 0 ? Music.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                call(TRANSACTION_stop, null).recycle();
            }

            @Override
            public void release() throws RemoteException {
                call(TRANSACTION_release, null).recycle();
            }
        }

        /**
         * Writes the arguments between the token and the transact. Calls without arguments pass
         * null instead.
         */
        private interface ArgWriter {
            void write(Parcel data);
        }
    }
}
