package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

/**
 * ListView adapter whose rows are all of one AbsLvItemView class, built from one layout.
 *
 * @param <T> the row's data
 * @param <A> the host activity
 */
public abstract class AbsSingleTypeLvAdapter<T, A extends Activity> extends BaseAdapter {

    private final Activity mPActivity;
    private final Class<? extends AbsLvItemView> itemViewClass;
    private final int layoutId;
    private List<T> datas;

    public AbsSingleTypeLvAdapter(Activity activity, Class<? extends AbsLvItemView> itemViewClass, int layoutId) {
        this.mPActivity = activity;
        this.itemViewClass = itemViewClass;
        this.layoutId = layoutId;
    }

    /**
     * Shows the given list; the adapter keeps this very list, so getDatas() returns it.
     */
    @SuppressWarnings("unchecked")
    public void setDatas(List<? extends T> datas) {
        this.datas = (List<T>) datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @SuppressWarnings("unchecked")
    public A getPActivity() {
        return (A) mPActivity;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row view; overridden where rows need layout params of their own.
     */
    @SuppressWarnings("unchecked")
    protected AbsLvItemView<T, A> onCreateItemView() {
        return AbsLvItemView.build(mPActivity, itemViewClass, layoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsLvItemView<T, A> itemView;
        if (convertView instanceof AbsLvItemView) {
            itemView = (AbsLvItemView<T, A>) convertView;
        } else {
            itemView = onCreateItemView();
        }
        itemView.updateUi(position, datas);
        return itemView;
    }
}
