/*
 * Lists saved accounts from SharePreferencesCache as RecyclerView rows, each showing the account
 * key with a delete button. refreshDataNumber reloads the map from the cache and rebuilds the
 * reversed key list that row positions index into. It runs once from the constructor and again
 * after every delete. Tapping a row passes the stored AccountDataBean for that key to the
 * ViewOnClickCallback. The callback is also told refresh after each reload, and noItem when the
 * map is empty.
 */
package com.drametor.gamesdk.module.account.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.viewholder.MyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class OptionalAccountAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private LinkedHashMap<String, AccountDataBean> linkedHashMap;
    /**
     * Holds the map's keys in reverse insertion order; position i shows list.get(i), and that key
     * looks up the bean in linkedHashMap.
     */
    private ArrayList<String> list;
    /**
     * Stays false during the constructor's first refreshDataNumber call, so notifyDataSetChanged
     * is only sent once construction is done.
     */
    private boolean isInit = false;
    private final LayoutInflater inflater;
    private final Activity activity;
    private ViewOnClickCallback viewOnClickCallback;

    public OptionalAccountAdapter(Activity activity, ViewOnClickCallback viewOnClickCallback) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.viewOnClickCallback = viewOnClickCallback;
        refreshDataNumber();
        isInit = true;
    }

    /**
     * Example: if the cache holds keys a, b, c in insertion order, list becomes [c, b, a], so
     * position 0 shows c.
     */
    private void refreshDataNumber() {
        linkedHashMap = SharePreferencesCache.getOptionalAccount();
        list = new ArrayList<>();
        list.addAll(linkedHashMap.keySet());
        // newest accounts first
        Collections.reverse(list);

        if (isInit) {
            notifyDataSetChanged();
        }
        // noItem is sent before refresh, and both can already fire while the constructor runs.
        if (linkedHashMap.size() == 0) {
            if (viewOnClickCallback != null) {
                viewOnClickCallback.noItem();
            }
        }
        if (viewOnClickCallback != null) {
            viewOnClickCallback.refresh();
        }

    }

    @Override
    public int getItemCount() {
        return linkedHashMap == null ? 0 : linkedHashMap.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A delete removes the key from the persisted cache and then reloads everything rather
        // than removing one row, so every position is rebuilt from the new list.
        holder.ivItemOptionalAccountDeleteView.setOnClickListener(v -> {
            SharePreferencesCache.deleteOptionalAccount(list.get(position));
            refreshDataNumber();
        });
        // The bean is looked up from the current map at tap time, not at bind time.
        holder.rlItemOptionalAccountLayout.setOnClickListener(v -> viewOnClickCallback.onClick(linkedHashMap.get(list.get(position))));
        holder.tvItemOptionalAccountUserName.setText(list.get(position));
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(MappingDerUtil.getResource(activity, "layout", "yw_item_optional_account_layout"), parent, false);
        return new MyViewHolder(activity, view, 2);
    }
}
