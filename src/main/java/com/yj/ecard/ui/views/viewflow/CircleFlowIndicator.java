package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yj.ecard.R;

/**
 * A row of dots under a {@link ViewFlow}, one per real item (the flow's side buffer), with the
 * dot of the shown item filled in. The filled dot follows the flow while it scrolls.
 */
public class CircleFlowIndicator extends View implements ViewFlowObserver {

    private static final float RADIUS_DP = 3.5f;
    private static final float GAP_DP = 6f;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewFlow viewFlow;
    /** Scroll offset of the flow in adapter space (page p starts at p * flow width). */
    private int flowOffset;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = RADIUS_DP * density;
        gap = GAP_DP * density;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.flow_indicator_active));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(getResources().getColor(R.color.flow_indicator_inactive));
    }

    @Override
    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        // Before the flow is laid out its width is 0, so the offset starts at 0 and onDraw falls
        // back to the selected position.
        flowOffset = viewFlow == null ? 0 : viewFlow.getSelectedItemPosition() * viewFlow.getWidth();
        requestLayout();
        invalidate();
    }

    @Override
    public void onFlowScroll(int h, int v, int oldh, int oldv) {
        // h is already in adapter space, because ViewFlow shifts it before calling.
        flowOffset = h;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        if (viewFlow != null) {
            flowOffset = position * viewFlow.getWidth();
        }
        // Dot count may have changed with a new side buffer.
        requestLayout();
        invalidate();
    }

    private int dotCount() {
        return viewFlow == null ? 0 : viewFlow.getViewsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = dotCount();
        // For 3 dots at density 2 the radius is 7 px and the gap 12 px, so the row is 3*14 + 2*12
        // = 66 px plus padding.
        int wanted = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = dotCount();
        if (count <= 0) {
            return;
        }
        float step = 2 * radius + gap;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Centred in the space inside the padding.
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        // left is the centre of the first dot. A row wider than the inner space starts at the left
        // padding and runs past the right.
        float left = getPaddingLeft() + Math.max(0, (inner - rowWidth) / 2) + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, inactivePaint);
        }
        float page = 0;
        int flowWidth = viewFlow.getWidth();
        if (flowWidth > 0) {
            // The page is fractional while scrolling: offset 2500 over width 1000 gives page 2.5,
            // which puts the dot halfway between the third and fourth.
            page = (float) flowOffset / flowWidth;
        } else {
            page = viewFlow.getSelectedItemPosition();
        }
        float slot = page % count;
        // Java's % keeps the sign of the dividend, so a negative offset gives a negative slot.
        if (slot < 0) {
            slot += count;
        }
        // Between the last item and the first again, the dot waits on the last one.
        slot = Math.min(slot, count - 1);
        canvas.drawCircle(left + slot * step, cy, radius, activePaint);
    }
}
