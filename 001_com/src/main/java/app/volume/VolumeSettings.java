/*
 * Keeps a settings screen's volume sliders, quiet-mode switch and sound-effect radio group in step
 * with the system audio streams, with PreferenceStore holding the shared state. Callers first
 * supply the views through bindEffectGroup, setQuietSwitch and addSeekBar, then call setup, which
 * draws the UI and attaches listeners; registerObserver and unregisterObserver start and stop
 * watching system settings. Each slider is tagged with a type string such as "SOUND_RING", which
 * the private helpers map to a stream index from 0 to 6 for AudioVolumeUtil and to "current_" and
 * "quiet_" preference keys. The stored quiet_tag holds the mode: 0 for normal, 1 for quiet, and -1
 * when no mode has been stored yet.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.ringutil.RingActivity;
import com.galdarix.cellarette.baselibrary.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import util.AppContextHolder;

public class VolumeSettings {
    private static final String TAG = RingActivity.class.getSimpleName();
    private AudioManager audioManager;
    private VolumeObserver volumeObserver;
    private Context context;
    /**
     * These are radio button ids in effect order: index pos holds the button for stored effect
     * number pos + 1.
     */
    private int[] effectIds;
    private RadioGroup effectGroup;
    private SwitchButton quietSwitch;
    /**
     * addSeekBar sets each slider's type as its tag. The loops below read the tag back to choose
     * the stream and the preference keys.
     */
    private List<SeekBar> seekBars = new ArrayList<>();

    public VolumeSettings(Context context, Handler handler) {
        this.context = context;
        // Building the observer also fills audioManager, which every volume read and write below
        // depends on.
        volumeObserver = new VolumeObserver(this.context, handler);
    }

    /**
     * 刷新Volume界面
     */
    public void refreshVolumeUi() {

        // Stored effect numbers start at 1, so effect 1 checks effectIds[0]. When nothing is
        // stored the default is 1. A stored number outside 1 to effectIds.length would index out
        // of range.
        int effect = getSoundEffect();
        effectGroup.check(effectIds[effect - 1]);

        // The live system volumes are saved first, so the mode checks below see the current
        // values.
        saveCurrentVolumes();
        int quietTag = getQuietTag();
        // Normal mode: the sliders show the live volumes in the normal style.
        if (quietTag == 0) {
            quietSwitch.setChecked(false);
            for (SeekBar sb : seekBars) {
                String tag = (String) sb.getTag();
                sb.setMax(getMaxVolume(audioManager, tag));
                sb.setProgress(getCurrentVolume(tag));
                styleSeekBar(sb, false);
            }
        } else if (quietTag == 1) {
            // The mode is quiet, but some stream is audible again, for example the ring was raised
            // outside this screen. The UI therefore drops back to normal mode.
            if (hasCurrentVolume()) {
                saveQuietTag(0);
                quietSwitch.setChecked(false);
                for (SeekBar sb : seekBars) {
                    String tag = (String) sb.getTag();
                    sb.setMax(getMaxVolume(audioManager, tag));
                    sb.setProgress(getCurrentVolume(tag));
                    styleSeekBar(sb, false);
                }
            } else {
                // Everything is still silent, so the sliders show the stored quiet-mode values,
                // greyed out.
                quietSwitch.setChecked(true);
                for (SeekBar sb : seekBars) {
                    String tag = (String) sb.getTag();
                    sb.setMax(getMaxVolume(audioManager, tag));
                    sb.setProgress(getQuietVolume(tag));
                    styleSeekBar(sb, true);
                }
            }
        } else if (quietTag == -1) {
            // No mode has been stored yet, so this first visit settles it from the live volumes.
            if (hasCurrentVolume()) {
                saveQuietTag(0);
                quietSwitch.setChecked(false);
                for (SeekBar sb : seekBars) {
                    String tag = (String) sb.getTag();
                    sb.setMax(getMaxVolume(audioManager, tag));
                    sb.setProgress(getCurrentVolume(tag));
                    styleSeekBar(sb, false);
                }
            } else {
                // Every slider stream is silent on the first visit. Quiet mode is entered, and
                // each stored quiet volume is set to 0 before the slider reads it back.
                saveQuietTag(1);
                quietSwitch.setChecked(true);
                for (SeekBar sb : seekBars) {
                    String tag = (String) sb.getTag();
                    saveQuietVolume(tag, 0);
                    sb.setMax(getMaxVolume(audioManager, tag));
                    sb.setProgress(getQuietVolume(tag));
                    styleSeekBar(sb, true);
                }
            }
        }
        AudioVolumeUtil.applyRingMode(audioManager);
    }

    /**
     * The ids must be passed in effect order, because refreshVolumeUi indexes them by effect
     * number minus one.
     */
    public void bindEffectGroup(RadioGroup effectGroup, int... ids) {
        this.effectGroup = effectGroup;
        effectIds = ids;
    }

    /**
     * The type should be one of the SOUND_ strings. Any other tag gives the slider a max of 0 and
     * a stored volume of 0, and no stream is ever written for it.
     */
    public void addSeekBar(String type, SeekBar seekBar) {
        seekBar.setTag(type);
        seekBars.add(seekBar);
    }

    /**
     * 后台Volume改变时，更新ui
     */
    public void onVolumeChanged() {
        // The observer calls this for any change in system settings. In normal mode the sliders
        // follow the new volumes. In quiet mode, a stream that became audible only unchecks the
        // switch and leaves the sliders as they are. In the unset mode (-1), only the snapshot is
        // saved.
        saveCurrentVolumes();
        int quietTag = getQuietTag();
        if (quietTag == 0) {
            for (SeekBar sb : seekBars) {
                String tag = (String) sb.getTag();
                sb.setMax(getMaxVolume(audioManager, tag));
                sb.setProgress(getCurrentVolume(tag));
            }
        } else if (quietTag == 1) {
            if (hasCurrentVolume()) {
                quietSwitch.setChecked(false);
            }
        }
        AudioVolumeUtil.applyRingMode(audioManager);
    }

    /**
     * Leaves quiet mode. If the saved current volumes still add up to more than 0, the sliders
     * show them. Otherwise each stream is set back to its quiet-mode slider value; for example, a
     * ring slider left at 5 sets the ring stream to 5. The loop never changes the stored current
     * volumes, so every slider takes the same branch.
     */
    private void restoreSeekBars(List<SeekBar> seekBars) {
        saveQuietTag(0);
        for (SeekBar sb : seekBars) {
            String tag = (String) sb.getTag();
            sb.setMax(getMaxVolume(audioManager, tag));
            if (hasCurrentVolume()) {
                sb.setProgress(getCurrentVolume(tag));
            } else {
                int quietVolume = getQuietVolume(tag);
                sb.setProgress(quietVolume);
                setStreamVolume(audioManager, tag, quietVolume);
            }
            styleSeekBar(sb, false);
        }
    }

    /**
     * Enters quiet mode. Each slider's position is kept as its quiet volume, its stream is set to
     * 0, and the volume read back from that stream is stored as current, so hasCurrentVolume sees
     * the silence. Slider positions stay where they were; only their style turns grey.
     */
    private void useCurrentVolumes(List<SeekBar> seekBars) {
        saveQuietTag(1);
        for (SeekBar sb : seekBars) {
            String tag = (String) sb.getTag();
            saveQuietVolume(tag, sb.getProgress());
            setStreamVolume(audioManager, tag, 0);
            saveCurrentVolume(tag);
            styleSeekBar(sb, true);
        }
    }

    /**
     * 同步系统音量值
     */
    private void syncSystemStream(String type) {
        // Maps the type to stream index 0 to 6 and calls updateSystemStream with false. A type
        // that isn't listed does nothing.
        if (type.equals("SOUND_ALARM"))
            AudioVolumeUtil.updateSystemStream(context, false, 0);
        else if (type.equals("SOUND_MUSIC"))
            AudioVolumeUtil.updateSystemStream(context, false, 1);
        else if (type.equals("SOUND_DTMF"))
            AudioVolumeUtil.updateSystemStream(context, false, 2);
        else if (type.equals("SOUND_NOTIFICATION"))
            AudioVolumeUtil.updateSystemStream(context, false, 3);
        else if (type.equals("SOUND_RING"))
            AudioVolumeUtil.updateSystemStream(context, false, 4);
        else if (type.equals("SOUND_VOICE_CALL"))
            AudioVolumeUtil.updateSystemStream(context, false, 5);
        else if (type.equals("SOUND_SYSTEM"))
            AudioVolumeUtil.updateSystemStream(context, false, 6);
    }

    private void setStreamVolume(AudioManager audioManager, String type, int volume) {
        // Each write is logged at error level. The type-to-index mapping is the same as in
        // syncSystemStream, and a type that isn't listed is ignored after logging.
        Log.e(TAG, "ring_set_volume  " + type + ": " + volume);
        if (type.equals("SOUND_ALARM"))
            AudioVolumeUtil.setVolume(audioManager, 0, volume);
        else if (type.equals("SOUND_MUSIC"))
            AudioVolumeUtil.setVolume(audioManager, 1, volume);
        else if (type.equals("SOUND_DTMF"))
            AudioVolumeUtil.setVolume(audioManager, 2, volume);
        else if (type.equals("SOUND_NOTIFICATION"))
            AudioVolumeUtil.setVolume(audioManager, 3, volume);
        else if (type.equals("SOUND_RING"))
            AudioVolumeUtil.setVolume(audioManager, 4, volume);
        else if (type.equals("SOUND_VOICE_CALL"))
            AudioVolumeUtil.setVolume(audioManager, 5, volume);
        else if (type.equals("SOUND_SYSTEM"))
            AudioVolumeUtil.setVolume(audioManager, 6, volume);
    }


    private int getMaxVolume(AudioManager audioManager, String type) {
        if (type.equals("SOUND_ALARM")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 0);
        } else if (type.equals("SOUND_MUSIC")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 1);
        } else if (type.equals("SOUND_DTMF")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 2);
        } else if (type.equals("SOUND_NOTIFICATION")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 3);
        } else if (type.equals("SOUND_RING")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 4);
        } else if (type.equals("SOUND_VOICE_CALL")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 5);
        } else if (type.equals("SOUND_SYSTEM")) {
            return AudioVolumeUtil.getStreamMaxVolume(audioManager, 6);
        }
        // A type that isn't listed gets 0, which gives its slider the range 0 to 0.
        return 0;
    }

    private int getCurrentVolume(String type) {
        // Reads the volume last saved for this type under its current_ key. The result is -1 if
        // the key was never written and 0 for a type that isn't listed.
        if (type.equals("SOUND_ALARM"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_alarm", -1);
        else if (type.equals("SOUND_MUSIC"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_music", -1);
        else if (type.equals("SOUND_DTMF"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_dtmf", -1);
        else if (type.equals("SOUND_NOTIFICATION"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_notice", -1);
        else if (type.equals("SOUND_RING"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_ring", -1);
        else if (type.equals("SOUND_VOICE_CALL"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_voicecall", -1);
        else if (type.equals("SOUND_SYSTEM"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("current_system", -1);
        return 0;
    }

    private int getQuietVolume(String type) {
        // Reads the quiet-mode slider value saved under the type's quiet_ key. The result is -1 if
        // the key was never written and 0 for a type that isn't listed.
        if (type.equals("SOUND_ALARM"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_alarm", -1);
        else if (type.equals("SOUND_MUSIC"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_music", -1);
        else if (type.equals("SOUND_DTMF"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_dtmf", -1);
        else if (type.equals("SOUND_NOTIFICATION"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_notice", -1);
        else if (type.equals("SOUND_RING"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_ring", -1);
        else if (type.equals("SOUND_VOICE_CALL"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_voicecall", -1);
        else if (type.equals("SOUND_SYSTEM"))
            return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext())
                    .get("quiet_system", -1);
        return 0;
    }

    /**
     * Snapshots all seven streams, not only the ones that have sliders. Each put is a separate
     * editor and apply.
     */
    private void saveCurrentVolumes() {
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_alarm", AudioVolumeUtil.getVolume(audioManager, 0));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_music", AudioVolumeUtil.getVolume(audioManager, 1));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_dtmf", AudioVolumeUtil.getVolume(audioManager, 2));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_notice", AudioVolumeUtil.getVolume(audioManager, 3));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_ring", AudioVolumeUtil.getVolume(audioManager, 4));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_voicecall", AudioVolumeUtil.getVolume(audioManager, 5));
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_system", AudioVolumeUtil.getVolume(audioManager, 6));
    }

    /**
     * Adds up the stored current volumes for the slider types only. For example, ring 0 and music
     * 3 sum to 3, so the result is true; an all-zero snapshot gives false. A key never written
     * adds -1 to the sum.
     */
    private boolean hasCurrentVolume() {
        int totalVolume = 0;
        for (SeekBar sb : seekBars) {
            totalVolume += getCurrentVolume((String) sb.getTag());
        }
        return totalVolume > 0;
    }

    private void saveCurrentVolume(String type) {
        // Does the same as saveCurrentVolumes, but for one type only.
        if (type.equals("SOUND_ALARM"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_alarm", AudioVolumeUtil.getVolume(audioManager, 0));
        else if (type.equals("SOUND_MUSIC"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_music", AudioVolumeUtil.getVolume(audioManager, 1));
        else if (type.equals("SOUND_DTMF"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_dtmf", AudioVolumeUtil.getVolume(audioManager, 2));
        else if (type.equals("SOUND_NOTIFICATION"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_notice", AudioVolumeUtil.getVolume(audioManager, 3));
        else if (type.equals("SOUND_RING"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_ring", AudioVolumeUtil.getVolume(audioManager, 4));
        else if (type.equals("SOUND_VOICE_CALL"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_voicecall", AudioVolumeUtil.getVolume(audioManager, 5));
        else if (type.equals("SOUND_SYSTEM"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("current_system", AudioVolumeUtil.getVolume(audioManager, 6));

    }

    private void saveQuietVolume(String type, int volume) {
        // The value is stored without any bounds check. refreshVolumeUi and restoreSeekBars later
        // use it as a slider position and, in restoreSeekBars, as a stream volume.
        if (type.equals("SOUND_ALARM"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_alarm", volume);
        else if (type.equals("SOUND_MUSIC"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_music", volume);
        else if (type.equals("SOUND_DTMF"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_dtmf", volume);
        else if (type.equals("SOUND_NOTIFICATION"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_notice", volume);
        else if (type.equals("SOUND_RING"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_ring", volume);
        else if (type.equals("SOUND_VOICE_CALL"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_voicecall", volume);
        else if (type.equals("SOUND_SYSTEM"))
            PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_system", volume);
    }

    /**
     * Only drags by the user take effect. In normal mode the stream follows the slider and the new
     * value is stored as current. In quiet mode the drag only updates the stored quiet volume and
     * leaves the silent stream alone. setProgress calls made from refresh code pass fromUser as
     * false and are ignored here.
     */
    private void bindSeekBarListeners(List<SeekBar> reminders) {
        for (SeekBar sb : reminders) {
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    String tag = (String) seekBar.getTag();
                    int quietTag = getQuietTag();
                    if (quietTag == 0 && fromUser) {
                        setStreamVolume(audioManager, tag, progress);
                        saveCurrentVolume(tag);
                    } else if (quietTag == 1 && fromUser) {
                        saveQuietVolume(tag, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 同步系统音量值
                    String type = (String) seekBar.getTag();
                    // The system stream is synced once, when the drag ends, rather than on every
                    // progress step.
                    syncSystemStream(type);

                }
            });
        }
    }

    /**
     * When invisible is true, the grey drawables used in quiet mode are set; when false, the
     * normal ones. Fresh drawables are fetched on every call.
     */
    private void styleSeekBar(SeekBar sb, boolean invisible) {
        if (invisible) {
            sb.setProgressDrawable(context.getDrawable(R.drawable.volume_bg_progress_grey));
            sb.setThumb(context.getDrawable(R.drawable.volume_thumb_grey));
        } else {
            sb.setProgressDrawable(context.getDrawable(R.drawable.volume_bg_progress));
            sb.setThumb(context.getDrawable(R.drawable.volume_thumb));
        }
    }

    /**
     * bindEffectGroup and setQuietSwitch must be called before this, or the first dereference
     * throws. The UI is refreshed before the listeners are attached, so the check and setChecked
     * calls made by refreshVolumeUi do not reach the handlers below.
     */
    public void setup() {
        refreshVolumeUi();

        quietSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Unchecking the switch leaves quiet mode; checking it enters quiet mode.
                if (!isChecked) {
                    restoreSeekBars(seekBars);
                } else {
                    useCurrentVolumes(seekBars);
                }
            }
        });

        effectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Position pos is saved as effect pos + 1, which matches how refreshVolumeUi reads
                // it back. A checkedId that isn't in effectIds saves nothing.
                for (int pos = 0; pos < effectIds.length; pos++) {
                    if (effectIds[pos] == checkedId) {
                        saveSoundEffect(pos + 1);
                    }
                }
                // The music stream is synced after every selection, including one that saved
                // nothing.
                syncSystemStream("SOUND_MUSIC");
            }
        });
        bindSeekBarListeners(seekBars);
    }

    private void saveQuietTag(int quietTag) {
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("quiet_tag", quietTag);
    }

    private void saveSoundEffect(int soundEffect) {
        PreferenceStore.getInstance(AppContextHolder.getContext()).put("sound_effect", soundEffect);
    }

    private int getQuietTag() {
        // The result is -1 when no mode has been stored, which refreshVolumeUi treats as a first
        // visit.
        return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext()).get("quiet_tag", -1);
    }

    private int getSoundEffect() {
        // The default of 1 selects the first button in effectIds.
        return (Integer) PreferenceStore.getInstance(AppContextHolder.getContext()).get("sound_effect", 1);
    }

    public void unregisterObserver() {
        context.getContentResolver().unregisterContentObserver(volumeObserver);
    }

    public void setQuietSwitch(SwitchButton quietSwitch) {
        this.quietSwitch = quietSwitch;
    }

    /**
     * Passes every observed change to onVolumeChanged on the thread of the handler given to the
     * constructor. Its constructor also obtains the AudioManager used by the enclosing class.
     */
    private
    class VolumeObserver extends ContentObserver {

        public VolumeObserver(Context context, Handler handler) {
            super(handler);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning false means changes reported as coming from this observer itself are not
            // delivered to onChange.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            onVolumeChanged();
        }
    }

    /**
     * Passing true also matches descendant URIs, so any change under Settings.System, not only a
     * volume change, runs onVolumeChanged.
     */
    public void registerObserver() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, volumeObserver);
    }
}
