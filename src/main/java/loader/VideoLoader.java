/*
 * Queries MediaStore for the file path of every image, or of every video when type is 2, newest
 * modification first, and wraps each path in a SelectMediaEntity; any other type value gives
 * images.
 */
package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (type 1) or videos (type 2) from MediaStore, newest first.
 */
public class VideoLoader {

    public static List<SelectMediaEntity> loadAlbum(Context context, int type) {
        Uri collection = type == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<SelectMediaEntity> list = new ArrayList<>();
        // Only the DATA column is requested, so the path is column 0; a null cursor skips the loop
        // and yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new SelectMediaEntity(cursor.getString(0)));
            }
        }
        return list;
    }
}
