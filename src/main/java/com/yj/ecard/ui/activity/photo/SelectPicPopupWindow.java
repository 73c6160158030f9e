package com.yj.ecard.ui.activity.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片: a bottom sheet to take a photo or pick one from the gallery. The picture is scaled
 * down (and cropped to a centred square when CommonManager's 1:1 flag is set), saved as a JPEG in
 * the app's files, stored as CommonManager's crop path and returned as RESULT_OK with the String
 * extra "imagePath". Cancelling returns RESULT_CANCELED.
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

    /**
     * These codes are told apart in onActivityResult. Only REQUEST_CAMERA owns a MediaStore entry
     * that must be cleaned up.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    /** Longest side of a saved picture, in pixels. */
    static final int MAX_SIDE = 1280;
    /** Side of a square (1:1) picture, in pixels. */
    static final int SQUARE_SIDE = 640;

    /** Where the camera writes its photo (a MediaStore entry), or null for the small thumbnail. */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_pic);
        // The full-window layout lets ll_pop_root cover the area around the sheet, so a tap there
        // reaches the cancel branch.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The system may recreate this activity while the camera runs. Without the saved Uri, the
        // full photo would be missed and its entry left behind.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // A tap outside the sheet cancels.
        findViewById(R.id.ll_pop_root).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_pick_photo:
                pickPhoto();
                break;
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first, so a failed insert leaves null and the camera starts without
        // EXTRA_OUTPUT.
        cameraUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "ecard_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // No shared storage to write to: the camera returns a thumbnail instead.
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // No camera app is available, so the empty entry just inserted is removed again.
            deleteCameraEntry();
            ToastUtils.showToast(this, "没有可用的相机", Toast.LENGTH_SHORT);
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            try {
                startActivityForResult(content, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e2) {
                ToastUtils.showToast(this, "没有可用的相册", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // A cancelled camera leaves its entry empty, so the entry is deleted. A cancelled
            // gallery needs no cleanup.
            if (requestCode == REQUEST_CAMERA) {
                deleteCameraEntry();
            }
            // Back on the sheet: the user can choose again or cancel.
            return;
        }
        String path = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                if (cameraUri != null) {
                    path = savePicture(cameraUri, null);
                    // The picture now lives in the app's files, so the shared entry is no longer
                    // needed.
                    deleteCameraEntry();
                } else if (data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the "data"
                    // extra. That thumbnail gets no EXIF rotation.
                    path = savePicture(null, (Bitmap) data.getExtras().get("data"));
                }
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                path = savePicture(data.getData(), null);
            }
        } catch (IOException e) {
            path = null;
        }
        // The picture was unreadable or no data came back. The user stays on the sheet to try
        // again.
        if (path == null) {
            ToastUtils.showToast(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT);
            return;
        }
        CommonManager.getInstance().setCropImagePath(this, path);
        Intent result = new Intent();
        result.putExtra("imagePath", path);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Deletes the camera's MediaStore entry, if any, and ignores any failure. It clears the field,
     * so a second call does nothing.
     */
    private void deleteCameraEntry() {
        if (cameraUri != null) {
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException ignored) {
            }
            cameraUri = null;
        }
    }

    /**
     * Copies the picture at uri (or the given bitmap) into the app's files, scaled, turned upright
     * and, with the 1:1 flag, cropped square.
     *
     * @return the saved file's path, or null when the picture cannot be read
     */
    String savePicture(Uri uri, Bitmap bitmap) throws IOException {
        // Saved under the app's private files, not in the shared gallery.
        File dir = new File(getFilesDir(), "pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        int rotation = 0;
        if (uri != null) {
            // Copied first, so size and orientation can be read from a plain file.
            File raw = new File(dir, "raw_" + System.currentTimeMillis());
            // openInputStream can return null. That case counts as an unreadable picture rather
            // than an error.
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            copy(in, raw);
            rotation = readRotation(raw.getPath());
            bitmap = decodeScaled(raw.getPath());
            // The raw copy is deleted whether or not decoding succeeded.
            raw.delete();
        }
        if (bitmap == null) {
            return null;
        }
        bitmap = transform(bitmap, rotation, CommonManager.getInstance().isRatio_1_1(this));
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
        } finally {
            os.close();
        }
        return out.getPath();
    }

    /**
     * Reads until the end of the stream and closes both streams, even on failure. The caller hands
     * over ownership of in.
     */
    private static void copy(InputStream in, File target) throws IOException {
        OutputStream os = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
    }

    /**
     * Returns the clockwise degrees needed to turn the picture upright, from its EXIF orientation.
     * Mirrored orientations and unreadable files give 0.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Decodes with a power-of-two sample size that keeps the longest side near MAX_SIDE. */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Halves while the result would still be at least MAX_SIDE, so a large source never
        // decodes below MAX_SIDE and transform only shrinks. For example, 4000 px with sample 2
        // gives 2000 px, 2560 px with sample 2 gives 1280 px, and 1000 px keeps sample 1.
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Turns the bitmap upright, crops it to a centred square if asked, and scales it down. */
    static Bitmap transform(Bitmap source, int rotation, boolean square) {
        int width = source.getWidth();
        int height = source.getHeight();
        int x = 0;
        int y = 0;
        int target = MAX_SIDE;
        if (square) {
            // Crops the centre to a square of the shorter side. For example, 2000x1500 gives a
            // 1500 square at x 250, y 0, which 640/1500 then scales to 640x640.
            int side = Math.min(width, height);
            x = (width - side) / 2;
            y = (height - side) / 2;
            width = side;
            height = side;
            target = SQUARE_SIDE;
        }
        // Never scales up. For example, 2000x1500 gets 1280/2000 = 0.64 (1280x960), and 800x600
        // keeps a scale of 1.
        float scale = Math.min(1f, (float) target / Math.max(width, height));
        if (rotation == 0 && scale == 1f && !square) {
            // Nothing needs to change, so the same bitmap is returned, not a copy.
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scales, then rotates about the origin. createBitmap shifts the result back into view,
        // and 90 or 270 swap its width and height.
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, x, y, width, height, matrix, true);
    }
}
