// Stand-in for the stark.common.basic template framework (not served): where the app writes the
// files that its tools make.
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

public class WorkPathUtil {

    public static String generateAudioFilePathByName(String fileName) {
        String dir = PathUtils.getFilesPathExternalFirst() + "/work/audio";
        FileUtils.createOrExistsDir(dir);
        return dir + "/" + fileName;
    }
}
