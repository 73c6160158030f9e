package com.yj.ecard.publics.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;
import com.yj.ecard.ui.activity.user.LoginActivity;
import com.yj.ecard.ui.views.dialog.CustomDialog;
import com.yj.ecard.ui.views.dialog.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Dialogs of the app (the shared loading dialog, confirm, call, share and startup dialogs) and a
 * few screen helpers (html into a WebView, links, level icons, cache, logout).
 */
public class DialogUtil {

    /** Preference keys of the share content that CommonManager.getShareContentData caches. */
    public static final String SHARE_TITLE_KEY = "shareTitle";
    public static final String SHARE_CONTENT_KEY = "shareContent";
    public static final String SHARE_URL_KEY = "shareUrl";
    public static final String SHARE_PIC_KEY = "sharePicUrl";

    /** Preference key set once the startup dialog has been shown. */
    private static final String STARTUP_SHOWN_KEY = "startupDialogShown";

    /** Level badges, index = level - 1; levels above the last use the last one. */
    private static final int[] LEVEL_IMAGES = {
            R.drawable.ic_level_1, R.drawable.ic_level_2, R.drawable.ic_level_3,
            R.drawable.ic_level_4, R.drawable.ic_level_5};

    /** The one loading dialog; a new one replaces (and closes) the previous one. */
    private static Dialog loadingDialog;

    /** The activity given to {@link #init(Activity)}. */
    private static WeakReference<Activity> currentActivity;

    /** Application context of that activity, for {@link #logout()} once the activity is gone. */
    private static Context appContext;

    /**
     * Remembers the screen that {@link #showLoading()} and {@link #logout()} work on.
     */
    public static void init(Activity activity) {
        // A weak reference lets a finished activity be collected. appContext stays for logout.
        currentActivity = new WeakReference<Activity>(activity);
        appContext = activity.getApplicationContext();
    }

    private static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    // ---------------------------------------------------------------- loading dialog

    /**
     * Shows the loading dialog over the activity given to {@link #init(Activity)}.
     */
    public static void showLoading() {
        showLoading(getCurrentActivity());
    }

    /**
     * Shows the loading dialog over the given activity, closing any loading dialog still open.
     * A context that is not a live activity cannot hold a dialog, and nothing is shown.
     */
    public static void showLoading(Context context) {
        // Dismissed first even when nothing new is shown, so at most one loading dialog is ever
        // open.
        dismissLoading();
        if (!isLiveActivity(context)) {
            return;
        }
        try {
            loadingDialog = new ProgressDialog.Builder(context).setMessage(R.string.utils_loading)
                    .create();
            loadingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The window token was already invalid, so no dialog is kept for dismissLoading.
            loadingDialog = null;
        }
    }

