/*
 * Timer task that asks the flow's handler to scroll to the next screen.
 */
package com.yj.ecard.ui.views.viewflow;

import java.util.TimerTask;

class ViewFlowAutoScrollTask extends TimerTask {
    final ViewFlow flow;

    ViewFlowAutoScrollTask(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        // The timer runs on its own thread, so the scroll is handed to the handler.
        flow.autoScrollHandler.sendEmptyMessage(0);
    }
}
