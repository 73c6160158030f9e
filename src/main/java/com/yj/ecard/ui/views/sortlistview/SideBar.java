/*
 * Draws a column of 27 index labels and turns vertical touches into label choices. The padded
 * height is split into equal slots, and drawing and hit-testing use the same slot arithmetic.
 * selectedIndex ties the highlighted label to the last reported one, so a slide reports a label
 * only when the slot under the finger changes. A lift or cancel clears the highlight, the
 * background tint and the popup.
 */
package com.yj.ecard.ui.views.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;

/**
 * A vertical strip of the letters A-Z and "#" beside a sorted list. Touching or sliding over it
 * reports the letter under the finger, highlights it, and shows it in the text view given to
 * {@link #setTextView(TextView)} until the finger lifts.
 */
public class SideBar extends View {

    /**
     * Receives the letter under the finger each time it changes.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Array order is slot order from the top, so index 0 is drawn first and "#" takes the bottom
     * slot; listeners receive these exact strings.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is touched, which also lets the first touch report any slot.
     */
    private int selectedIndex = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The text size is 12sp converted to pixels, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The view that shows the touched letter large while the finger is down; it is hidden
     * otherwise.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // For example, a padded height of 540px gives slots of 20px each.
        float slot = (float) height / LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the slot's middle, which centres the glyphs vertically in the slot.
        float baseline = slot / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == selectedIndex ? R.color.sidebar_letter_selected
                    : R.color.sidebar_letter));
            canvas.drawText(LETTERS[i], x, getPaddingTop() + slot * i + baseline, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot the same way onDraw places labels, e.g. y 250 with top padding 0 and
        // height 540 gives 12.5, cast to 12, which is "M". Slightly above the top, the cast
        // truncates toward zero and gives 0. Below the bottom, the index reaches 27 or more and is
        // rejected further down.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Colour 0 is fully transparent, removing the touch tint.
                setBackgroundColor(0);
                selectedIndex = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(getResources().getColor(R.color.sidebar_touched_background));
                // Out-of-range slots still get the tint but report nothing, and further moves
                // within the same slot do nothing.
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and lift stream coming to this view. Because super
        // is not called, onTouchEvent and click listeners never run.
        return true;
    }
}
