// Stand-in for the maker's com.yscoco.lib.util.DownloadUtil (not served): writes a Retrofit response
// body to <files dir>/download/<fileName>. The body is read on a worker thread (a streamed body must
// not be read on the main thread); the listener is called on the caller's looper (main if none).
package com.yscoco.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class DownloadUtil {

    private static final String TAG = "DownloadUtil";
    private static final String DOWNLOAD_DIR = "download";

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    public static void saveNetworkFile(String fileName, Response<ResponseBody> response, DownloadListener listener) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        ResponseBody body = response.body();
        if (body == null) {
            handler.post(listener::onFailure);
            return;
        }
        File dir = new File(ContextUtil.getAppContext().getFilesDir(), DOWNLOAD_DIR);
        File file = new File(dir, fileName);
        handler.post(listener::onStart);
        new Thread(() -> {
            try (InputStream in = body.byteStream()) {
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new java.io.IOException("mkdirs failed: " + dir);
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    out.flush();
                }
                handler.post(() -> listener.onFinish(file));
            } catch (Exception e) {
                LogUtil.error(TAG, "saveNetworkFile failed: " + e);
                file.delete();
                handler.post(listener::onFailure);
            }
        }, TAG).start();
    }
}
