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
 * Recharge records (充值记录): each row shows the pay channel (source), the amount, whether it
 * was paid and the time.
 */
public class RechargeHisAdapter extends RecyclerView.Adapter<RechargeHisAdapter.ViewHolder> {

    private List<DepositBean> data = new ArrayList<DepositBean>();
    private Context mContext;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView cost_tv;
        TextView time_tv;
        TextView status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.recharge_his_name_tv);
            cost_tv = (TextView) itemView.findViewById(R.id.recharge_his_cost_tv);
            time_tv = (TextView) itemView.findViewById(R.id.recharge_his_time_tv);
            status_tv = (TextView) itemView.findViewById(R.id.recharge_his_status_tv);
        }
    }

    public RechargeHisAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RechargeHisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recharge_his_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeHisAdapter.ViewHolder holder, int position) {
        DepositBean bean = data.get(position);
        holder.name_tv.setText(bean.getSource());
        holder.cost_tv.setText(bean.getAmount() + "元");
        holder.time_tv.setText(bean.getCreated_at());
        // 0 unpaid, 1 paid.
        if (bean.getStatus() == 1) {
            holder.status_tv.setText("已支付");
        } else {
            holder.status_tv.setText("未支付");
        }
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
