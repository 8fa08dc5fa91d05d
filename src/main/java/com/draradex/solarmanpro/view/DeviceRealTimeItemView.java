/*
 * Collapsible section for one group of real-time device readings: a tappable tab with a title and
 * an arrow icon above a grid of values. Only the single-argument constructor inflates the layout
 * and finds the child views. setData stores the entity and the initial expanded state, and each
 * tab tap flips that state. Both paths lead into updateUI, which redraws the title, the grid and
 * the visibility.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.adapter.DeviceGridAdapter;
import com.draradex.solarmanpro.bean.device.DeviceRealTimeEntity;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceRealTimeItemView extends LinearLayout {


	private LinearLayout lyTab;
	private SubTextView tvType;
	private ImageView ivType;
	private LinearLayout lyContent;
	private NoScrollGridView gridView;

	private DeviceRealTimeEntity entity;
	private DeviceGridAdapter mAdapter;

	/**
	 * true means the grid is shown; the tab click inverts it.
	 */
	private boolean isShow = true;

	private Context mContext;

	public DeviceRealTimeItemView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public DeviceRealTimeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeviceRealTimeItemView(Context context, AttributeSet attrs,
									int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			View rootView = inflater.inflate(R.layout.device_real_time_lv_item_layout, this, true);
			lyTab = rootView.findViewById(R.id.lyTab);
			tvType = rootView.findViewById(R.id.tvType);
			ivType = rootView.findViewById(R.id.ivType);
			lyContent = rootView.findViewById(com.draradex.rxwidget.R.id.lyContent);
			gridView = rootView.findViewById(R.id.gridView);
			lyTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isShow = !isShow;
					updateUI();
				}
			});
		}
	}

	public void setData(DeviceRealTimeEntity entity, boolean isShow){
		this.entity = entity;
		this.isShow = isShow;
		updateUI();
	}


	private void updateUI(){
		// Before setData, or when the entity has no grid list, nothing is drawn. A tab tap still
		// flips isShow in that case, and a later setData overwrites it.
		if (entity == null || entity.getGridEntities() == null){
			return;
		}
		if (tvType != null) {
			tvType.setText(entity.getTitle());
		}
		if (gridView != null){
			// A new adapter is built on every redraw, including each expand or collapse.
			mAdapter = new DeviceGridAdapter(mContext,entity.getGridEntities());
			gridView.setAdapter(mAdapter);
		}
		lyContent.setVisibility(isShow? VISIBLE:GONE);
		// The arrow turns 180 degrees while expanded and goes back to 0 when collapsed.
		ivType.setRotation(isShow? 180:0);
	}

}
