/*
 * Shows the districts of one city, read from a bundled JSON asset, as a list of tappable names.
 * setData loads the asset text through getData, takes the array stored under the city code, maps
 * it with Gson to DistrictBean objects, drops entries named "市辖区" and refreshes the list. Tapping
 * a row passes that district's name and id to the registered CallBack and also writes the id to
 * DriverApplication.districtCode. The click handler calls callBack with no null check, so
 * setCallBack is expected before any row can be tapped.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.DistrictBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount reports 0 until setData fills it.
     */
    private List<DistrictBean> data = new ArrayList<>();

    public AddressAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false);
        AddressAdapter.ViewHolder holder = new AddressAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressAdapter.ViewHolder holder, final int position) {
        holder.address_item_tv.setText(data.get(position).getName());
        holder.address_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the click reports the
                // district that was shown at bind time.
                callBack.callBack(data.get(position).getName(), data.get(position).getId());
                // Shared application-wide state: the tapped district id stays there for other code
                // to read after this list is gone.
                DriverApplication.districtCode = data.get(position).getId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView address_item_tv;

        public ViewHolder(View viewtype) {
            super(viewtype);
            initView(viewtype);
        }

        private void initView(View view) {
            address_item_tv = (TextView) view.findViewById(R.id.address_item_tv);
        }
    }

    /**
     * The city code becomes the JSON key by string concatenation; for example, 110100 looks up the
     * key "110100".
     */
    public void setData(int cityCode) {
        Gson gson = new Gson();
        String jsonStr = getData("district.json");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray;

        try {
            // A missing key throws JSONException, which is caught below, so data and the list keep
            // their previous contents.
            jsonArray = jsonObject.getJSONArray("" + cityCode);

            // The anonymous TypeToken subclass keeps the generic List<DistrictBean> type so Gson
            // can build typed elements.
            data = gson.fromJson(jsonArray.toString(), new TypeToken<List<DistrictBean>>() {
            }.getType());

            // Drop the "市辖区" entries from the district list
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals("市辖区"))
                    data.remove(i);
            }
            notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole asset into one string; readLine strips line breaks, so the lines are joined
     * with no separator, which does not change JSON meaning. Returns "" if the file can't be
     * opened or read.
     */
    private String getData(String fileName) {
        String res = "";
        try {
            InputStream is = mContext.getAssets().open(fileName);

            // The asset is decoded as UTF-8 so Chinese district names come through intact.
            InputStreamReader isReader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufReader = new BufferedReader(isReader);
            StringBuilder resBuilder = new StringBuilder();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                resBuilder.append(line);
            }
            bufReader.close();
            isReader.close();
            res = resBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Receives the tapped district's name and id.
     */
    public interface CallBack {
        void callBack(String str, int id);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
