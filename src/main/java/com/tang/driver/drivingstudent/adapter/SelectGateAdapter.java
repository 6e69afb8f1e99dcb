/*
 * Lists stores for the user to pick one, with a header showing the registration fee and a footer
 * action button. Adapter positions run header at 0, stores at 1 to n and footer at n+1.
 * getItemViewType, onCreateViewHolder and ViewHolder.initView share the same three type codes, so
 * each holder looks up only the views its layout has. Tapping a store records its position and
 * rebinds every row so the check mark moves, and tapping the footer reports that position through
 * OnItemSelected.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.StoreBean;

import java.util.ArrayList;
import java.util.List;

public class SelectGateAdapter extends RecyclerView.Adapter<SelectGateAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<StoreBean> data;
    /**
     * Holds the adapter position of the picked store, not a data index; -1 means nothing is picked
     * yet.
     */
    private int position = -1;
    private OnItemSelected callBack;
    private float  cost;

    public SelectGateAdapter(Context context,float cost) {
        // The list starts empty, so before setData only the header and footer show (count 2).
        data = new ArrayList<>();
        mContext = context;
        this.cost = cost;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public SelectGateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_item_header, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_gate_footer, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_item_content, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final SelectGateAdapter.ViewHolder holder, final int position) {
        // The footer is tested first; with an empty list it sits at position 1.
        if (position == data.size() + 1) {
            // The footer switches to the active background once any store has been picked.
            if (this.position > -1) {
                holder.footerAction.setBackgroundResource(R.drawable.login_action_change_selector);
            }
            holder.footerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the adapter position, so the store list index is this value minus 1,
                    // and -1 means nothing was picked. callBack is used without a check, so
                    // setOnItemSelected has to be called before the footer can be tapped.
                    callBack.selected(SelectGateAdapter.this.position);
                }
            });
        } else if (position == 0) {
            holder.cost_tv.setText("报名费：￥" + cost + "/人");

        } else if (position != 0) {
            // Stores are offset by the header row, so position 1 shows data index 0.
            holder.address_tv.setText(data.get(position - 1).getFull_address());
            holder.gate_info.setText(data.get(position - 1).getName());
            holder.relate_info.setText("联系人：" + data.get(position - 1).getManager() + "，" + data.get(position - 1).getTelephone());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, which clears the old check mark and
                    // updates the footer background.
                    SelectGateAdapter.this.position = position;
                    notifyDataSetChanged();
                }
            });

            if (SelectGateAdapter.this.position == position) {
                holder.selected.setBackgroundResource(R.mipmap.selected);
            } else {
                holder.selected.setBackgroundResource(R.mipmap.unselected);
            }
        }
    }

    // 0 = header, 1 = footer, 2 = store item
    @Override
    public int getItemViewType(int position) {
        // With 3 stores, position 0 gives 0, positions 1 to 3 give 2 and position 4 gives 1.
        return position == 0 ? 0 : position == data.size() + 1 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Adds one row each for the header and the footer.
        return data.size() + 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView cost_tv;
        ImageView selected;
        TextView address_tv;
        TextView gate_info;
        TextView relate_info;
        TextView footerAction;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View view, int viewType) {
            super(view);
            initView(view, viewType);
        }

        private void initView(View view, int viewType) {
            if (viewType == 0) {
                cost_tv = (TextView) view.findViewById(R.id.cost_tv);
            } else if (viewType == 1) {
                footerAction = (TextView) view.findViewById(R.id.register);
            } else if (viewType == 2) {
                selected = (ImageView) view.findViewById(R.id.selected);
                address_tv = (TextView) view.findViewById(R.id.address_tv);
                gate_info = (TextView) view.findViewById(R.id.gate_info);
                relate_info = (TextView) view.findViewById(R.id.relate_info);
            }
        }
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        callBack = onItemSelected;
    }

    /**
     * Replaces the list by reference and rebinds all rows; the stored selection position stays as
     * it was.
     */
    public void setData(List<StoreBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemSelected {
        void selected(int position);
    }

}
