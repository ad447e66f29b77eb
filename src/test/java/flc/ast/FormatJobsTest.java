/*
 * Drives the audio and video conversion screens end to end under Robolectric. The media is real:
 * the ffmpeg command line generates it, and ffprobe checks the results. setUp resets the shared
 * static state before each test so nothing carries over: the fast-click time, the fake MediaStore
 * lists and the media-player hooks. The nested provider stands in for MediaStore. Its audio and
 * video lists feed the picker screens, and its insert log records what the result screen saves.
 * The helpers tap with simulated time between taps, lay out lists so their rows exist, and poll
 * the main looper with real sleeps so work off the main thread can finish.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.AudioFormatActivity;
import flc.ast.activity.FormatResultActivity;
import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoPreviewActivity;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FastClickUtil;
import ysm.cadtopdf.transfer.R;

/** Audio and video format conversion, through the screens, on media made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class FormatJobsTest {

    /**
     * The application's cache directory, where each test writes its input files.
     */
    private File dir;
    /**
     * A 0.3-second sine tone generated in setUp, used as the audio input by most tests.
     */
    private File wav;
    /**
     * Shadow of the most recently created MediaPlayer, set by the create listener registered in
     * setUp; tests read its state after a screen starts playback.
     */
    private ShadowMediaPlayer lastPlayer;

    /** MediaStore: lists the paths given per collection and records inserts. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Paths returned for any query whose URI path does not contain "/video/".
         */
        static final List<String> audio = new ArrayList<>();
        /**
         * Paths returned for queries on video collections.
         */
        static final List<String> video = new ArrayList<>();
        /**
         * Each insert adds the URI path, a slash and the display name, e.g.
         * "/external/audio/media/tone.wav".
         */
        static final List<String> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single DATA column, from which the screens read file paths.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : uri.getPath().contains("/video/") ? video : audio) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(uri.getPath() + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Gives the utility library the application context that PathUtils and the other helpers
        // use.
        Utils.init(RuntimeEnvironment.getApplication());
        // The clock starts again in every test, the last tap's time does not.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
        // Provides an external storage directory for the screens' file access.
        ShadowEnvironment.addExternalDir("storage");
        // Every media source reports a 60,000 ms duration and no preparation delay, which is why
        // the audio screen shows a total of 01:00 for a 0.3-second file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = shadow);
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        // The lists are static and outlive each test, so they must be emptied here.
        FakeMedia.audio.clear();
        FakeMedia.video.clear();
        FakeMedia.inserted.clear();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Uses the lavfi sine source with d=0.3 for a 0.3-second tone; the .wav extension selects
        // the output container.
        wav = ffmpeg("tone.wav", "-f", "lavfi", "-i", "sine=d=0.3");
    }

    @Test
    public void selectAudioListsPicksAndImports() throws Exception {
        // A second file gives the list two rows, so the test can check that only one stays
        // selected.
        File other = new File(dir, "other.wav");
        Files.copy(wav.toPath(), other.toPath());
        FakeMedia.audio.addAll(Arrays.asList(wav.getPath(), other.getPath()));
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        // The list fills asynchronously, so the test polls until both rows are present.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // Tapping continue with nothing selected only shows a hint and starts no screen.
        click(activity.findViewById(R.id.tvSelector));
        assertEquals("Choose a file first", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping row 1 and then row 0 leaves only row 0 checked, so the list allows a single
        // choice.
        click(row(rv, 1));
        click(row(rv, 0));
        assertTrue(row(rv, 0).findViewById(R.id.ivCheck).isSelected());
        assertFalse(row(rv, 1).findViewById(R.id.ivCheck).isSelected());
        assertEquals("Selected: 1 file(s)", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        click(activity.findViewById(R.id.tvSelector));
        assertStarted(activity, AudioFormatActivity.class);
        // The selected path reaches the format screen through a static field, not through the
        // intent.
        assertEquals(wav.getPath(), AudioFormatActivity.sAudioPath);

        // On the import path, a non-audio file returned by the chooser is refused with a toast.
        File text = new File(dir, "notes.txt");
        Files.write(text.toPath(), "x".getBytes());
        pick(activity, text);
        assertEquals("Please choose an audio file", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Clearing the field first proves that the following pick sets it again.
        AudioFormatActivity.sAudioPath = null;
        pick(activity, wav);
        assertStarted(activity, AudioFormatActivity.class);
        assertEquals(wav.getPath(), AudioFormatActivity.sAudioPath);
    }

    @Test
    public void audioFormatPlaysAndConvertsWavToMp3() throws Exception {
        AudioFormatActivity.sAudioPath = wav.getPath();
        AudioFormatActivity activity = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
        // Advances the clock so the screen's player starts and the time label updates.
        idle(100);
        View play = activity.findViewById(R.id.ivPlay);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer.getState());
        assertTrue(play.isSelected());
        // The label reads elapsed/total: the total 01:00 comes from the 60,000 ms media info, and
        // the elapsed time is a single-digit second.
        assertTrue(((TextView) activity.findViewById(R.id.tvDuration)).getText().toString().matches("00:0\\d/01:00"));
        // Tapping play while playing pauses the player and clears the button's selected state.
        click(play);
        assertEquals(ShadowMediaPlayer.State.PAUSED, lastPlayer.getState());
        assertFalse(play.isSelected());

        BaseQuickAdapter<?, ?> formats = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter();
        // M4A is not offered, and the first entry, MP3, is preselected, so converting without
        // choosing a format produces mp3.
        assertFalse(formats.getData().contains(AudioFormat.M4A));
        assertEquals(AudioFormat.MP3, formats.getItem(0));
        assertTrue(row(activity.findViewById(R.id.rvList), 0).findViewById(R.id.tvFormat).isSelected());

        convert(activity, "song");
        String out = waitForResult(activity);
        // The output lands in ChangeRecord under the external-first files path, named after the
        // dialog text plus the format's extension.
        assertEquals(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/song.mp3", out);
        // ffprobe confirms that the container really is mp3, not just that the file name ends in
        // .mp3.
        assertEquals("mp3", probe(out, "format=format_name"));
    }

    @Test
    public void audioConvertFailureToastsAndLeavesNoFile() throws Exception {
        // The file has a .wav name but text content, so the conversion cannot read it.
        File bad = new File(dir, "bad.wav");
        Files.write(bad.toPath(), "not audio".getBytes());
        AudioFormatActivity.sAudioPath = bad.getPath();
        AudioFormatActivity activity = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
        convert(activity, "broken");
        // The failure is reported asynchronously, so the test polls for the toast.
        waitFor(() -> "Conversion failed".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No output file is left behind under the name given in the dialog.
        assertFalse(new File(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/broken.mp3").exists());
    }

    @Test
    public void selectVideoThenConvertMp4ToMov() throws Exception {
        // Makes a 0.5-second 64x48 test pattern at 10 frames per second with a sine track;
        // -shortest ends the file with the shorter stream, and yuv420p sets the pixel format.
        File mp4 = ffmpeg("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:d=0.5",
                "-f", "lavfi", "-i", "sine=d=0.5", "-shortest", "-pix_fmt", "yuv420p");
        FakeMedia.video.add(mp4.getPath());
        SelectVideoActivity select = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        click(select.findViewById(R.id.tvSelector));
        assertStarted(select, VideoFormatActivity.class);
        assertEquals(mp4.getPath(), VideoFormatActivity.sVideoPath);

        // Robolectric does not start the intended screen itself, so the test builds it; the screen
        // reads the path stored in sVideoPath by the selection screen.
        VideoFormatActivity activity = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
        idle(100);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer.getState());
        RecyclerView formats = activity.findViewById(R.id.rvList);
        // Row 1 of the format list is "mov", and tapping it moves the selection there.
        click(row(formats, 1));
        assertEquals("mov", ((TextView) row(formats, 1).findViewById(R.id.tvFormat)).getText().toString());
        assertTrue(row(formats, 1).findViewById(R.id.tvFormat).isSelected());
        convert(activity, "movie");
        String out = waitForResult(activity);
        assertEquals(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/movie.mov", out);
        // A QuickTime file reports major_brand "qt"; trim drops any trailing whitespace from
        // ffprobe's output.
        assertEquals("qt", probe(out, "format_tags=major_brand").trim());
    }

    @Test
    public void videoPlayErrorLeavesFormatScreen() {
        // The path points to a file that is never created.
        VideoFormatActivity.sVideoPath = new File(dir, "missing.mp4").getPath();
        // The shadow player throws IOException for this data source, which simulates an unplayable
        // file; the screen must toast and finish.
        ShadowMediaPlayer.addException(DataSource.toDataSource(VideoFormatActivity.sVideoPath), new IOException());
        VideoFormatActivity activity = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
        assertEquals("Cannot play this file", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formatResultSavesAndPreviews() throws Exception {
        AudioFormatActivity.sAudioPath = wav.getPath();
        // The format screen is started first, so the test can check that saving from the result
        // screen also finishes it.
        AudioFormatActivity format = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormatResultActivity.class).putExtra("data", wav.getPath());
        ActivityController<FormatResultActivity> controller = Robolectric.buildActivity(FormatResultActivity.class, intent).setup();
        FormatResultActivity result = controller.get();
        assertEquals("tone.wav", ((TextView) result.findViewById(R.id.tvName)).getText().toString());
        // An audio result shows the ayinpinwenjian drawable as its icon.
        assertEquals(R.drawable.ayinpinwenjian, shadowOf(((android.widget.ImageView) result.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());

        // The preview button starts VideoPreviewActivity, built next by hand; it plays the same
        // path and shows the file name as its title.
        click(result.findViewById(R.id.ivPreview));
        assertStarted(result, VideoPreviewActivity.class);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
        idle(100);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer.getState());
        assertEquals(DataSource.toDataSource(wav.getPath()), lastPlayer.getDataSource());
        assertEquals("tone.wav", ((StandardGSYVideoPlayer) preview.findViewById(R.id.gsy_vv)).getTitleTextView().getText().toString());

        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Captures whatever the screen writes to the URI that FakeMedia.insert returns, so the
        // saved bytes can be compared with the source.
        shadowOf(result.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/audio/media/1"), copy);
        click(result.findViewById(R.id.ivSave));
        assertEquals("Saved", toast());
        // Exactly one insert happened, into the external audio collection under the file's own
        // name.
        assertEquals(Arrays.asList("/external/audio/media/tone.wav"), FakeMedia.inserted);
        // The saved copy is byte-for-byte identical to the source file.
        assertTrue(Arrays.equals(Files.readAllBytes(wav.toPath()), copy.toByteArray()));
        assertTrue(result.isFinishing());
        // Saving closes both the result screen and the format screen that led to it.
        assertTrue(format.isFinishing());
    }

    /**
     * Builds "ffmpeg -y -loglevel error <input args> <output>": -y overwrites old files, only
     * errors are logged, and the output path goes last, e.g. ffmpeg -y -loglevel error -f lavfi -i
     * sine=d=0.3 <cache>/tone.wav.
     */
    private File ffmpeg(String name, String... input) throws Exception {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(input));
        cmd.add(out.getPath());
        // inheritIO shows ffmpeg's errors in the test output; a non-zero exit fails the test here,
        // before any screen is involved.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    private static String probe(String path, String entries) throws Exception {
        // With csv=p=0, ffprobe prints bare values without section names, e.g. "mp3" for
        // format=format_name.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Only the first line is returned, which is enough for a single requested entry.
            return reader.readLine();
        }
    }

    /** Taps "convert" and confirms the name in the rename dialog. */
    private static void convert(Activity activity, String name) {
        // Relies on the rename dialog being the latest dialog shown; the name typed becomes the
        // output file name without its extension.
        click(activity.findViewById(R.id.ivChange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.ivConfirm).performClick();
    }

    /** Waits for the conversion to open FormatResultActivity and returns its "data". */
    private static String waitForResult(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is captured on the
        // first poll that finds one.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FormatResultActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0].getStringExtra("data");
    }

    /**
     * The import button opens a system chooser; the test answers it with RESULT_OK and the file
     * URI as data, as a file picker would.
     */
    private static void pick(Activity activity, File file) {
        click(activity.findViewById(R.id.ivOutPut));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void assertStarted(Activity activity, Class<?> cls) {
        // Consumes the next started intent; if none was started, the call on null throws and the
        // test fails.
        assertEquals(cls.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(RecyclerView rv, int position) {
        // Robolectric does not lay out views by itself, so measuring and laying out at 480x800
        // creates view holders for the visible rows; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks after the fast-click interval has passed. */
    private static void click(View view) {
        // After the tap, idle(0) runs what the click posted without moving the clock.
        idle(600);
        view.performClick();
        idle(0);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Checks the condition once before waiting, then tries up to 500 rounds of 50 ms simulated
     * time plus 20 ms real sleep, so background work gets about 10 s of real time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            idle(50);
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private static String toast() {
        // Reads the text of the latest toast from its message view, or returns null when no toast
        // has been shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
