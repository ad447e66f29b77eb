package app.font;

/**
 * What a media file holds: the video height, the longest track's duration in microseconds, and
 * whether there is sound.
 */
public class MediaInfo2 {
    public int height;
    public long durationUs;
    public boolean hasAudio;
}
