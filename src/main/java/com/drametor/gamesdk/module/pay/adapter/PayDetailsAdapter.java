package com.drametor.gamesdk.module.pay.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.bean.PayTypeDTO;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.viewholder.MyViewHolder;

import java.util.List;

public class PayDetailsAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final List<PayTypeDTO> iconDataBeanList;
    private final LayoutInflater inflater;
    private final Activity activity;
    private ViewOnClickCallback viewOnClickCallback;

    public PayDetailsAdapter(Activity activity, List<PayTypeDTO> iconDataBeanList, ViewOnClickCallback viewOnClickCallback) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.iconDataBeanList = iconDataBeanList;
        this.viewOnClickCallback = viewOnClickCallback;
    }

    @Override
    public int getItemCount() {
        return iconDataBeanList == null ? 0 : iconDataBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.linPayDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOnClickCallback.onClick(position);
            }
        });

        holder.ivPayDetailsIcon.setImageURL(iconDataBeanList.get(position).getPic());
        holder.tvPayDetailsIconName.setText(iconDataBeanList.get(position).getName());
        if (position == 0) {
            holder.rbtnPayDetailsIconOptionalBox.setChecked(true);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(MappingDerUtil.getResource(activity, "layout", "yw_item_pay_details_layout"), parent, false);
        return new MyViewHolder(activity, view, 1);
    }
}
