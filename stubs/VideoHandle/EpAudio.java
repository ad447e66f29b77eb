// Stand-in for the audio input of the EpMedia ffmpeg wrapper (not served): a file, optionally cut
// to a part of it (times in seconds).
package VideoHandle;

public class EpAudio {
    final String path;
    float clipStart;
    float clipDuration = -1;

    public EpAudio(String path) {
        this.path = path;
    }

    public EpAudio clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}
