/*
 * Drives the subject-four study screen: six practice entries, a booking button and a map icon go
 * through click handling, and labels show study progress and exam booking state. An injected
 * presenter supplies the data. onViewCreated asks it for history counts and booking info, and it
 * answers through initHisData, setExamInfo, setStatus, showDialog, complete and setData. A
 * practice click checks the shared question text FileUtils.stage4: if empty the presenter
 * downloads it and setData later continues into goToExaming, otherwise goToExaming runs at once.
 * pageIntent carries the chosen entry across that gap, and results from the launched activities
 * update the progress labels.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.di.component.DaggerStageFiveComponent;
import com.tang.driver.drivingstudent.di.component.StageFiveComponent;
import com.tang.driver.drivingstudent.di.modules.StageFiveFModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFivePresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.activity.AnaExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamCollectActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamErrActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamRandOneActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ExamSpeOneActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StageFiveFragment extends Fragment implements View.OnClickListener, IStageFiveFragment{

    /**
     * Set by component.inject in onCreate, so it is non-null by the time onViewCreated, onClick
     * and onResume use it.
     */
    @Inject
    IStageFivePresenterImp presenterImp;

    /**
     * Click targets for the practice modes; onClick switches on their ids, and order_exam_layout
     * is also disabled while its question text loads.
     */
    private RelativeLayout order_exam_layout;
    private RelativeLayout rand_exam_layout;
    private RelativeLayout spe_exam_layout;
    private RelativeLayout analog_exam_layout;
    private RelativeLayout err_exam_layout;
    private RelativeLayout collect_exam_layout;

    private TextView stage_title_tv;
    private ImageView map_action_img;

    /**
     * Progress labels, written from the presenter's history map in initHisData and resetData and
     * from returned extras in onActivityResult.
     */
    private TextView study_order_info;
    private TextView study_random_info;
    private TextView study_sp_info;
    private TextView study_simulation_info;
    private TextView study_err_info;
    private TextView study_col_info;

    /**
     * Booking-state views whose visibility setExamInfo switches according to the status in the
     * booking data.
     */
    private TextView subject1_status_tv;
    private RelativeLayout exam_status_layout;
    private LinearLayout exam_notice_layout;
    private LinearLayout exam_info_layout;
    private AutofitTextView exam_position_tv;
    private TextView test_time_tv;
    private TextView simulation_text;
    private TextView exam_status_tv;
    private TextView exam_plan_tv;


    // 跳转页面
    private int pageIntent = 1;

    /**
     * Passed to startActivityForResult in goToExaming; onActivityResult matches on them to decide
     * which progress label to update: 5 order, 6 random, 7 special, 8 mock exam.
     */
    private static final int EXAM4_REQUEST_CODE_ORDER = 5;
    private static final int EXAM4_REQUEST_CODE_RAND = 6;
    private static final int EXAM4_REQUEST_CODE_SPE = 7;
    private static final int EXAM4_REQUEST_CODE_ANA = 8;

    /**
     * Backing field for getInstance; onDestroy clears it only while it still points at the
     * fragment being destroyed.
     */
    private static StageFiveFragment instance;

    /**
     * Exam site coordinates, filled only when setExamInfo sees status 2; until then both stay 0.0
     * and the map icon opens "geo:0.0,0.0".
     */
    private double lat, lon;

    /**
     * Returns one shared instance, created on the first call and reused until it is destroyed.
     */
    public static StageFiveFragment getInstance() {
        if (instance == null) {
            instance = new StageFiveFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a stale fragment's onDestroy from clearing a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Latest dialog from showDialog; each call replaces this reference, so complete can only
     * dismiss the most recent one.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component combines the application-wide component with a module bound to this
        // fragment as the view, then fills presenterImp; this must happen before onViewCreated
        // calls the presenter.
        StageFiveComponent component = DaggerStageFiveComponent.builder().appComponent(DriverApplication.getContext
                (getActivity()).getAppComponet()).stageFiveFModule(new StageFiveFModule(this)).build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The shared stage_two_layout is reused here; initView overwrites its titles with
        // subject-four text.
        return inflater.inflate(R.layout.stage_two_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Neither call returns data directly: the history map arrives in initHisData and the
        // booking record in setExamInfo.
        presenterImp.initHisData();
        // The same argument 4 is passed to appointmentExam in onClick; every label on this screen
        // names subject four.
        presenterImp.getAppointment(4);
    }

    private void initView(View view) {
        order_exam_layout = (RelativeLayout) view.findViewById(R.id.order_exam_layout);
        rand_exam_layout = (RelativeLayout) view.findViewById(R.id.rand_exam_layout);
        spe_exam_layout = (RelativeLayout) view.findViewById(R.id.spe_exam_layout);
        analog_exam_layout = (RelativeLayout) view.findViewById(R.id.analog_exam_layout);
        err_exam_layout = (RelativeLayout) view.findViewById(R.id.err_exam_layout);
        collect_exam_layout = (RelativeLayout) view.findViewById(R.id.collect_exam_layout);

        // All six layouts share this fragment as listener, so onClick tells them apart by view id.
        rand_exam_layout.setOnClickListener(this);
        order_exam_layout.setOnClickListener(this);
        spe_exam_layout.setOnClickListener(this);
        analog_exam_layout.setOnClickListener(this);
        err_exam_layout.setOnClickListener(this);
        collect_exam_layout.setOnClickListener(this);

        stage_title_tv = (TextView)view.findViewById(R.id.stage_title_tv);
        stage_title_tv.setText("科目四学习");
        map_action_img = (ImageView)view.findViewById(R.id.map_action_img);
        study_order_info = (TextView)view.findViewById(R.id.study_order_info);
        study_random_info = (TextView)view.findViewById(R.id.study_random_info);
        study_sp_info = (TextView)view.findViewById(R.id.study_sp_info);
        study_simulation_info = (TextView)view.findViewById(R.id.study_simulation_info);
        study_err_info = (TextView)view.findViewById(R.id.study_err_info);
        study_col_info = (TextView)view.findViewById(R.id.study_col_info);

        subject1_status_tv = (TextView)view.findViewById(R.id.subject1_status_tv);
        exam_status_layout = (RelativeLayout)view.findViewById(R.id.exam_status_layout);
        exam_notice_layout = (LinearLayout)view.findViewById(R.id.exam_notice_layout);
        exam_info_layout = (LinearLayout)view.findViewById(R.id.exam_info_layout);
        exam_position_tv = (AutofitTextView)view.findViewById(R.id.exam_position_tv);
        test_time_tv = (TextView)view.findViewById(R.id.test_time_tv);
        simulation_text = (TextView)view.findViewById(R.id.simulation_text);
        simulation_text.setOnClickListener(this);
        exam_status_tv = (TextView)view.findViewById(R.id.exam_status_tv);
        exam_plan_tv = (TextView) view.findViewById(R.id.exam_plan_tv);

        subject1_status_tv.setText("预约考试科目四");

        // Builds a geo: URI from the current coordinates, e.g. lat 30.5 and lon 114.3 give
        // "geo:30.5,114.3", and hands it to whichever activity handles ACTION_VIEW.
        map_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("geo:" + lat + "," + lon);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(it);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.simulation_text:
                // The booking button stays disabled until setStatus or showDialog(-1) re-enables
                // it, so repeated taps send no duplicate booking requests.
                simulation_text.setClickable(false);
                presenterImp.appointmentExam(4);
                break;
            case R.id.order_exam_layout:
                // pageIntent is recorded before a possible download because setData calls
                // goToExaming later and relies on it to pick the activity. Only this entry is
                // disabled here; goToExaming or showDialog(-1) re-enables it.
                pageIntent = 1;
                order_exam_layout.setClickable(false);
                // An empty FileUtils.stage4 means the question text is not loaded yet; the
                // presenter downloads it into subject4.json and later calls setData.
                if (FileUtils.stage4.equals(""))
                    presenterImp.downloadExam(DriverApplication.examUrl4, "subject4.json");
                else goToExaming();
                break;
            case R.id.rand_exam_layout:
                pageIntent = 2;
                if (FileUtils.stage4.equals(""))
                    presenterImp.downloadExam(DriverApplication.examUrl4, "subject4.json");
                else goToExaming();
                break;
            case R.id.spe_exam_layout:
                pageIntent = 3;
                if (FileUtils.stage4.equals(""))
                    presenterImp.downloadExam(DriverApplication.examUrl4, "subject4.json");
                else goToExaming();
                break;
            case R.id.analog_exam_layout:
                pageIntent = 4;
                if (FileUtils.stage4.equals(""))
                    presenterImp.downloadExam(DriverApplication.examUrl4, "subject4.json");
                else goToExaming();
                break;
            case R.id.err_exam_layout:
                // Loads the wrong-answer record; if parsing fails the array keeps its empty
                // starting value, so the toast shows instead of an empty practice screen. A
                // non-empty array's size is passed as "length".
                JSONArray errJsonArray = new JSONArray();
                try {
                    errJsonArray = new JSONArray(FileUtils.openFile(getActivity(), "err_subject4.json"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errJsonArray == null)
                    Toast.makeText(getActivity(), "错题记录为空", Toast.LENGTH_SHORT).show();
                else{
                    if (errJsonArray.length() == 0)
                        Toast.makeText(getActivity(), "错题记录为空", Toast.LENGTH_SHORT).show();
                    else {
                        Intent intentERR = new Intent(getActivity(), ExamErrActivity.class);
                        intentERR.putExtra("title", "错题练习");
                        intentERR.putExtra("left_title", "科目四");
                        intentERR.putExtra("length",errJsonArray.length());
                        startActivity(intentERR);
                    }
                }
                break;
            case R.id.collect_exam_layout:
                // Same flow as the wrong-answer entry, but with the saved-question file, a
                // different toast and ExamCollectActivity.
                JSONArray collectJsonArray = new JSONArray();
                try {
                    collectJsonArray = new JSONArray(FileUtils.openFile(getActivity(), "collection_subject4.json"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (collectJsonArray == null)
                    Toast.makeText(getActivity(), "收藏题为空", Toast.LENGTH_SHORT).show();
                else{
                    if (collectJsonArray.length() == 0)
                        Toast.makeText(getActivity(), "收藏题为空", Toast.LENGTH_SHORT).show();
                    else {
                        Intent intentERR = new Intent(getActivity(), ExamCollectActivity.class);
                        intentERR.putExtra("title", "收藏练习");
                        intentERR.putExtra("left_title", "科目四");
                        intentERR.putExtra("length",collectJsonArray.length());
                        startActivity(intentERR);
                    }
                }
                break;
        }
    }

    @Override
    public void showDialog(int flag) {
        Bundle bundle = new Bundle();
        // -1 is a load error: no spinner, and the booking button and order practice entry are
        // re-enabled. 0 is loading. Any other flag shows a dialog with empty arguments.
        if (flag == -1) {////加载出错时
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            simulation_text.setClickable(true);
            order_exam_layout.setClickable(true);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // A new dialog is built on every call and added to the child fragment manager under one
        // fixed tag; complete removes it.
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses only if the latest dialog is currently showing, so it is harmless to call when
        // nothing is shown.
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
    }

    /**
     * Does no more than dismiss the loading dialog.
     */
    public void setUrl() {
        complete();
    }

    @Override
    public void setData() {
        // Runs after the presenter has downloaded the questions; subject4.json is passed to
        // FileUtils.openSubject_stage before goToExaming reads the total from FileUtils.stage4.
        FileUtils.openSubject_stage(getActivity(), "subject4.json");
        goToExaming();
    }

    @Override
    public void initHisData(Map<String, Integer> hisData) {
        // Each label changes only when its key is present, and the order label needs both keys;
        // e.g. exam4_order_num 120 and exam4_total 1300 show "120/1300". Absent keys keep the
        // layout's text.
        if (hisData.containsKey("exam4_order_num") && hisData.containsKey("exam4_total"))
            study_order_info.setText(String.valueOf(hisData.get("exam4_order_num")) + "/" + String.valueOf(hisData.get("exam4_total")));
        if (hisData.containsKey("exam4_rand_num"))
            study_random_info.setText("完成" + String.valueOf(hisData.get("exam4_rand_num")) + "次");
        // Only exam4_judge_num is checked; the other three counts are read as they are to form
        // "judge/total-single/total".
        if (hisData.containsKey("exam4_judge_num"))
            study_sp_info.setText(String.valueOf(hisData.get("exam4_judge_num")) + "/" + String.valueOf(hisData.get("exam4_judge_total"))
                    + "-" + String.valueOf(hisData.get("exam4_single_num")) + "/" + String.valueOf(hisData.get("exam4_single_total")));
        if (hisData.containsKey("exam4_ana_num"))
            study_simulation_info.setText("完成" + String.valueOf(hisData.get("exam4_ana_num")) + "次");
        if (hisData.containsKey("exam4_err_num"))
            study_err_info.setText("共错" + String.valueOf(hisData.get("exam4_err_num")) + "题");
        if (hisData.containsKey("exam4_coll_num"))
            study_col_info.setText("收藏" + String.valueOf(hisData.get("exam4_coll_num")) + "题");
    }

    @Override
    public void resetData(Map<String, Integer> hisData) {
        // Only the wrong-answer and saved counts are refreshed here; it is the callback for the
        // presenter.resetData call made in onResume.
        if (hisData.containsKey("exam4_err_num")){
            study_err_info.setText("共错"+ String.valueOf(hisData.get("exam4_err_num")) +"题");}
        if (hisData.containsKey("exam4_coll_num")){
            study_col_info.setText("收藏"+ String.valueOf(hisData.get("exam4_coll_num")) +"题");}
    }

    @Override
    public void setExamInfo(JSONObject data) {
        // Null data means no booking; status then stays -3 below, which repeats this layout and
        // also shows the booking button.
        if (data == null)
            {
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("预约考试科目四");
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
             }
        // -3 is the default for null data and stays if "status" is missing or not an int, so both
        // fall back to the unbooked layout.
        int status = -3;
        try {
            if (data != null)
                status = data.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -3 unbooked, -2 failed with a rebook button, 1 booking in progress, 2 scheduled with
        // address, time and coordinates, 3 exam done; any other value leaves the views as they
        // were.
        switch (status) {
            case -3:
                simulation_text.setVisibility(View.VISIBLE);
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("预约考试科目四");
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
                break;
            case -2:
                simulation_text.setVisibility(View.VISIBLE);
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("未通过考试");
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
                simulation_text.setText("再次预约考试");
                break;
            case 1:
                simulation_text.setVisibility(View.GONE);
                subject1_status_tv.setVisibility(View.GONE);
                exam_status_layout.setVisibility(View.VISIBLE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
                exam_status_tv.setText("平台正在为您预约科目四考试时间");
                break;
            case 2:
                simulation_text.setVisibility(View.GONE);
                subject1_status_tv.setVisibility(View.GONE);
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.VISIBLE);
                exam_info_layout.setVisibility(View.VISIBLE);
                try {
                    // These reads stop at the first missing key; e.g. without "longitude" neither
                    // lon nor lat is updated and the map keeps the old coordinates.
                    exam_position_tv.setText(data.getString("exam_address"));
                    test_time_tv.setText(data.getString("updated_at"));
                    lon = data.getDouble("longitude");
                    lat = data.getDouble("latitude");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                exam_plan_tv.setText("科目四考试安排");
                break;
            case 3:
                simulation_text.setVisibility(View.GONE);
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("已经完成考试");
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void setStatus(int status) {
        // Re-enabled before checking the result, so the button is usable again whatever the
        // booking outcome.
        simulation_text.setClickable(true);
        // -2 means already booked and 1 means success, which triggers a new getAppointment so
        // setExamInfo shows the new state; any other status counts as an error.
        if (status == -2)
            Toast.makeText(getActivity(),"您已经预约了",Toast.LENGTH_SHORT).show();
        else if (status == 1) {
            Toast.makeText(getActivity(), "预约成功", Toast.LENGTH_SHORT).show();
            presenterImp.getAppointment(4);
        } else Toast.makeText(getActivity(), "预约出错", Toast.LENGTH_SHORT).show();
    }

    public void goToExaming() {
        // Question count read from the "total" field of FileUtils.stage4, e.g. {"total":1300}
        // gives 1300; it stays 0 if parsing fails, and is passed to every mode as "length".
        int length = 0;
        try {
            length = new JSONObject(FileUtils.stage4).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageIntent 1 to 4 picks order, random, special or mock exam; each branch starts its
        // activity with its request code, re-enables the order entry and dismisses the loading
        // dialog. Other values do nothing.
        switch (pageIntent) {
            case 1:
                //顺序练习
                Intent intentOrder = new Intent(getActivity(), ExamActivity.class);
                intentOrder.putExtra("title", "顺序练题");
                intentOrder.putExtra("left_title", "科目四");
                intentOrder.putExtra("length",length);
                startActivityForResult(intentOrder, EXAM4_REQUEST_CODE_ORDER);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 2:
                //随机练习
                Intent intentRand = new Intent(getActivity(), ExamRandOneActivity.class);
                intentRand.putExtra("title", "随机练题");
                intentRand.putExtra("left_title", "科目四");
                intentRand.putExtra("length",length);
                startActivityForResult(intentRand, EXAM4_REQUEST_CODE_RAND);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 3:
                // Only the special mode calls FileUtils.getStage4_classify before launching its
                // activity.
                FileUtils.getStage4_classify();
                Intent intentSpe = new Intent(getActivity(), ExamSpeOneActivity.class);
                intentSpe.putExtra("title", "专项练题");
                intentSpe.putExtra("left_title", "科目四");
                intentSpe.putExtra("length",length);
                startActivityForResult(intentSpe, EXAM4_REQUEST_CODE_SPE);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 4:
                //模拟考试
                Intent intentAna = new Intent(getActivity(), AnaExamActivity.class);
                intentAna.putExtra("title", "模拟考试");
                intentAna.putExtra("left_title", "科目四");
                intentAna.putExtra("length",length);
                startActivityForResult(intentAna, EXAM4_REQUEST_CODE_ANA);
                order_exam_layout.setClickable(true);
                complete();
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK results update labels; data is read for its extras keyed "exam4_...".
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == EXAM4_REQUEST_CODE_ORDER){
                int exam1_total = data.getIntExtra("exam4_total",0);
                int exam1_order_num = data.getIntExtra("exam4_order_num",0);
                // A label is kept when both values are 0, the defaults when extras are absent;
                // e.g. total 1300 with order 0 still shows "0/1300".
                if (exam1_total != 0 || exam1_order_num != 0)
                    study_order_info.setText(exam1_order_num + "/" + exam1_total);
            }else if (requestCode == EXAM4_REQUEST_CODE_RAND){
                int exam1_rand_num =  data.getIntExtra("exam4_rand_num",0);
                if (exam1_rand_num != 0)
                    study_random_info.setText("完成"+exam1_rand_num+"次");
            }else if (requestCode == EXAM4_REQUEST_CODE_SPE){
                int judge_num = data.getIntExtra("exam4_judge_num",0);
                int judge_total = data.getIntExtra("exam4_judge_total",0);
                int single_num = data.getIntExtra("exam4_single_num",0);
                int single_total = data.getIntExtra("exam4_single_total",0);
                // The special label updates only when judge_num is nonzero, even if the
                // single-choice counts changed.
                if (judge_num != 0)
                    study_sp_info.setText(judge_num+"/"+judge_total+"-"+single_num+"/"+single_total);
            }else if (requestCode == EXAM4_REQUEST_CODE_ANA){
                int ana_Num = data.getIntExtra("exam4_ana_num",0);
                if (ana_Num != 0)
                    study_simulation_info.setText("完成"+ana_Num+"次");
            }
        }
    }

    @Override
    public void onResume() {
        // Asks the presenter to refresh counts that the wrong-answer and saved-question activities
        // may have changed; resetData(Map) above shows the new values.
        presenterImp.resetData();
        super.onResume();
    }
}
