/*
 * Drives a theory-practice screen: six rows open practice, mock-exam, mistake and saved-question
 * screens, counters show study progress, and a lower area shows the exam booking state. Dagger
 * injects the presenter in onCreate, and onViewCreated binds the views and asks the presenter for
 * history and booking data. That data comes back through initHisData, resetData, setExamInfo and
 * setStatus. A practice row first records its mode in pageIntent, then either requests the
 * question file download when FileUtils.stage1 is empty or goes straight to goToExaming. setData
 * reads the file and resumes goToExaming, and the launched screens report progress back through
 * onActivityResult.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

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
import com.tang.driver.drivingstudent.di.component.DaggerStageTwoComponent;
import com.tang.driver.drivingstudent.di.component.StageTwoComponent;
import com.tang.driver.drivingstudent.di.modules.StageTwoFModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageTwoPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;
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

/**
 * Serves as the click listener for the six practice rows and the booking text, and as the view
 * that the presenter reports to through the IStageTwoFragment callbacks.
 */
public class StageTwoFragment extends Fragment implements View.OnClickListener, IStageTwoFragment {

    private TextView stage_title_tv;

    private RelativeLayout order_exam_layout;
    private RelativeLayout rand_exam_layout;
    private RelativeLayout spe_exam_layout;
    private RelativeLayout analog_exam_layout;
    private RelativeLayout err_exam_layout;
    private RelativeLayout collect_exam_layout;

    private RelativeLayout exam_status_layout;
    private LinearLayout exam_notice_layout;
    private LinearLayout exam_info_layout;

    private ImageView map_action_img;

    private TextView study_order_info;
    private TextView study_random_info;
    private TextView study_sp_info;
    private TextView study_simulation_info;
    private TextView study_err_info;
    private TextView study_col_info;

    private TextView subject1_status_tv;
    private AutofitTextView exam_position_tv;
    private TextView test_time_tv;
    private TextView simulation_text;

    private ProgressDialog dialog;

    /**
     * Practice mode to open next: 1 order, 2 random, 3 special, 4 mock exam. onClick sets it
     * before a possible download, so goToExaming, which may run later from setData, still opens
     * the chosen screen. Because the instance is shared, the value also carries over between uses.
     */
    private int pageIntent = 1;

    /**
     * These request codes match the pageIntent values one to one, so onActivityResult can tell
     * which counter to refresh from the screen that returned.
     */
    private static final int REQUEST_CODE_ORDER = 1;
    private static final int REQUEST_CODE_RAND = 2;
    private static final int REQUEST_CODE_SPE = 3;
    private static final int REQUEST_CODE_ANA = 4;

    /**
     * One shared fragment until it is destroyed. Fields such as pageIntent, lat and lon keep their
     * values across every place that reuses it.
     */
    private static StageTwoFragment instance;

    /**
     * Set by component.inject in onCreate. onViewCreated and onResume call it, so both depend on
     * onCreate having run first, which the fragment lifecycle provides.
     */
    @Inject
    IStageTwoPresenterImp presenterImp;

    /**
     * Exam location for the map button, written only by setExamInfo when status is 2. Until then
     * both stay 0.0 and the map opens geo:0.0,0.0.
     */
    private double lat;
    private double lon;

