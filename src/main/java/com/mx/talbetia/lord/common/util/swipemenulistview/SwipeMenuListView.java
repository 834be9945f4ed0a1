/*
 * Tracks one gesture at a time. onInterceptTouchEvent records the down point and the row under it.
 * Once a drag qualifies as a swipe, the list takes over and scrolls that row with scrollTo so its
 * off-screen menu slides in. At most one row is open, held in openRow, and a new touch on another
 * row closes it. Rows come from MenuAdapter, which wraps each adapter view in a RowLayout with the
 * creator's menu and closes it whenever it is bound again.
 */
package com.mx.talbetia.lord.common.util.swipemenulistview;

import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows hide a menu at their right edge. A row dragged left shows its menu (the
 * SwipeMenuCreator fills one per row, by the adapter's view type); released past half the menu's
 * width it stays open, otherwise it closes. A tap on a menu item reports the row's adapter
 * position, its menu and the item's index to the OnMenuItemClickListener and closes the row.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	/**
	 * Pixels a finger may move before a drag counts as a swipe; taken from ViewConfiguration.
	 */
	private final int touchSlop;

	/**
	 * Touch point of the down event; the x value is reset to the current x when a swipe starts.
	 */
	private float downX;
	private float downY;
	/**
	 * Row scroll when the swipe started; the row follows startScrollX minus the finger's travel.
	 */
	private int startScrollX;
	private boolean swiping = false;
	/**
	 * Row under the last down event, or null over headers, footers or empty space.
	 */
	private RowLayout touchedRow;
	/**
	 * The single row left open, or null.
	 */
	private RowLayout openRow;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The list holds the wrapper, so getAdapter() returns it; the caller's adapter comes back
		// through getWrappedAdapter().
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedRow = rowAt(ev.getX(), ev.getY());
			// Touching anywhere except the open row closes it first, so two menus are never open
			// at once.
			if (openRow != null && openRow != touchedRow) {
				openRow.swipeTo(0);
				openRow = null;
			}
			startScrollX = touchedRow == null ? 0 : touchedRow.getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (shouldStartSwipe(ev)) {
				startSwipe(ev);
				// Intercepting sends a cancel to the child that got the down event, and the rest
				// of the gesture comes to onTouchEvent.
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Also needed here because when no child took the down event, moves arrive here directly
		// and onInterceptTouchEvent never decides.
		if (!swiping && action == MotionEvent.ACTION_MOVE && shouldStartSwipe(ev)) {
			startSwipe(ev);
		}
		if (swiping) {
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Moving the finger right lowers the scroll: an open row at 300 dragged 100 px
				// right sits at 200. swipeTo clamps the result.
				touchedRow.swipeTo(startScrollX - (int) (ev.getX() - downX));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				swiping = false;
				// The row settles by the halfway point: with a 300 px menu, release at 180 opens
				// it fully and release at 120 closes it.
				if (touchedRow.getScrollX() > touchedRow.menuWidth() / 2) {
					touchedRow.swipeTo(touchedRow.menuWidth());
					openRow = touchedRow;
				} else {
					touchedRow.swipeTo(0);
					openRow = null;
				}
				break;
			}
			return true;
		}
		// The content is visible from 0 to the width minus the scroll; a touch to the right of
		// that lands on the menu and is left to the item's click listener.
		if (action == MotionEvent.ACTION_UP && openRow != null && openRow == touchedRow
				&& ev.getX() < openRow.getWidth() - openRow.getScrollX()) {
			// A tap on the content of the open row closes it instead of clicking the row.
			openRow.swipeTo(0);
			openRow = null;
			// Cancels the list's pending press so the row's own item click does not fire.
			cancelListTouch(ev);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean shouldStartSwipe(MotionEvent ev) {
		// A row with no menu width never swipes.
		if (swiping || touchedRow == null || touchedRow.menuWidth() == 0) {
			return false;
		}
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// A swipe needs horizontal travel past the slop and more than twice the vertical travel,
		// and must go left unless the row is already partly open. With slop 16, dx -30 and dy 10
		// starts a swipe; dy 20 does not.
		return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2
				&& (dx < 0 || touchedRow.getScrollX() > 0);
	}

	private void startSwipe(MotionEvent ev) {
		swiping = true;
		// Re-anchoring here keeps the row from jumping by the distance already moved.
		downX = ev.getX();
		startScrollX = touchedRow.getScrollX();
		if (getParent() != null) {
			// Stops parents such as a pager or scroll view from taking over the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Makes the list drop its press highlight and scrolling for this gesture.
		cancelListTouch(ev);
	}

	/** Ends the list's own handling of this gesture (no click, no press, no scroll). */
	private void cancelListTouch(MotionEvent ev) {
		// A copy is changed so the caller's event stays intact, and the copy is recycled after
		// use.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	private RowLayout rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition returns an adapter position; subtracting the first visible position
		// gives the child index.
		View child = getChildAt(position - getFirstVisiblePosition());
		// Header and footer views are not RowLayouts, so they have no menu.
		return child instanceof RowLayout ? (RowLayout) child : null;
	}

	/** A row: the adapter's view, with the menu laid out just beyond its right edge. */
	private class RowLayout extends FrameLayout {
		View content;
		final SwipeMenu menu;
		final LinearLayout menuView;
		/**
		 * Adapter position of the bound data; updated on every getView and reported on clicks.
		 */
		int position;

		RowLayout(Context context, View content, SwipeMenu menu) {
			super(context);
			this.menu = menu;
			menuView = new LinearLayout(context);
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				// Each button gets its item's width and the row's full height.
				menuView.addView(createItemView(context, items.get(i), i),
						new LinearLayout.LayoutParams(items.get(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
			}
			addView(menuView);
			setContent(content);
		}

		private View createItemView(Context context, SwipeMenuItem item, final int index) {
			LinearLayout itemView = new LinearLayout(context);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER);
			if (item.getBackground() != null) {
				itemView.setBackground(item.getBackground());
			}
			// The icon sits above the title in the vertical item.
			if (item.getIcon() != null) {
				ImageView icon = new ImageView(context);
				icon.setImageDrawable(item.getIcon());
				itemView.addView(icon);
			}
			if (item.getTitle() != null && item.getTitle().length() != 0) {
				TextView title = new TextView(context);
				title.setText(item.getTitle());
				title.setGravity(Gravity.CENTER);
				// A size of 0 keeps the TextView's default size.
				if (item.getTitleSize() > 0) {
					title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				}
				title.setTextColor(item.getTitleColor());
				itemView.addView(title);
			}
			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click is reported first; then the row closes and stops being the open
					// row.
					if (menuItemClickListener != null) {
						menuItemClickListener.onMenuItemClick(position, menu, index);
					}
					swipeTo(0);
					if (openRow == RowLayout.this) {
						openRow = null;
					}
				}
			});
			return itemView;
		}

		void setContent(View view) {
			// The caller's adapter often hands back the same recycled view, and then nothing needs
			// to change.
			if (content == view) {
				return;
			}
			if (content != null) {
				removeView(content);
			}
			content = view;
			// Index 0 puts the content before the menu in drawing order.
			addView(view, 0);
		}

		int menuWidth() {
			int width = 0;
			// Summed afresh from the items' widths on every call.
			for (SwipeMenuItem item : menu.getMenuItems()) {
				width += item.getWidth();
			}
			return width;
		}

		void swipeTo(int x) {
			// Clamps to the menu's range: -50 gives 0, and 400 with a 300 px menu gives 300.
			scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
			// Under an unspecified width, as inside a horizontal scroller, the content's own width
			// is used.
			int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
					? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
			int height = content.getMeasuredHeight();
			// The menu is measured at exactly its items' width and the content's height, so the
			// buttons fill the row's height.
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			int width = right - left;
			int height = bottom - top;
			content.layout(0, 0, width, height);
			// Placed just past the right edge, out of view until the row scrolls.
			menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
		}
	}

	/** Wraps the caller's adapter so that each row view comes inside a RowLayout. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowLayout row;
			if (convertView instanceof RowLayout) {
				row = (RowLayout) convertView;
				// The row's content goes back to the caller's adapter as its convertView for
				// reuse.
				row.setContent(adapter.getView(position, row.content, parent));
			} else {
				View content = adapter.getView(position, null, parent);
				// A menu is built only for new rows. A recycled row keeps its menu, which still
				// matches because the list recycles rows by the forwarded view type.
				SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new RowLayout(getContext(), content, menu);
			}
			row.position = position;
			// A recycled view may have been left open on other data, so every bound row starts
			// closed.
			row.swipeTo(0);
			if (openRow == row) {
				openRow = null;
			}
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers register with the caller's adapter, so its notifyDataSetChanged refreshes
			// this list.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			// Forwarded so rows are recycled per view type, which keeps each row's menu right for
			// its data.
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
