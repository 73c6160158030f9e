package com.yj.ecard.ui.views.viewflow;

/**
 * Flow listener that is also given its ViewFlow and told of scroll offsets.
 */
public interface ViewFlowObserver extends ViewFlow.FlowListener {

	void setViewFlow(ViewFlow viewFlow);

	void onFlowScroll(int h, int v, int oldh, int oldv);
}
