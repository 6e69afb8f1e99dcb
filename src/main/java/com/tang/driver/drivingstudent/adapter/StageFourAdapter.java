/*
 * Shows a student's stage-three progress as a list whose first row is an exam header and whose
 * remaining rows are coach orders, one per CoachAppointBean. The host fills it through init, which
 * reads the exam state, the training count and the order array from two JSON objects, then grows
 * or edits the list with loadMore, hasComment and upData, each of which refreshes every row.
 * Binding maps adapter position p to list index p - 1, so the header never touches the list. Taps
 * on rows start other activities, map or dial intents, or chats, while booking and commenting are
 * passed back through OnItemClickListener and long presses through the listener set by
 * setListener.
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

public class StageFourAdapter extends RecyclerView.Adapter<StageFourAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Receives the exam-booking tap and the comment request; set through setOnItemClickListener
     * before either can fire, since both click paths call it directly.
     */
    private OnItemClickListener listener;
    /**
     * Backs rows 1..n; row p shows element p - 1. init replaces this list and loadMore appends to
     * it.
     */
    private List<CoachAppointBean> coachAppointBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * Training count from the "count" key of the second object given to init, shown in the
     * header's first progress circle.
     */
    private int count;
    /**
     * Exam state that picks the header layout: -3 and -2 offer booking, 1 means booking in
     * progress, 2 shows the booked exam, 3 means finished. init overwrites it, and setStatus
     * changes it alone.
     */
    private int status = 0;
    /**
     * Exam place, time and coordinates read by init from the exam bean; shown only when status is
     * 2, where lat and lon build the map link.
     */
    private String exam_address;
    private String updated_at;
    private float lat;
    private float lon;
    /**
     * Gets the order id when a row is long-pressed; typed with the nested interface of
     * CoachOrderAdapter, not the one declared at the end of this class.
     */
    private CoachOrderAdapter.OnLongClickListener longListener;

    public interface OnItemClickListener {
        void onClick(int baseId);

        /**
         * 评价点击事件
         *
         * @param coachId
         */
        void doComment(int coachId, String appointment, int orderId);
    }

    public StageFourAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public StageFourAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate;
        // View type 0 is the header, as getItemViewType reports it for position 0 only; every
        // other type inflates an order row.
        if (viewType == 0) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.stage2_item_headder, parent, false);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.stage2_item_content, parent, false);
        }
        // Every item gets the long-click handler, header included; onLongClick tells them apart by
        // the tag that only order rows carry.
        inflate.setOnLongClickListener(this);
        return new ViewHolder(inflate, viewType);
    }

    @Override
    public void onBindViewHolder(final StageFourAdapter.ViewHolder holder, final int position) {
        // Position 0 is the header, built with only header views in ViewHolder.initView, so this
        // branch must not touch row fields, which are null there.
        if (position == 0) {
            holder.relateCoach.setOnClickListener(this);
            holder.trainCP.setContent(count + "", 100, "学车", 14);
            // Only status 3 shows the finished text; every other value, including the booking
            // states, shows the unfinished one.
            holder.attendanceCp.setContent(status == 3 ? "完成" : "未完成", 100, "考试", 14);
            // The exam button books where the header offers it (-3 and -2); any other status turns
            // clicking off without removing an earlier listener.
            if (status == -3 || status == -2) {
                holder.appointment_exam.setClickable(true);
                holder.appointment_exam.setOnClickListener(this);
            } else {
                holder.appointment_exam.setClickable(false);
            }
            // Each case sets all three header areas, so a recycled header never keeps a layout
            // from an older status. Any status outside these five falls to default and leaves the
            // views as they were.
            switch (status) {
                case -3:
                    holder.exam_notice_layout.setVisibility(View.VISIBLE);
                    holder.exam_plan_tv.setText("预约考试科目三");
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
                    holder.exam_status_tv.setText("平台正在为您预约科目三考试时间");
                    break;
                case 2:
                    holder.exam_notice_layout.setVisibility(View.GONE);
                    holder.exam_info.setVisibility(View.VISIBLE);
                    holder.exam_status_layout.setVisibility(View.GONE);
                    holder.test_time_tv.setText(updated_at);
                    holder.address_auto_tv.setText(exam_address);
                    // Opens the exam site in any app that handles geo URIs; for example lat 30.5
                    // and lon 114.3 give "geo:30.5,114.3". The fields are read at click time, so a
                    // later init changes where it points.
                    holder.map_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri mUri = Uri.parse("geo:" + lat + "," + lon);
                            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                            mContext.startActivity(mIntent);
                        }
                    });
                    break;
                case 3:
                    holder.exam_notice_layout.setVisibility(View.VISIBLE);
                    holder.exam_plan_tv.setText("您已经完成考试");
                    holder.exam_info.setVisibility(View.GONE);
                    holder.exam_status_layout.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        } else {
            // Clicks capture the bound position, so they use the row index from this binding; any
            // change to the list calls notifyDataSetChanged, which rebinds every row with fresh
            // positions.
            holder.trainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent trainer = new Intent(mContext, CoachMainActivity.class);
                    trainer.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                    mContext.startActivity(trainer);
                }
            });
            holder.map_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri mUri;
                    // Without a training ground, or with an empty ground list, the map tap does
                    // nothing; otherwise the first ground's latitude and longitude build the geo
                    // URI.
                    if (coachAppointBeanList.get(position - 1).getTraining_ground() != null && coachAppointBeanList.get(position - 1).getTraining_ground().size() != 0) {
                        mUri = Uri.parse("geo:" + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getLatitude() + "," + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getLongitude());
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mContext.startActivity(mIntent);
                    }

                }
            });
            // The message icon's listener is replaced further down by the chat-opening one, since
            // setOnClickListener keeps only the last listener; only the phone icon keeps going
            // through onClick.
            holder.messageImg.setOnClickListener(this);
            holder.phone_img.setOnClickListener(this);
            // The order id stored as the item's tag is what onLongClick parses and passes to the
            // long-click listener.
            holder.itemView.setTag(coachAppointBeanList.get(position - 1).getId());
            Glide.with(mContext).load(coachAppointBeanList.get(position - 1).getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.trainer);

            holder.trainer_name.setText(coachAppointBeanList.get(position - 1).getNickname());
            holder.time_tv.setText(coachAppointBeanList.get(position - 1).getAppointment());
            if (coachAppointBeanList.get(position - 1).getTraining_ground() != null) {
                if (coachAppointBeanList.get(position - 1).getTraining_ground().size() > 0) {
                    // Joins the first ground's province, city and district ids and its name with
                    // spaces; the else branches clear the text so a recycled row does not show an
                    // older place.
                    holder.place.setText(coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getProvince_id() + " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getCity_id() + " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getDistrict_id() + " " + coachAppointBeanList.get(position - 1).getTraining_ground().get(0).getName());
                } else {
                    holder.place.setText("");
                }
            } else {
                holder.place.setText("");
            }

            // Order status picks the row's actions: 0 is unpaid with a pay button, 1 is paid with
            // message and phone icons, 2 is finished and splits on whether a comment exists, and
            // any other value is shown as cancelled.
            int orderStatus = coachAppointBeanList.get(position - 1).getStatus();
            if (orderStatus == 0) {
                holder.status_tv.setText("未支付");
                holder.commentTv.setVisibility(View.VISIBLE);
                holder.commentTv.setText("去支付");

                holder.commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayForCoachActivity.class);
                        // The payment screen gets the single order id wrapped as a list, for
                        // example id 57 becomes "[57]", with time_total fixed at 1 and the cost
                        // turned into a Float.
                        intent.putExtra("order_id", "[" + coachAppointBeanList.get(position - 1).getId() + "]");
                        intent.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                        intent.putExtra("subject", coachAppointBeanList.get(position - 1).getSubject());
                        intent.putExtra("each_coat", Float.valueOf(coachAppointBeanList.get(position - 1).getCost()));
                        intent.putExtra("time_total", 1);
                        intent.putExtra("name", coachAppointBeanList.get(position - 1).getNickname());
                        if (DriverApplication.getUserBean() != null) {
                            // The wallet extra is added only when the application holds a user
                            // bean; otherwise the payment screen gets no wallet value.
                            intent.putExtra("wallet", DriverApplication.getUserBean().getWallet());
                        }

                        mContext.startActivity(intent);
                    }
                });
                holder.messageImg.setVisibility(View.GONE);
                holder.phone_img.setVisibility(View.GONE);

            } else if (orderStatus == 1) {
                holder.status_tv.setText("已支付");
                holder.commentTv.setVisibility(View.GONE);
                holder.messageImg.setVisibility(View.VISIBLE);
                holder.phone_img.setVisibility(View.VISIBLE);
                // The phone number goes in the tag that onClick reads to build the tel: URI.
                holder.phone_img.setTag(coachAppointBeanList.get(position - 1).getMobile());
                holder.messageImg.setVisibility(View.VISIBLE);
                holder.phone_img.setVisibility(View.VISIBLE);
            } else if (orderStatus == 2) {
                //是否已评论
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
                            Intent meetCoach = new Intent(mContext, MeetCoachActivity.class);
                            meetCoach.putExtra("id", coachAppointBeanList.get(position - 1).getTrainer_id());
                            mContext.startActivity(meetCoach);
                        }
                    });
                    holder.commentTv.setVisibility(View.VISIBLE);
                    holder.messageImg.setVisibility(View.GONE);
                    holder.phone_img.setVisibility(View.GONE);
                } //未评论
                else {
                    holder.status_tv.setText("待评价");
                    holder.commentTv.setVisibility(View.VISIBLE);
                    holder.commentTv.setText("评价");
                    holder.commentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands trainer id, appointment text and order id to the host; when
                            // the comment is saved the host can call hasComment with that order id
                            // to switch this row to the commented state.
                            listener.doComment(coachAppointBeanList.get(position - 1).getTrainer_id(), coachAppointBeanList.get(position - 1).getAppointment(), coachAppointBeanList.get(position - 1).getId());
                        }
                    });
                    holder.messageImg.setVisibility(View.GONE);
                    holder.phone_img.setVisibility(View.GONE);
                }

            } else {
                holder.status_tv.setText("已取消");
                // INVISIBLE rather than GONE keeps the button's space in the cancelled row.
                holder.commentTv.setVisibility(View.INVISIBLE);
                holder.messageImg.setVisibility(View.GONE);
                holder.phone_img.setVisibility(View.GONE);
            }
            // Subjects 2, 3 and 4 get labels; any other value leaves the label from an earlier
            // binding of this holder.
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
            holder.messageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a private chat whose target id is the trainer id as text, titled with
                    // nickname and mobile joined by a comma.
                    RongIM.getInstance().startPrivateChat(mContext, coachAppointBeanList.get(position - 1).getTrainer_id() + "", coachAppointBeanList.get(position - 1).getNickname() + "," + coachAppointBeanList.get(position - 1).getMobile());
                }
            });
            // Asks for one message only. The preview is cleared first, so an empty result or an
            // error leaves it blank.
            final String chatTargetId = coachAppointBeanList.get(position - 1).getTrainer_id() + "";
            holder.message.setText("");
            holder.message.setTag(chatTargetId);
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, chatTargetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // The callback can arrive after this holder has been rebound to another order;
                    // comparing the tag set above with this binding's target id drops such late
                    // results.
                    if (messages.size() > 0 && chatTargetId.equals(holder.message.getTag())) {
                        MessageContent content = messages.get(0).getContent();
                        if (content instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) content;
                            holder.message.setText(textMessage.getContent());
                        } else if (content instanceof ImageMessage) {
                            ImageMessage imageMessage = (ImageMessage) content;
                            holder.message.setText("图片");
                        } else if (content instanceof LocationMessage) {
                            LocationMessage locationMessage = (LocationMessage) content;
                            holder.message.setText(locationMessage.getPoi());
                        } else if (content instanceof VoiceMessage) {
                            VoiceMessage locationMessage = (VoiceMessage) content;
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
        // One more than the orders because of the header, so an empty list still shows the header.
        return coachAppointBeanList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the shared listener by view id; the phone icon, the related-coach link and
        // the exam-booking button are the views that use this listener.
        switch (v.getId()) {
            //拨打电话
            case R.id.phone_img:
                // The tag is the mobile set while binding a paid or commented row; with no tag no
                // call is started.
                if (v.getTag() != null) {
                    Intent intentCall = new Intent();
                    intentCall.setAction(Intent.ACTION_CALL);
                    intentCall.setData(Uri.parse("tel:" + v.getTag()));
                    mContext.startActivity(intentCall);
                }
                break;
            case R.id.relate_coach:
                Intent coach = new Intent(mContext, CoachListActivity.class);
                // Opens the coach list for subject 3.
                coach.putExtra("subject", 3);
                mContext.startActivity(coach);
                break;
            //预约考试
            case R.id.appointment_exam:
                // Booking is not handled here; the header button sends a fixed value to the host's
                // listener, so that listener must be set before the header can be tapped.
                listener.onClick(5);
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // the header item carries no order id tag
        if (v.getTag() == null) {
            return false;
        }
        // Parses the order id from the tag set while binding; returning false leaves the long
        // press unconsumed, so other handlers can still react.
        longListener.onLongClick(Integer.valueOf(v.getTag().toString()));
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * Changes only the header state; the whole list is redrawn because notifyDataSetChanged has no
     * narrower scope.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setExamInfo(JSONObject jsonObject) {

    }

    /**
     * json is the exam reply and jsonObject the order reply; jsonObject must not be null, since
     * its "data" array is read without a check. When json is null or its "data" object fails,
     * status comes from a freshly built CoachExamBean, and count and the exam fields keep their
     * old values.
     */
    public void init(JSONObject json, JSONObject jsonObject) {
        CoachExamBean coachExamBean = new CoachExamBean();
        if (json != null) {
            try {
                Gson gson = new Gson();
                coachExamBean = gson.fromJson(json.getJSONObject("data").toString(), CoachExamBean.class);


                exam_address = coachExamBean.getExam_address();
                updated_at = coachExamBean.getUpdated_at();
                lat = coachExamBean.getLatitude();
                lon = coachExamBean.getLongitude();
                // count is read here, from jsonObject, so it is updated only when json is non-null
                // and its "data" parsed without an exception.
                count = jsonObject.getInt("count");
            } catch (JSONException e) {
                Log.i("QIANG", e.getMessage() + "++" + e.getMessage());
            }
        }
        status = coachExamBean.getStatus();
        Gson gson = new Gson();
        List<CoachAppointBean> coachAppointBeens = new ArrayList<>();
        try {
            // If "data" is missing or not an array, the exception is logged and the previous
            // orders stay in place; on success the parsed list replaces them outright.
            JSONArray datas = jsonObject.getJSONArray("data");
            coachAppointBeens = gson.fromJson(datas.toString(), new TypeToken<List<CoachAppointBean>>() {
            }.getType());
            coachAppointBeanList = coachAppointBeens;
        } catch (JSONException e) {
            Log.i("JSON", e.getMessage() + "++++++++++=" + e.toString());
        }


        notifyDataSetChanged();
    }

    /**
     * Appends in order and refreshes every row; the new rows follow the existing ones, so their
     * positions are list size plus one onward.
     */
    public void loadMore(List<CoachAppointBean> new_coaches) {
        for (int i = 0; i < new_coaches.size(); i++) {
            coachAppointBeanList.add(new_coaches.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Holds either header views or row views, depending on the view type passed at creation; the
     * other group stays null, so binding must check position before using them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView relateCoach;
        private CircleProgress trainCP;
        private CircleProgress attendanceCp;
        private TextView appointment_exam;
        private LinearLayout exam_info;
        private AutofitTextView address_auto_tv;
        private TextView test_time_tv;
        private ImageView map_img;
        private LinearLayout exam_notice_layout;
        private TextView exam_plan_tv;
        private RelativeLayout exam_status_layout;
        private TextView exam_status_tv;
        private ImageView trainer;
        private TextView trainer_name;
        private TextView time_tv;
        private TextView place;
        private TextView status_tv;
        private TextView commentTv;
        private ImageView phone_img;
        private ImageView messageImg;
        private TextView message;
        private TextView stage_tv;
        private TextView price_tv;
        private ImageView map_icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View inflate, int viewType) {
            super(inflate);
            initView(inflate, viewType);
        }

        /**
         * View type 0 looks up the header ids, any other type the order-row ids, matching the
         * layouts chosen in onCreateViewHolder.
         */
        private void initView(View inflate, int viewType) {
            if (viewType == 0) {
                relateCoach = (TextView) inflate.findViewById(R.id.relate_coach);
                trainCP = (CircleProgress) inflate.findViewById(R.id.train_pro);
                attendanceCp = (CircleProgress) inflate.findViewById(R.id.attendance_pro);
                appointment_exam = (TextView) inflate.findViewById(R.id.appointment_exam);
                exam_info = (LinearLayout) inflate.findViewById(R.id.exam_info);
                exam_status_layout = (RelativeLayout) inflate.findViewById(R.id.exam_status_layout);
                exam_status_tv = (TextView) inflate.findViewById(R.id.exam_status_tv);
                exam_notice_layout = (LinearLayout) inflate.findViewById(R.id.exam_notice_layout);
                exam_plan_tv = (TextView) inflate.findViewById(R.id.exam_plan_tv);
                test_time_tv = (TextView) inflate.findViewById(R.id.test_time_tv);
                address_auto_tv = (AutofitTextView) inflate.findViewById(R.id.address_auto_tv);
                map_img = (ImageView) inflate.findViewById(R.id.map_img);
            } else {
                message = (TextView) inflate.findViewById(R.id.message_info);
                commentTv = (TextView) inflate.findViewById(R.id.comment_tv_ac);
                messageImg = (ImageView) inflate.findViewById(R.id.message_img);
                trainer = (ImageView) inflate.findViewById(R.id.trainer);
                trainer_name = (TextView) inflate.findViewById(R.id.trainer_name);
                time_tv = (TextView) inflate.findViewById(R.id.time_tv);
                place = (TextView) inflate.findViewById(R.id.place);
                status_tv = (TextView) inflate.findViewById(R.id.status_tv);
                phone_img = (ImageView) inflate.findViewById(R.id.phone_img);
                stage_tv = (TextView) inflate.findViewById(R.id.stage_tv);
                price_tv = (TextView) inflate.findViewById(R.id.price_tv);
                map_icon = (ImageView) inflate.findViewById(R.id
                        .map_icon);
            }

        }
    }

    /**
     * Marks the first order with this id as commented and redraws, so its row switches to the
     * rebook state; an id not in the list changes nothing but still redraws.
     */
    public void hasComment(int orderId) {
        for (int i = 0; i < coachAppointBeanList.size(); i++) {
            if (coachAppointBeanList.get(i).getId() == orderId) {
                coachAppointBeanList.get(i).setIs_comment(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(CoachOrderAdapter.OnLongClickListener longClickListener) {
        this.longListener = longClickListener;
    }

    /**
     * Removes only the first order whose id matches and redraws; an unknown id leaves the list as
     * is.
     */
    public void upData(int id) {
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
}
