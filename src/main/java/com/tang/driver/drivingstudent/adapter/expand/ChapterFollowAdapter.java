/*
 * Builds a two-level province and city picker for an ExpandableListView. At construction the
 * adapter reads province nodes from province_map.json and, from city_map.json, the city array
 * stored under each province's id, keeping them in cityMap keyed by that id as a string. Each
 * group row shows a province name with an arrow that reflects its expanded state. Each group has a
 * single child row hosting a FollowListView backed by an inner MyAdapter over that province's
 * cities. Tapping a city passes its id to the listener registered through
 * setOnListItemClickListener.
 */
package com.tang.driver.drivingstudent.adapter.expand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CityBean;
import com.tang.driver.drivingstudent.bean.PositionNodeBean;
import com.tang.driver.drivingstudent.utils.DensityUtil;
import com.tang.driver.drivingstudent.widget.FollowListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterFollowAdapter extends BaseExpandableListAdapter
{
    /**
     * Used both to inflate every row and to open the asset files in getData.
     */
    private Activity mContext;
    private List<PositionNodeBean> mParentList = new ArrayList<>();
    /**
     * Both hold only the most recent child list and its adapter, since getChildView overwrites
     * them on every call.
     */
    private MyAdapter mMAdapter;
    private FollowListView lv_follow;
    /**
     * Filled once in initData and keyed by the province id as a decimal string, so id 11 is stored
     * under "11".
     */
    private Map<String, List<CityBean>> cityMap = new HashMap<>();

    public List<PositionNodeBean> GetTreeNode()
    {
        return mParentList;
    }

    /**
     * Only swaps the reference; cityMap is not rebuilt, so a node whose id has no entry there gets
     * an empty city list in getChildView.
     */
    public void UpdateTreeNode(List<PositionNodeBean> nodes)
    {
        mParentList = nodes;
    }

    /**
     * Clears the list in place, which is the same object returned by GetTreeNode or last passed to
     * UpdateTreeNode.
     */
    public void RemoveAll()
    {
        mParentList.clear();
    }


    public ChapterFollowAdapter(Activity context)
    {
        mContext = context;

        initData();
    }

    /**
     * The child row's content is built in getChildView from cityMap, so this placeholder is not
     * used to render it.
     */
    public Object getChild(int groupPosition, int childPosition)
    {
        return "";
    }

    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    /**
     * Every province has exactly one child: the nested list that holds all of its cities.
     */
    public int getChildrenCount(int groupPosition)
    {
        return 1;
    }

    public Object getGroup(int groupPosition)
    {
        return mParentList.get(groupPosition);
    }

    public int getGroupCount()
    {
        return mParentList.size();
    }

    /**
     * hasStableIds returns true, so each province id should be unique among the groups.
     */
    public long getGroupId(int groupPosition)
    {
        return mParentList.get(groupPosition).getId();
    }


    public View getGroupView(int groupPosition, boolean isExpanded, View convertview, ViewGroup parent)
    {
        // A fresh view is inflated on every call and convertview is ignored, so no state carries
        // over from a recycled row.
        convertview = View.inflate(mContext, R.layout.group_item, null);

        // The fixed 44dp row height is converted to pixels for the current screen density.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 44));
        convertview.setLayoutParams(params1);

        ImageView mIvItem = (ImageView) convertview.findViewById(R.id.iv_item);
        TextView mTvChapterSubject = (TextView) convertview.findViewById(R.id.tv_chapter_subject);

        if (!isExpanded)
            mIvItem.setImageResource(R.mipmap.expand_bottom);
        else
            mIvItem.setImageResource(R.mipmap.expand_top);
        mTvChapterSubject.setText(mParentList.get(groupPosition).getName());

        return convertview;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        List<CityBean> secondInnerList = new ArrayList<>();

        // A province with no city array gets an empty list here, so its child row shows no cities.
        secondInnerList = cityMap.get(mParentList.get(groupPosition).getId() + "");
        if (secondInnerList == null)
            secondInnerList = new ArrayList<>();

        convertView = View.inflate(mContext, R.layout.follow_view, null);
        lv_follow = (FollowListView) convertView.findViewById(R.id.lv_follow);
        mMAdapter = new MyAdapter(secondInnerList);
        lv_follow.setAdapter(mMAdapter);
        return convertView;
    }


    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    public boolean hasStableIds()
    {
        return true;
    }

    /**
     * Lists the cities of one province inside a group's child row.
     */
    class MyAdapter extends BaseAdapter
    {
        private List<CityBean> cityData = new ArrayList<>();

        public MyAdapter(List<CityBean> data)
        {
            cityData = data;
        }

        @Override
        public int getCount()
        {
            return cityData.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup)
        {
            ViewHolder viewHolder;
            // A recycled row reuses the views cached in its tag instead of looking them up again.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.follow_child_item, null);
                viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                viewHolder.city_tv = (TextView) convertView.findViewById(R.id.city_tv);

                if (position == cityData.size() - 1)
                {
                }

                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The listener is set again on every bind because a recycled row may now show a
            // different position.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    listener.onShortClick(cityData.get(position).getId());
                }
            });

            // A city whose name is the literal "市辖区" shows its province field instead of its own
            // name.
            if (cityData.get(position).getName().equals("市辖区"))
            {
                viewHolder.city_tv.setText(cityData.get(position).getProvince());
            } else
            {
                viewHolder.city_tv.setText(cityData.get(position).getName());
            }
            return convertView;
        }
    }

    class ViewHolder
    {
        RelativeLayout rl_item;
        TextView city_tv;
    }


    /**
     * 读取assets下的json数据
     */
    private String getData(String name)
    {
        // Stays empty if the asset cannot be opened or read; the exception is printed, not thrown.
        String res = "";
        try
        {
            InputStreamReader inputReader = new InputStreamReader(mContext.getAssets().open(name), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which leaves JSON content intact.
            while ((line = bufReader.readLine()) != null)
            {
                builder.append(line);
            }
            bufReader.close();
            inputReader.close();
            res = builder.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Runs synchronously on the constructor's thread and reads both asset files.
     */
    private void initData()
    {
        String proStr = getData("province_map.json");

        Gson gson = new Gson();
        mParentList = gson.fromJson(proStr, new TypeToken<List<PositionNodeBean>>()
        {
        }.getType());

        // city_map.json is a single JSON object whose keys are province ids as strings, each
        // mapping to an array of cities.
        String cityStr = getData("city_map.json");
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(cityStr);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A province id missing from that object makes getJSONArray throw; the exception is
        // caught, and the province gets no cityMap entry.
        for (int i = 0; i < mParentList.size(); i++)
        {
            try
            {
                JSONArray str = jsonObject.getJSONArray(mParentList.get(i).getId() + "");
                List<CityBean> cityBeanList = new ArrayList<>();
                // The JSONArray is turned back into text so that Gson can bind it to CityBean
                // objects.
                cityBeanList = gson.fromJson(
                        str.toString(), new TypeToken<List<CityBean>>()
                        {
                        }.getType());

                cityMap.put(mParentList.get(i).getId() + "", cityBeanList);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    private OnListItemClickListener listener;

    public interface OnListItemClickListener
    {
        /**
         * Receives the id of the tapped city.
         */
        void onShortClick(int city_id); //普通点击
    }

    //注册点击回调
    public void setOnListItemClickListener(OnListItemClickListener listener)
    {
        this.listener = listener;
    }

}
