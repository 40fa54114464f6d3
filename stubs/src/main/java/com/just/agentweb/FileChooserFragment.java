// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

/** Headless fragment that starts a file picker and returns the picked URIs (null when cancelled). */
@SuppressWarnings("deprecation")
public final class FileChooserFragment extends Fragment {
    private static final int REQUEST_CODE = 0x4A11;
    private Intent intent;
    private ValueCallback<Uri[]> callback;

    static void choose(Activity activity, Intent intent, ValueCallback<Uri[]> callback) {
        FileChooserFragment fragment = new FileChooserFragment();
        fragment.intent = intent;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "AgentWebFileChooser").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            finish(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        finish(uris);
    }

    private void finish(Uri[] uris) {
        if (getActivity() != null) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback != null) {
            callback.onReceiveValue(uris);
            callback = null;
        }
    }
}
