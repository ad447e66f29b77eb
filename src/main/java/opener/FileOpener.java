/*
 * Keeps one shared, stateless instance whose openFile asks the system to view a file, takes its
 * MIME type from the lower-cased extension, and shows a toast when no installed app can handle it.
 */
package opener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.Locale;

import ysm.cadtopdf.transfer.R;

/**
 * Opens a file in an app that views its type, chosen by the file's extension.
 */
public class FileOpener {

    private static final FileOpener INSTANCE = new FileOpener();

    public static FileOpener getInstance() {
        return INSTANCE;
    }

    public void openFile(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(file), type != null ? type : "*/*");
        // The read grant lets the receiving app open the content URI; the new-task flag allows
        // starting from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(R.string.no_app_to_open_hint);
        }
    }
}
