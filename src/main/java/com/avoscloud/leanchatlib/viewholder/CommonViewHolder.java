/*
 * Base RecyclerView holder that inflates its row layout from a resource without attaching it to
 * the parent. Subclasses bind an item of type T, and setData just forwards to bindData.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
  public CommonViewHolder(Context context, ViewGroup root, int layoutRes) {
    super(LayoutInflater.from(context).inflate(layoutRes, root, false));
  }

  public Context getContext() {
    return this.itemView.getContext();
  }

  public abstract void bindData(T o);

  public void setData(T o) {
    bindData(o);
  }
}
