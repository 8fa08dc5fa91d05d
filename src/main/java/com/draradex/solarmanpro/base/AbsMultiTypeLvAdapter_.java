package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter with several row types: each row's AdapterMultiTypeDataBean.getLvType() is its
 * view type, and the subclass builds the row view for a type.
 *
 * @param <T> the row's data
 * @param <A> the host activity
 */
public abstract class AbsMultiTypeLvAdapter_<T extends AdapterMultiTypeDataBean, A extends Activity> extends BaseAdapter {

    private final Activity mPActivity;
    private List<T> datas;

    public AbsMultiTypeLvAdapter_(Activity activity) {
        this.mPActivity = activity;
    }

    /**
     * The row view for a view type, or null for a type the subclass does not know.
     */
    protected abstract AbsLvItemView<T, A> onCreateItemView(int viewType);

    /**
     * The number of view types; every lvType in the data must be below it.
     */
    protected abstract int onGetTypeCount();

    @SuppressWarnings("unchecked")
    public A getPActivity() {
        return (A) mPActivity;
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

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLvType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsLvItemView<T, A> itemView;
        // the list recycles a row only into the same view type
        if (convertView instanceof AbsLvItemView) {
            itemView = (AbsLvItemView<T, A>) convertView;
        } else {
            itemView = onCreateItemView(getItemViewType(position));
        }
        itemView.updateUi(position, datas);
        return itemView;
    }
}
