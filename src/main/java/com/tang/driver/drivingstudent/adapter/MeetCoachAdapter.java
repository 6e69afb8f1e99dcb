/*
 * Renders one column per day of a coach's plan: a day label, a short date, and up to ten slot
 * views colored by each schedule entry's order value. Free slots (order 0) toggle between green
 * and orange when clicked. Each toggle adds or removes a Chooser in the shared choosers list,
 * keyed by column position and slot index, and hands that list to the OnChartClick callback.
 * Binding reads the same list, so a rebound column shows its selections again. setOnChartClick is
 * expected before any free slot is clicked, since the handler calls the callback directly.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.Chooser;
import com.tang.driver.drivingstudent.bean.MeetPlanBean;
import com.tang.driver.drivingstudent.utils.TimerUtil;
import com.tang.driver.drivingstudent.widget.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class MeetCoachAdapter extends RecyclerView.Adapter<MeetCoachAdapter.ViewHolder> {

    /**
     * Days to show, one per column; setDatas replaces the whole list.
     */
    private List<MeetPlanBean> datas = new ArrayList<>();
    private Context mContext;

    /**
     * Selected slots across all columns, each identified by positionX (column position) and
     * positionY (slot index). setDatas does not clear it, so selections carry over to whatever day
     * sits at the same position.
     */
    List<Chooser> choosers = new ArrayList<>();

    private OnChartClick onChartClick;

    public MeetCoachAdapter(Context cxt) {
        this.mContext = cxt;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.meet_coach_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is set in code on every bind, overriding whatever width the item layout
        // declares.
        layoutParams.width = getItemWidth();
        holder.itemView.setLayoutParams(layoutParams);
        // Today gets the fixed label; other days show the weekday that TimerUtil.getWeek returns
        // for the date string.
        if (TimerUtil.getTime_date().equals(datas.get(position).getDate())) {
            holder.firstTime.setText("今天");
        } else {
            holder.firstTime.setText(TimerUtil.getWeek(datas.get(position).getDate()));
        }
        // Drops the first five characters of the date string and shows the rest as the second
        // label.
        holder.secondTime.setText(datas.get(position).getDate().substring(5));
        // Schedule entries map to plan views by index, so a schedule may hold at most ten entries.
        // With a shorter one, the remaining views keep whatever they showed at their last bind.
        for (int i = 0; i < datas.get(position).getSchedule().size(); i++) {
            // Orders -1 and -2 both render as white, non-clickable slots.
            if (datas.get(position).getSchedule().get(i).getOrder() == -1) {
                holder.planViews.get(i).setBackgroundColor(Color.rgb(255, 255, 255));
                holder.planViews.get(i).setClickable(false);
            } else if (datas.get(position).getSchedule().get(i).getOrder() == -2) {
                holder.planViews.get(i).setBackgroundColor(Color.rgb(255, 255, 255));
                holder.planViews.get(i).setClickable(false);
            } else if (datas.get(position).getSchedule().get(i).getOrder() == 0) {
                //空班
                holder.planViews.get(i).setBackgroundColor(containsChart(position, String.valueOf(i)) ? Color.rgb(255, 180, 0) : Color.rgb(101, 209, 110));
                //可约班
                holder.planViews.get(i).setClickable(true);
                // The slot index travels as a string tag, so the listener can recover which
                // schedule entry was clicked.
                holder.planViews.get(i).setTag(String.valueOf(i));
                // The listener captures this bind's position; the notifyDataSetChanged in setDatas
                // rebinds every column, keeping it current.
                holder.planViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击变色
                        if (containsChart(position, v.getTag().toString())) {
                            // Already selected: revert to green, drop the Chooser and report the
                            // updated list.
                            v.setBackgroundColor(Color.rgb(101, 209, 110));
                            removeChart(position, v.getTag().toString());
                            onChartClick.click(choosers);
                        } else {
                            // Not selected: mark orange and record a Chooser whose time stage is
                            // the date, a space and the slot's time. For example, tag "3" stores
                            // the date plus schedule entry 3's time.
                            v.setBackgroundColor(Color.rgb(255, 180, 0));
                            addChart(position, v.getTag().toString(), (datas.get(position).getDate() + " " + datas.get(position).getSchedule().get(Integer.valueOf(v.getTag().toString())).getTime()));
                            onChartClick.click(choosers);
                        }

                    }
                });
            } else if (datas.get(position).getSchedule().get(i).getOrder() > 0) {
                // Positive orders render as red, non-clickable slots.
                holder.planViews.get(i).setBackgroundColor(Color.rgb(203, 64, 50));
                holder.planViews.get(i).setClickable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Caches the two labels and the ten slot views; planViews keeps them in layout order, so
     * planViews.get(i) matches schedule entry i.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView firstTime;
        AutofitTextView secondTime;
        View plan1_view;
        View plan2_view;
        View plan3_view;
        View plan4_view;
        View plan5_view;
        View plan6_view;
        View plan7_view;
        View plan8_view;
        View plan9_view;
        View plan10_view;
        List<View> planViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            firstTime = (AutofitTextView) itemView.findViewById(R.id.first_tv);
            secondTime = (AutofitTextView) itemView.findViewById(R.id.second_tv);
            plan1_view = itemView.findViewById(R.id.plan1_view);
            plan2_view = itemView.findViewById(R.id.plan2_view);
            plan3_view = itemView.findViewById(R.id.plan3_view);
            plan4_view = itemView.findViewById(R.id.plan4_view);
            plan5_view = itemView.findViewById(R.id.plan5_view);
            plan6_view = itemView.findViewById(R.id.plan6_view);
            plan7_view = itemView.findViewById(R.id.plan7_view);
            plan8_view = itemView.findViewById(R.id.plan8_view);
            plan9_view = itemView.findViewById(R.id.plan9_view);
            plan10_view = itemView.findViewById(R.id.plan10_view);
            planViews.add(plan1_view);
            planViews.add(plan2_view);
            planViews.add(plan3_view);
            planViews.add(plan4_view);
            planViews.add(plan5_view);
            planViews.add(plan6_view);
            planViews.add(plan7_view);
            planViews.add(plan8_view);
            planViews.add(plan9_view);
            planViews.add(plan10_view);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, int viewType) {

        }
    }

    /**
     * Recomputed on every bind from the current display metrics; a screen 1080 pixels wide gives
     * 1080 / 8 = 135 pixels.
     */
    private int getItemWidth() {
        //each item takes one eighth of the screen width
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return (int) (outMetrics.widthPixels / 8f);
    }

    public void setDatas(List<MeetPlanBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    //判断班次是否被选中
    private boolean containsChart(int positionX, String positionY) {
        // Linear scan that parses the string index with Integer.valueOf and compares it as an int,
        // so "3" matches a Chooser whose positionY is 3.
        for (int i = 0; i < choosers.size(); i++) {
            if (choosers.get(i).getPositionX() == positionX && choosers.get(i).getPositionY() == Integer.valueOf(positionY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the Chooser matching the column and slot index. Through the click handler, addChart
     * only runs when containsChart found no match, so one pair is not added twice.
     */
    private void removeChart(int positionX, String positionY) {
        for (int i = 0; i < choosers.size(); i++) {
            if (choosers.get(i).getPositionX() == positionX && choosers.get(i).getPositionY() == Integer.valueOf(positionY)) {
                choosers.remove(choosers.get(i));
            }
        }
    }

    /**
     * Builds a Chooser from the column position, the parsed slot index and the display time
     * string; choosers keep the order in which they were clicked.
     */
    private void addChart(int positionX, String positionY, String ctime) {
        Chooser chooser = new Chooser();
        chooser.setPositionX(positionX);
        chooser.setPositionY(Integer.valueOf(positionY));
        chooser.setTimeStage(ctime);
        choosers.add(chooser);
    }

    /**
     * Receives the live choosers list itself after each toggle, not a copy.
     */
    public interface OnChartClick {
        void click(List<Chooser> choosers);
    }

    public void setOnChartClick(OnChartClick onChartClick) {
        this.onChartClick = onChartClick;
    }
}
