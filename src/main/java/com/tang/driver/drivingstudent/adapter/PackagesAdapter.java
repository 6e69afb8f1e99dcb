/*
 * Shows training packages in a RecyclerView, one row per PackagesBean.DataBean, with name,
 * description, price and an icon chosen by type. onCreateViewHolder inflates the single row layout
 * and ViewHolder looks up its views once. onBindViewHolder fills those views and sets a row click
 * that opens PackagesDetailActivity, passing that package's fields as Intent extras. The list
 * given to the constructor is kept by reference, and getItemCount reads its size directly.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.mvp.view.activity.PackagesDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder>{
    private Context mContext;
    /**
     * The initial empty list is always replaced by the constructor argument, so passing null makes
     * getItemCount throw a NullPointerException.
     */
    private List<PackagesBean.DataBean> data = new ArrayList<>();

    public PackagesAdapter(Context context, List<PackagesBean.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public PackagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.packages_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PackagesAdapter.ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getName());
        holder.dec.setText(data.get(position).getDescription());
        // The price is joined with the yuan-per-person suffix, so a price of 3000 shows as
        // "3000元/人".
        holder.money.setText(data.get(position).getPrice()+"元/人");
        // Types 1, 2 and 3 each map to a fixed drawable; any other type value loads no image
        // during this bind.
        switch (data.get(position).getType()){
            case 1:
                Glide.with(mContext).load(R.drawable.onetoonet).into(holder.icon);
                break;
            case 2:
                Glide.with(mContext).load(R.drawable.onetooneg).into(holder.icon);
                break;
            case 3:
                Glide.with(mContext).load(R.drawable.fourb).into(holder.icon);
                break;
        }

        // The listener reads the item at the position captured when the row was bound, and sends
        // it under the keys "type", "price", "instrction" and "name".
        holder.rl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(mContext, PackagesDetailActivity.class);
                intent.putExtra("type",data.get(position).getType());
                intent.putExtra("price",data.get(position).getPrice());
                intent.putExtra("instrction",data.get(position).getIntroduce());
                intent.putExtra("name",data.get(position).getName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * All rows share one layout, so every position reports view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        LinearLayout rl_next;
        TextView money;
        TextView dec;
        ImageView icon;
        public ViewHolder(View itemView) {
            super(itemView);
            rl_next = (LinearLayout) itemView.findViewById(R.id.ll_packages);
            name = (TextView) itemView.findViewById(R.id.packages_name);
            money = (TextView)itemView.findViewById(R.id.package_money);
            dec = (TextView)itemView.findViewById(R.id.package_dec);
            icon = (ImageView)itemView.findViewById(R.id.packages_icon);
        }
    }

}
