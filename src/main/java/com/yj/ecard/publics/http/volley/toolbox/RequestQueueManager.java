package com.yj.ecard.publics.http.volley.toolbox;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.yj.ecard.publics.http.volley.RequestQueue;

import java.io.File;

public class RequestQueueManager {

    private static final String API_HOST = "http://203.0.113.10";

    private static RequestQueue requestQueue;

    /**
     * The setting ecard.api (a system property, e.g. http://127.0.0.1:8666) points the API host's
     * ports 80 and 666 at that server, under the paths /80 and /666. Without it the URLs stand.
     * Requests sent outside Volley (AsyncHttpClient) pass their URL through this too.
     */
    public static String apiUrl(String url) {
        String api = System.getProperty("ecard.api");
        // The property is read on every call, so setting it later still affects new requests.
        if (api == null || !url.startsWith(API_HOST)) {
            return url;
        }
        String rest = url.substring(API_HOST.length());
        // A ":666/" prefix maps to "/666", keeping the slash. For example, API_HOST + ":666/a/b"
        // becomes api + "/666/a/b", and API_HOST + "/c" becomes api + "/80/c".
        return rest.startsWith(":666/") ? api + "/666" + rest.substring(4) : api + "/80" + rest;
    }

    private static final HurlStack.UrlRewriter API_REWRITER = new HurlStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String url) {
            return apiUrl(url);
        }
    };

    /**
     * Synchronized, so concurrent first calls build and start only one queue.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The disk cache lives in the "volley" folder under java.io.tmpdir.
            File cacheDir = new File(System.getProperty("java.io.tmpdir"), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir),
                    new BasicNetwork(new HurlStack(API_REWRITER)));
            requestQueue.start();
        }
        return requestQueue;
    }
}
