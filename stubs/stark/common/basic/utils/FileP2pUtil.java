// Stand-in for the stark.common.basic template framework (not served): copies files between the
// app's private folders and the shared media collections.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;

public class FileP2pUtil {

    public static Uri copyPrivateAudioToPublic(Context context, String path) {
        return copyToPublic(context, path, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC);
    }

    public static Uri copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES);
    }

    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES);
    }

    private static Uri copyToPublic(Context context, String path, Uri collection, String publicDir) {
        File src = new File(path);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dst = new File(Environment.getExternalStoragePublicDirectory(publicDir), src.getName());
            return FileUtils.copy(src, dst) ? Uri.fromFile(dst) : null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, src.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(path));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, publicDir);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return uri;
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
    }

    /**
     * Copies the Uri's bytes to dst. A dst that ends in the source's name is the target; any other
     * dst is a folder (made when missing), where the copy keeps the source's name. A folder source
     * is copied with its whole tree.
     */
    public static boolean copyToPrivate(Uri src, String dst) {
        File target = new File(dst);
        if (!target.getName().equals(src.getLastPathSegment())) {
            target = new File(target, src.getLastPathSegment());
        }
        File folder = folderOf(src);
        if (folder != null) {
            return FileUtils.copy(folder, target);
        }
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(src)) {
            return FileIOUtils.writeFileFromIS(target, in);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The folder behind a Uri that UriUtils.file2Uri made, or null for a file: the provider names it
     * by one of its roots (the first path segment) and the path below that root.
     */
    private static File folderOf(Uri src) {
        List<String> segments = src.getPathSegments();
        String below = TextUtils.join("/", segments.subList(Math.min(1, segments.size()), segments.size()));
        Context app = Utils.getApp();
        for (File root : new File[]{new File("/"), app.getFilesDir(), app.getCacheDir(), app.getExternalFilesDir(null),
                app.getExternalCacheDir(), Environment.getExternalStorageDirectory()}) {
            File file = new File(root, below);
            if (root != null && file.isDirectory() && src.equals(UriUtils.file2Uri(file))) {
                return file;
            }
        }
        return null;
    }
}
