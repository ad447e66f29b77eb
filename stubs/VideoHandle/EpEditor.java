// Stand-in for EpMedia's VideoHandle.EpEditor (not served, and its published form has no audio
// calls): runs the system's ffmpeg on a worker thread and reports progress, success or failure on
// the main thread. The output format follows the output file's extension.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern OUT_TIME = Pattern.compile("out_time_us=(\\d+)");
    /** Working sample rate of pitchSpeed, so that asetrate can scale it. */
    private static final int PITCH_RATE = 44100;

    public static void audioFormatConvert(String inPath, String outPath, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        addInput(args, new EpAudio(inPath));
        args.add("-vn");
        exec(args, outPath, durations -> durations.get(0), listener);
    }

    /** Joins the inputs, each cut to its clip, one after another. */
    public static void audioConcat(List<EpAudio> audios, String outPath, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < audios.size(); i++) {
            addInput(args, audios.get(i));
            filter.append('[').append(i).append(":a]");
        }
        filter.append("concat=n=").append(audios.size()).append(":v=0:a=1[a]");
        args.add("-filter_complex");
        args.add(filter.toString());
        args.add("-map");
        args.add("[a]");
        exec(args, outPath, durations -> {
            float sum = 0;
            for (int i = 0; i < durations.size(); i++) {
                sum += clipped(audios.get(i), durations.get(i));
            }
            return sum;
        }, listener);
    }

    /** Plays the inputs over each other; the result lasts as long as the longest. */
    public static void audioMix(List<EpAudio> audios, String outPath, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        for (EpAudio audio : audios) {
            addInput(args, audio);
        }
        args.add("-filter_complex");
        args.add("amix=inputs=" + audios.size() + ":duration=longest");
        exec(args, outPath, durations -> {
            float max = 0;
            for (int i = 0; i < durations.size(); i++) {
                max = Math.max(max, clipped(audios.get(i), durations.get(i)));
            }
            return max;
        }, listener);
    }

    /**
     * Shifts the pitch by the factor pitch (2 = an octave up) and plays the result speed times as
     * fast.
     */
    public static void audioPitchSpeed(String inPath, String outPath, float pitch, float speed, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        addInput(args, new EpAudio(inPath));
        // asetrate raises pitch and tempo together; atempo then sets the tempo alone. One atempo
        // takes factors from 0.5 up, so smaller ones are chained.
        StringBuilder filter = new StringBuilder("aresample=" + PITCH_RATE + ",asetrate=" + Math.round(PITCH_RATE * pitch)
                + ",aresample=" + PITCH_RATE);
        float tempo = speed / pitch;
        while (tempo < 0.5f) {
            filter.append(",atempo=0.5");
            tempo /= 0.5f;
        }
        filter.append(",atempo=").append(String.format(Locale.US, "%.4f", tempo));
        args.add("-vn");
        args.add("-af");
        args.add(filter.toString());
        exec(args, outPath, durations -> durations.get(0) / speed, listener);
    }

    private static void addInput(List<String> args, EpAudio audio) {
        if (audio.clipDuration >= 0) {
            args.add("-ss");
            args.add(String.format(Locale.US, "%.3f", audio.clipStart));
            args.add("-t");
            args.add(String.format(Locale.US, "%.3f", audio.clipDuration));
        }
        args.add("-i");
        args.add(audio.path);
    }

    private static float clipped(EpAudio audio, float duration) {
        return audio.clipDuration >= 0 ? Math.min(audio.clipDuration, duration - audio.clipStart) : duration;
    }

    /**
     * Runs ffmpeg with the given input and filter arguments into outPath, creating its folder.
     * total turns the inputs' durations (seconds, in input order) into the output's, against which
     * progress is measured. Also used by the video converter stand-in (p4.VideoConverterImpl).
     */
    public static void exec(List<String> args, String outPath, Total total, OnEditorListener listener) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-nostdin");
        command.add("-nostats");
        command.add("-progress");
        command.add("pipe:1");
        command.addAll(args);
        command.add(outPath);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            new File(outPath).getAbsoluteFile().getParentFile().mkdirs();
            boolean ok;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                List<Float> durations = new ArrayList<>();
                float totalSec = 0;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher m = DURATION.matcher(line);
                        if (m.find()) {
                            durations.add(Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                    + Float.parseFloat(m.group(3)));
                            continue;
                        }
                        m = OUT_TIME.matcher(line);
                        if (m.find()) {
                            if (totalSec <= 0 && !durations.isEmpty()) {
                                totalSec = total.of(durations);
                            }
                            if (totalSec > 0) {
                                float progress = Math.min(1f, Long.parseLong(m.group(1)) / 1e6f / totalSec);
                                main.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        }, "EpEditor").start();
    }

    public interface Total {
        float of(List<Float> durations);
    }
}
