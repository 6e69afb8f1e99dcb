/*
 * Shared view holder for circle feed items. The two-argument constructor records the view type,
 * hands the circle_viewStub to the subclass's initSubView, and then looks up the header, content,
 * praise, comment, attention, time, name, type and delete views.
 */
package com.tang.driver.drivingstudent.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.widget.circle.CommentListView;
import com.tang.driver.drivingstudent.widget.circle.ExpandTextView;
import com.tang.driver.drivingstudent.widget.circle.PraiseListView;

public abstract class CircleViewHolder extends RecyclerView.ViewHolder
{
    public int viewType;

    /**
     * Type codes passed to the two-argument constructor and stored in viewType.
     */
    public static final int NORMAL_CONTENT = 0;
    public static final int IMAGE_CONTENT = 1;

    public ImageView header;
    public ExpandTextView content;
    public PraiseListView praiseListView;
    public CommentListView commentList;
    public ImageView praiseImg,commentImg,attentionImg;
    public TextView circle_time_tv;
    public TextView circle_name_tv;
    public TextView type_tv;
    public ImageView circle_delete_img;

    /**
     * Performs no view lookups, so every view field stays null.
     */
    public CircleViewHolder(View itemView)
    {
        super(itemView);
    }

    public CircleViewHolder(View itemView, int viewType)
    {
        super(itemView);
        this.viewType = viewType;

        ViewStub stub = (ViewStub) itemView.findViewById(R.id.circle_viewStub);

        // Called from the superclass constructor, so subclass field initializers have not yet run
        // when initSubView executes.
        initSubView(viewType, stub);

        header = (ImageView) itemView.findViewById(R.id.circle_header_img);

        content = (ExpandTextView) itemView.findViewById(R.id.circle_content_tv);

        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);

        commentList = (CommentListView) itemView.findViewById(R.id.commentList);

        commentImg = (ImageView) itemView.findViewById(R.id.comment_img);

        praiseImg = (ImageView) itemView.findViewById(R.id.like_img);

        attentionImg = (ImageView) itemView.findViewById(R.id.attention_img);

        circle_time_tv = (TextView) itemView.findViewById(R.id.circle_time_tv);

        circle_name_tv = (TextView) itemView.findViewById(R.id.circle_name_tv);

        type_tv = (TextView) itemView.findViewById(R.id.type_tv);

        circle_delete_img = (ImageView) itemView.findViewById(R.id.circle_delete_img);



    }

    public abstract void initSubView(int viewType, ViewStub stub);

}
