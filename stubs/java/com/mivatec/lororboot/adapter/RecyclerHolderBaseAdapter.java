/**
 * Stand-in for the lororboot framework's RecyclerView adapter base: it inflates getLayout(viewType)
 * for newHolder and forwards binding to bindView.
 */
package com.mivatec.lororboot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolderBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public RecyclerHolderBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayout(int viewType);

    public abstract RecyclerView.ViewHolder newHolder(View view);

    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false);
        return newHolder(view);
    }

    /** A list without a layout manager (none in its XML) gets a vertical one. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }
}
