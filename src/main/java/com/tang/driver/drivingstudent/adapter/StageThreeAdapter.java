/*
 * Feeds a RecyclerView that lists a learner's coach bookings under one exam header. Position 0 is
 * the header, which shows the training count, the exam state and the booked exam's time and place.
 * Each later position p shows the order at index p-1 of coachAppointBeanList. init parses two JSON
 * responses into the header fields and the order list. loadMore, hasComment and upData then append
 * orders, flag an order as commented or remove one by id, and each redraws every row. Taps either
 * start activities through mContext, open RongIM chats, or go to the OnItemClickListener and
 * long-click listener, which the host must set before those taps happen.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CoachAppointBean;
import com.tang.driver.drivingstudent.bean.CoachExamBean;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.CircleProgress;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the phone, coach-list and exam-booking views can share
 * the one onClick switch below, which tells them apart by view id.
 */
public class StageThreeAdapter extends RecyclerView.Adapter<StageThreeAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Holds orders only, never the header, so getItemCount adds one and every content binding
     * reads index position-1. init swaps in a new list, while loadMore and upData change the
     * current one in place.
     */
    private List<CoachAppointBean> coachAppointBeanList = new ArrayList<>();
    /**
     * Header exam state, taken from CoachExamBean in init or from setStatus. The header switch
     * handles -3, -2, 1, 2 and 3. Any other value, including this default 0, matches no case and
     * leaves the header panels as they were inflated or last bound.
     */
    private int status = 0;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * exam_address, updated_at, lat and lon are filled only by init and are shown only when status
     * is 2, where lat and lon build the map URI.
     */
    private String exam_address;
    private String updated_at;
    private float lat;
    private float lon;
    /**
     * Shown as the text of the training progress ring. init reads it from the second JSON object's
     * "count".
     */
    private int count;
    /**
     * Typed as CoachOrderAdapter's listener, not the OnLongClickListener declared in this class.
     * It is called only from a long press on a paid order.
     */
    private CoachOrderAdapter.OnLongClickListener longListener;


    public StageThreeAdapter(Context context) {
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 0 inflates the header layout and 1 the order
        // layout. The type is passed to ViewHolder so that it looks up only the views that exist
        // in that layout.
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.stage2_item_headder, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.stage2_item_content, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header binding. It also reads the exam fields filled by init.
        if (position == 0) {
            holder.relateCoach.setOnClickListener(this);
            // The training ring shows count as text, and the exam ring reads complete only when
            // status is 3.
            holder.trainCP.setContent(count + "", 100, "学车", 14);
            holder.attendanceCp.setContent(status == 3 ? "完成" : "未完成", 100, "考试", 14);
            // The exam button books where the header offers it (-3 and -2); any other status turns
            // clicking off without removing an earlier listener.
            if (status == -3 || status == -2) {
                holder.appointment_exam.setClickable(true);
                holder.appointment_exam.setOnClickListener(this);
            } else {
                holder.appointment_exam.setClickable(false);
            }
            // Each handled case sets all three header panels (notice, exam info, status message)
            // so that only the panels for that state show.
            switch (status) {
                case -3:
                    holder.exam_notice_layout.setVisibility(View.VISIBLE);
                    holder.exam_plan_tv.setText("预约考试科目二");
                    holder.exam_info.setVisibility(View.GONE);
                    holder.exam_status_layout.setVisibility(View.GONE);
                    break;
                case -2:
                    holder.exam_notice_layout.setVisibility(View.VISIBLE);
                    holder.exam_plan_tv.setText("您上次未通过考试");
                    holder.exam_info.setVisibility(View.GONE);
                    holder.exam_status_layout.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.exam_notice_layout.setVisibility(View.GONE);
                    holder.exam_info.setVisibility(View.GONE);
                    holder.exam_status_layout.setVisibility(View.VISIBLE);
                    holder.exam_status_tv.setText("平台正在为您预约科目二考试时间");
                    break;
                case 2:
                    holder.exam_notice_layout.setVisibility(View.GONE);
                    holder.exam_info.setVisibility(View.VISIBLE);
                    holder.exam_status_layout.setVisibility(View.GONE);
                    holder.test_time_tv.setText(updated_at);
                    holder.address_auto_tv.setText(exam_address);
                    // Example: lat 31.2 and lon 121.5 give "geo:31.2,121.5". ACTION_VIEW hands
                    // this URI to whatever app handles geo links.
                    holder.map_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("geo:" + lat + ","
                                    + lon);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(it);
                        }
                    });
                    break;
                case 3:
                    holder.exam_notice_layout.setVisibility(View.VISIBLE);
                    holder.exam_plan_tv.setText("您已经完成考试");
                    holder.exam_info.setVisibility(View.GONE);
                    holder.exam_status_layout.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Tags the row's root view with the order id.
            holder.itemView.setTag(coachAppointBeanList.get(position - 1).getId());
            // Listeners created here capture the final position and look up index position-1 when
            // tapped.
            holder.trainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CoachMainActivity.class);
                    intent.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                    mContext.startActivity(intent);
                }
            });

            holder.map_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("QIANG", "11111");
                    // Only the first training ground's coordinates are used. A null or empty
                    // ground list just logs and opens nothing.
                    if (coachAppointBeanList.get(position - 1).getTraining_ground() == null) {
                        Log.i("QIANG", "22222");
                    } else {
                        if (coachAppointBeanList.get(position - 1).getTraining_ground().size() == 0) {
                            Log.i("QIANG", "33333");
                        } else {
                            Uri uri = Uri.parse("geo:" + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getLatitude() + ","
                                    + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getLongitude());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(it);
                        }
                    }
                }
            });
            // phone_img clicks go to the shared onClick, which dials the number stored in its tag.
            holder.messageImg.setOnClickListener(this);
            holder.phone_img.setOnClickListener(this);
            // Loads the coach avatar with Glide, cached on disk for all sizes and cropped to a
            // circle by GlideCircleTransform. The launcher icon shows until the image arrives.
            Glide.with(mContext).load(coachAppointBeanList.get(position - 1).getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.trainer);
            holder.trainer_name.setText(coachAppointBeanList.get(position - 1).getNickname());
            holder.time_tv.setText(coachAppointBeanList.get(position - 1).getAppointment());
            // Joins the first ground's province id, city id, district id and name with spaces. The
            // text is cleared when no ground exists so that a recycled holder does not keep
            // another order's place.
            if (coachAppointBeanList.get(position - 1).getTraining_ground() != null) {
                if (coachAppointBeanList.get(position - 1).getTraining_ground().size() > 0) {
                    holder.place.setText(coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getProvince_id() +
                            " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getCity_id()
                            + " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getDistrict_id()
                            + " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getName());
                } else {
                    holder.place.setText("");
                }
            } else {
                holder.place.setText("");

            }
            // Order state picks the label, the action button and whether the chat and phone icons
            // show: 0 unpaid, 1 paid, 2 finished (split on is_comment), and any other value
            // cancelled. It is final because the long-click closure reads it.
            final int orderStatus = coachAppointBeanList.get(position - 1).getStatus();
            if (orderStatus == 0) {
                holder.status_tv.setText("未支付");
                holder.commentTv.setVisibility(View.VISIBLE);
                holder.commentTv.setText("去支付");
                holder.commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayForCoachActivity.class);
                        // The order id is sent wrapped in brackets as a one-element list, so id 42
                        // becomes "[42]". The cost is converted with Float.valueOf, and the wallet
                        // is added only when DriverApplication has a user bean.
                        intent.putExtra("order_id", "[" + coachAppointBeanList.get(position - 1).getId() + "]");
                        intent.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                        intent.putExtra("subject", coachAppointBeanList.get(position - 1).getSubject());
                        intent.putExtra("each_coat", Float.valueOf(coachAppointBeanList.get(position - 1).getCost()));
                        intent.putExtra("time_total", 1);//预约每次上多少课
                        intent.putExtra("name", coachAppointBeanList.get(position - 1).getNickname());
                        if (DriverApplication.getUserBean()!=null) {
                            intent.putExtra("wallet", DriverApplication.getUserBean().getWallet());
                        }
                        mContext.startActivity(intent);
                    }
                });
                holder.messageImg.setVisibility(View.GONE);
                holder.phone_img.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                // Paid orders hide the action button and show both contact icons. The phone tag
                // receives the coach's mobile number for the shared onClick.
                holder.status_tv.setText("已支付");
                holder.commentTv.setVisibility(View.GONE);
                holder.messageImg.setVisibility(View.VISIBLE);
                holder.phone_img.setVisibility(View.VISIBLE);
                holder.phone_img.setTag(coachAppointBeanList.get(position - 1).getMobile());
                holder.messageImg.setVisibility(View.VISIBLE);
                holder.phone_img.setVisibility(View.VISIBLE);
            } else if (orderStatus == 2) {
                // For a finished order, is_comment decides the state. When it is true, the row
                // ends with the rebook button showing (it opens MeetCoachActivity for the same
                // trainer) and both contact icons hidden, because the later visibility calls
                // override the earlier ones.
                if (coachAppointBeanList.get(position - 1).isIs_comment()) {
                    holder.status_tv.setText("已评价");
                    holder.commentTv.setVisibility(View.GONE);
                    holder.messageImg.setVisibility(View.VISIBLE);
                    holder.phone_img.setVisibility(View.VISIBLE);
                    holder.phone_img.setTag(coachAppointBeanList.get(position - 1).getMobile());
                    holder.messageImg.setVisibility(View.VISIBLE);
                    holder.phone_img.setVisibility(View.VISIBLE);
                    holder.commentTv.setText("再约");
                    holder.commentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MeetCoachActivity.class);
                            intent.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.commentTv.setVisibility(View.VISIBLE);
                    holder.messageImg.setVisibility(View.GONE);
                    holder.phone_img.setVisibility(View.GONE);
                } else {
                    holder.status_tv.setText("待评价");
                    holder.commentTv.setVisibility(View.VISIBLE);
                    holder.commentTv.setText("评价");
                    holder.commentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands trainer id, appointment time and order id to the host.
                            // hasComment(order id) is the method here that flags the order, so the
                            // next bind shows the rebook state.
                            listener.doComment(coachAppointBeanList.get(position - 1).getTrainer_id(),
                                    coachAppointBeanList.get(position - 1).getAppointment(),
                                    coachAppointBeanList.get(position - 1).getId());
                        }
                    });
                    holder.messageImg.setVisibility(View.GONE);
                    holder.phone_img.setVisibility(View.GONE);
                }
            } else {
                holder.status_tv.setText("已取消");
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                holder.commentTv.setVisibility(View.INVISIBLE);
                holder.messageImg.setVisibility(View.GONE);
                holder.phone_img.setVisibility(View.GONE);
            }

            // Only paid orders forward a long press. The tag is parsed as an int order id.
            // Returning false reports the long press as not consumed.
            holder.order_info_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (orderStatus == 1) {
                        longListener.onLongClick(Integer.valueOf((v.getTag()).toString()));
                    }
                    return false;
                }
            });
            // This chat listener replaces the shared listener set on messageImg above. It opens a
            // private chat keyed by the trainer id, titled with nickname and mobile joined by a
            // comma.
            holder.messageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(mContext, coachAppointBeanList.get(position - 1).getTrainer_id() + "", coachAppointBeanList.get(position - 1).getNickname() + "," + coachAppointBeanList.get(position - 1).getMobile());
                }
            });

            // Subjects 2, 3 and 4 get their labels. Any other value leaves whatever text the
            // holder last had.
            switch (coachAppointBeanList.get(position - 1).getSubject()) {
                case 2:
                    holder.stage_tv.setText("科目二");
                    break;
                case 3:
                    holder.stage_tv.setText("科目三");
                    break;
                case 4:
                    holder.stage_tv.setText("科目四");
                    break;
            }
            holder.price_tv.setText("￥" + coachAppointBeanList.get(position - 1).getCost());
            // The preview is cleared and the holder is tagged with the trainer id before the async
            // query starts. The callback writes only while the tag still matches, so a holder
            // rebound to another coach mid-query does not get the wrong preview.
            final String previewKey = coachAppointBeanList.get(position - 1).getTrainer_id() + "";
            holder.message.setText("");
            holder.message.setTag(previewKey);
            // Asks RongIM for only the single latest message of the private conversation with this
            // trainer. On error the preview stays empty.
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE,
                    coachAppointBeanList.get(position - 1).getTrainer_id() + "", 1, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            // With no messages the preview stays empty. Unknown message
                            // types clear it.
                            if (messages.size() > 0 && previewKey.equals(holder.message.getTag())) {
                                MessageContent messageContent = messages.get(0).getContent();
                                if (messageContent instanceof TextMessage) {
                                    TextMessage textMessage = (TextMessage) messageContent;
                                    holder.message.setText(textMessage.getContent());
                                } else if (messageContent instanceof ImageMessage) {
                                    ImageMessage message = (ImageMessage) messageContent;
                                    holder.message.setText("图片");
                                } else if (messageContent instanceof LocationMessage) {
                                    LocationMessage lm = (LocationMessage) messageContent;
                                    holder.message.setText(lm.getPoi());
                                } else if (messageContent instanceof VoiceMessage) {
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
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty order list still shows the header.
        return coachAppointBeanList.size() + 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_img:
                if (view.getTag() != null) {
                    Intent intentCall = new Intent();
                    intentCall.setAction(Intent.ACTION_CALL);
                    intentCall.setData(Uri.parse("tel:" + view.getTag()));
                    mContext.startActivity(intentCall);
                }
                break;
            case R.id.relate_coach:
                Intent intent = new Intent(mContext, CoachListActivity.class);
                intent.putExtra("subject", 2);
                mContext.startActivity(intent);
                break;
            case R.id.appointment_exam:
                listener.onClick(5);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always position 0 (type 0), and every other position is an order row (type
        // 1).
        if (position == 0) {
            return 0;
        } else
            return 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the header state and redraws every row, header included.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setExamInfo(JSONObject jsonObject){

    }

    //初始化数据
    public void init(JSONObject data, JSONObject jsonObject) {
        // If data is null, the exam fields and count stay unchanged and status is read from this
        // fresh bean. A JSONException partway through keeps the fields already assigned before the
        // failure.
        CoachExamBean coachExamBean = new CoachExamBean();
        if (data != null) {
            try {
                Gson gson = new Gson();
                // The exam object sits under "data" in the first JSON, while count and the order
                // array sit in the second.
                coachExamBean = gson.fromJson(data.getJSONObject("data").toString(), CoachExamBean.class);
                exam_address = coachExamBean.getExam_address();
                updated_at = coachExamBean.getUpdated_at();
                lat = coachExamBean.getLatitude();
                lon = coachExamBean.getLongitude();
                // count is read only inside this branch, so it updates only when data is non-null.
                count=jsonObject.getInt("count");
            } catch (JSONException e) {
                Log.i("QIANG",e.getMessage()+"++"+e.getMessage());
            }

        }
        // Runs even when data is null or parsing failed, taking whatever status the bean holds at
        // that point.
        status = coachExamBean.getStatus();
        Gson gson = new Gson();
        List<CoachAppointBean> coachAppointBeens = new ArrayList<>();
        try {
            // The second JSON's "data" array becomes the new order list. If the key is missing,
            // the old list is kept.
            JSONArray datas = jsonObject.getJSONArray("data");
            coachAppointBeens = gson.fromJson(datas.toString(), new TypeToken<List<CoachAppointBean>>() {
            }.getType());
            coachAppointBeanList = coachAppointBeens;
        } catch (JSONException e) {
            Log.i("JSON",e.getMessage()+"++++++++++="+e.toString());
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<CoachAppointBean> beans) {
        // Appends the beans in order after the current orders and then redraws every row.
        for (int i = 0; i < beans.size(); i++) {
            coachAppointBeanList.add(beans.get(i));
        }
        notifyDataSetChanged();
    }

    public void hasComment(int id) {
        // Flags only the first order whose id matches. With no match nothing changes, but the list
        // is still redrawn.
        for (int i = 0; i < coachAppointBeanList.size(); i++) {
            if (coachAppointBeanList.get(i).getId() == id) {
                coachAppointBeanList.get(i).setIs_comment(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host supplies via setOnItemClickListener. onClick gets the type 5 from the
     * exam button, and doComment gets the trainer id, time and order id of the order to review.
     */
    public interface OnItemClickListener {
        void onClick(int type);

        void doComment(int coachId, String time, int order_id);
    }

    /**
     * Must be set before a paid order is long-pressed, since that press calls it directly.
     */
    public void setListener(CoachOrderAdapter.OnLongClickListener longListener) {
        this.longListener = longListener;
    }

    public void upData(int id) {
        // Removes the first order whose id matches, and later rows move up by one. An unknown id
        // leaves the list unchanged.
        for (int i = 0; i < coachAppointBeanList.size(); i++) {
            if (coachAppointBeanList.get(i).getId() == id) {
                coachAppointBeanList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnLongClickListener {
        void onLongClick(int id);
    }

    /**
     * Holds views for both layouts. Only the group that matches the view type is looked up, so the
     * other group's fields stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView relateCoach;
        CircleProgress trainCP;
        CircleProgress attendanceCp;
        TextView appointment_exam;
        LinearLayout exam_info;
        RelativeLayout exam_status_layout;
        TextView exam_status_tv;
        LinearLayout exam_notice_layout;
        TextView exam_plan_tv;
        TextView test_time_tv;
        AutofitTextView address_auto_tv;
        ImageView map_img;

        TextView commentTv;
        ImageView messageImg;
        TextView message;
        ImageView trainer;
        TextView trainer_name;
        TextView time_tv;
        TextView place;
        TextView status_tv;
        ImageView phone_img;
        TextView stage_tv;
        TextView price_tv;
        ImageView map_icon;

        RelativeLayout order_info_layout;

        /**
         * Does no view lookups, so every field stays null. onCreateViewHolder uses the
         * two-argument constructor instead.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View view, int viewType) {
            super(view);
            initView(view, viewType);
        }

        private void initView(View view, int viewType) {
            // Type 0 looks up the header views, and any other type looks up the order row views.
            if (viewType == 0) {
                relateCoach = (TextView) view.findViewById(R.id.relate_coach);
                trainCP = (CircleProgress) view.findViewById(R.id.train_pro);
                attendanceCp = (CircleProgress) view.findViewById(R.id.attendance_pro);
                appointment_exam = (TextView) view.findViewById(R.id.appointment_exam);
                exam_info = (LinearLayout) view.findViewById(R.id.exam_info);
                exam_status_layout = (RelativeLayout) view.findViewById(R.id.exam_status_layout);
                exam_status_tv = (TextView) view.findViewById(R.id.exam_status_tv);
                exam_notice_layout = (LinearLayout) view.findViewById(R.id.exam_notice_layout);
                exam_plan_tv = (TextView) view.findViewById(R.id.exam_plan_tv);
                test_time_tv = (TextView) view.findViewById(R.id.test_time_tv);
                address_auto_tv = (AutofitTextView) view.findViewById(R.id.address_auto_tv);
                map_img = (ImageView) view.findViewById(R.id.map_img);

            } else {
                commentTv = (TextView) view.findViewById(R.id.comment_tv_ac);
                message = (TextView) view.findViewById(R.id.message_info);
                messageImg = (ImageView) view.findViewById(R.id.message_img);
                trainer = (ImageView) view.findViewById(R.id.trainer);
                trainer_name = (TextView) view.findViewById(R.id.trainer_name);
                time_tv = (TextView) view.findViewById(R.id.time_tv);
                place = (TextView) view.findViewById(R.id.place);
                status_tv = (TextView) view.findViewById(R.id.status_tv);
                phone_img = (ImageView) view.findViewById(R.id.phone_img);
                stage_tv = (TextView) view.findViewById(R.id.stage_tv);
                price_tv = (TextView) view.findViewById(R.id.price_tv);
                map_icon = (ImageView) view.findViewById(R.id.map_icon);
                order_info_layout = (RelativeLayout) view.findViewById(R.id.order_info_layout);
            }
        }
    }
}
