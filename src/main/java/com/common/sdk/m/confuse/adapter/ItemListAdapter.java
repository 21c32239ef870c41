/*
 * Turns a list of saved login entries into rows, each showing the entry's name and a delete icon.
 * A tap on the icon removes the entry through LoginReporter by its key, drops it from the list and
 * refreshes the rows. The context must be an Activity, because it is cast to get its inflater.
 */
package com.common.sdk.m.confuse.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.sdk.framework.utils.CommonUtil;
import com.common.sdk.m.confuse.report.LoginInfo;
import com.common.sdk.m.confuse.report.LoginReporter;
import com.common.sdk.open.utils.C;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

	private Context context;
	private List<LoginInfo> items;
	private View.OnClickListener clickListener;

	public ItemListAdapter(Context context, List<LoginInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of throwing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return items != null ? items.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ViewHolder holder = null;
		// With no recycled row, the layout is inflated and its children are cached in the tag;
		// otherwise that holder is reused without lookups.
		if (view == null) {
			view = ((Activity) context).getLayoutInflater().inflate(
					CommonUtil.getResourcesID(C.decode(""),
							C.decode(""), context), null);
			holder = new ViewHolder();
			holder.title = view.findViewById(CommonUtil
							.getResourcesID(C.decode(""),
									C.decode(""), context));
			holder.icon = view.findViewById(CommonUtil
							.getResourcesID(C.decode(""),
									C.decode(""), context));

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.title.setFocusable(false);
		holder.title.setText(items.get(position).getName());

		holder.icon.setFocusable(false);
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Remove the stored entry, drop it from the list, then forward the click
				new LoginReporter(context).remove(context,
						items.get(position).getKey());

				// The captured position shifts later entries down; notifyDataSetChanged rebinds
				// rows so their captured positions match again.
				items.remove(position);
				notifyDataSetChanged();

				if (clickListener != null) {
					clickListener.onClick(view);
				}
			}
		});
		// The first row uses its own background
		if (position == 0) {
			view.setBackgroundResource(CommonUtil.getResourcesID(C.decode(""),
							C.decode(""), context));
		} else {
			// Both branches set a background so a recycled first row doesn't keep the first-row
			// look elsewhere.
			view.setBackgroundResource(CommonUtil.getResourcesID(C.decode(""),
							C.decode(""), context));
		}
		return view;
	}

	public class ViewHolder {
		private TextView title;
		private ImageView icon;
	}

}