    /**
     * Creates the fragment lazily on the first call, then returns the same object until onDestroy
     * clears it. There is no locking around the null check.
     */
    public static StageTwoFragment getInstance(){
        if (instance == null){
            instance = new StageTwoFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component on each onCreate from the application component and a module
        // holding this view, then injects presenterImp. This must happen before any presenter
        // call.
        StageTwoComponent component = DaggerStageTwoComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .stageTwoFModule(new StageTwoFModule(this))
                .build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stage_two_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is asked for data, because the callbacks it answers
        // with write straight into these view fields.
        initView(view);
        presenterImp.initHisData();
        // getAppointment is called with 1, the same argument setStatus uses when it refreshes
        // after a successful booking.
        presenterImp.getAppointment(1);


    }

    private void initView(View view){
        order_exam_layout = (RelativeLayout) view.findViewById(R.id.order_exam_layout);
        rand_exam_layout = (RelativeLayout) view.findViewById(R.id.rand_exam_layout);
        spe_exam_layout = (RelativeLayout) view.findViewById(R.id.spe_exam_layout);
        analog_exam_layout = (RelativeLayout) view.findViewById(R.id.analog_exam_layout);
        err_exam_layout = (RelativeLayout) view.findViewById(R.id.err_exam_layout);
        collect_exam_layout = (RelativeLayout) view.findViewById(R.id.collect_exam_layout);

        rand_exam_layout.setOnClickListener(this);
        order_exam_layout.setOnClickListener(this);
        spe_exam_layout.setOnClickListener(this);
        analog_exam_layout.setOnClickListener(this);
        err_exam_layout.setOnClickListener(this);
        collect_exam_layout.setOnClickListener(this);

        stage_title_tv = (TextView) view.findViewById(R.id.stage_title_tv);
        // The title is set here in code, so it replaces whatever text the layout declares.
        stage_title_tv.setText("科目一学习");

        map_action_img = (ImageView) view.findViewById(R.id.map_action_img);

        study_order_info = (TextView) view.findViewById(R.id.study_order_info);
        study_random_info = (TextView) view.findViewById(R.id.study_random_info);
        study_sp_info = (TextView) view.findViewById(R.id.study_sp_info);
        study_simulation_info = (TextView) view.findViewById(R.id.study_simulation_info);
        study_err_info = (TextView) view.findViewById(R.id.study_err_info);
        study_col_info = (TextView) view.findViewById(R.id.study_col_info);

        subject1_status_tv = (TextView) view.findViewById(R.id.subject1_status_tv);
        exam_status_layout = (RelativeLayout) view.findViewById(R.id.exam_status_layout);
        exam_notice_layout = (LinearLayout) view.findViewById(R.id.exam_notice_layout);
        exam_info_layout = (LinearLayout) view.findViewById(R.id.exam_info_layout);
        exam_position_tv = (AutofitTextView) view.findViewById(R.id.exam_position_tv);
        test_time_tv = (TextView) view.findViewById(R.id.test_time_tv);
        simulation_text = (TextView) view.findViewById(R.id.simulation_text);

        simulation_text.setOnClickListener(this);

        // Opens an external map at the stored coordinates; for lat 31.2 and lon 121.5 the URI is
        // geo:31.2,121.5. lat and lon are read at click time, so a later setExamInfo update is
        // picked up without rebinding.
        map_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Uri uri = Uri.parse("geo:" + lat + "," + lon);
                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                getContext().startActivity(it);
            }
        });

    }


    /**
     * Dispatches on view id to the six rows and the booking text; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.order_exam_layout:
                pageIntent = 1;
                // Only the order row is disabled while loading, which blocks double taps on it;
                // goToExaming or showDialog(-1) turns it back on. The random, special and mock
                // rows stay clickable.
                order_exam_layout.setClickable(false);
                // An empty FileUtils.stage1 means the question set is not in memory yet. In that
                // case the file is downloaded first and the screen opens later through setData;
                // otherwise the screen opens at once.
                if (FileUtils.stage1.equals("")){

                    presenterImp.downloadExam(DriverApplication.examUrl1,"subject1.json");
                }else{
                    goToExaming();
                }

                break;
            case R.id.rand_exam_layout:
                pageIntent = 2;
                if (FileUtils.stage1.equals("")){

                    presenterImp.downloadExam(DriverApplication.examUrl1,"subject1.json");
                }else{
                    goToExaming();
                }
                break;
            case R.id.spe_exam_layout:
                pageIntent = 3;
                if (FileUtils.stage1.equals("")){

                    presenterImp.downloadExam(DriverApplication.examUrl1,"subject1.json");
                }else{
                    goToExaming();
                }
                break;
            case R.id.analog_exam_layout:
                pageIntent = 4;
                if (FileUtils.stage1.equals("")){

                    presenterImp.downloadExam(DriverApplication.examUrl1,"subject1.json");
                }else{
                    goToExaming();
                }
                break;
            case R.id.err_exam_layout:
                // Starts as an empty array, so a JSON parse failure falls through to the
                // empty-record toast instead of opening the mistake screen.
                JSONArray errJsonArray = new JSONArray();
                try {
                    errJsonArray = new JSONArray(FileUtils.openFile(getActivity(),"err_subject1.json"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errJsonArray == null){
                    Toast.makeText(getActivity(),"错题记录为空",Toast.LENGTH_SHORT).show();
                }else if (errJsonArray.length() == 0){
                    Toast.makeText(getActivity(),"错题记录为空",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intentERR = new Intent(getActivity(),ExamErrActivity.class);
                    intentERR.putExtra("title","错题练习");
                    intentERR.putExtra("left_title","科目一");
                    // Passes the number of stored mistakes as length.
                    intentERR.putExtra("length",errJsonArray.length());
                    startActivity(intentERR);
                }
                break;
            case R.id.collect_exam_layout:
                // Same flow as the mistake row, but it reads the saved-questions file and opens
                // the saved-question screen with that file's entry count.
                JSONArray collectJsonArray = new JSONArray();
                try {
                    collectJsonArray = new JSONArray(FileUtils.openFile(getActivity(),"collection_subject1.json"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (collectJsonArray == null){
                    Toast.makeText(getActivity(),"收藏题为空",Toast.LENGTH_SHORT).show();
                }else if (collectJsonArray.length() == 0){
                    Toast.makeText(getActivity(),"收藏题为空",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intentERR = new Intent(getActivity(), ExamCollectActivity.class);
                    intentERR.putExtra("title", "收藏练习");
                    intentERR.putExtra("left_title", "科目一");
                    intentERR.putExtra("length", collectJsonArray.length());
                    startActivity(intentERR);
                }

                break;
            case R.id.simulation_text:
                // Stays disabled until the booking reply reaches setStatus or showDialog(-1)
                // reports a network error, so repeated taps cannot send several booking requests.
                simulation_text.setClickable(false);
                presenterImp.appointmentExam(1);
                break;
        }
    }

    @Override
    public void showDialog(int flag){

        // Flag -1 shows the network error without the spinner and re-enables the booking button
        // and the order row.
        // Flag 0 shows loading. Any other flag shows the dialog with an empty bundle.
        Bundle bundle = new Bundle();
        if (flag == -1){
            bundle.putString("content","网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible",false);
            simulation_text.setClickable(true);
            order_exam_layout.setClickable(true);
        }else if (flag == 0){
            bundle.putString("content","加载中...");
            bundle.putBoolean("isVisible",true);
        }

        // A new dialog is created on every call and only the latest one is kept in dialog, so
        // complete can dismiss only that one.
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager,"BlackNoticeDialog");
    }

    @Override
    public void complete() {
        // Dismisses the current dialog only when it is showing; with no dialog, or a hidden one,
        // the call does nothing.
        if (dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }

    @Override
    public void setData(){
        // Reads subject1.json through FileUtils, then runs goToExaming with the pageIntent set by
        // the tap that started the download. If FileUtils.stage1 is still not valid JSON
        // afterward, goToExaming catches the error and passes length 0.
        FileUtils.openSubject_stage(getActivity(),"subject1.json");
        goToExaming();
    }

    @Override
    public void initHisData(Map<String,Integer> hisData){

        // Each counter changes only when its key is present; otherwise the layout's text stays.
        // The order row needs both keys; for example, 120 and 1300 show 120/1300.
        if (hisData.containsKey("exam1_order_num") && hisData.containsKey("exam1_total")){
            study_order_info.setText(String.valueOf(hisData.get("exam1_order_num")) + "/" + String.valueOf(hisData.get("exam1_total")));
        }

        if (hisData.containsKey("exam1_rand_num")){
            study_random_info.setText("完成" + String.valueOf(hisData.get("exam1_rand_num")) + "次");
        }

        // Only exam1_judge_num is checked here. The other three values go through String.valueOf,
        // so a missing key prints null. With judge 10/20 and single 5/30 the text is 10/20-5/30.
        if (hisData.containsKey("exam1_judge_num")){
            study_sp_info.setText(String.valueOf(hisData.get("exam1_judge_num")) + "/" + String.valueOf(hisData.get("exam1_judge_total")) + "-" +
                    String.valueOf(hisData.get("exam1_single_num")) + "/" + String.valueOf(hisData.get("exam1_single_total")));
        }

        if (hisData.containsKey("exam1_ana_num")){
            study_simulation_info.setText("完成" + String.valueOf(hisData.get("exam1_ana_num")) + "次");
        }

        if (hisData.containsKey("exam1_err_num")){
            study_err_info.setText("共错" + String.valueOf(hisData.get("exam1_err_num")) + "题");
        }

        if(hisData.containsKey("exam1_coll_num")){
            study_col_info.setText("收藏"+String.valueOf(hisData.get("exam1_coll_num"))+"题");
        }
    }

    @Override
    public void resetData(Map<String, Integer> hisData) {
        // Refreshes only the mistake and saved-question counters; the other four are updated
        // through onActivityResult or initHisData.
        if (hisData.containsKey("exam1_err_num")){
            study_err_info.setText("共错" + String.valueOf(hisData.get("exam1_err_num")) + "题");
        }
        if (hisData.containsKey("exam1_coll_num")){
            study_col_info.setText("收藏" + String.valueOf(hisData.get("exam1_coll_num")) + "题");
        }

    }

    /**
     * -3 显示“预约考试科目一”
     * -2 显示“未通过考试”，可再次预约
     *  1 显示考试状态
     *  2 显示考试通告
     *  3 显示“已经完成考试”
     */
    @Override
    public void setExamInfo(JSONObject data){

        // Defaults to -3, so null data, a missing status field or a non-integer status all end in
        // the booking view.
        int status = -3;

        if (data == null){
            subject1_status_tv.setVisibility(View.VISIBLE);
            subject1_status_tv.setText("预约考试科目一");
            exam_status_layout.setVisibility(View.GONE);
            exam_notice_layout.setVisibility(View.GONE);
            exam_info_layout.setVisibility(View.GONE);
        }

        try {
            if (data != null) {
                status = data.getInt("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any status other than -3, -2, 1, 2 or 3 reaches default and leaves every view as it was.
        switch (status){
            case -3:
                simulation_text.setVisibility(View.VISIBLE);
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("预约考试科目一");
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
                break;
            case 2:
                simulation_text.setVisibility(View.GONE);
                subject1_status_tv.setVisibility(View.GONE);
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.VISIBLE);
                exam_info_layout.setVisibility(View.VISIBLE);

                // data is non-null here, because status can only leave -3 after it was read from
                // data. The getters run in order, so a missing field stops the rest; if
                // exam_address is absent, the time and coordinates keep their old values.
                try {
                    exam_position_tv.setText(data.getString("exam_address"));
                    test_time_tv.setText(data.getString("updated_at"));
                    lon = data.getDouble("longitude");
                    lat = data.getDouble("latitude");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                simulation_text.setVisibility(View.GONE);
                subject1_status_tv.setVisibility(View.VISIBLE);
                subject1_status_tv.setText("已经完成考试");
                exam_status_layout.setVisibility(View.GONE);
                exam_notice_layout.setVisibility(View.GONE);
                exam_info_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatus(int status) {

        // The booking text is re-enabled first for every reply, so a failed booking can be
        // retried.
        simulation_text.setClickable(true);
        
        // -2 shows the already-booked toast and 1 shows the success toast; any other value, such
        // as 0, shows the generic error toast.
        if (status == -2){
            Toast.makeText(getActivity(),"您已经预约了",Toast.LENGTH_SHORT).show();
        }else if (status == 1){
            Toast.makeText(getActivity(),"预约成功",Toast.LENGTH_SHORT).show();
            //数据刷新
            presenterImp.getAppointment(1);

        }else {
            Toast.makeText(getActivity(),"预约出错",Toast.LENGTH_SHORT).show();
        }
    }

    public void setUrl(){
        // Only dismisses the loading dialog; it has no other effect.
        complete();
    }

    public void goToExaming(){
        // Reads the question count from the total field of FileUtils.stage1; a parse failure
        // leaves it at 0, and the screen still opens. Each mode from 1 to 4 launches its screen
        // with the matching request code, re-enables the order row and dismisses the dialog. A
        // pageIntent outside 1 to 4 does nothing.
        int length = 0;
        try {
            length = new JSONObject(FileUtils.stage1).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (pageIntent){
            case 1:
                Intent intentOrder = new Intent(getActivity(),ExamActivity.class);
                intentOrder.putExtra("title","顺序练题");
                intentOrder.putExtra("left_title","科目一");
                intentOrder.putExtra("length",length);
                startActivityForResult(intentOrder, REQUEST_CODE_ORDER);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 2:
                Intent intentRand = new Intent(getActivity(),ExamRandOneActivity.class);
                intentRand.putExtra("title","随机练题");
                intentRand.putExtra("left_title","科目一");
                intentRand.putExtra("length",length);
                startActivityForResult(intentRand, REQUEST_CODE_RAND);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 3:
                // Only mode 3 calls FileUtils.getStage1_classify before launching its screen.
                FileUtils.getStage1_classify();
                Intent intentSpe = new Intent(getActivity(),ExamSpeOneActivity.class);
                intentSpe.putExtra("title","专项练题");
                intentSpe.putExtra("left_title","科目一");
                intentSpe.putExtra("length",length);
                startActivityForResult(intentSpe, REQUEST_CODE_SPE);
                order_exam_layout.setClickable(true);
                complete();
                break;
            case 4:
                Intent intentAna = new Intent(getActivity(),AnaExamActivity.class);
                intentAna.putExtra("title","模拟考试");
                intentAna.putExtra("left_title","科目一");
                intentAna.putExtra("length",length);
                startActivityForResult(intentAna, REQUEST_CODE_ANA);
                order_exam_layout.setClickable(true);
                complete();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results marked RESULT_OK change counters; a screen that returns any other result
        // leaves them as they were.
        if (resultCode == getActivity().RESULT_OK){
            if (requestCode == REQUEST_CODE_ORDER){
                int exam1_total = data.getIntExtra("exam1_total",0);
                int exam1_order_num = data.getIntExtra("exam1_order_num",0);
                // Both values at zero is treated as no progress and ignored, but a single zero
                // still shows; for example, order 0 with total 1300 shows 0/1300.
                if (exam1_total == 0 && exam1_order_num == 0){

                }else{
                    study_order_info.setText(exam1_order_num + "/" + exam1_total);
                }
            }else if (requestCode == REQUEST_CODE_RAND){
                int exam1_rand_num = data.getIntExtra("exam1_rand_num",0);
                // A count of 0 is ignored, so the previous text remains.
                if (exam1_rand_num == 0){

                }else{
                    study_random_info.setText("完成" + exam1_rand_num + "次");
                }
            }else if (requestCode == REQUEST_CODE_SPE){
                int judge_num = data.getIntExtra("exam1_judge_num",0);
                int judge_total = data.getIntExtra("exam1_judge_total",0);
                int single_num = data.getIntExtra("exam1_single_num",0);
                int single_total = data.getIntExtra("exam1_single_total",0);

                // Only judge_num decides here; judge 0 leaves the whole text unchanged, even when
                // single_num is above 0.
                if (judge_num == 0){

                }else{
                    study_sp_info.setText(judge_num + "/" + judge_total + "-" + single_num + "/" + single_total);
                }
            }else if (requestCode == REQUEST_CODE_ANA){
                int anaNum = data.getIntExtra("exam1_ana_num",0);

                if (anaNum == 0){

                }else{
                    study_simulation_info.setText("完成" + anaNum + "次");
                }
            }
        }


    }

    @Override
    public void onResume() {
        // Asks the presenter to refresh each time the fragment resumes, including on return from a
        // launched screen, before super.onResume runs.
        presenterImp.resetData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it points to this object. Destroying another
        // StageTwoFragment, such as one the framework recreated, therefore leaves the current
        // shared instance in place.
        if (instance == this){
            instance = null;
        }
    }
}
