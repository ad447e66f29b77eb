// Stand-in for the stark.common.basic template framework (not served): the video formats a file
// can be converted to, each with its file suffix.
package stark.common.basic.media.video;

public enum VideoFormat {
    MP4(".mp4"),
    MOV(".mov"),
    M4V(".m4v"),
    WEBM(".webm");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
