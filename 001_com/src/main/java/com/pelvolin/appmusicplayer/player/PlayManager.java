package com.pelvolin.appmusicplayer.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelvolin.appmusicplayer.IMusicService;
import com.pelvolin.appmusicplayer.bean.Music;
import com.pelvolin.appmusicplayer.utils.LogUtil;
import com.pelvolin.appmusicplayer.utils.MusicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The screens' entry to the player: a static facade over {@link MusicPlayerService}.
 * <p>
 * Pages bind with {@link #bindToService} (and set {@link #mService} when the binder arrives).
 * Commands given before any page has bound are kept in order, the service is started and bound
 * with the application context from {@link MusicConfig}, and the commands run once it is
 * connected. Queries answer "nothing playing" until then.
 */
public class PlayManager {
    private static final String TAG = "PlayManager";

    /** The bound service, null while none is bound. Pages set it from onServiceConnected. */
    public static IMusicService mService = null;

    private static final WeakHashMap<Context, ServiceBinder> sConnectionMap = new WeakHashMap<>();
    /** Commands waiting for the first connection. */
    private static final List<Command> sPendingCommands = new ArrayList<>();
    /** The connection made on the application context for commands given before any page bound. */
    private static ServiceBinder sAppBinder;
    /** Whether the service was started (and not released), so it outlives the connections. */
    private static boolean sStarted;

    private PlayManager() {
    }

    /**
     * What {@link #bindToService} returns, to be passed to {@link #unbindFromService}.
     */
    public static class ServiceToken {
        public ContextWrapper mWrappedContext;

        public ServiceToken(ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    /**
     * Starts the service (so playback outlives the page) and binds {@code context} to it.
     * {@code callback} hears the connection after {@link #mService} is set. Returns null when the
     * service cannot be bound.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        Intent intent = new Intent(contextWrapper, MusicPlayerService.class);
        try {
            contextWrapper.startService(intent);
            sStarted = true;
        } catch (RuntimeException e) {
            // Starting is refused while the app is in the background; binding below still works.
            LogUtil.e(TAG, "startService: " + e);
        }
        ServiceBinder binder = new ServiceBinder(callback);
        if (contextWrapper.bindService(intent, binder, Context.BIND_AUTO_CREATE)) {
            sConnectionMap.put(contextWrapper, binder);
            return new ServiceToken(contextWrapper);
        }
        LogUtil.e(TAG, "bindService failed");
        return null;
    }

    /**
     * Unbinds the page that got {@code token}. Playback goes on while the service is started.
     */
    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        ContextWrapper contextWrapper = token.mWrappedContext;
        ServiceBinder binder = sConnectionMap.remove(contextWrapper);
        if (binder == null) {
            return;
        }
        try {
            contextWrapper.unbindService(binder);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "unbindService: " + e);
        }
        if (sConnectionMap.isEmpty() && sAppBinder == null && !sStarted) {
            // No connection is left and the service was not started (or was released), so it
            // ended with the last connection.
            mService = null;
        }
    }

    /**
     * Sets how the next track that {@link #play} loads starts.
     *
     * @param pauseOnPrepared false to start playing as soon as it is loaded (the usual case),
     *                        true to load it and wait paused
     * @param startPosition   where to start, in milliseconds (to continue where another player
     *                        left off)
     */
    public static void initPlayState(boolean pauseOnPrepared, long startPosition) {
        run("initPlayState", service -> service.initPlayState(pauseOnPrepared, startPosition));
    }

    /**
     * Makes {@code list} the play queue and plays entry {@code index}.
     *
     * @param pid the queue's key (the screens pass playlist name + pid); asking again for the
     *            track that is already loaded from the same queue just keeps it playing
     */
    public static void play(int index, List<Music> list, String pid) {
        if (list == null || index < 0 || index >= list.size()) {
            LogUtil.e(TAG, "play: index " + index + " is outside the list");
            return;
        }
        // A copy, so later changes to the caller's list do not reach the queue.
        final List<Music> queue = new ArrayList<>(list);
        run("play", service -> service.playQueue(queue, index, pid));
    }

    /** Pauses when playing, plays otherwise. */
    public static void playPause() {
        run("playPause", IMusicService::playPause);
    }

    public static void prev() {
        run("prev", IMusicService::prev);
    }

    public static void next() {
        run("next", IMusicService::next);
    }

    /** Moves the play position of the current track to {@code position} milliseconds. */
    public static void seekTo(int position) {
        run("seekTo", service -> service.seekTo(position));
    }

    public static boolean isPlaying() {
        IMusicService service = mService;
        if (service == null) {
            return false;
        }
        try {
            return service.isPlaying();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isPlaying: " + e);
            return false;
        }
    }

    /** The current track, or null when nothing is loaded or no service is bound. */
    public static Music getPlayingMusic() {
        IMusicService service = mService;
        if (service == null) {
            return null;
        }
        try {
            return service.getPlayingMusic();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getPlayingMusic: " + e);
            return null;
        }
    }

    /**
     * Stops playback and clears the queue, for example when another page takes over the audio.
     * Does nothing when no service is bound (then nothing plays), and drops commands still waiting
     * for the service.
     */
    public static void playClose() {
        synchronized (sPendingCommands) {
            sPendingCommands.clear();
        }
        IMusicService service = mService;
        if (service == null) {
            return;
        }
        try {
            service.stop();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "playClose: " + e);
        }
    }

    /**
     * Stops playback, frees the player and lets the service end (the mini player's close button).
     */
    public static void release() {
        synchronized (sPendingCommands) {
            sPendingCommands.clear();
        }
        sStarted = false;
        IMusicService service = mService;
        if (service != null) {
            try {
                service.release();
            } catch (RemoteException e) {
                LogUtil.e(TAG, "release: " + e);
            }
        }
        if (sAppBinder != null) {
            Context appContext = MusicConfig.getContext();
            if (appContext != null) {
                try {
                    appContext.unbindService(sAppBinder);
                } catch (IllegalArgumentException e) {
                    LogUtil.e(TAG, "release unbind: " + e);
                }
            }
            sAppBinder = null;
            mService = null;
        }
    }

    private interface Command {
        void run(IMusicService service) throws RemoteException;
    }

    /**
     * Runs {@code command} on the bound service, or keeps it until the service is connected.
     */
    private static void run(String name, Command command) {
        IMusicService service = mService;
        if (service != null) {
            try {
                command.run(service);
            } catch (RemoteException e) {
                LogUtil.e(TAG, name + ": " + e);
            }
            return;
        }
        synchronized (sPendingCommands) {
            sPendingCommands.add(command);
        }
        LogUtil.d(TAG, name + " waits for the service");
        if (sAppBinder == null) {
            Context appContext = MusicConfig.getContext();
            if (appContext == null) {
                LogUtil.e(TAG, "MusicConfig.init was not called, cannot start the player");
                return;
            }
            Intent intent = new Intent(appContext, MusicPlayerService.class);
            try {
                appContext.startService(intent);
                sStarted = true;
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "startService: " + e);
            }
            ServiceBinder binder = new ServiceBinder(null);
            if (appContext.bindService(intent, binder, Context.BIND_AUTO_CREATE)) {
                sAppBinder = binder;
            } else {
                LogUtil.e(TAG, "bindService failed");
            }
        }
    }

    private static void runPendingCommands() {
        List<Command> commands;
        synchronized (sPendingCommands) {
            commands = new ArrayList<>(sPendingCommands);
            sPendingCommands.clear();
        }
        IMusicService service = mService;
        for (Command command : commands) {
            try {
                command.run(service);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "pending command: " + e);
            }
        }
    }

    /**
     * Sets {@link #mService} on connection, runs the waiting commands, then tells the page.
     */
    private static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IMusicService.Stub.asInterface(service);
            runPendingCommands();
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            mService = null;
        }
    }
}
