/*
 * Layout listener that applies the flow's pending selection once layout has finished.
 */
package com.yj.ecard.ui.views.viewflow;

import android.view.ViewTreeObserver;

class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    ViewFlowLayoutListener(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the selection is applied only once, not on every later
        // layout pass.
        flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.globalLayoutListener);
        flow.setSelection(flow.selectedIndex);
    }
}
