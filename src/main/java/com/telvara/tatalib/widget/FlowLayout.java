/*
 * A ViewGroup that lays children left to right and wraps to a new row when the next child, margins
 * included, would pass the width. onMeasure sizes the group from those rows unless a dimension is
 * EXACTLY. onLayout rebuilds the row lists, places each child, and when a line limit is set
 * removes every child from the first row past the limit onward. Children need MarginLayoutParams,
 * which the generateLayoutParams overrides supply.
 */
package com.telvara.tatalib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class FlowLayout extends ViewGroup {

	/**
	 * Rebuilt on every layout; lineHeights[i] is the tallest child of row i plus its vertical
	 * margins.
	 */
	private List<List<View>> lines = new ArrayList<List<View>>();
	private List<Integer> lineHeights = new ArrayList<Integer>();
	private int lineCount = 0;
	/**
	 * -1 means no limit on the number of rows.
	 */
	private int lineMax = -1;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean isOverLineMax(int lineCount) {
		// Rows are counted from 1, so lineMax 2 allows rows 1 and 2.
		return lineMax != -1 && lineCount > lineMax;
	}

	public void removeViewsFrom(int startIndex) {
		// An out-of-range index removes nothing.
		if (startIndex < 0 || startIndex > getChildCount() - 1) {
			return;
		}
		// Removes the tail from startIndex to the last child. With 5 children and startIndex 3,
		// the count is 2, removing children 3 and 4.
		removeViews(startIndex, (getChildCount() - 1 - startIndex) + 1);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added without params fill the parent both ways.
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		lines.clear();
		lineHeights.clear();
		int width = getWidth();
		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<View>();
		int cCount = getChildCount();
		/**
		 * 计算每一行，每一个View
		 */
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cWidth = child.getMeasuredWidth(); // 不包含Margin
			int cHeight = child.getMeasuredHeight();// 不包含Margin

			// Wrapping uses getWidth with no padding subtracted.
			if (cWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
				lineHeights.add(lineHeight);
				lines.add(lineViews);
				lineWidth = 0;
				lineHeight = 0;
				lineViews = new ArrayList<View>();
			}
			lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, cHeight + lp.topMargin
					+ lp.bottomMargin);
			lineViews.add(child);
		}
		// The last row is pushed after the loop, so zero children still give one empty row.
		lineHeights.add(lineHeight);
		lines.add(lineViews);
		lineCount = lines.size();
		int left = 0;
		int top = 0;
		boolean isOverSet = false;
		// Counts children passed so far, starting at -1. The extra increment on break makes it the
		// index of the first child in the first row over the limit. With lineMax 2 and rows of 3
		// and 2 children, it is 4 after two rows and 5 on break, so children 5 onward are removed.
		int startRemoveIndex = -1;
		for (int i = 0; i < lineCount; i++) {
			int currnetLine = i + 1; // 当前行数
			if (isOverLineMax(currnetLine)) {
				isOverSet = true;
				startRemoveIndex++;
				break;
			}
			lineViews = lines.get(i);
			lineHeight = lineHeights.get(i);

			if (!isInEditMode()) {
				Log.i("==FlowLayout", "第" + i + "行 ：" + lineViews.size() + " , "
					+ lineViews);
			Log.i("==FlowLayout", "第" + i + "行， ：" + lineHeight);
			}
			
			left = 0;
			for (int j = 0; j < lineViews.size(); j++) {
				// Counted before the GONE check, so the index keeps matching child order.
				startRemoveIndex++;
				View lineView = lineViews.get(j);
				if (lineView.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) lineView
						.getLayoutParams();
				// left starts at 0 for each row and top grows by each row height; padding is not
				// applied.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + lineView.getMeasuredWidth();
				int bc = tc + lineView.getMeasuredHeight();

				if (!isInEditMode()) {
					Log.i("==FlowLayout", lineView + " , l = " + lc + " , t = " + t
						+ " , r =" + rc + " , b = " + bc);
				}
				
				lineView.layout(lc, tc, rc, bc);
				left += lineView.getMeasuredWidth() + lp.rightMargin
						+ lp.leftMargin;
			}
			top += lineHeight;
		}

		if (isOverSet) {
			removeViewsFrom(startRemoveIndex);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured dimension set by super is a placeholder that setMeasuredDimension replaces
		// below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		Log.i("==FlowLayout", sizeWidth + "," + sizeHeight);

		int width = 0;
		int height = 0;

		int lineWidth = 0;
		int lineHeight = 0;

		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// 测量每一个child的宽和高
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 得到child的lp
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// 当前子空间实际占据的宽度
			int childWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			// 当前子空间实际占据的高度
			int childHeight = child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;
			/**
			 * 如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，累加height 然后开启新行
			 */
			if (lineWidth + childWidth > sizeWidth) {
				// Taking childWidth too covers a single child wider than the row. For sizeWidth
				// 300 and three children 120 wide, the rows are 240 and 120 and width ends at 240.
				width = Math.max(width, Math.max(lineWidth, childWidth));// 取最大的
				lineWidth = childWidth; // 重新开启新行，开始记录
				// 叠加当前高度，
				height += lineHeight;
				// 开启记录下一行的高度
				lineHeight = childHeight;
			} else
			// 否则累加值lineWidth,lineHeight取最大高度
			{
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
			if (i == cCount - 1) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}

		}
		// EXACTLY uses the spec size. AT_MOST and UNSPECIFIED use the content size, even when it
		// exceeds the spec size.
		setMeasuredDimension(
				(modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
				(modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);

	}

	/**
	 * Read on the next onLayout; this setter does not request a layout itself.
	 */
	public void setLineMax(int lineMax) {
		this.lineMax = lineMax;
	}

}
