// Stand-in for the stark.common.basic template framework (not served): shares a file with the
// apps that take its type.
package stark.common.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.net.URLConnection;

public class IntentUtil {

    public static void shareFile(Context context, String path) {
        Uri uri = UriUtils.file2Uri(new File(path));
        String mimeType = URLConnection.guessContentTypeFromName(path);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType != null ? mimeType : "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
