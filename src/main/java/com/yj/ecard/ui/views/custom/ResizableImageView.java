package com.yj.ecard.ui.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that takes the full width it is given and a height that keeps the picture's
 * aspect ratio, so banners and photos show whole and undistorted at any screen width. Without a
 * picture (or with a fixed width and height) it measures as a plain ImageView.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // These cases keep ImageView's own measuring. A drawable without an intrinsic size (a
        // plain color, for example) reports -1. An UNSPECIFIED width gives no width to fill. An
        // EXACTLY height is already fixed.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        // The height follows the picture's ratio across the inner width. For example, width 720
        // with no padding and a 1080x540 picture gives 360. Rounding up keeps the last pixel row
        // from being cut.
        int height = (int) Math.ceil((float) inner * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth())
                + getPaddingTop() + getPaddingBottom();
        // Under AT_MOST the height is capped, and the aspect ratio is then no longer kept; the
        // width stays the full width given.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
