/*
 * Wraps a white ListView, backed by an ArrayAdapter that starts empty, in a PopupWindow sized to
 * its content. setData replaces the rows shown.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of strings; a tap is reported to the listener given at construction with the
 * row's position. Tapping outside closes it.
 */
public class SpinnerPopWindow extends PopupWindow {

    private final ArrayAdapter<String> mAdapter;

    public SpinnerPopWindow(Context context, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // A mutable ArrayList is passed in because clear and addAll on an ArrayAdapter fail on a
        // fixed-size list.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets an outside
        // touch or the back key dismiss the window. Older platform versions ignore outside touches
        // unless a background is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setData(List<String> data) {
        // clear and addAll notify the list by default, so an open popup redraws with the new rows,
        // and an empty list shows no rows.
        mAdapter.clear();
        mAdapter.addAll(data);
    }
}
