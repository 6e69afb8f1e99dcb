/*
 * Lists packages in a selection dialog with name, price, description and an HTML-rendered
 * introduction. Each row's tag holds the package's type. The adapter acts as click listener for
 * every row and passes that type to the OnItemClick registered with setOnItemClick.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.PackageBean;

import java.util.ArrayList;
import java.util.List;

public class PackageSelectAdapter extends RecyclerView.Adapter<PackageSelectAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<PackageBean.DataBean> data = new ArrayList<>();

    private Context mContext;
    private OnItemClick click;

    public PackageSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.type_tv.setText(data.get(position).getName());
        // The price label shows the value followed by 元.
        holder.price_tv.setText("套餐价格：" + data.get(position).getPrice() + "元");
        holder.description.setText("描述：" + data.get(position).getDescription());
        // introduce is parsed as HTML, so its markup renders as styled text.
        holder.introduce.setText(Html.fromHtml(data.get(position).getIntroduce()));

        // Stores the package type rather than the position, so the callback identifies the package
        // directly.
        holder.itemView.setTag(data.get(position).getType());
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped; the tag is cast back to the Integer stored
        // during binding.
        if (click != null) {
            Integer type = (Integer) v.getTag();
            click.click(type);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView type_tv;
        TextView price_tv;
        TextView description;
        TextView introduce;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            type_tv = itemView.findViewById(R.id.type_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            description = itemView.findViewById(R.id.description);
            introduce = itemView.findViewById(R.id.introduce);
        }
    }

    public void setData(List<PackageBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Receives the type of the tapped package.
     */
    public interface OnItemClick {
        void click(int type);
    }

    public void setOnItemClick(OnItemClick click) {
        this.click = click;
    }
}
