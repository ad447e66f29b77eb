// Stand-in for the stark video converter (not served): converts a video to another format with
// the system's ffmpeg (through the EpEditor stand-in), writing into the app's cache folder.
package p4;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.util.Arrays;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;
import o4.ConvertCallback;
import stark.common.basic.media.video.VideoFormat;

public class VideoConverterImpl {

    public List<VideoFormat> getFormatList() {
        return Arrays.asList(VideoFormat.values());
    }

    public void convert(String srcPath, VideoFormat format, ConvertCallback callback) {
        String outPath = PathUtils.getInternalAppCachePath() + "/videoConvert/" + FileUtils.getFileNameNoExtension(srcPath) + format.getSuffix();
        EpEditor.exec(Arrays.asList("-i", srcPath), outPath, durations -> durations.get(0), new OnEditorListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess(outPath);
            }

            @Override
            public void onFailure() {
                callback.onFailure("ffmpeg could not convert " + srcPath + " to " + format.getSuffix());
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }
        });
    }
}
