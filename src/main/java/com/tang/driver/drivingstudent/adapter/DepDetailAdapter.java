/*
 * Lists CommissionBean records, each with a date, a status label and an amount, under a header row
 * that shows a total. Position 0 is the header and position p binds data.get(p-1), giving
 * data.size()+1 items, so an empty list still shows the header. The two-argument setData replaces
 * both the list and the total. The one-argument overload appends to the current list and keeps the
 * total.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CommissionBean;

import java.util.ArrayList;
import java.util.List;

public class DepDetailAdapter extends RecyclerView.Adapter<DepDetailAdapter.ViewHolder>{

    private List<CommissionBean> data = new ArrayList<CommissionBean>();
    private Context mContext;
    /**
     * Shown only in the header at position 0, with a "元" suffix.
     */
    private float total = 0;

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView time_tv;
        TextView cost_tv;
        TextView total_tv;
        TextView detail_id;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        /**
         * Type 1 finds the record views; any other type finds only the total view, which matches
         * header type 0 from getItemViewType.
         */
        public void initView(View itemView, int viewType) {
            if(viewType == 1) {
                time_tv = (TextView)itemView.findViewById(R.id.time_tv);
                detail_id = (TextView)itemView.findViewById(R.id.detail_id);
                cost_tv = (TextView)itemView.findViewById(R.id.cost_tv);
            } else {
                total_tv = (TextView)itemView.findViewById(R.id.total_tv);
            }
        }

    }

    public DepDetailAdapter(Context context) {
        mContext = context;
    }




    @Override
    public DepDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dep_detail_header, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.dep_detail_item, parent, false);
        }


        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DepDetailAdapter.ViewHolder holder, int position) {

        if (position != 0) {
            // Shows the first ten characters of created_at. A null or shorter value throws here,
            // is swallowed, and the date text is cleared.
            try {
                String time = data.get(position-1).getCreated_at();
                holder.time_tv.setText(time.substring(0,10));
            } catch (Exception e) {
                holder.time_tv.setText("");
            }

            // Status 1 is under review and 2 is completed. Other values clear the text from the
            // recycled holder.
            if (data.get(position-1).getStatus() == 1) {
                holder.detail_id.setText("审核中");
            } else if (data.get(position-1).getStatus() == 2) {
                holder.detail_id.setText("已完成");
            } else {
                holder.detail_id.setText("");
            }
            // An amount of 200 is shown as "200元".
            holder.cost_tv.setText(data.get(position-1).getAmount() + "元");
        } else {
            holder.total_tv.setText(total + "元");
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every later position is a record row of type 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Stores the given list itself rather than a copy, so later appends go into the caller's list.
     */
    public void setData(List<CommissionBean> data, float total) {
        this.data = data;
        this.total = total;
        notifyDataSetChanged();
    }


    /**
     * Although it shares the name, this overload appends each record in order and redraws every
     * row; the total is not touched.
     */
    public void setData(List<CommissionBean> data) {
        for (int i =0; i <data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();

    }


}
