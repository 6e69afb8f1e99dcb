/*
 * Lists the current user's saved bank cards from a file named after their mobile number, which
 * holds a "banks" array and a "position" index. A tap saves the tapped index as position and
 * returns it to the caller with result -1, which equals RESULT_OK. A long press asks for
 * confirmation, deletes the card in the file, corrects position and reloads the list. The add row
 * opens AddBanksActivity and reloads after an OK result, and going back reports flag 1 when a
 * deletion happened.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.MyBanksAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.BankBean;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.widget.dialog.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBanksActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back_img;
    private TextView title;
    private TextView left_title;
    private LinearLayout addBanksLayout;
    private RecyclerView mRecyclerView;
    private MyBanksAdapter mAdapter;
    private final static int REQUEST_CODE_BANK = 1;
    /**
     * Set after any confirmed deletion, so going back can tell the caller that the saved cards
     * changed.
     */
    private boolean positionHasChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_banks_layout);
        setStatusBar(this, -1);
        initView();

    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的银行卡");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_banks_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyBanksAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        addBanksLayout = (LinearLayout) findViewById(R.id.add_banks_layout);
        addBanksLayout.setOnClickListener(this);
        getBanks();
        mAdapter.setOnItemClick(new MyBanksAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // The choice is written to the file before finishing, so the file and the returned
                // position agree.
                changeBankPosition(position);
                Intent intent = new Intent(MyBanksActivity.this, DepositActivity.class);
                intent.putExtra("position", position);
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onLongClick(final int position) {
                final DeleteDialog deleteDialog = new DeleteDialog();
                FragmentManager fragmentManager = getSupportFragmentManager();
                deleteDialog.show(fragmentManager, "delete");
                deleteDialog.setCallBack(new DeleteDialog.OnClickCallBack() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void click() {
                        // Deletes in the file first, then reads the file again so the adapter
                        // shows the shortened list.
                        positionHasChanged = true;
                        deleteBank(position);
                        getBanks();
                        deleteDialog.dismiss();

                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_banks_layout:
                Intent intent = new Intent(this, AddBanksActivity.class);
                startActivityForResult(intent, REQUEST_CODE_BANK);
                break;
            case R.id.left_title:
                // When nothing was deleted no result is set and the caller gets only the default
                // cancelled result.
                if (positionHasChanged) {
                    Intent intent3 = new Intent(this, DepositActivity.class);
                    intent3.putExtra("flag", 1);
                    setResult(-1, intent3);
                }
                finish();
                break;
        }
    }

    /**
     * Reads the user's file, takes its "banks" array and maps it to BankBean objects with Gson;
     * with no user nothing happens, and a JSON error is logged and the list keeps its old data.
     */
    private void getBanks() {
        if (DriverApplication.getUserBean() != null) {
            String phone = DriverApplication.getUserBean().getMobile();
            String bankJson = FileUtils.openFile(this, phone + ".json");
            Gson gson = new Gson();
            List<BankBean> mBankBeanList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(bankJson);
                JSONArray jsonArray = jsonObject.getJSONArray("banks");
                mBankBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<BankBean>>() {
                }.getType());
                Log.i("QIANG",String.valueOf(mBankBeanList.size()));
                mAdapter.setData(mBankBeanList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen reports RESULT_OK for this request.
        if (resultCode == -1 && requestCode == REQUEST_CODE_BANK) {
            getBanks();

        }

    }

    /**
     * Parses the whole file, sets "position" and writes it back, keeping the banks array and any
     * other keys unchanged.
     */
    private void changeBankPosition(int position) {
        String phone = DriverApplication.getUserBean().getMobile();
        String bankJson = FileUtils.openFile(this, phone + ".json");
        try {
            JSONObject jsonObject = new JSONObject(bankJson);
            jsonObject.put("position", position);
            FileUtils.saveFile(this, DriverApplication.getUserBean().getMobile() + ".json", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONArray.remove exists only from API 19, hence the KITKAT requirement on this method and
     * its caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void deleteBank(int position) {
        String phone = DriverApplication.getUserBean().getMobile();
        String bankJson = FileUtils.openFile(this, phone + ".json");
        try {
            JSONObject jsonObject = new JSONObject(bankJson);
            // With a saved position of 3, deleting index 1 gives 2, deleting index 3 gives 0 and
            // deleting index 4 leaves 3. A missing "position" throws, and the file is then not
            // saved.
            int positions = jsonObject.getInt("position");
            if (positions>position){
                jsonObject.put("position",positions-1);
            }else if (positions == position){
                jsonObject.put("position",0);
            }
            JSONArray jsonArray = jsonObject.getJSONArray("banks");
            // A card is removed only when position lies inside the array; an index outside it
            // leaves the array as it was, though the position update above still happens.
            for (int i=0;i<jsonArray.length();i++){
                if (i == position){
                   jsonArray.remove(position);
                    break;
                }
            }
            FileUtils.saveFile(this, DriverApplication.getUserBean().getMobile() + ".json", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
