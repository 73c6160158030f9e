/*
 * Keeps the remaining time as a single count of seconds and renders it into three two-digit boxes.
 * setTime replaces the count. While running is set, a self-reposting Runnable on the main-thread
 * Handler takes one off the count each second. stop ends the loop by clearing the flag and
 * removing the pending post. The Runnable also clears the flag when the count reaches zero, so
 * start works again after a new setTime.
 */
package com.yj.ecard.ui.views.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;

import java.util.Locale;

/**
 * The flash-sale countdown: hours, minutes and seconds in three boxes ("03:48:36") that count down
 * once a second after {@link #start()}, stopping at 00:00:00.
 */
public class RushBuyCountDownTimerView extends LinearLayout {

    private static final long TICK_MS = 1000;

    private final TextView hoursView;
    private final TextView minutesView;
    private final TextView secondsView;
    /**
     * Bound to the main looper, so ticks update the text views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingSeconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that still runs after stop returns without changing the time or reposting.
            if (!running) {
                return;
            }
            // The count drops before it is shown, so the first visible change comes one second
            // after start.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                showTime();
            }
            // Reposts only while time remains; at zero it clears the flag instead.
            if (remainingSeconds > 0) {
                handler.postDelayed(this, TICK_MS);
            } else {
                running = false;
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hoursView = addBox(context);
        addColon(context);
        minutesView = addBox(context);
        addColon(context);
        secondsView = addBox(context);
        // remainingSeconds starts at 0, so the boxes read 00:00:00 until setTime is called.
        showTime();
    }

    private TextView addBox(Context context) {
        TextView box = new TextView(context);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, 0, pad, 0);
        box.setGravity(Gravity.CENTER);
        box.setTextSize(12);
        box.setTextColor(getResources().getColor(R.color.timer_digit_text));
        box.setBackgroundColor(getResources().getColor(R.color.timer_digit_background));
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    private void addColon(Context context) {
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(12);
        colon.setTextColor(getResources().getColor(R.color.timer_colon_text));
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        colon.setPadding(pad, 0, pad, 0);
        addView(colon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the time left, shown at once; a running countdown goes on from the new time. Negative
     * parts count as 0, and minutes or seconds over 59 carry into the larger unit.
     */
    public void setTime(int hours, int minutes, int seconds) {
        // Long arithmetic keeps large hour values from overflowing int. For example, 1, 90 and 5
        // give 3600 + 5400 + 5 = 9005, shown as 02:30:05.
        remainingSeconds = Math.max(0, hours) * 3600L + Math.max(0, minutes) * 60L + Math.max(0, seconds);
        showTime();
    }

    /** Starts counting down once a second; does nothing if already running or at zero. */
    public void start() {
        // The guard keeps a second tick chain from being posted, which would count down twice per
        // second.
        if (running || remainingSeconds <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    /** Stops counting; the time shown stays. */
    public void stop() {
        running = false;
        // Drops the pending tick so a later start begins a single fresh chain.
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        // Hours are not wrapped at 24 and %02d sets only a minimum width, so 100 hours shows as
        // "100". For example, 13716 seconds gives 3, 228 % 60 = 48 and 36, that is 03:48:36.
        long hours = remainingSeconds / 3600;
        long minutes = remainingSeconds / 60 % 60;
        long seconds = remainingSeconds % 60;
        hoursView.setText(String.format(Locale.US, "%02d", hours));
        minutesView.setText(String.format(Locale.US, "%02d", minutes));
        secondsView.setText(String.format(Locale.US, "%02d", seconds));
    }
}
