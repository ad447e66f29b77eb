// Stand-in for the stark.common.basic template framework (not served): a media file on the
// device, with whether the user has selected it.
package stark.common.basic.media;

public class MediaInfo {
    private final String path;
    private boolean selected;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
