/*
 * Backs a two-page ViewPager with one PartnerStageFragment per level, and each tab title shows
 * that level's record count. The constructor creates both fragments up front with level numbers 1
 * and 2. setDatas later parses the two JSON objects into RecommBean, passes each to its fragment
 * through changeData, rebuilds the titles from the list sizes and calls notifyDataSetChanged.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.RecommBean;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PartnerFPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * Both counts show zero until setDatas supplies data.
     */
    private String[] titles = {"一级(0)", "二级(0)"};
    private List<PartnerStageFragment> fragments;
    private List<JSONObject> datas = new ArrayList<>();

    public PartnerFPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        fragments = new ArrayList<>();
        JSONObject object1 = new JSONObject();
        // datas is still the empty list here, so both fragments start with an empty JSONObject.
        if (datas.size() > 0) {
            object1 = datas.get(0);
        }
        if (datas.size() > 1) {
            object1 = datas.get(1);
        }
        JSONObject object2 = new JSONObject();
        PartnerStageFragment fragment1 = PartnerStageFragment.newInstance(object1, 1);
        PartnerStageFragment fragment2 = PartnerStageFragment.newInstance(object2, 2);
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two fragments and the two titles.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setDatas(List<JSONObject> datas) {
        this.datas = datas;
        Gson gson = new Gson();
        RecommBean recommean1 = new RecommBean();
        // The list needs at least two entries: index 0 feeds the first page and index 1 the
        // second, and a shorter list throws IndexOutOfBoundsException.
        recommean1 = gson.fromJson(datas.get(0).toString(), RecommBean.class);
        RecommBean recommean2 = new RecommBean();
        recommean2 = gson.fromJson(datas.get(1).toString(), RecommBean.class);
        fragments.get(0).changeData(recommean1);
        fragments.get(1).changeData(recommean2);
        // Each title takes the size of its bean's data list, so 3 and 5 entries give "一级(3)" and
        // "二级(5)".
        titles = new String[]{"一级(" + recommean1.getData().size() + ")", "二级" + "(" + recommean2.getData().size() + ")"};
        notifyDataSetChanged();
    }
}
