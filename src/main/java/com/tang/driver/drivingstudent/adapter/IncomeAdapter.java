package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.DepositBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance flow (收支明细): each row shows what the entry was for (remark), its amount and time.
 * The withdrawal and recharge records show the same rows with their own name and status.
 */
public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.ViewHolder> {

    private List<DepositBean> data = new ArrayList<DepositBean>();
    private Context mContext;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView cost_tv;
        TextView time_tv;
        TextView status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.deposit_name_tv);
            cost_tv = (TextView) itemView.findViewById(R.id.deposit_cost_tv);
            time_tv = (TextView) itemView.findViewById(R.id.deposit_time_tv);
            status_tv = (TextView) itemView.findViewById(R.id.deposit_status_tv);
        }
    }

    public IncomeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public IncomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.deposit_bean_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IncomeAdapter.ViewHolder holder, int position) {
        DepositBean bean = data.get(position);
        holder.name_tv.setText(name(bean));
        holder.cost_tv.setText(bean.getAmount() + "元");
        holder.time_tv.setText(bean.getCreated_at());
        holder.status_tv.setText(status(bean));
    }

    /** What the row is named by. */
    protected String name(DepositBean bean) {
        return bean.getRemark();
    }

    /** The row's status text; the balance flow shows none. */
    protected String status(DepositBean bean) {
        return "";
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list; null shows nothing. Keeps the caller's list object, and addData appends
     * into it.
     */
    public void setData(List<DepositBean> data) {
        this.data = data != null ? data : new ArrayList<DepositBean>();
        notifyDataSetChanged();
    }

    public void addData(List<DepositBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();
    }
}
