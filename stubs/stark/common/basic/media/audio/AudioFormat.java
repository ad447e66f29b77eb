// Stand-in for the stark.common.basic template framework (not served): the audio formats a file
// can be converted to, each with its file suffix.
package stark.common.basic.media.audio;

public enum AudioFormat {
    MP3(".mp3"),
    WAV(".wav"),
    AAC(".aac"),
    FLAC(".flac"),
    OGG(".ogg"),
    M4A(".m4a");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
