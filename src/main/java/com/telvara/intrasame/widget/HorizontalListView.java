/*
 * A horizontal adapter view that keeps only the children overlapping its width. onDown stops the
 * Scroller, and onFling starts a fling and requests layout. Each onLayout reads the scroller into
 * nextX and clamps it to 0..maxX. It then drops children that moved out, adds ones that moved in,
 * places them from displayOffset, and posts HorizontalListLayoutRunnable while the scroller is
 * unfinished. Removed children wait in recycledViews and go back to the adapter as convertView.
 * When dataChanged is set, the next layout rebuilds all children while keeping the scroll offset.
 */
package com.telvara.intrasame.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滚动的列表，子视图由adapter提供，只保留可见的部分
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * When true, the next onLayout discards every child and rebuilds from position 0 at the same
     * offset.
     */
    boolean dataChanged = false;

    /**
     * 第一个子视图左边那一项在adapter中的位置，子视图ci对应位置leftViewIndex + 1 + ci
     */
    int leftViewIndex = -1;
    /**
     * Adapter position of the next item to add on the right. Children cover positions
     * leftViewIndex + 1 through rightViewIndex - 1.
     */
    private int rightViewIndex = 0;

    /**
     * Scroll offset at the last layout; nextX is the offset the next layout moves to. Their
     * difference, dx, is the shift applied to every child.
     */
    int currentX;
    int nextX;
    /**
     * Largest allowed scroll offset. It stays MAX_VALUE until the last adapter item has been
     * added, then becomes content width minus view width, never below 0.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child relative to the view. It goes negative as content scrolls left,
     * and changes by the width of each child removed or added at the left.
     */
    private int displayOffset = 0;

    /**
     * Kept alongside the superclass copies; the setters below fill both.
     */
    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    AdapterView.OnItemSelectedListener itemSelectedListener;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    private DataSetObserver dataObserver = new HorizontalListDataObserver(this);
    /**
     * poll returns null when empty, so the adapter then builds a fresh view.
     */
    private LinkedList<View> recycledViews = new LinkedList<View>();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
        clearState();
    }

    /**
     * Resets only scroll and index state; callers remove the children themselves, as reset and the
     * data-changed path of onLayout do.
     */
    private synchronized void clearState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    /**
     * Also runs from setAdapter. With all views removed, the next onLayout fills from position 0.
     */
    synchronized void reset() {
        clearState();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
        itemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
        itemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes reach this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    /**
     * Selection is not supported: getSelectedView returns null and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // 数据变化后从头重建子视图，保留滚动位置
            int oldX = currentX;
            clearState();
            removeAllViewsInLayout();
            // With currentX reset to 0, dx below equals -oldX. Children are added from position 0
            // until they pass oldX + getWidth(), then placed starting at -oldX. Those left of the
            // view are dropped on a later pass.
            nextX = oldX;
            dataChanged = false;
        }
        // While a fling runs, its current position replaces nextX.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping also stops a fling at either end. Until the last item has been added, maxX is
        // MAX_VALUE, so only the left clamp applies.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // E.g. currentX 100 and nextX 160 give dx -60, so every child shifts 60px left. Removal
        // runs before adding so that views just scrolled out are ready for reuse.
        int dx = currentX - nextX;
        removeHiddenChildren(dx);
        addVisibleChildren(dx);
        placeChildren(dx);
        // Updated only after placing, since all three steps measure against the old offset through
        // dx.
        currentX = nextX;

        if (!scroller.isFinished()) {
            post(new HorizontalListLayoutRunnable(this));
        }
    }

    /**
     * Judges positions after the shift. A left child whose right edge would be at or left of 0 is
     * dropped, and its width is added to displayOffset so the remaining children keep their place.
     * At the right, children whose left edge would reach getWidth() are dropped.
     */
    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * On the right, it appends items while the last right edge plus dx falls short of the width.
     * On the left, it prepends items leftViewIndex, leftViewIndex - 1, and so on while the first
     * left edge plus dx is above 0.
     */
    private void addVisibleChildren(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int edge = last != null ? last.getRight() : 0;
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            // Adding the last item fixes maxX as content width (currentX + edge) minus view width.
            // E.g. currentX 0, edge 900 and width 480 give 420; content narrower than the view
            // gives 0.
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = Math.max(currentX + edge - getWidth(), 0);
            }
            rightViewIndex++;
        }

        View first = getChildAt(0);
        edge = first != null ? first.getLeft() : 0;
        // Filling stops at position 0, since leftViewIndex then drops to -1.
        while (edge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * index -1 appends and 0 prepends. A child without params gets wrap-content width and full
     * height, and is measured with the view's size as upper bounds.
     */
    private void addAndMeasureChild(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // true stops this add from requesting another layout while already inside onLayout.
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Lays children edge to edge from displayOffset, each top-aligned at its measured height.
     */
    private void placeChildren(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int x = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(x, 0, x + width, child.getMeasuredHeight());
                x += width;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first; the gesture detector sees every event too, and either one
        // handling it counts.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    /**
     * Stops a running fling at once.
     */
    boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * The velocity is negated because a rightward swipe moves toward smaller offsets. The lock
     * keeps the scroller from changing while the synchronized onLayout reads it.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
