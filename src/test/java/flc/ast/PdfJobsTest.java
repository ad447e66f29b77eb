/*
 * Runs the image-to-PDF and PDF-to-image screens and the shared result screen under Robolectric
 * with native graphics. The tests create their inputs: solid-colour PNGs, and PDFBox documents
 * whose page height grows with the page index, so page order and size can be checked in the
 * output. The nested provider answers every MediaStore query with the same list of paths. The
 * result screen receives its input partly through static fields (sPdf2ImgType, sPdfPath) and
 * partly through the intent's "data" extra; tests set these directly when they start that screen
 * alone. waitFor advances the main looper with real sleeps while the conversions run on other
 * threads.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import flc.ast.activity.ChangeResultActivity;
import flc.ast.activity.Img2PdfActivity;
import flc.ast.activity.Pdf2ImgActivity;
import stark.common.basic.utils.FastClickUtil;
import ysm.cadtopdf.transfer.R;

/**
 * Native graphics makes Bitmap.compress and BitmapFactory work on real pixel data, so image sizes
 * can be asserted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfJobsTest {

    /** MediaStore as the screens query it: every query answers with these paths. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Returned for every query, whatever the URI; static, so setUp clears it.
         */
        static final List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single DATA column, from which the screens read file paths.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String row : rows) {
                cursor.addRow(new Object[]{row});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    private File inDir;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Access to all files, as the import buttons ask.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Gives the utility library the application context that PathUtils and the other helpers
        // use.
        Utils.init(app);
        // The clock starts again in every test, the last-tap time does not.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Provides an external storage directory, under which the ChangeRecord output folders are
        // checked.
        ShadowEnvironment.addExternalDir("external");
        // Inputs live in a folder under the app's files directory, created fresh for each test.
        inDir = new File(app.getFilesDir(), "in");
        inDir.mkdirs();
    }

    @Test
    public void img2PdfMakesOnePagePerCheckedImageInCheckOrder() throws Exception {
        // wide is 40x20 pixels and tall is 30x60, so each output page can be identified by its
        // size.
        String wide = png("wide.png", 40, 20, Color.RED);
        String tall = png("tall.png", 30, 60, Color.BLUE);
        FakeMediaStore.rows.addAll(Arrays.asList(wide, tall));
        Img2PdfActivity activity = Robolectric.buildActivity(Img2PdfActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        // The list fills asynchronously, so the test polls until both rows are present.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // wide, tall, then wide off and on again: the order is tall, wide.
        for (int row : new int[]{0, 1, 0, 0}) {
            tapRow(rv, row);
        }
        // Both images remain checked after the second tap on wide, and both labels count them.
        assertEquals("Selected: 2 file(s)", text(activity, R.id.tvSelectCount));
        assertEquals("Convert (2)", text(activity, R.id.tvSelector));

        click(activity.findViewById(R.id.tvSelector));
        Intent started = waitForStart(activity);

        // A PDF result is signalled by sPdf2ImgType false, and the PDF's path comes through the
        // static sPdfPath.
        assertEquals(ChangeResultActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(ChangeResultActivity.sPdf2ImgType);
        try (PDDocument pdf = PDDocument.load(new File(ChangeResultActivity.sPdfPath))) {
            assertEquals(2, pdf.getNumberOfPages());
            // Page 0 is the tall image: each page's media box in points equals the image's pixel
            // size, 30x60 here and 40 wide for the next page.
            assertEquals(30, pdf.getPage(0).getMediaBox().getWidth(), 0.01);
            assertEquals(60, pdf.getPage(0).getMediaBox().getHeight(), 0.01);
            assertEquals(40, pdf.getPage(1).getMediaBox().getWidth(), 0.01);
        }
    }

    @Test
    public void img2PdfWithoutCheckedImagesHintsAndUnreadableImageFails() throws Exception {
        // A file with a .png name but text content, so reading it as an image fails.
        File broken = new File(inDir, "broken.png");
        write(broken, "not an image");
        FakeMediaStore.rows.add(broken.getPath());
        Img2PdfActivity activity = Robolectric.buildActivity(Img2PdfActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // Tapping convert with nothing checked only shows a hint.
        click(activity.findViewById(R.id.tvSelector));
        assertEquals("Choose a file first", latestToast());

        tapRow(rv, 0);
        click(activity.findViewById(R.id.tvSelector));
        // On failure the screen finishes itself and shows a toast.
        waitFor(activity::isFinishing);
        assertEquals("Conversion failed", latestToast());
    }

    @Test
    public void img2PdfImportTakesOnlyPdfsToImages() throws Exception {
        // A two-page PDF, expected to produce two images.
        String pdf = pdf("two.pdf", 2);
        Img2PdfActivity activity = Robolectric.buildActivity(Img2PdfActivity.class).setup().get();

        File note = new File(inDir, "note.txt");
        write(note, "text");
        // A non-PDF file from the chooser is refused with a toast.
        pick(activity, note);
        assertEquals("Please choose a PDF file", latestToast());
        // A content URI from the chooser starts nothing either, as the peek below shows after both
        // picks.
        pick(activity, Uri.parse("content://media/external/file/1"));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // On this screen, importing a PDF goes straight to PDF-to-image conversion and reaches the
        // result screen in image mode.
        pick(activity, new File(pdf));
        Intent started = waitForStart(activity);
        assertTrue(ChangeResultActivity.sPdf2ImgType);
        assertEquals(2, started.getStringArrayListExtra("data").size());
    }

    @Test
    public void pdf2ImgRendersEveryPageOfTheSelectedPdf() throws Exception {
        String other = pdf("other.pdf", 1);
        String three = pdf("three.pdf", 3);
        FakeMediaStore.rows.addAll(Arrays.asList(other, three));
        Pdf2ImgActivity activity = Robolectric.buildActivity(Pdf2ImgActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Tapping row 0 and then row 1 leaves only row 1 checked, so this list allows a single
        // choice.
        tapRow(rv, 0);
        tapRow(rv, 1);
        // Lays the list out again so the row views show the state after the second tap.
        layout(rv);
        assertFalse(rv.getChildAt(0).findViewById(R.id.ivCheck).isSelected());
        assertTrue(rv.getChildAt(1).findViewById(R.id.ivCheck).isSelected());
        assertEquals("Next (1)", text(activity, R.id.tvSelector));

        click(activity.findViewById(R.id.tvSelector));
        Intent started = waitForStart(activity);

        assertTrue(ChangeResultActivity.sPdf2ImgType);
        ArrayList<String> images = started.getStringArrayListExtra("data");
        assertEquals(3, images.size());
        // Page i is 100 points wide and 100 + 10 * i high, so images come out at 200 by 200, 220
        // and 240 pixels for i = 0, 1, 2.
        for (int i = 0; i < 3; i++) {
            BitmapFactory.Options page = new BitmapFactory.Options();
            // Reading only the bounds gives the image dimensions without decoding its pixels.
            page.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(images.get(i))) {
                BitmapFactory.decodeStream(in, null, page);
            }
            // Pages are 100 x (100 + 10 * index) points, rendered at twice that.
            assertEquals(200, page.outWidth);
            assertEquals(200 + 20 * i, page.outHeight);
        }
    }

    @Test
    public void pdf2ImgWithoutSelectionHintsAndUnreadablePdfGivesNoImages() throws Exception {
        File broken = new File(inDir, "broken.pdf");
        write(broken, "not a pdf");
        FakeMediaStore.rows.add(broken.getPath());
        Pdf2ImgActivity activity = Robolectric.buildActivity(Pdf2ImgActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.tvSelector));
        assertEquals("Choose a file first", latestToast());

        tapRow(rv, 0);
        click(activity.findViewById(R.id.tvSelector));
        // An unreadable PDF yields no images, so the screen shows this toast and starts nothing.
        waitFor(() -> "No images came out of this PDF".equals(latestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultPagesThroughImagesAndSavesThemIntoChangeRecord() throws Exception {
        // The converter is started first, so the test can check that saving from the result screen
        // also finishes it.
        Pdf2ImgActivity converter = Robolectric.buildActivity(Pdf2ImgActivity.class).setup().get();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                png("1.png", 20, 20, Color.RED), png("2.png", 20, 20, Color.GREEN), png("3.png", 20, 20, Color.BLUE)));
        // Image mode; the image paths travel in the intent's "data" extra.
        ChangeResultActivity.sPdf2ImgType = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeResultActivity.class).putStringArrayListExtra("data", images);
        ChangeResultActivity activity = Robolectric.buildActivity(ChangeResultActivity.class, intent).setup().get();
        // The page label starts at 1 of the image count.
        assertEquals("1/3", text(activity, R.id.tvPage));

        RecyclerView rv = activity.findViewById(R.id.rvList);
        layout(rv);
        // Scrolls to the second image and waits for the scroll to settle; the label then reads
        // 2/3.
        rv.smoothScrollToPosition(1);
        waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2/3", text(activity, R.id.tvPage));

        save(activity, "shots");
        File folder = new File(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/shots");
        // The images are saved into a folder named after the dialog text and keep their file
        // names; sorting is needed because File.list returns names in no set order.
        assertEquals(Arrays.asList("1.png", "2.png", "3.png"), sorted(folder.list()));
        assertEquals("Saved", latestToast());
        assertTrue(activity.isFinishing());
        assertTrue(converter.isFinishing());
    }

    @Test
    public void resultShowsThePdfAndSavesItIntoChangeRecord() throws Exception {
        Img2PdfActivity converter = Robolectric.buildActivity(Img2PdfActivity.class).setup().get();
        // PDF mode; the source name differs from the saved name, which shows that the dialog text
        // alone names the output.
        ChangeResultActivity.sPdf2ImgType = false;
        ChangeResultActivity.sPdfPath = pdf("2026-01-02 03:04:05.pdf", 2);
        ChangeResultActivity activity = Robolectric.buildActivity(ChangeResultActivity.class).setup().get();
        View pager = activity.findViewById(R.id.pdfViewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The pager shows one page for each page of the PDF.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount());

        save(activity, "report");
        // The saved PDF keeps both pages of the source.
        try (PDDocument pdf = PDDocument.load(new File(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/report.pdf"))) {
            assertEquals(2, pdf.getNumberOfPages());
        }
        assertTrue(activity.isFinishing());
        assertTrue(converter.isFinishing());
    }

    @Test
    public void resultWithoutImagesCloses() {
        // Image mode with an empty list must close the screen at once.
        ChangeResultActivity.sPdf2ImgType = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeResultActivity.class)
                .putStringArrayListExtra("data", new ArrayList<>());
        assertTrue(Robolectric.buildActivity(ChangeResultActivity.class, intent).setup().get().isFinishing());
    }

    private void save(Activity activity, String name) {
        // The save button opens the same kind of rename dialog as the conversion screens.
        click(activity.findViewById(R.id.ivSave));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.ivConfirm).performClick();
        // Runs the save work that the confirm tap posted before the test checks the files.
        ShadowLooper.idleMainLooper();
    }

    /** The import button, then the chooser answers with the file. */
    private static void pick(Activity activity, File file) {
        pick(activity, Uri.fromFile(file));
    }

    /**
     * Accepts any URI, so tests can also answer the chooser with content URIs and not just file
     * paths.
     */
    private static void pick(Activity activity, Uri uri) {
        click(activity.findViewById(R.id.ivOutPut));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private String png(String name, int width, int height, int color) throws Exception {
        // A solid ARGB_8888 bitmap of the given size, written as PNG so pixel sizes survive
        // exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(inDir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Pages of 100 x (100 + 10 * index) points, each with a line of text. */
    private String pdf(String name, int pages) throws Exception {
        // PDFBox on Android needs its resource loader set up before standard fonts such as
        // Helvetica are used.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(inDir, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // Page heights grow by 10 points per page, e.g. 100, 110 and 120 for three pages,
                // so each rendered image shows which page it came from.
                PDPage page = new PDPage(new PDRectangle(100, 100 + 10 * i));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 12);
                    // The text starts at (10, 50), which lies inside even the smallest 100x100
                    // page.
                    content.newLineAtOffset(10, 50);
                    content.showText("Page " + (i + 1));
                    content.endText();
                }
            }
            document.save(file);
        }
        return file.getPath();
    }

    private static void write(File file, String text) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    private static void click(View view) {
        // Moves the clock 600 ms before the tap so the fast-click guard accepts it, then runs what
        // the click posted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapRow(RecyclerView rv, int row) {
        // getChildAt(row) matches the adapter position only while the list is unscrolled and its
        // rows fit within 800 pixels.
        layout(rv);
        rv.getChildAt(row).performClick();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String latestToast() {
        // Returns the text of the latest toast's message view, or null when no toast has been
        // shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> sorted(String[] names) {
        // File.list returns null when the folder does not exist, so this assertion gives a clear
        // failure.
        assertNotNull(names);
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /** Runs the main looper, time passing, until the condition holds; the work runs on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances 100 ms of simulated time, checks the condition, then sleeps 20 ms of
        // real time; 300 rounds end in a failure.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent, which getNextStartedActivity
        // removes as it returns it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
