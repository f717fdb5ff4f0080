// Stand-in for the support library's LinearLayoutManager, which can't be had here: stacks a
// RecyclerView's rows one under the other.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context is unused and rows always stack top to bottom, while the support library's
     * LinearLayoutManager also offers horizontal and reversed layouts.
     */
    public LinearLayoutManager(Context context) {
    }

    @Override
    int measureRows(RecyclerView parent, int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = ViewGroup.getChildMeasureSpec(unspecified, lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(widthSpec, heightSpec);
            height += lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
        }
        return height;
    }

    @Override
    void layoutRows(RecyclerView parent) {
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }
}
