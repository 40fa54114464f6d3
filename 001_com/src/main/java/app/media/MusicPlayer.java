/*
 * Plays audio through one shared MediaPlayer and offers helpers that read app assets as bytes or
 * text and convert objects to and from JSON with Gson. play creates the MediaPlayer when none
 * exists, sets a URL, Uri or asset source, prepares it synchronously and starts it. On completion,
 * release frees and clears the player, so the next play builds a new one.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private Context context;
    private static volatile MusicPlayer instance;

    private MusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance and keeps its Context; later calls return that instance
     * and ignore their Context argument.
     */
    public static MusicPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicPlayer.class){
                instance = new MusicPlayer(context);
            }
        }
        return instance;
    }

    public byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bytesRead;
        while ((bytesRead = inputStream.read()) != -1) {
            byteBuffer.write(bytesRead);
        }
        byte[] ret = byteBuffer.toByteArray();
        byteBuffer.close();
        return ret;
    }

    public <T> T fromJson(String data,Class<T> classOfT){
        Gson gson=new Gson();
        return gson.fromJson(data, classOfT);
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public String toJson(Object o){
        Gson gson=new Gson();
        return gson.toJson(o);
    }
    public InputStream openAsset(Context context, String assetName) throws IOException {
        AssetManager assets = context.getAssets();
        return assets.open(assetName);
    }

    public String readAssetText(Context context, String assetName) {
        StringBuilder buf = new StringBuilder();
        AssetManager assets = context.getAssets();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(assets.open(assetName), StandardCharsets.UTF_8));
            String str;
            // Lines are appended without separators, so an asset holding lines "a" and "b" comes
            // back as "ab"; on an IOException whatever was read so far is returned.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    public MediaPlayer player;

    public void play(Context context, boolean isRemote, String source) {
        Log.e("playMusic:", "playMusic");
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            // Only a player that is playing is reset to the idle state before the new data source
            // is set.
            if (player.isPlaying()) {
                player.reset();
            }
            if (isRemote) {
                // A remote source containing "http" in any letter case is passed as a path string;
                // any other remote source is parsed as a Uri and resolved through the Context.
                if (source.toLowerCase().contains("http")) {
                    player.setDataSource(source);
                } else {
                    player.setDataSource(context, Uri.parse(source));
                }
            } else {
                AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(source);
                player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            }
            // prepare blocks until the player is ready, so start can follow at once; any failure
            // while setting up or starting is logged and swallowed.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("playMusic:error:", e.toString());
            e.printStackTrace();
        }
        player.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("playMusic:", "onCompletion");
        release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("playMusic:", "start");
        mp.start();
    }

    /**
     * Decodes the asset's bytes with the platform default charset, whereas readAssetText reads
     * UTF-8.
     */
    public String readAssetString(Context context, String assetName) throws IOException {
        return new String(readBytes(openAsset(context, assetName)));
    }
}