    /**
     * Closes the loading dialog, if one is open.
     */
    public static void dismissLoading() {
        // Cleared before dismissing, so a failed dismiss still leaves no stale reference.
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its window is already gone with its activity.
            }
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Shows a dialog built for the given context, when that context is a live activity.
     */
    public static void show(Context context, Dialog dialog) {
        if (dialog == null || !isLiveActivity(context)) {
            return;
        }
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The activity's window is gone.
        }
    }

    /**
     * Shows a confirm dialog with a title, a message and two buttons; each listener closes the
     * dialog itself.
     */
    public static void showDialog(Context context, int titleRes, String message, int positiveRes,
                                  int negativeRes, DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        new CustomDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes, positiveListener)
                .setNegativeButton(negativeRes, negativeListener)
                .create();
    }

    /**
     * Asks whether to call the number, then opens the dialer with it.
     */
    public static void showCallDialog(final Context context, final String phone) {
        // An empty number gets a short toast instead of a dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, R.string.utils_no_phone, Toast.LENGTH_SHORT);
            return;
        }
        new CustomDialog.Builder(context)
                .setTitle(context.getString(R.string.utils_call_title))
                .setMessage(context.getString(R.string.utils_call_message, phone))
                .setPositiveButton(context.getString(R.string.utils_call_positive),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phone.trim()));
                                // The helper adds NEW_TASK for non-activity contexts and ignores a
                                // device without a dialer.
                                startActivity(context, intent);
                            }
                        })
                .setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Offers the share targets of the device for the app's share text (title, content and link
     * as cached under the SHARE_*_KEY preferences; a default text before any is cached).
     */
    public static void showShareDialog(Activity activity) {
        if (!isLiveActivity(activity)) {
            return;
        }
        // With a null default, unset and empty values both fall back below.
        String title = PreferenceUtils.getString(activity, SHARE_TITLE_KEY, null);
        String content = PreferenceUtils.getString(activity, SHARE_CONTENT_KEY, null);
        String url = PreferenceUtils.getString(activity, SHARE_URL_KEY, null);
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = activity.getString(R.string.utils_share_default);
        }
        // For example, content "Hi" and url "u" give "Hi u". Without a url, only the content is
        // sent.
        String text = TextUtils.isEmpty(url) ? content : content + " " + url;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks the user every time instead of using a default app.
        startActivity(activity,
                Intent.createChooser(intent, activity.getString(R.string.utils_share_title)));
    }

    /**
     * Shows the welcome notice the first time the home screen opens.
     */
    public static void showStartupDialog(Activity activity) {
        if (!isLiveActivity(activity)
                || PreferenceUtils.getBoolean(activity, STARTUP_SHOWN_KEY, false)) {
            return;
        }
        // Marked before showing, so the notice is never tried again, even if show() cannot open
        // the dialog.
        PreferenceUtils.putBoolean(activity, STARTUP_SHOWN_KEY, true);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.utils_startup_title)
                .setMessage(R.string.utils_startup_message)
                .setPositiveButton(R.string.utils_startup_positive, null)
                .create();
        show(activity, dialog);
    }

    // ---------------------------------------------------------------- screen helpers

    /**
     * Opens the link in the app's browser screen.
     */
    public static void openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, HtmlBrowserActivity.class);
        intent.putExtra("webUrl", url);
        startActivity(context, intent);
    }

    /**
     * Shows an html fragment in the WebView, scaled to the screen width (images too).
     */
    public static void loadHtml(WebView webView, String html) {
        if (webView == null) {
            return;
        }
        // A null html gives an empty body rather than the text "null".
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}"
                + "body{margin:0;padding:8px;word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // With a null base URL, relative links and images in the fragment have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * Hides the soft keyboard of the activity.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token still identifies the window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a drawable resource in the view as a bitmap of its own, which
     * {@link #recycleImage(ImageView)} may free later.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. A 100x100 image takes
        // 20,000 bytes instead of 40,000.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Not a bitmap (a colour or shape drawable): shown as is.
            imageView.setImageResource(resId);
        }
    }

    /**
     * Takes the image out of the view and frees its bitmap. Only for bitmaps the caller owns
     * (decoded by itself or by {@link #loadImage(Context, int, ImageView)}).
     */
    public static void recycleImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The drawable is detached before recycling, so the view never draws a recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Badge drawable of a member level (1 and below: the first badge).
     */
    public static int getLevelImage(int level) {
        // Level 3 gives min(3,5)-1 = 2, the third badge. Level 9 gives index 4, the last badge.
        // Level 0 or below gives max(0,-1) = 0.
        int index = Math.max(0, Math.min(level, LEVEL_IMAGES.length) - 1);
        return LEVEL_IMAGES[index];
    }

    /**
     * Names of a comma list of field ids, e.g. "1,3" gives "餐饮美食、服装鞋包"; nothing valid
     * gives the "not filled in" text.
     */
    public static String getFieldText(String fieldIds) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(fieldIds)) {
            for (String part : fieldIds.split(",")) {
                int id;
                try {
                    // Whitespace around each part is ignored, so " 2 ,abc" keeps 2 and skips
                    // "abc".
                    id = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                // 0, negative ids and ids at or past FIELD's length are skipped.
                if (id <= 0 || id >= ProfileOptionUtils.FIELD.length) {
                    continue;
                }
                if (text.length() > 0) {
                    // The separator goes only between names, never at the start.
                    text.append("、");
                }
                text.append(ProfileOptionUtils.getFieldText(id));
            }
        }
        return text.length() > 0 ? text.toString() : ProfileOptionUtils.NOT_SET;
    }

    /**
     * Copies a file. An existing target is kept (and counts as done) unless overwrite is true.
     *
     * @return true when the target holds the copy
     */
    public static boolean copyFile(File src, File dst, boolean overwrite) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        if (dst.exists()) {
            if (!overwrite) {
                return true;
            }
            // The delete result is ignored; FileOutputStream truncates an existing file anyway.
            dst.delete();
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            // If mkdirs fails, FileOutputStream throws an IOException and the method returns
            // false.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Copies in 8 KB chunks.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // A partial copy is removed, so a later call without overwrite won't take it as done.
            dst.delete();
            return false;
        } finally {
            // Both streams are closed even if one close fails; closeQuietly swallows the error.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Empties the image caches and the app's cache folders; the files go on a background thread.
     */
    public static void clearCache(Context context) {
        // The application context means the thread holds no activity.
        final Context app = context.getApplicationContext();
        try {
            // Glide requires clearMemory on the main thread, and clearDiskCache off it, which the
            // thread below gives.
            Glide.get(app).clearMemory();
        } catch (RuntimeException e) {
            // No image cache set up.
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(app).clearDiskCache();
                } catch (RuntimeException e) {
                    // No image cache set up.
                }
                deleteContents(app.getCacheDir());
                // getExternalCacheDir can be null when storage is unavailable; deleteContents
                // returns on null.
                deleteContents(app.getExternalCacheDir());
            }
        }, "clear-cache").start();
    }

    /**
     * The app's version name, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so null comes back as "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Key that signs exchange requests: the session token of the signed-in user.
     */
    public static String getTkey(Context context) {
        String token = UserManager.getInstance().getToken(context);
        // With no signed-in user, the key is "" rather than null.
        return token == null ? "" : token;
    }

    /**
     * Ends the session on screen: opens the login screen as a new task (closing every screen of
     * the app) from the activity given to {@link #init(Activity)}. The caller clears the stored
     * user first.
     */
    public static void logout() {
        // The loading dialog is closed before the screen goes away.
        dismissLoading();
        Activity activity = getCurrentActivity();
        // Falls back to the application context once the activity is gone. The NEW_TASK flag below
        // lets that context start it.
        Context context = activity != null ? activity : appContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    // ---------------------------------------------------------------- internals

    private static boolean isLiveActivity(Context context) {
        // A finishing activity cannot take a new window.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A non-activity context needs NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // No app on the device handles it.
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The contents go first, since a non-empty directory cannot be deleted.
                deleteContents(child);
            }
            // Delete results are ignored, so files that fail to delete remain.
            child.delete();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
