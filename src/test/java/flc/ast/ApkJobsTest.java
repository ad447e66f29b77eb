/*
 * Runs the APK tools' screens and their model singletons under Robolectric against three packages
 * registered with the shadow package manager, each backed by a small text file as its APK. setUp
 * clears the persisted collection and export preferences and drops the cached singletons so every
 * test starts empty, while click advances the fake clock before each tap and idles the main looper
 * after it. Tests first walk each screen through its list, edit mode and bottom-sheet or dialog
 * actions, then check the collection, export and search rules directly.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeAppSearcher;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.ApkFileCollectActivity;
import flc.ast.activity.ApkFileListActivity;
import flc.ast.activity.ApkOutPutRecordActivity;
import flc.ast.dialog.UninstallDialog;
import flc.ast.fragment.FileFragment;

import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

/** The APK tools' jobs through their screens, on apps installed in Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
public class ApkJobsTest {
    /**
     * Plain user apps labelled "Alpha" and "Bravo", so a name search and a package search hit
     * different apps.
     */
    private static final String ALPHA = "com.example.alpha";
    private static final String BETA = "org.sample.beta";
    /**
     * Installed with FLAG_SYSTEM; every list of user apps here must leave it out.
     */
    private static final String SYS = "com.vendor.system";

    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The app's singletons, utilcodex's cached preferences and the click filter outlive a test.
        SPUtils.getInstance("ae_collect").clear();
        SPUtils.getInstance("ae_export").clear();
        // Nulling the singletons makes the next getInstance build them afresh from the cleared
        // preferences.
        ReflectionHelpers.setStaticField(AeCollectManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AeExporter.class, "sInstance", null);
        // Resets the click filter's stored last-click time so an earlier test's taps do not carry
        // over.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
        // Environment.isExternalStorageManager checks the first external storage volume.
        ShadowEnvironment.addExternalDir("sdcard");
        install(ALPHA, "Alpha", "1.0", 0);
        install(BETA, "Bravo", "2.1", 0);
        install(SYS, "Vendor", "9", ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String pkg, String label, String version, int flags) throws IOException {
        // The APK is a file holding the text "apk of <pkg>", so an export can be checked byte for
        // byte.
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(("apk of " + pkg).getBytes());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel supplies the label without resources; with versionName the list shows,
        // for example, "Bravo(2.1)".
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // sourceDir is where an export copies from and where the record dialog's location points.
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // ---- helpers ----

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with a 20 ms sleep each, about 5 s, before an AssertionError.
        for (int i = 0; i < 250; i++) {
            // Idling runs results posted back to the main thread before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    private static void click(View view) {
        // Moving the fake clock one second per tap keeps successive taps apart for the click
        // filter.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted, such as showing a dialog or starting an activity.
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out again on every call so holders exist for rows that arrived since the
        // last call.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Throws a NullPointerException when the position has no holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps item {@code index} of the latest bottom sheet (ApkEditDialog / CollectEditDialog). */
    private static void clickSheetItem(int index) {
        // The latest dialog shown; callers first open the sheet by tapping a row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(sheet.findViewById(R.id.rvList), index);
    }

    private static void clickAlert(int which) {
        // which is one of the DialogInterface BUTTON_ constants.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(which));
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null before any toast, so conditions such as export_success.equals(toast()) read false
        // instead of throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The packages of a screen's rows (package names, or the export records' packages). */
    private static List<String> rows(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // A list holds either package names or export records; both map to the package name.
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(item instanceof AeExportInfo ? ((AeExportInfo) item).packageName : (String) item);
        }
        return names;
    }

    private static <T extends android.app.Activity> T open(Class<T> cls) {
        // setup drives the screen through create, start and resume.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.rvList);
    }

    private static String exportPath(String pkg) {
        // Where AeExporter writes pkg's copy; tests check its existence and contents.
        return new File(AeExporter.getExportRootDir(), AeExporter.getExportFileName(pkg)).getAbsolutePath();
    }

    // ---- job 1: FileFragment ----

    @Test
    public void fileFragmentButtonsOpenTheThreeScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for findViewById.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FileFragment()).commitNow();
        int[] ids = {R.id.ivApkList, R.id.ivCollect, R.id.ivOutPutRecord};
        Class<?>[] screens = {ApkFileListActivity.class, ApkFileCollectActivity.class, ApkOutPutRecordActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(host.findViewById(ids[i]));
            // Each button opens its screen in order: app list, collection, export records.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- job 2: ApkFileListActivity ----

    @Test
    public void apkListShowsInstalledAppsAndSearchFiltersAndReloads() throws Exception {
        ApkFileListActivity activity = open(ApkFileListActivity.class);
        RecyclerView rv = list(activity);
        // The list fills asynchronously, so the test waits for it.
        waitFor(() -> rows(rv).contains(ALPHA));
        assertTrue(rows(rv).contains(BETA));
        // The system app must be absent.
        assertFalse(rows(rv).contains(SYS));
        View row = row(rv, rows(rv).indexOf(BETA));
        assertNotNull(((ImageView) row.findViewById(R.id.ivIcon)).getDrawable());
        // The name line shows the label, then the version in parentheses.
        assertEquals("Bravo(2.1)", text(row, R.id.tvName));
        assertEquals(BETA, text(row, R.id.tvPackage));
        // The size text must equal FileUtils' formatted size of the fake APK.
        assertEquals(FileUtils.getSize(new File(app.getCacheDir(), BETA + ".apk")), text(row, R.id.tvSize));

        EditText search = activity.findViewById(R.id.etContent);
        search.setText("BRA"); // the name, in another case
        // "BRA" matches only "Bravo", so name matching ignores case.
        waitFor(() -> rows(rv).equals(Arrays.asList(BETA)));
        search.setText("example.al"); // the package
        // "example.al" is part of ALPHA's package only.
        waitFor(() -> rows(rv).equals(Arrays.asList(ALPHA)));
        search.setText("");
        // Clearing the query brings back the full list.
        waitFor(() -> rows(rv).contains(ALPHA) && rows(rv).contains(BETA));
    }

    @Test
    public void apkListEditModeCollectsTheSelectedPackages() throws Exception {
        ApkFileListActivity activity = open(ApkFileListActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).contains(ALPHA));
        click(activity.findViewById(R.id.ivEdit));
        // Edit mode shows the bottom bar with a count of selected rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBottom).getVisibility());
        // The count text ends with a full-width closing parenthesis, as in "…0）".
        assertEquals(app.getString(R.string.collect_left_text) + "0）", text(activity.getWindow().getDecorView(), R.id.tvCollect));
        click(activity.findViewById(R.id.tvCollect));
        // Collecting with nothing selected only shows a hint.
        assertEquals(app.getString(R.string.please_choose_hint), toast());

        clickRow(rv, rows(rv).indexOf(ALPHA));
        assertEquals(app.getString(R.string.collect_left_text) + "1）", text(activity.getWindow().getDecorView(), R.id.tvCollect));
        click(activity.findViewById(R.id.tvCollect));
        assertTrue(AeCollectManager.getInstance().isPackageCollected(ALPHA));
        assertFalse(AeCollectManager.getInstance().isPackageCollected(BETA));
        // Only the selected package is collected, and collecting leaves edit mode.
        assertEquals(View.GONE, activity.findViewById(R.id.rlBottom).getVisibility());

        click(activity.findViewById(R.id.ivEdit));
        TextView selectAll = activity.findViewById(R.id.tvSelectAll);
        click(selectAll);
        // Select-all flips the button to its undo label.
        assertEquals(app.getString(R.string.no_select_all_text), selectAll.getText().toString());
        click(activity.findViewById(R.id.tvCollect));
        assertTrue(AeCollectManager.getInstance().isPackageCollected(BETA));
    }

    @Test
    public void apkEditDialogDetailsCollectExportShareAndUninstall() throws Exception {
        ApkFileListActivity activity = open(ApkFileListActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).contains(ALPHA));
        int alpha = rows(rv).indexOf(ALPHA);

        // Sheet items by index: 0 app details, 1 collect, 2 export, 3 share, 4 uninstall.
        clickRow(rv, alpha);
        clickSheetItem(0);
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // Details opens the system settings page for the package through a "package:" URI.
        assertEquals("package:" + ALPHA, details.getDataString());

        clickRow(rv, alpha);
        clickSheetItem(1);
        assertEquals(app.getString(R.string.collect_success_hint), toast());
        assertTrue(AeCollectManager.getInstance().isPackageCollected(ALPHA));
        clickRow(rv, alpha);
        clickSheetItem(1);
        // Collecting again is refused with a hint instead of adding a second entry.
        assertEquals(app.getString(R.string.already_collect_hint), toast());

        clickRow(rv, alpha);
        clickSheetItem(2);
        // Confirming the export prompt starts the copy; the test waits for both the file and the
        // success toast.
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> new File(exportPath(ALPHA)).isFile());
        waitFor(() -> app.getString(R.string.export_success).equals(toast()));
        // The export is a byte-for-byte copy of the source file.
        assertEquals("apk of " + ALPHA, new String(Files.readAllBytes(new File(exportPath(ALPHA)).toPath())));
        // Exported once: the prompt now offers to overwrite (left) or keep (right).
        clickRow(rv, alpha);
        clickSheetItem(2);
        assertEquals(app.getString(R.string.cover),
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Positive keeps the existing export; nothing is checked after it.
        clickAlert(DialogInterface.BUTTON_POSITIVE);

        clickRow(rv, alpha);
        clickSheetItem(3);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps an ACTION_SEND that carries the file as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without the delete permission the prompt comes first, then the uninstall dialog.
        clickRow(rv, alpha);
        clickSheetItem(4);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm));
        // peek leaves the intent queued for nextStarted to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // Uninstall asks the system to delete the package by its "package:" URI.
        assertEquals("package:" + ALPHA, delete.getDataString());
    }

    @Test
    public void exportWithoutAllFilesAccessOpensSettingsAndAMissingApkFails() throws Exception {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Denies all-files access for this app's uid and package.
        shadowOf(appOps).setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ApkFileListActivity activity = open(ApkFileListActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).contains(ALPHA));
        clickRow(rv, rows(rv).indexOf(ALPHA));
        clickSheetItem(2);
        // Without all-files access, export opens the access settings page and writes nothing.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());
        assertFalse(new File(exportPath(ALPHA)).exists());

        shadowOf(appOps).setMode(92, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Deleting the source APK makes the copy fail.
        assertTrue(new File(app.getCacheDir(), ALPHA + ".apk").delete());
        clickRow(rv, rows(rv).indexOf(ALPHA));
        clickSheetItem(2);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        // The confirmed export then reports failure.
        waitFor(() -> app.getString(R.string.export_failure).equals(toast()));
    }

    @Test
    public void uninstallWithTheDeletePermissionSkipsThePromptAndCancelCloses() throws Exception {
        // With the delete-packages permission the uninstall dialog opens directly.
        shadowOf(app).grantPermissions("android.permission.REQUEST_DELETE_PACKAGES");
        ApkFileListActivity activity = open(ApkFileListActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).contains(BETA));
        clickRow(rv, rows(rv).indexOf(BETA));
        clickSheetItem(4);
        Dialog uninstall = ShadowDialog.getLatestDialog();
        assertTrue(uninstall instanceof UninstallDialog);
        click(uninstall.findViewById(R.id.ivCancel));
        assertFalse(uninstall.isShowing());
        // Cancel dismisses the dialog and starts nothing.
        assertNull(nextStarted());
    }

    // ---- job 3: ApkFileCollectActivity ----

    @Test
    public void collectScreenListsCollectedAppsAndItsDialogActs() throws Exception {
        // Added BETA then ALPHA; the screen lists them in that order, so row 1 is ALPHA.
        AeCollectManager.getInstance().addPackageName(BETA);
        AeCollectManager.getInstance().addPackageName(ALPHA);
        ApkFileCollectActivity activity = open(ApkFileCollectActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).equals(Arrays.asList(BETA, ALPHA)));

        clickRow(rv, 1);
        clickSheetItem(0);
        assertEquals("package:" + ALPHA, nextStarted().getDataString());

        clickRow(rv, 1);
        clickSheetItem(2);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> new File(exportPath(ALPHA)).isFile());

        clickRow(rv, 1);
        clickSheetItem(3);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        clickRow(rv, 1);
        // On this screen item 1 removes from the collection instead of adding.
        clickSheetItem(1);
        assertEquals(app.getString(R.string.remove_success_hint), toast());
        waitFor(() -> rows(rv).equals(Arrays.asList(BETA)));
        assertFalse(AeCollectManager.getInstance().isPackageCollected(ALPHA));

        click(activity.findViewById(R.id.ivEdit));
        click(activity.findViewById(R.id.tvSelectAll));
        // In edit mode here the same button removes every selected row, leaving the empty-state
        // view.
        click(activity.findViewById(R.id.tvCollect));
        waitFor(() -> rows(rv).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
    }

    // ---- job 4: ApkOutPutRecordActivity ----

    @Test
    public void recordScreenDetailDialogCopiesInstallsAndDeletes() throws Exception {
        // Exports through the model directly so the screen opens with one record.
        assertTrue(AeExporter.getInstance().export(ALPHA));
        ApkOutPutRecordActivity activity = open(ApkOutPutRecordActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).equals(Arrays.asList(ALPHA)));

        clickRow(rv, 0);
        // The detail dialog copies the package name to the clipboard.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvFolderName));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ALPHA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLocation));
        // The copied location is the installed source path, not the export path.
        assertEquals(new File(app.getCacheDir(), ALPHA + ".apk").getAbsolutePath(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(ShadowDialog.getLatestDialog().findViewById(R.id.llInstall));
        Intent install = nextStarted();
        // Install opens the exported copy with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(AeExporter.getExportFileName(ALPHA)));

        clickRow(rv, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        // Deleting, once confirmed, removes both the record and its file.
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(rv).isEmpty());
        assertFalse(new File(exportPath(ALPHA)).exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void recordScreenEditModeDeletesTheSelectedExports() throws Exception {
        ApkOutPutRecordActivity empty = open(ApkOutPutRecordActivity.class);
        waitFor(() -> empty.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.ivEdit));
        // Edit on an empty record list only shows a hint.
        assertEquals(app.getString(R.string.no_data_modify), toast());

        assertTrue(AeExporter.getInstance().export(ALPHA));
        assertTrue(AeExporter.getInstance().export(BETA));
        ApkOutPutRecordActivity activity = open(ApkOutPutRecordActivity.class);
        RecyclerView rv = list(activity);
        waitFor(() -> rows(rv).size() == 2);
        click(activity.findViewById(R.id.ivEdit));
        click(activity.findViewById(R.id.tvSelectAll));
        // Back leaves edit mode; re-entering must show nothing selected.
        activity.onBackPressed();
        click(activity.findViewById(R.id.ivEdit));
        // These English strings depend on the default resources; the delete label also uses a
        // full-width parenthesis.
        assertEquals("Select all", text(activity.getWindow().getDecorView(), R.id.tvSelectAll));
        assertEquals("Delete (0）", text(activity.getWindow().getDecorView(), R.id.tvDelete));
        clickRow(rv, rows(rv).indexOf(BETA));
        click(activity.findViewById(R.id.tvDelete));
        waitFor(() -> rows(rv).equals(Arrays.asList(ALPHA)));
        // Only BETA's record and file go.
        assertFalse(new File(exportPath(BETA)).exists());
        assertTrue(new File(exportPath(ALPHA)).exists());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void collectionAndExportRecordsPersistAcrossLaunches() {
        AeCollectManager.getInstance().addPackageName(ALPHA);
        // A second add of the same package is stored once.
        AeCollectManager.getInstance().addPackageName(ALPHA);
        AeCollectManager.getInstance().addPackageName(BETA);
        assertTrue(AeExporter.getInstance().export(BETA));
        // Dropping the singletons again acts as a fresh launch, so the data must come back from
        // the preferences.
        ReflectionHelpers.setStaticField(AeCollectManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AeExporter.class, "sInstance", null);
        // Collected packages keep their add order.
        assertEquals(Arrays.asList(ALPHA, BETA), AeCollectManager.getInstance().getCollectPackageNames());
        List<AeExportInfo> infos = AeExporter.getInstance().getExportInfos();
        assertEquals(1, infos.size());
        // The record keeps the app's label, version and export path.
        assertEquals("Bravo", infos.get(0).appName);
        assertEquals("2.1", infos.get(0).versionName);
        assertEquals(exportPath(BETA), infos.get(0).exportFilePath);
    }

    @Test
    public void reExportKeepsOneRecordAndVanishedFilesOrAppsDrop() throws Exception {
        assertTrue(AeExporter.getInstance().export(ALPHA));
        assertTrue(AeExporter.getInstance().isExportExist(ALPHA));
        // Re-exporting ALPHA still leaves one record for it.
        assertTrue(AeExporter.getInstance().export(ALPHA));
        assertTrue(AeExporter.getInstance().export(BETA));
        List<AeExportInfo> infos = AeExporter.getInstance().getExportInfos();
        assertEquals(2, infos.size());
        // Newest export first: BETA, exported last, leads.
        assertEquals(BETA, infos.get(0).packageName);
        assertTrue(new File(exportPath(BETA)).delete());
        // A record whose file is gone drops from the list.
        assertEquals(ALPHA, AeExporter.getInstance().getExportInfos().get(0).packageName);
        assertEquals(1, AeExporter.getInstance().getExportInfos().size());

        AeCollectManager.getInstance().addPackageName(BETA);
        shadowOf(app.getPackageManager()).removePackage(BETA);
        // A collected package that is no longer installed drops from the collection.
        assertTrue(AeCollectManager.getInstance().getCollectPackageNames().isEmpty());
        // Exporting a package that is no longer installed returns false.
        assertFalse(AeExporter.getInstance().export(BETA));
    }

    @Test
    public void searcherMatchesNameOrPackageAndDropsStaleResults() throws Exception {
        List<List<String>> first = new ArrayList<>();
        List<List<String>> second = new ArrayList<>();
        // Two searches back to back; only the later one's callback may fire.
        AeAppSearcher.getInstance().search("alp", first::add);
        AeAppSearcher.getInstance().search("SAMPLE", second::add);
        waitFor(() -> !second.isEmpty());
        // "SAMPLE" matches BETA's package ignoring case.
        assertEquals(Arrays.asList(BETA), second.get(0));
        // The earlier search's result is never delivered.
        assertTrue(first.isEmpty());
        // The non-system package list excludes the system app.
        assertFalse(AeUtil.getNoSystemInstalledPackageNames().contains(SYS));
    }
}
