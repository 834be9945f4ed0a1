/*
 * A ScrollView that reports reaching the bottom, stopping and reaching the top through a
 * ScrollListener. Scroll handling only begins after getView finds a first child. It then installs
 * a touch listener and a handler, both built around this view, and the listener itself is
 * registered separately.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {

	Handler handler;
	View childView;
	ScrollListener scrollListener;
	/**
	 * Built at construction, but not registered as the touch listener until initScrollHandling
	 * runs.
	 */
	View.OnTouchListener touchListener = new LazyScrollViewTouchListener(this);

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initScrollHandling() {
		setOnTouchListener(touchListener);
		handler = new LazyScrollViewHandler(this);
	}

	/**
	 * ScrollView可视部分顶部在ScrollView总长度中的距离
	 * 
	 * @return 若等于0，则视图已经滚动到了顶部；若大于0，则视图没有滚动到顶部
	 */
	@Override
	public int computeVerticalScrollOffset() {
		// The override only widens View's protected access to public, so code outside the view
		// hierarchy can read the offset.
		return super.computeVerticalScrollOffset();
	}

	/**
	 * ScrollView支持垂直滚动的总距离，包括屏幕上显示的和没有显示的
	 * 
	 * @return ScrollView中包含的子控件所占的实际高度
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	/**
	 * Must be called once the child is attached, for example after inflation. With no child, no
	 * touch listener or handler is installed.
	 */
	public void getView() {
		childView = getChildAt(0);
		if (childView != null) {
			initScrollHandling();
		}
	}

	/**
	 * Replaces any earlier listener; its three callbacks are the events this view reports.
	 */
	public void setOnScrollListener(ScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

	public interface ScrollListener {
		void onScrollToBottom();

		void onScrollStopped();

		void onScrollToTop();
	}
}
