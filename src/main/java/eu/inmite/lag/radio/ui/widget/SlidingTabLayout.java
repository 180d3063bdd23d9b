package eu.inmite.lag.radio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page titled by the adapter: a tap selects the page, and
 * an indicator under the tabs follows the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	private final TabStrip tabStrip;
	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private boolean distributeEvenly;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill the viewport so a strip narrower than the screen still spans it, which lets evenly
		// weighted tabs share the full width.
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * @param layoutResId layout of one tab
	 * @param textViewId  the TextView in it that shows the title
	 */
	public void setTabViewResources(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	/**
	 * Indicator colours, used in turn for the pages.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		// Needs at least one colour: onDraw takes the page position modulo the count.
		tabStrip.colors = colors;
		tabStrip.invalidate();
	}

	/**
	 * Call after the pager has its adapter and after setTabViewResources. It replaces the pager's
	 * page change listener and rebuilds every tab.
	 */
	public void setViewPager(final ViewPager viewPager) {
		tabStrip.removeAllViews();
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				tabStrip.moveIndicator(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				tabStrip.moveIndicator(position, 0f);
			}
		});

		PagerAdapter adapter = viewPager.getAdapter();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			// Inflated against the strip but not attached, so the tab gets LinearLayout params,
			// which the cast below relies on.
			View tab = inflater.inflate(tabViewLayoutId, tabStrip, false);
			((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
			if (distributeEvenly) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
				// Width 0 with weight 1 splits the strip's width equally among the tabs.
				lp.width = 0;
				lp.weight = 1;
			}
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			tabStrip.addView(tab);
		}
		// Place the indicator on the current page before any scroll event arrives.
		tabStrip.moveIndicator(viewPager.getCurrentItem(), 0f);
	}

	private static class TabStrip extends LinearLayout {

		private final Paint paint = new Paint();
		private final int thickness;
		private int[] colors;
		private int position;
		private float offset;

		TabStrip(Context context) {
			super(context);
			// LinearLayout skips onDraw by default; without this the indicator is never drawn.
			setWillNotDraw(false);
			// 3 dp in pixels, e.g. 9 px at density 3.0.
			thickness = (int) (3 * context.getResources().getDisplayMetrics().density);
		}

		void moveIndicator(int position, float offset) {
			this.position = position;
			this.offset = offset;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Draw nothing until colours are set and a tab exists for the position.
			if (colors == null || position >= getChildCount()) {
				return;
			}
			// The indicator slides from the tab of the page towards the next one by the offset.
			View tab = getChildAt(position);
			float left = tab.getLeft();
			float right = tab.getRight();
			if (offset > 0f && position + 1 < getChildCount()) {
				View next = getChildAt(position + 1);
				// E.g. offset 0.5, tab left 0 and next left 200 give left 100. The right edge
				// moves the same way, so the width blends between the two tabs.
				left += offset * (next.getLeft() - left);
				right += offset * (next.getRight() - right);
			}
			// Colours cycle by page, e.g. with two colours page 2 takes the first one again.
			paint.setColor(colors[position % colors.length]);
			canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
		}
	}
}
