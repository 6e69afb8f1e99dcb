/*
 * Lists bank cards with holder name, card number and bank name, and reports taps and long presses
 * by adapter position. The adapter is the click and long-click listener for every row. It recovers
 * the row from the position stored in the view's tag and forwards it to the OnItemClick set
 * through setOnItemClick.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class MyBanksAdapter extends RecyclerView.Adapter<MyBanksAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private List<BankBean> data = new ArrayList<>();
    private Context mContext;
    private OnItemClick onItemClick;

    public MyBanksAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_banks_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag carries the bind-time position; the full rebind that follows setData refreshes
        // it on every row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.name_tv.setText(data.get(position).getName());
        // The card number comes from the bean's getBackNum.
        holder.bank_num_tv.setText(data.get(position).getBackNum());
        holder.bank_name_tv.setText(data.get(position).getBankName());
        holder.itemView.setOnLongClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; otherwise the tag's text is parsed back to an int
        // position.
        if (v.getTag() != null)
            onItemClick.click(Integer.valueOf(v.getTag().toString()));
    }

    /**
     * click handles a normal tap and onLongClick a long press, both receiving the row position.
     */
    public interface OnItemClick {
        void click(int position);

        void onLongClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView bank_num_tv;
        TextView bank_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            bank_num_tv = (TextView) itemView.findViewById(R.id.bank_num_tv);
            bank_name_tv = (TextView) itemView.findViewById(R.id.bank_name_tv);
        }
    }

    public void setData(List<BankBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() != null)
            onItemClick.onLongClick(Integer.valueOf(v.getTag().toString()));
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
