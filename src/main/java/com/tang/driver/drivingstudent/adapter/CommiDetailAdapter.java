/*
 * Shows commission records under a single header row that holds a total. Position 0 is the header
 * and position p binds data.get(p-1), so the item count is data.size()+1 and the header appears
 * even when the list is empty. setData replaces both the list and the total, while addData appends
 * records and leaves the total unchanged.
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

public class CommiDetailAdapter extends RecyclerView.Adapter<CommiDetailAdapter.ViewHolder>{

    private List<CommissionBean> data = new ArrayList<CommissionBean>();
    private Context mContext;
    /**
     * Shown only in the header, as the float with a "元" suffix; for example, 12.5 becomes "12.5元".
     */
    private float total = 0;

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv;
        TextView time_tv;
        TextView cost_tv;
        TextView total_commission_tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        /**
         * Type 1 finds the record views and type 0 finds the total view. The other set stays null,
         * so each holder is bound only for its own type.
         */
        public void initView(View itemView, int viewType) {
            if(viewType == 1) {
                name_tv = (TextView) itemView.findViewById(R.id.name_tv);
                cost_tv = (TextView)itemView.findViewById(R.id.cost_tv);
                time_tv = (TextView)itemView.findViewById(R.id.time_tv);

            }
            if(viewType == 0) {
                total_commission_tv = (TextView)itemView.findViewById(R.id.total_commission_tv);
            }
        }

    }

    public CommiDetailAdapter(Context context) {
        mContext = context;
    }




    @Override
    public CommiDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.commi_detail_header, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.commi_detail_item, parent, false);
        }


        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CommiDetailAdapter.ViewHolder holder, int position) {

        // Non-header rows subtract one from the position to skip the header, so position 1 shows
        // data.get(0).
        if (position != 0) {
            holder.name_tv.setText(data.get(position-1).getNickname());
            holder.cost_tv.setText(data.get(position-1).getAmount() + "元");
            holder.time_tv.setText(data.get(position-1).getCreated_at());


        } else {
            holder.total_commission_tv.setText(total + "元");
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Stores the given list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<CommissionBean> data, float total) {
        this.data = data;
        this.total = total;
        notifyDataSetChanged();
    }

    /**
     * Appends each record in order and redraws every row. The header total is not recalculated
     * from the new amounts.
     */
    public void addData(List<CommissionBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }

        notifyDataSetChanged();
    }


}
