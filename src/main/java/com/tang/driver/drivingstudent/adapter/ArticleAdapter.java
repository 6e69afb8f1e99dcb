/*
 * Binds a list of notices to RecyclerView rows. onCreateViewHolder inflates one row layout.
 * onBindViewHolder fills the title and date from the bean at that position and gives the row a
 * click listener. That listener starts SinglePageActivity with the bean's title and HTML content
 * as extras. Row count and contents follow the list object the constructor received.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.Aticle;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;

import java.util.List;

/**
 * Notice list. A row shows the title and date; a tap opens the notice's HTML content in
 * SinglePageActivity. The list is the caller's own; it adds to it and notifies.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start SinglePageActivity from a click.
     */
    private Context mContext;
    /**
     * Stored by reference, so getItemCount reads the size of the caller's current list on every
     * call.
     */
    private List<Aticle.DataBean> data;

    public ArticleAdapter(Context context, List<Aticle.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        TextView time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.article_title_tv);
            time_tv = (TextView) itemView.findViewById(R.id.article_time_tv);
        }
    }

    @Override
    public ArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.article_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleAdapter.ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture it. The listener is replaced on
        // every bind, so a recycled row opens the notice it now shows, not the one it showed
        // before.
        final Aticle.DataBean bean = data.get(position);
        holder.title_tv.setText(bean.getTitle());
        holder.time_tv.setText(bean.getCreated_at());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SinglePageActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("html_text", bean.getContent());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
