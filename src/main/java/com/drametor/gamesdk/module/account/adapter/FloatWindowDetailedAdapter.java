/*
 * Shows a list of FloatWindowDataBean entries in a RecyclerView. Each row is either a name/value
 * text row that reports its position to a ViewOnClickCallback when tapped, or a blank spacer row.
 * The list is kept by reference from the constructor, so the caller's later changes show up after
 * a notify call. onCreateViewHolder inflates one layout looked up by name at runtime through
 * MappingDerUtil, and onBindViewHolder chooses which of its two child views is visible.
 */
package com.drametor.gamesdk.module.account.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.bean.FloatWindowDataBean;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.viewholder.MyViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public class FloatWindowDetailedAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * A null list is allowed: getItemCount then reports zero rows, so onBindViewHolder never
     * indexes into it.
     */
    private final ArrayList<FloatWindowDataBean> iconDataBeanList;
    private ViewOnClickCallback viewOnClickCallback;

    public FloatWindowDetailedAdapter(Activity activity, ArrayList<FloatWindowDataBean> iconDataBeanList, ViewOnClickCallback viewOnClickCallback) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.iconDataBeanList = iconDataBeanList;
        this.viewOnClickCallback = viewOnClickCallback;
    }

    @Override
    public int getItemCount() {
        return iconDataBeanList == null?0:iconDataBeanList.size();
    }

    private boolean mSwitchAccountEnable = true;

    public void setSwitchAccountEnable(boolean switchAccountEnable) {
        mSwitchAccountEnable = switchAccountEnable;
        // A full rebind is used because the flag is not tied to any single row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // "navbar" entries act as spacers sized to the navigation bar
        if (Objects.equals("navbar", iconDataBeanList.get(position).getName())){
            // Both branches set the visibility of both views because RecyclerView reuses holders,
            // so a holder last bound as a spacer can come back as a text row; without the explicit
            // VISIBLE/GONE pair the wrong view would stay shown.
            holder.rlFloatingWindowDetailedItem.setVisibility(View.GONE);
            holder.mNavBarViewItem.setVisibility(View.VISIBLE);
            // The spacer branch sets no click listener, so taps on it report nothing.
            holder.mNavBarViewItem.getLayoutParams().height = DensityUtil.getNavigationBarHeight(activity.getApplicationContext());
        }else {
            holder.rlFloatingWindowDetailedItem.setVisibility(View.VISIBLE);
            holder.mNavBarViewItem.setVisibility(View.GONE);
            // The callback gets the position captured at bind time rather than the bean itself.
            holder.rlFloatingWindowDetailedItem.setOnClickListener(v -> viewOnClickCallback.onClick(position));
            // The bean's name goes in the first text view and its value in the second.
            holder.tvFloatingWindowDetailedItemUserName1.setText(iconDataBeanList.get(position).getName());
            holder.tvFloatingWindowDetailedItemUserName2.setText(iconDataBeanList.get(position).getValue());
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(MappingDerUtil.getResource(activity, "layout", "yw_item_floating_window_detailed_layout"), parent, false);
        return new MyViewHolder(activity, view, 3);
    }
}
