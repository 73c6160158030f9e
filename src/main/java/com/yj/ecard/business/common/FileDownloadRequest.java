package com.yj.ecard.business.common;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.toolbox.RequestQueueManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a file (the splash picture, the call-ad pictures) through the app's request queue, so
 * it follows the same host mapping as the API calls. The body is written to the target file on
 * the network thread, through a temporary file, so a failed download never leaves half a
 * picture; the listeners run on the main thread.
 */
public class FileDownloadRequest extends Request<File> {

    private final File target;
    private final Response.Listener<File> listener;

    public FileDownloadRequest(String url, File target, Response.Listener<File> listener,
                               final Response.ErrorListener errorListener) {
        // Volley's own error is wrapped in the app's VolleyError so callers only deal with the
        // app's listener types. A null errorListener drops the error.
        super(Method.GET, url, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(error));
                }
            }
        });
        this.target = target;
        this.listener = listener;
        // Each download goes to the network; Volley keeps no cached copy of the body.
        setShouldCache(false);
    }

    /**
     * Queues a download of url into target.
     */
    public static void download(String url, File target, Response.Listener<File> listener,
                                Response.ErrorListener errorListener) {
        RequestQueueManager.getRequestQueue().add(new FileDownloadRequest(url, target, listener, errorListener));
    }

    @Override
    protected com.android.volley.Response<File> parseNetworkResponse(NetworkResponse response) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream below throws, and the catch reports the error.
            dir.mkdirs();
        }
        // The body goes to "<target>.part" first, e.g. splash.jpg.part. target is replaced only
        // after the whole body is written and closed.
        File part = new File(target.getPath() + ".part");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(part);
            out.write(response.data);
            out.close();
            // Set to null so the finally block does not close the stream a second time.
            out = null;
            // The old file is removed before the rename, because renameTo can refuse to overwrite.
            // Between the two calls, no target file exists.
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                // A failed rename is turned into an IOException so the catch below deletes the
                // part file and the error listener runs.
                throw new IOException("cannot rename " + part + " to " + target);
            }
            // No cache entry is given, matching setShouldCache(false).
            return com.android.volley.Response.success(target, null);
        } catch (IOException e) {
            part.delete();
            return com.android.volley.Response.error(new com.android.volley.VolleyError(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void deliverResponse(File response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
