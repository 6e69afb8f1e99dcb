/*
 * Rebuilds one TextView per comment on each setDatas call and stacks them vertically. Each row's
 * click and long-click handlers capture its index. They forward it to whichever listener is set at
 * the moment of the tap, so listeners may be set before or after the data.
 */
package com.tang.driver.drivingstudent.widget.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.bean.CommentItem;

import java.util.List;

/**
 * The comments under a post, one line each: "nickname: content" with the nickname coloured. A tap
 * or long press on a line reports its position.
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setDatas(List<CommentItem> datas) {
        // Old rows are always removed first, so null or an empty list leaves the view empty.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            addView(createLine(datas.get(i), i));
        }
    }

    private View createLine(CommentItem item, final int position) {
        TextView line = new TextView(getContext());
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.setTextColor(Color.parseColor("#333333"));
        // Adds 2dp above and below each row, truncated rather than rounded.
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        line.setPadding(0, pad, 0, pad);
        // A missing user or nickname leaves the name empty, so the line starts with ": ".
        String name = item.getUser() == null ? "" : item.getUser().getNickname();
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(name == null ? "" : name);
        // The span covers only the name. SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next
        // from picking up the colour.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#576b95")), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(": ");
        text.append(item.getContent() == null ? "" : item.getContent());
        line.setText(text);
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        line.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the press, so the click does not also fire. Without a
                // listener it returns false and the press is left unconsumed.
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return line;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
