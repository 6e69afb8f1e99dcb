/*
 * Binds a list of coaching-appointment orders to cards that show the trainer's avatar, name,
 * appointment text, subject and price, training ground and latest chat message, and wires an
 * action to each card. In onBindViewHolder the order status decides which of the phone icon,
 * message icon and action button are visible. It also stores a string tag on the action button,
 * and the button's click handler reads that tag to choose what to do. setData replaces the list,
 * addData extends it, and hasComment and upData edit it in place; each of them then redraws every
 * row. Taps lead to the dialer, a map app, a RongIM private chat, a payment screen, a trainer
 * screen, or the two listeners registered through setListener and setOnItemClickListener.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CoachOrderBean;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CoachOrderAdapter extends RecyclerView.Adapter<CoachOrderAdapter.ViewHolder>{


    /**
     * Used for layout inflation, Glide loading and toasts, and to start every activity or intent
     * launched from a card.
     */
    private Context mContext;
    /**
     * setData replaces this by reference, so addData, hasComment and upData change the list the
     * caller passed in.
     */
    private List<CoachOrderBean> data = new ArrayList<CoachOrderBean>();
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    /**
     * Set through setOnItemClickListener; the bind code calls only its doComment, when the button
     * of a completed, unreviewed order is tapped.
     */
    private StageThreeAdapter.OnItemClickListener plistener;

    public interface OnItemClickListener {
        void onClick(int id);
        void doComment(int trainer_id, String appointment, int id);
    }


    public CoachOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Type 1 inflates the footer layout and any other type inflates the order card; the holder
     * looks up its child views only for type 0.
     */
    @Override
    public CoachOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType ==1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.rv_footer_layout, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.stage2_item_content, parent, false);
        }


        return new CoachOrderAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final CoachOrderAdapter.ViewHolder holder, final int position) {

        // The order id is stored as the row's tag so the asynchronous message callback below can
        // check that the holder still shows the same order.
        holder.itemView.setTag(data.get(position).getId());

        if (position != data.size() ) {   //  这里的 data是你实际的数据集合
            Glide.with(mContext).load(data.get(position).getAvatar()).
                    transform(new GlideCircleTransform(mContext)).into(holder.trainer);
            holder.trainer_name.setText(data.get(position).getNickname());
            holder.time_tv.setText(data.get(position).getAppointment());
            // Captured as final so the long-click handler can read it, and used to pick the status
            // case below.
            final int status = data.get(position).getStatus();

            holder.map_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first training ground is used, and with a null or empty list the
                    // tap does nothing. For latitude 30.5 and longitude 114.3 the intent URI is
                    // geo:30.5,114.3.
                    if (data.get(position).getTrainingGround() != null  && data.get(position).getTrainingGround().size() != 0) {
                        Uri u= Uri.parse("geo:" + data.get(position).getTrainingGround().get(0).getLatitude() + ","+data.get(position).getTrainingGround().get(0).getLongitude());
                        Intent it=new Intent(Intent.ACTION_VIEW,u);
                        mContext.startActivity(it);
                    }
                }
            });


            holder.phoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials directly. If starting it fails, for example with a
                    // SecurityException when call permission is missing, the exception is caught
                    // and a toast is shown instead of a crash.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + data.get(position).getMobile()));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "拨打电话失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });



            holder.messageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat target id is the trainer id as a string, and the title is the
                    // nickname and mobile number joined by a comma.
                    RongIM.getInstance().startPrivateChat(mContext, data.get(position).getTrainer_id() +"" ,  data.get(position).getNickname()+ ","+data.get(position).getMobile());

                }
            });

            // Fetches at most one latest private message with this trainer. The result arrives in
            // a callback. On an empty result or an error, the message text stays empty.
            holder.message.setText("");
            // The callback shows a message only if the holder's tag still equals this order id. A
            // holder recycled for another order before the reply arrives is left alone.
            final Object boundTag = holder.itemView.getTag();
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, data.get(position).getTrainer_id()+ "", 1, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (messages.size() > 0 && boundTag.equals(holder.itemView.getTag())) {
                        MessageContent messageContent = messages.get(0).getContent();
                        // Text messages show their content, image and voice messages show a fixed
                        // label, location messages show their POI, and any other type clears the
                        // text.
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            holder.message.setText(textMessage.getContent());
                        } else if (messageContent instanceof ImageMessage) {
                            ImageMessage message = (ImageMessage) messageContent;
                            holder.message.setText("图片");
                        } else if (messageContent instanceof LocationMessage) {
                            LocationMessage lm = (LocationMessage) messageContent;
                            holder.message.setText(lm.getPoi());
                        } else if (messageContent instanceof VoiceMessage){
                            VoiceMessage message = (VoiceMessage) messageContent;
                            holder.message.setText("语音");
                        } else {
                            holder.message.setText("");
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

            holder.commTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (view.getTag().equals("more")) {
                        Intent intentComm = new Intent(mContext, MeetCoachActivity.class);
                        mContext.startActivity(intentComm);

                    } else if (view.getTag().equals("comm")) {
                        Intent intentComm = new Intent(mContext, DoCommentActivity.class);
                        mContext.startActivity(intentComm);

                    }


                }
            });

            // Only paid orders (status 1) pass their id to the listener set by setListener.
            // Returning false leaves the long press unconsumed.
            holder.order_info_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (status == 1) {
                        listener.onLongClick(data.get(position).getId());
                    }
                    return false;
                }
            });

            // Status -1 is cancelled, 0 unpaid, 1 paid and 2 completed. Each case sets visibility
            // explicitly because the holder may have shown another order before.
            switch (status) {


                case -1:
                    holder.statusTv.setText("已取消");
                    holder.phoneImg.setVisibility(View.INVISIBLE);
                    holder.commTv.setVisibility(View.INVISIBLE);
                    holder.messageImg.setVisibility(View.INVISIBLE);

                    break;

                case 0:
                    holder.statusTv.setText("未支付");

                    holder.phoneImg.setVisibility(View.INVISIBLE);
                    holder.commTv.setVisibility(View.VISIBLE);
                    holder.commTv.setText("去支付");
                    // The click handler below reads this tag, not the button text, to choose its
                    // action.
                    holder.commTv.setTag("pay");
                    holder.messageImg.setVisibility(View.INVISIBLE);

                    break;

                case 1:
                    holder.statusTv.setText("已支付");
                    holder.phoneImg.setVisibility(View.VISIBLE);
                    holder.commTv.setVisibility(View.INVISIBLE);
                    holder.messageImg.setVisibility(View.VISIBLE);

                    break;

                case 2:

                    // hasComment sets is_comment to true, which switches the order from the review
                    // button to the book-again button.
                    if (data.get(position).is_comment()) {
                        holder.statusTv.setText("已评价");
                        holder.phoneImg.setVisibility(View.INVISIBLE);
                        holder.commTv.setVisibility(View.VISIBLE);
                        holder.commTv.setText("再约");
                        holder.commTv.setTag("more");
                        holder.messageImg.setVisibility(View.INVISIBLE);
                    } else {
                        holder.statusTv.setText("待评价");
                        holder.phoneImg.setVisibility(View.INVISIBLE);
                        holder.commTv.setVisibility(View.VISIBLE);
                        holder.commTv.setText("评价");
                        holder.commTv.setTag("comm");
                        holder.messageImg.setVisibility(View.INVISIBLE);
                    }



                    break;

            }

            // Dispatches on the button tag. "pay" opens the payment screen, "comm" calls doComment
            // on plistener, and "more" opens MeetCoachActivity for this trainer.
            holder.commTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag().equals("pay")) {
                        Intent intent = new Intent(mContext, PayForCoachActivity.class);
                        // The order id is sent in brackets, so order 57 becomes "[57]". time_total
                        // is 1 because a single order is paid here.
                        intent.putExtra("order_id", "[" + data.get(position).getId() + "]");
                        intent.putExtra("id",data.get(position).getTrainer_id() );
                        intent.putExtra("subject", data.get(position).getSubject());
                        intent.putExtra("each_coat",  Float.valueOf(data.get(position).getCost()));
                        intent.putExtra("time_total",1 );
                        intent.putExtra("name", data.get(position).getNickname());
                        // The wallet extra is added only when a user bean is present; otherwise
                        // the payment screen gets no wallet value.
                        if (DriverApplication.getUserBean() != null) {
                         intent.putExtra("wallet", DriverApplication.getUserBean().getWallet());
                        }
                        mContext.startActivity(intent);
                    }

                    if (v.getTag().equals("comm")) {
                        plistener.doComment(data.get(position).getTrainer_id(), data.get(position).getAppointment(), data.get(position).getId());

                    }

                    if (v.getTag().equals("more")) {
                        Intent intent = new Intent(mContext, MeetCoachActivity.class);
                        intent.putExtra("id", data.get(position).getTrainer_id());
                        mContext.startActivity(intent);
                    }

                }
            });

                if(data.get(position).getSubject() == 2) {
                    holder.stage_tv.setText("科目二　　￥" + data.get(position).getCost());

                } else if (data.get(position).getSubject()==3) {
                    holder.stage_tv.setText("科目三　　￥" + data.get(position).getCost());
                }

                   // The place line joins the first ground's province, city, district and name
                   // with full-width spaces, and is cleared when there is no ground.
                   if (data.get(position).getTrainingGround() != null) {
                       if(data.get(position).getTrainingGround().size() > 0) {
                           holder.place.setText(data.get(position).getTrainingGround().get(0).getProvince_id() + "　" + data.get(position).getTrainingGround().get(0).getCity_id() + "　" + data.get(position).getTrainingGround().get(0).getDistrict_id()+ "　" + data.get(position).getTrainingGround().get(0).getName());
                       } else {
                           holder.place.setText("");
                       }
                   } else {
                       holder.place.setText("");
                   }






        }

    }

    @Override
    public int getItemCount() {
        // Both branches return data.size(), so no extra footer row is counted.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so each row is inflated and bound as an order card.
        return 0;
    }

    /**
     * Marks the first order with the given id as reviewed and redraws. An unknown id changes
     * nothing but still triggers a full redraw.
     */
    public void hasComment(int id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id ) {
                data.get(i).setIs_comment(true);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setData(List<CoachOrderBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends the records in the given order and redraws every row rather than notifying an
     * inserted range.
     */
    public void addData(List<CoachOrderBean> data) {
        for (int i= 0; i< data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();
    }


    /**
     * Child views are looked up only for view type 0; for any other type every field stays null.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView trainer_name;
        TextView message;
        AutofitTextView time_tv;
        TextView statusTv;
        AutofitTextView place;
        ImageView trainer;
        TextView commTv;
        TextView stage_tv;
        ImageView phoneImg;
        ImageView messageImg;
        ImageView map_icon;
        RelativeLayout order_info_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, int viewType) {
            if (viewType == 0) {
                phoneImg = (ImageView) itemView.findViewById(R.id.phone_img);
                messageImg = (ImageView) itemView.findViewById(R.id.message_img);
                commTv = (TextView)itemView.findViewById(R.id.comment_tv_ac);
                statusTv = (TextView)itemView.findViewById(R.id.status_tv);
                trainer = (ImageView)itemView.findViewById(R.id.trainer);
                trainer_name = (TextView)itemView.findViewById(R.id.trainer_name);
                message = (TextView)itemView.findViewById(R.id.message_info);
                time_tv = (AutofitTextView)itemView.findViewById(R.id.time_tv);
                stage_tv = (TextView)itemView.findViewById(R.id.stage_tv);
                place = (AutofitTextView) itemView.findViewById(R.id.place);
                map_icon = (ImageView)itemView.findViewById(R.id.map_icon);
                order_info_layout = (RelativeLayout) itemView.findViewById(R.id.order_info_layout);
            }
        }
    }

    /**
     * Receives the order id when a paid order is long-pressed; set through setListener.
     */
    private OnLongClickListener listener;

    public void setListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    public interface OnLongClickListener {
        void onLongClick(int id);
    }


    /**
     * Removes the first order whose id matches and redraws. When no id matches, the list is
     * unchanged.
     */
    public void upData(int id){
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id){
                data.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(StageThreeAdapter.OnItemClickListener listener) {
        this.plistener = listener;
    }
}
