/*
 * Under Robolectric, each test writes a sine or silent WAV into the external files directory,
 * opens an audio-edit screen through its static start method, drives it with clicks and touches,
 * and waits for the result screen carrying the written file's path. The output is measured outside
 * the emulated device by running ffprobe and ffmpeg as processes, so both must be on the PATH.
 * Every wait idles the main looper between polls so that work posted to the main thread can run.
 */
package com.valtaza.audio.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.valtaza.audio.edit.adapter.AudioFormatAdapter;

import flc.ast.activity.FormatResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import stark.common.basic.media.audio.AudioFormat;

import ysm.cadtopdf.transfer.R;

/** The five audio-edit screens, each started by its start(context, path) on a WAV the test writes. */
@RunWith(RobolectricTestRunner.class)
public class AudioEditJobsTest {
    private Application app;
    /**
     * Path of the one-second, amplitude-8000 tone that every test except the failure case starts
     * from.
     */
    private String oneSecond;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Access to all files (what the add button asks for) is checked on the first external dir.
        ShadowEnvironment.addExternalDir("storage");
        oneSecond = writeWav("in.wav", 1000, 8000);
        // The play bar's player needs to know the file to report its duration (the crop page's time line).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(oneSecond), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void concatJoinsTheListInOrder() throws Exception {
        // Amplitude 0 makes every sample zero, which is digital silence.
        String silence = writeWav("silence.wav", 500, 0);
        Activity activity = start(AudioConcatActivity.class, oneSecond);
        addAudio(activity, silence);
        String out = clickRightAndWaitForResult(activity, R.string.ae_concat);
        // The output name ends with "_" plus the concat label and is an MP3.
        assertTrue(out.endsWith("_" + app.getString(R.string.ae_concat) + ".mp3"));
        // The 1.0 s tone and the 0.5 s silence joined end to end give 1.5 s, within 0.1 s.
        assertEquals(1.5, duration(out), 0.1);
        // The tone (first in the list) comes first, the added silence last.
        assertTrue(maxVolumeFrom(out, 1.15) < -40);
    }

    @Test
    public void mixPlaysTheListTogether() throws Exception {
        String second = writeWav("second.wav", 500, 8000);
        Activity activity = start(AudioMixActivity.class, oneSecond);
        addAudio(activity, second);
        String out = clickRightAndWaitForResult(activity, R.string.ae_mix);
        // Mixing overlays instead of appending, so the result lasts as long as the longer 1 s
        // input rather than 1.5 s.
        assertEquals(1.0, duration(out), 0.1);
    }

    @Test
    public void removingEveryRowLeavesNothingToJoin() throws Exception {
        Activity activity = start(AudioConcatActivity.class, oneSecond);
        RecyclerView rv = activity.findViewById(R.id.rvAudio);
        layout(rv);
        // Deleting the only row, the starting file, leaves the list empty; the concat click must
        // then open no result screen.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        rightView(activity, R.string.ae_concat).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cropWritesTheSelectedRangeOnly() throws Exception {
        Activity activity = start(AudioCropActivity.class, oneSecond);
        rightView(activity, R.string.ae_crop).performClick();
        // Clicking crop before any range is chosen only shows a hint toast.
        assertEquals(app.getString(R.string.ae_set_crop_range), latestToast());

        // Drag the start handle to 30% of the time line: 300 ms of 1000.
        BottomTrackView trackView = activity.findViewById(R.id.trackView);
        // Handle width in pixels, 16 dp scaled by density; the time line runs between the two
        // handles, so its usable width is the view's width less both handles.
        float handle = 16 * app.getResources().getDisplayMetrics().density;
        // For a 1000 px view at density 1: 16 + (1000 − 32) × 0.3 = 306.4 px, 30% along the line.
        float to = handle + (trackView.getWidth() - 2 * handle) * 0.3f;
        touch(trackView, MotionEvent.ACTION_DOWN, handle);
        touch(trackView, MotionEvent.ACTION_MOVE, to);
        touch(trackView, MotionEvent.ACTION_UP, to);

        String out = clickRightAndWaitForResult(activity, R.string.ae_crop);
        // The crop output is named after the input, an "@" and the crop label, and stays WAV.
        assertTrue(out.endsWith("in@" + app.getString(R.string.ae_audio_crop) + ".wav"));
        // Moving the start to 300 ms keeps 300–1000 ms, so the cropped file lasts 0.7 s, within
        // 0.02 s.
        assertEquals(0.7, duration(out), 0.02);
    }

    @Test
    public void formatConvertNeedsAChoiceThenWritesThatFormat() throws Exception {
        Activity activity = start(AudioFormatConvertActivity.class, oneSecond);
        RecyclerView rv = activity.findViewById(R.id.rvFormat);
        layout(rv);
        AudioFormatAdapter adapter = (AudioFormatAdapter) rv.getAdapter();
        // M4A must not be offered, and no row may start selected.
        assertFalse(adapter.getData().contains(AudioFormat.M4A));
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertFalse(rv.getChildAt(i).findViewById(R.id.tvFormat).isSelected());
        }
        activity.findViewById(R.id.btnStartConvert).performClick();
        // Starting with no format chosen only shows a tip.
        assertEquals(app.getString(R.string.ae_sel_format_tip), latestToast());

        // The MP3 row is found by its index in the adapter's data, not by its place on screen.
        rv.findViewHolderForAdapterPosition(adapter.getData().indexOf(AudioFormat.MP3)).itemView.performClick();
        activity.findViewById(R.id.btnStartConvert).performClick();
        String out = waitForResult(activity);
        assertTrue(out.endsWith("/in.mp3"));
        // The output keeps the input's base name with the new suffix, and ffprobe must identify
        // its container as mp3.
        assertEquals("mp3", probe(out, "format_name"));
    }

    @Test
    public void aFailedEditLeavesNoFileAndSaysSo() throws Exception {
        File bad = new File(PathUtils.getFilesPathExternalFirst(), "bad.wav");
        // A WAV-named file holding plain text, which no decoder can read.
        com.blankj.utilcode.util.FileIOUtils.writeFileFromString(bad, "not audio");
        Activity activity = start(AudioFormatConvertActivity.class, bad.getPath());
        RecyclerView rv = activity.findViewById(R.id.rvFormat);
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btnStartConvert).performClick();
        // Any toast ends the wait; it must be the failure message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.ae_edit_failure), latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AudioFormat first = ((AudioFormatAdapter) rv.getAdapter()).getData().get(0);
        // The file the first format would have written in the work directory must not exist after
        // the failure.
        assertFalse(new File(stark.common.basic.utils.WorkPathUtil.generateAudioFilePathByName("bad" + first.getSuffix())).exists());
    }

    @Test
    public void pitchSpeedNeedsAChangeThenWritesTheTransformedFile() throws Exception {
        Activity activity = start(AudioPitchSpeedActivity.class, oneSecond);
        rightView(activity, R.string.ae_transform).performClick();
        // Unchanged pitch and speed give a hint instead of output.
        assertEquals(app.getString(R.string.ae_set_pitch_speed), latestToast());

        SeekBar speed = activity.findViewById(R.id.sbSpeed);
        speed.setProgress(speed.getMax()); // 2.0x
        String out = clickRightAndWaitForResult(activity, R.string.ae_transform);
        assertTrue(out.endsWith("in@" + app.getString(R.string.ae_audio_pitch_speed) + ".wav"));
        // At 2.0x speed a 1 s input plays in 0.5 s, within 0.05 s.
        assertEquals(0.5, duration(out), 0.05);
    }

    // --- helpers ---

    private <T extends BaseAudioCommonActivity> T start(Class<T> cls, String path) throws Exception {
        // start is a static method found by reflection on each screen class; it starts the screen
        // from the application context, which Robolectric records instead of launching.
        cls.getMethod("start", android.content.Context.class, String.class).invoke(null, app, path);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes on its extras, so the screen sees the path;
        // setup runs create through resume.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void addAudio(Activity activity, String path) {
        activity.findViewById(R.id.btnAdd).performClick();
        // The add button launches a GET_CONTENT picker for a result; answering it with RESULT_OK
        // and a file URI acts as the user picking path.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).getNextStartedActivity(); // the same picker, off the plain list
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(R.id.rvAudio);
        // The list then holds two rows: the starting file and the added one.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    private View rightView(Activity activity, int rightTitle) {
        // The title holds the right title's word too ("Crop audio"): take the exact match.
        ArrayList<View> found = new ArrayList<>();
        String text = app.getString(rightTitle);
        activity.findViewById(R.id.titleBar).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        // get(0) throws when no view's text matches exactly.
        return found.get(0);
    }

    private String clickRightAndWaitForResult(Activity activity, int rightTitle) throws InterruptedException {
        rightView(activity, rightTitle).performClick();
        return waitForResult(activity);
    }

    /** Waits for the save step: the result screen opened on the written file. */
    private String waitForResult(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FormatResultActivity.class.getName(), next[0].getComponent().getClassName());
        // The result screen gets the output path in the "data" extra; the path doubles as the
        // assert message, so a failure shows it.
        String out = next[0].getStringExtra("data");
        assertTrue(out, new File(out).isFile());
        return out;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds with a 20 ms sleep each, about 20 s plus idling time, before failing.
        for (int i = 0; i < 1000; i++) {
            // Idling first runs callbacks queued on the main looper, such as completion handlers,
            // before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static void layout(RecyclerView rv) {
        // A RecyclerView creates no row views until measured and laid out; an exact 1000×2000 px
        // box makes rows exist for findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
    }

    private static void touch(View view, int action, float x) {
        // Touches at x, halfway down the view, with down time 0 and no meta state; recycle returns
        // the event to the pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String latestToast() {
        // Reads the message text of the default toast layout; throws when no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A mono 16-bit 44.1 kHz sine WAV of the given length and amplitude. */
    private static String writeWav(String name, int ms, int amplitude) throws IOException {
        // 44.1 samples per millisecond, multiplied before dividing: 1000 ms gives 44100 samples,
        // 500 ms gives 22050.
        int samples = 441 * ms / 10;
        // A 44-byte header followed by two bytes per sample, little-endian as WAV requires.
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes (36 + data); the 16-byte fmt chunk
        // says PCM (1), mono (1), 44100 Hz, 88200 bytes/s = 44100 × 2, block align 2, 16 bits;
        // then comes the data chunk's length.
        buf.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine; amplitude 0 makes every sample zero.
            buf.putShort((short) (amplitude * Math.sin(2 * Math.PI * 440 * i / 44100)));
        }
        File file = new File(PathUtils.getFilesPathExternalFirst(), name);
        // The external files directory may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        return file.getPath();
    }

    private static double duration(String path) throws IOException {
        // ffprobe reports the format's duration in seconds as a decimal string.
        return Double.parseDouble(probe(path, "duration"));
    }

    /** The loudest sample (dB) from fromSec to the end. */
    private static double maxVolumeFrom(String path, double fromSec) throws IOException {
        // -ss before -i seeks in the input, so only audio from fromSec on is analysed;
        // volumedetect writes its summary to stderr, which is merged into the stream read below.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-ss", String.valueOf(fromSec), "-i", path,
                "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                int at = line.indexOf("max_volume: ");
                if (at >= 0) {
                    // Skips the 12 characters of "max_volume: " and drops the unit.
                    String value = line.substring(at + 12).replace(" dB", "").trim();
                    // ffmpeg prints -inf for a signal that is all zeros.
                    return value.equals("-inf") ? Double.NEGATIVE_INFINITY : Double.parseDouble(value);
                }
            }
        }
        // Reached when ffmpeg printed no volume line, for example on an unreadable file.
        throw new IOException("no volume for " + path);
    }

    private static String probe(String path, String entry) throws IOException {
        // "-v error" hides the banner and "default=nw=1:nk=1" prints the bare value with no
        // section wrapper or key, so the first line is the answer.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=" + entry,
                "-of", "default=nw=1:nk=1", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            return r.readLine().trim();
        }
    }
}
