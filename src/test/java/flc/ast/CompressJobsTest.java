/*
 * Robolectric tests that drive the compress tab, the compress and decompress screens, the result
 * screen, the folder detail screen and the change record screen end to end, against real files
 * under one base folder. Each test writes its input files, builds the screens (the tab is hosted
 * in a bare AppCompatActivity), and then acts like a user through the helpers tap, pick, more,
 * rename and confirm. It checks the files on disk, the toasts and the intents that were started.
 * Some screens are seeded by setting static fields of their activities directly. The dialog
 * helpers act on the latest dialog, so each must follow the step that opened it, and pick must
 * follow the tap that launched the chooser.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;

import flc.ast.activity.ChangeRecordActivity;
import flc.ast.activity.DeAndCompressResultActivity;
import flc.ast.activity.FileCompressActivity;
import flc.ast.activity.FileDecompressActivity;
import flc.ast.activity.FolderDetailActivity;
import flc.ast.adapter.ZipFileAdapter;
import flc.ast.fragment.CompressFragment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ysm.cadtopdf.transfer.R;

@RunWith(RobolectricTestRunner.class)
public class CompressJobsTest {
    /** The latest clock any test reached: FastClickUtil's last tap outlives a test. */
    private static long sClock;
    /**
     * Root folder that every test writes under and every expected path is built from; it is
     * resolved fresh in setUp.
     */
    private String base;

    @Before
    public void setUp() {
        // Gives the utilcode helpers (PathUtils, FileIOUtils, ZipUtils) an application context
        // before the base path is read.
        Utils.init(RuntimeEnvironment.getApplication());
        // Environment.isExternalStorageManager() needs a storage volume: the storage grant goes through.
        ShadowEnvironment.addExternalDir("sd");
        // Read only after the external dir is added, so the path reflects the shadowed storage
        // state the screens will also see.
        base = PathUtils.getFilesPathExternalFirst();
    }

    @After
    public void tearDown() {
        // The next test's clock may start lower than this one ended. Keeping the maximum lets
        // tap() jump that test's clock past the last tap recorded here.
        sClock = Math.max(sClock, SystemClock.elapsedRealtime());
    }

    // ---- Compress tab ----

    @Test
    public void compressTabListsZipFolderAndOpensRows() throws Exception {
        // A plain AppCompatActivity hosts the fragment, so the tab runs without any other app
        // screen around it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CompressFragment fragment = hostTab(host);
        RecyclerView rv = fragment.requireView().findViewById(R.id.rvList);
        // Nothing is written yet, so the empty placeholder shows and the list is hidden.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.ivNotData).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        // One file and one empty folder. The tab re-reads its folder on resume, which
        // pause().resume() triggers, so both appear as two rows.
        write(base + "/zipFolder/a.txt", "a");
        assertTrue(new File(base + "/zipFolder/dir").mkdirs());
        host.pause().resume();
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());

        // Rows are found by name, so the test does not depend on how the tab sorts its entries.
        tap(row(rv, indexOf(rv, "a.txt")));
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The MIME type follows from the .txt extension of the opened file.
        assertEquals("text/plain", open.getType());
        tap(row(rv, indexOf(rv, "dir")));
        Intent folder = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), folder.getComponent().getClassName());
        // A folder row opens FolderDetailActivity and passes the folder's absolute path as the
        // "data" extra.
        assertEquals(base + "/zipFolder/dir", folder.getStringExtra("data"));
    }

    @Test
    public void compressTabMoreSavesRenamesKeepingExtensionSharesAndDeletes() throws Exception {
        // Written before the tab is built, so its first load already lists the archive as the only
        // row, position 0.
        write(base + "/zipFolder/x.zip", "zip bytes");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CompressFragment fragment = hostTab(host);
        RecyclerView rv = fragment.requireView().findViewById(R.id.rvList);

        // Action 0 on a file row is Save. It copies the file into base/temp, and the toast names
        // that folder.
        more(rv, 0, 0);
        assertEquals("zip bytes", FileIOUtils.readFile2String(base + "/temp/x.zip"));
        assertEquals("Saved to " + base + "/temp.", toast());

        // Action 1 is Rename. Only "y" is typed, and the file becomes y.zip because the extension
        // is kept.
        more(rv, 0, 1);
        rename("y");
        assertTrue(new File(base + "/zipFolder/y.zip").exists());
        assertEquals("Renamed", toast());

        // Action 2 is Share, which starts a chooser intent.
        more(rv, 0, 2);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.get()).getNextStartedActivity().getAction());

        // Action 3 is Delete, behind a confirm dialog. With the only file gone, the empty
        // placeholder returns.
        more(rv, 0, 3);
        confirm();
        assertFalse(new File(base + "/zipFolder/y.zip").exists());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.ivNotData).getVisibility());

        // A folder (a decompressed zip) has no extension to keep: it takes the typed name.
        assertTrue(new File(base + "/zipFolder/dir").mkdirs());
        // The new folder is the only entry after the resume reload, so it is row 0.
        host.pause().resume();
        more(rv, 0, 0); // a folder's dialog has no Save: Rename comes first
        rename("out");
        assertTrue(new File(base + "/zipFolder/out").isDirectory());
    }

    // ---- Compress ----

    @Test
    public void compressPicksAddsRemovesAndWritesNamedZipThatTheTabLists() throws Exception {
        // Three inputs. The first one, a, is handed to the compress screen through the tab's
        // chooser, so it is already in the list.
        File a = write(base + "/in/a.txt", "a");
        File b = write(base + "/in/b.txt", "b");
        File c = write(base + "/in/c.txt", "c");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CompressFragment fragment = hostTab(host);
        FileCompressActivity screen = startFromTab(host, fragment, R.id.ivCompress, a, FileCompressActivity.class);

        View add = screen.findViewById(R.id.ivAdd);
        tap(add);
        // An archive picked as input is refused with a toast, and the list stays unchanged.
        pick(screen, write(base + "/in/old.zip", "z"));
        assertEquals("An archive cannot be compressed again", toast());
        tap(add);
        // A file already in the list is refused as a duplicate.
        pick(screen, a);
        assertEquals("This file is already in the list", toast());
        tap(add);
        pick(screen, b);
        tap(add);
        pick(screen, c);
        RecyclerView rv = screen.findViewById(R.id.rvList);
        // a from the start plus b and c added gives 3 rows.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 1 holds b, the first file added after a. Removing it after the confirm leaves a and
        // c, which the zip entries check below.
        tap(row(rv, 1).findViewById(R.id.ivClose));
        confirm();
        assertEquals(2, rv.getAdapter().getItemCount());

        // Compress asks for a name first. "pack" leads to zipFolder/pack.zip.
        tap(screen.findViewById(R.id.llCompress));
        rename("pack");
        // The archive is written off the main thread, so the result screen is polled for rather
        // than checked at once.
        Intent result = awaitStarted(screen);
        assertEquals(DeAndCompressResultActivity.class.getName(), result.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(base + "/zipFolder/pack.zip")) {
            zip.stream().forEach(e -> names.add(e.getName()));
        }
        // Sorted, because the order of entries inside the zip is not asserted.
        Collections.sort(names);
        assertEquals(List.of("a.txt", "c.txt"), names);

        // After a resume the tab reloads, and the new archive is listed as the first row.
        host.pause().resume();
        RecyclerView list = fragment.requireView().findViewById(R.id.rvList);
        assertEquals(0, indexOf(list, "pack.zip"));
    }

    // ---- Decompress ----

    @Test
    public void decompressExtractsPickedZipIntoNamedFolder() throws Exception {
        write(base + "/in/doc.txt", "hello");
        // The upper-case extension is deliberate: the test expects the decompress screen to accept
        // it, since the screen is started.
        File zip = new File(base + "/in/arc.ZIP");
        assertTrue(ZipUtils.zipFiles(List.of(base + "/in/doc.txt"), zip.getPath()));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CompressFragment fragment = hostTab(host);
        FileDecompressActivity screen = startFromTab(host, fragment, R.id.ivDecompress, zip, FileDecompressActivity.class);
        // The decompress screen hides Add, so only the one picked archive is handled.
        assertEquals(View.GONE, screen.findViewById(R.id.ivAdd).getVisibility());

        tap(screen.findViewById(R.id.llCompress));
        rename("out");
        // The extraction runs in the background. The started intent is then used to build the
        // result screen, which shows the title and the folder name.
        Intent result = awaitStarted(screen);
        assertEquals("hello", FileIOUtils.readFile2String(base + "/zipFolder/out/doc.txt"));
        Activity done = Robolectric.buildActivity(DeAndCompressResultActivity.class, result).setup().get();
        assertEquals("Decompressed", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("out", ((TextView) done.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void decompressPickRefusesOtherExtensions() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CompressFragment fragment = hostTab(host);
        // The tab's decompress button starts the chooser on the host activity itself, which is why
        // pick targets host.get().
        tap(fragment.requireView().findViewById(R.id.ivDecompress));
        pick(host.get(), write(base + "/in/notes.txt", "t"));
        assertEquals("This format is not supported", toast());
        // Null shows that pick consumed the chooser intent and that nothing else was started after
        // the refused .txt.
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    // ---- Result ----

    @Test
    public void resultSaveCopiesTheZipToTempAndClosesTheFlow() throws Exception {
        write(base + "/zipFolder/pack.zip", "packed");
        // Seeds the compress screen through its static field instead of an intent. It stays alive
        // so the test can check that Save also finishes it.
        FileCompressActivity.sAddFilePath = base + "/zipFolder/pack.zip";
        FileCompressActivity compress = Robolectric.buildActivity(FileCompressActivity.class).setup().get();
        // The result screen reads these statics during setup, so they are set before it is built.
        DeAndCompressResultActivity.sCompressType = true;
        DeAndCompressResultActivity.sResultPath = base + "/zipFolder/pack.zip";
        DeAndCompressResultActivity result = Robolectric.buildActivity(DeAndCompressResultActivity.class).setup().get();
        assertEquals("pack.zip", ((TextView) result.findViewById(R.id.tvName)).getText().toString());

        tap(result.findViewById(R.id.ivSave));
        assertEquals("packed", FileIOUtils.readFile2String(base + "/temp/pack.zip"));
        // Unlike the tab's Save, this toast names the full copied file path.
        assertEquals("Saved to " + base + "/temp/pack.zip.", toast());
        // Save closes the result screen and the compress screen behind it.
        assertTrue(result.isFinishing());
        assertTrue(compress.isFinishing());

        // A decompress result is the extracted folder: Save copies its whole tree.
        write(base + "/zipFolder/unpacked/sub/doc.txt", "doc");
        // In decompress mode the result is the extracted folder, and Save copies its whole tree
        // into temp.
        DeAndCompressResultActivity.sCompressType = false;
        DeAndCompressResultActivity.sResultPath = base + "/zipFolder/unpacked";
        tap(Robolectric.buildActivity(DeAndCompressResultActivity.class).setup().get().findViewById(R.id.ivSave));
        assertEquals("doc", FileIOUtils.readFile2String(base + "/temp/unpacked/sub/doc.txt"));
    }

    // ---- Folder detail ----

    @Test
    public void folderDetailSelectsOneAllNoneThenSavesAndDeletes() throws Exception {
        // Three files plus the subfolder give four rows, which is the count that select-all
        // reports below.
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) {
            write(base + "/zipFolder/dir/" + name, name);
        }
        write(base + "/zipFolder/dir/sub/s.txt", "s");
        // Started the same way a folder row starts it, with the folder path as the "data" extra.
        FolderDetailActivity screen = Robolectric.buildActivity(FolderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FolderDetailActivity.class)
                        .putExtra("data", base + "/zipFolder/dir")).setup().get();
        assertEquals("dir", text(screen, R.id.tvTitle));
        RecyclerView rv = screen.findViewById(R.id.rvList);
        View edit = screen.findViewById(R.id.tvEdit);

        // The first tap on tvEdit enters edit mode and shows the bottom bar.
        tap(edit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlBottom).getVisibility());
        // In edit mode, tapping a row toggles its selection instead of opening it.
        tap(row(rv, indexOf(rv, "a.txt")));
        assertEquals("Selected: 1 file(s)", text(screen, R.id.tvCount));
        assertEquals("Delete (1)", text(screen, R.id.tvDelete));
        // The second tap selects all 4 rows and turns the label into "Select none"; the third tap
        // clears the selection.
        tap(edit);
        assertEquals("Selected: 4 file(s)", text(screen, R.id.tvCount));
        assertEquals("Select none", text(screen, R.id.tvEdit));
        tap(edit);
        assertEquals("Selected: 0 file(s)", text(screen, R.id.tvCount));

        // Selecting a file and a folder, then Save, copies the file and the folder's tree into
        // temp and leaves edit mode.
        tap(row(rv, indexOf(rv, "a.txt")));
        tap(row(rv, indexOf(rv, "sub")));
        tap(screen.findViewById(R.id.tvSave));
        assertEquals("a.txt", FileIOUtils.readFile2String(base + "/temp/a.txt"));
        assertEquals("s", FileIOUtils.readFile2String(base + "/temp/sub/s.txt"));
        assertEquals(View.GONE, screen.findViewById(R.id.rlBottom).getVisibility());

        // Action 3 on a file row here is Delete, in the same order as the tab's dialog.
        more(rv, indexOf(rv, "b.txt"), 3);
        confirm();
        assertFalse(new File(base + "/zipFolder/dir/b.txt").exists());

        // Enter edit mode, then select all, so Delete removes a.txt, c.txt and sub. The folder is
        // then empty and the no-data view shows.
        tap(edit);
        tap(edit);
        tap(screen.findViewById(R.id.tvDelete));
        confirm();
        assertEquals(0, new File(base + "/zipFolder/dir").list().length);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
    }

    // ---- Change records ----

    @Test
    public void changeRecordManagesSelectsAllAgainAfterLeavingAndDeletes() throws Exception {
        ChangeRecordActivity screen = changeRecords();
        View manage = screen.findViewById(R.id.tvEdit);

        // First tap enters manage mode. Second tap selects both records, a.pdf and imgs.
        tap(manage);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlBottom).getVisibility());
        tap(manage);
        assertEquals("Selected: 2 file(s)", text(screen, R.id.tvCount));
        // Back leaves manage mode while the screen stays open. Selecting all again still reaches
        // 2.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.rlBottom).getVisibility());
        tap(manage);
        tap(manage);
        assertEquals("Selected: 2 file(s)", text(screen, R.id.tvCount));

        // Deleting every record empties the folder but does not close the screen.
        tap(screen.findViewById(R.id.tvDelete));
        confirm();
        assertEquals(0, new File(base + "/ChangeRecord").list().length);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changeRecordOpensFolderAndRenamesKeepingSuffix() throws Exception {
        ChangeRecordActivity screen = changeRecords();
        RecyclerView rv = screen.findViewById(R.id.rvList);

        // Outside manage mode, a folder row opens the folder detail screen with its path.
        tap(row(rv, indexOf(rv, "imgs")));
        assertEquals(base + "/ChangeRecord/imgs", shadowOf(screen).getNextStartedActivity().getStringExtra("data"));
        // Rename is action 1 for a file and keeps .pdf. For a folder it is action 0, since there
        // is no Save, and the folder moves with its contents.
        more(rv, indexOf(rv, "a.pdf"), 1);
        rename("b");
        assertTrue(new File(base + "/ChangeRecord/b.pdf").exists());
        more(rv, indexOf(rv, "imgs"), 0);
        rename("pics");
        assertTrue(new File(base + "/ChangeRecord/pics/1.png").exists());
    }

    /** A PDF and an image folder in the records, as the format screens leave them. */
    private ChangeRecordActivity changeRecords() {
        // Written before the screen is built, so its first load lists both records.
        write(base + "/ChangeRecord/a.pdf", "pdf");
        write(base + "/ChangeRecord/imgs/1.png", "png");
        return Robolectric.buildActivity(ChangeRecordActivity.class).setup().get();
    }

    // ---- helpers ----

    private static CompressFragment hostTab(ActivityController<AppCompatActivity> host) {
        CompressFragment fragment = new CompressFragment();
        // commitNow creates the view synchronously, so requireView works right after this returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the tab's button, picks the file in the chooser and starts the screen the tab asks for. */
    private static <A extends Activity> A startFromTab(ActivityController<AppCompatActivity> host, CompressFragment fragment,
                                                       int button, File file, Class<A> screen) {
        // The order matters: the tap launches the chooser, pick delivers the file, and the tab
        // then starts the screen. That started intent builds the screen, so its extras arrive.
        tap(fragment.requireView().findViewById(button));
        pick(host.get(), file);
        return Robolectric.buildActivity(screen, shadowOf(host.get()).getNextStartedActivity()).setup().get();
    }

    private static File write(String path, String content) {
        // Fails the test at once if a fixture cannot be written; the tests rely on this call
        // creating missing parent folders.
        assertTrue(FileIOUtils.writeFileFromString(path, content));
        return new File(path);
    }

    /** Clicks once the fast-click window since the last tap of any test has passed. */
    private static void tap(View view) {
        // Example: now = 100 and sClock = 5000 left by an earlier tap give sClock = 6000. The
        // looper idles 5900 ms, so this click lands 1000 ms after the last one.
        long now = SystemClock.elapsedRealtime();
        sClock = Math.max(now, sClock) + 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sClock - now));
        assertTrue(view.performClick());
        // Runs the work the click posted, such as dialogs, toasts and started activities, before
        // the test checks it.
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView rv, int position) {
        // Rows only get view holders after a measure and layout, so the list is laid out at a
        // fixed phone-sized frame first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(RecyclerView rv, String name) {
        // Adapter data order is row order, so the index found here is the adapter position.
        List<File> files = ((ZipFileAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getName().equals(name)) {
                return i;
            }
        }
        // A missing name fails the test with the name, instead of returning a bad position.
        throw new AssertionError(name + " not listed");
    }

    /** Opens the row's ZipEditDialog and takes its action at the given place. */
    private static void more(RecyclerView rv, int position, int action) {
        // The dialog's actions are themselves a RecyclerView, so row() lays them out too. The
        // action row is clicked directly, without tap's clock jump.
        tap(row(rv, position).findViewById(R.id.flMore));
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        row(actions, action).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void rename(String name) {
        // Acts on the dialog opened by the previous step; the typed name is confirmed through
        // ivConfirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.ivConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(Activity activity, File file) {
        // The chooser launched for a result is also recorded as a started activity. Popping both
        // queues keeps the next started activity free for the screen the pick leads to.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(chooser, shadowOf(activity).getNextStartedActivity());
        // Returns RESULT_OK with the file's Uri as data, as a file chooser would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    /** Lets the progress dialog's delay pass, then waits for the io work to start the next screen. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Gives null when no screen starts within the wait.
        return await(() -> shadowOf(activity).peekNextStartedActivity() != null) ? shadowOf(activity).getNextStartedActivity() : null;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 250 rounds of 20 ms, about 5 seconds of real time. Each round idles
        // the main looper so results posted from background threads get run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the message view of the latest toast, so it needs a toast to have been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
