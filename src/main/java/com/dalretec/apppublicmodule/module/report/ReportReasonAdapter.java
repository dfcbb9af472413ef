/*
 * RecyclerView adapter that shows each ReportReason's content text in its own row and reports taps
 * by position to an optional listener. The list is kept as given, so its size and order drive
 * getItemCount and the positions the listener receives.
 */
package com.dalretec.apppublicmodule.module.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ReportReason;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<ReportReason> reasons;

    public interface OnReasonClickListener {
        void onReasonClick(int position);
    }
    /**
     * May stay null; taps are then ignored.
     */
    public OnReasonClickListener reasonClickListener;

    public void setOnReasonClickListener(OnReasonClickListener listener) {
        this.reasonClickListener = listener;
    }
    public ReportReasonAdapter(Context context, List<ReportReason> data) {
        inflater = LayoutInflater.from(context);
        reasons = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions outside the list bind nothing and leave the recycled row as it was.
        if (position >= 0 && position < reasons.size()) {
            holder.contentView.setText(reasons.get(position).content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reasonClickListener != null) {
                        // Reads the position when the tap happens rather than the one captured at
                        // bind time, so a row that has moved since binding reports where it is
                        // now.
                        reasonClickListener.onReasonClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
