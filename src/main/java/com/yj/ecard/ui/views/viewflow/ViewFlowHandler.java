/*
 * Handler that moves the flow one screen forward on each message, wrapping to the start.
 */
package com.yj.ecard.ui.views.viewflow;

import android.os.Handler;
import android.os.Message;

class ViewFlowHandler extends Handler {
    final ViewFlow flow;

    ViewFlowHandler(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void handleMessage(final Message msg) {
        // The message content is ignored; with 3 children, screen 2 wraps to (2 + 1) % 3 = 0, and
        // the flow needs at least one child.
        flow.scrollToScreen((flow.currentScreen + 1) % flow.getChildCount());
    }
}
