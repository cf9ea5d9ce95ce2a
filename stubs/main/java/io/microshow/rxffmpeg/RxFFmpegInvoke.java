// Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg), which bundles ffmpeg on a device: a
// small replacement written from the app's callers that hands the command on to the machine's ffmpeg.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RxFFmpegInvoke {
    public interface IFFmpegListener {
        void onFinish();

        void onError(String message);
    }

    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private volatile boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Runs the command and waits for it; a first element "ffmpeg" becomes the ffmpeg found on PATH
     * (else /usr/bin/ffmpeg). The listener, if any, hears onFinish on exit code 0 and onError with
     * the end of ffmpeg's log otherwise. Returns the exit code, or -1 when ffmpeg could not be run.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        String[] cmd = command.clone();
        if (cmd.length > 0 && "ffmpeg".equals(cmd[0])) cmd[0] = ffmpegPath();
        if (debug) Log.d(TAG, String.join(" ", cmd));
        int code;
        String log;
        Process process = null;
        try {
            // ffmpeg logs to stderr; merged with stdout so one reader drains both.
            process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            log = readAll(process.getInputStream());
            code = process.waitFor();
        } catch (IOException e) {
            code = -1;
            log = String.valueOf(e.getMessage());
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            code = -1;
            log = "interrupted";
        }
        if (debug) Log.d(TAG, "exit " + code + "\n" + log);
        if (listener != null) {
            if (code == 0) listener.onFinish();
            else listener.onError(log.length() > 2000 ? log.substring(log.length() - 2000) : log);
        }
        return code;
    }

    private static String ffmpegPath() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                File f = new File(dir, "ffmpeg");
                if (f.isFile() && f.canExecute()) return f.getPath();
            }
        }
        return "/usr/bin/ffmpeg";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
