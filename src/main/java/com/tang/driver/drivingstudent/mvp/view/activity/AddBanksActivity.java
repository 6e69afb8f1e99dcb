/*
 * Collects a cardholder name, card number and bank name, and appends them as one card to a
 * per-user JSON file named after the logged-in user's mobile number. Three text watchers run the
 * same all-fields check, so the add button becomes clickable only while none of the fields is
 * empty. On the first card, the add handler creates the file as an object holding "position" 0 and
 * a "banks" array. On later cards it parses the stored object and appends to its "banks" array. It
 * then returns RESULT_OK to the caller and finishes.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.BankBean;
import com.tang.driver.drivingstudent.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBanksActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView back_img;
    private TextView left_title, add_tv;
    /**
     * Inputs read only at tap time; their current contents decide whether add_tv is enabled.
     */
    private EditText name_Tv, bank_num_tv, bank_name_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_banks_layout);
        setStatusBar(this, Color.WHITE);
        initView();
    }

    /**
     * setOnClickListener makes a view clickable, so setClickable(false) must come after it to keep
     * add_tv disabled while the form starts empty.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("添加银行卡");
        back_img = (ImageView) findViewById(R.id.back_img);
        left_title = (TextView) findViewById(R.id.left_title);
        back_img.setVisibility(View.VISIBLE);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);

        name_Tv = (EditText) findViewById(R.id.name_tv);
        bank_num_tv = (EditText) findViewById(R.id.bank_num_tv);
        bank_name_tv = (EditText) findViewById(R.id.bank_name_tv);
        add_tv = (TextView) findViewById(R.id.add_tv);
        add_tv.setOnClickListener(this);
        add_tv.setClickable(false);
        // Each watcher checks all three fields, not just its own, so the button state depends only
        // on current contents. For example, with name and bank filled and number empty the button
        // is unclickable; typing one digit into the number field enables it.
        name_Tv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(name_Tv.getText())
                        || TextUtils.isEmpty(bank_name_tv.getText())
                        || TextUtils.isEmpty(bank_num_tv.getText())) {
                    add_tv.setBackgroundResource(R.drawable.login_action_normal);
                    add_tv.setClickable(false);
                } else {
                    add_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    add_tv.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check as the name watcher; it is needed because the fields can be filled in any
        // order and the last one filled must be able to enable the button.
        bank_num_tv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(name_Tv.getText())
                        || TextUtils.isEmpty(bank_name_tv.getText())
                        || TextUtils.isEmpty(bank_num_tv.getText())) {
                    add_tv.setBackgroundResource(R.drawable.login_action_normal);
                    add_tv.setClickable(false);
                } else {
                    add_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    add_tv.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check again, so clearing any single field disables the button.
        bank_name_tv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(name_Tv.getText())
                        || TextUtils.isEmpty(bank_name_tv.getText())
                        || TextUtils.isEmpty(bank_num_tv.getText())) {
                    add_tv.setBackgroundResource(R.drawable.login_action_normal);
                    add_tv.setClickable(false);
                } else {
                    add_tv.setBackgroundResource(R.drawable.login_action_change_selector);
                    add_tv.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_title:
                finish();
                break;
            // The file name is the current user's mobile number plus ".json", so each user keeps a
            // separate card list.
            case R.id.add_tv:
                Gson gson = new Gson();
                String name = name_Tv.getText().toString();
                String bankNum = bank_num_tv.getText().toString();
                String bankName = bank_name_tv.getText().toString();
                String bankJson = FileUtils.openFile(this, DriverApplication.getUserBean().getMobile() + ".json");
                BankBean bankBean = new BankBean();
                bankBean.setName(name);
                bankBean.setBankName(bankName);
                bankBean.setBackNum(bankNum);
                // TextUtils.isEmpty treats both null and "" as no stored cards yet, so this branch
                // starts a fresh structure.
                if (TextUtils.isEmpty(bankJson)) {
                    try {
                        // Gson writes the bean to a string, and org.json reparses it so the card
                        // goes into the array as an object rather than as a quoted string.
                        String bank = gson.toJson(bankBean);
                        JSONObject item = new JSONObject(bank);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(item);
                        JSONObject jsonObject = new JSONObject();
                        // "position" is written only when the file is created; the append branch
                        // keeps whatever value is stored.
                        jsonObject.put("position", 0);
                        jsonObject.put("banks", jsonArray);
                        FileUtils.createNewFile(this, DriverApplication.getUserBean().getMobile() + ".json", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // No duplicate check: adding the same card twice stores two entries. If
                        // the stored text is not valid JSON or lacks "banks", the exception is
                        // only printed and nothing is saved.
                        JSONObject jsonObject = new JSONObject(bankJson);
                        JSONArray jsonArray = jsonObject.getJSONArray("banks");
                        jsonArray.put(new JSONObject(gson.toJson(bankBean)));
                        FileUtils.saveFile(this, DriverApplication.getUserBean().getMobile() + ".json", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The result is RESULT_OK whether or not the save succeeded, and the intent
                // carries no extras, so the caller learns only that an add was attempted.
                Intent intent = new Intent(AddBanksActivity.this, MyBanksActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
