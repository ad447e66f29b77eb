// Stand-in for the stark.common.basic template framework (not served): lists the device's audio,
// or its documents of the given MIME types, from MediaStore, newest first.
package stark.common.basic.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaLoader {

    public static List<MediaInfo> loadAudio() {
        return query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
    }

    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        return query(MediaStore.Files.getContentUri("external"), selection, mimeTypes.toArray(new String[0]));
    }

    private static List<MediaInfo> query(Uri collection, String selection, String[] args) {
        List<MediaInfo> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new MediaInfo(cursor.getString(0)));
            }
        }
        return list;
    }
}
