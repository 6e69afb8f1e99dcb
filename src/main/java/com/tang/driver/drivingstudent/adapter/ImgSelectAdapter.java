/*
 * Shows a grid of chosen image files, followed by one extra tile for adding more, with a cap of
 * nine images in total. Paths come in through the constructor or dataChanged, which swaps the list
 * by reference and rebinds. The add tile always sits at position datas.size(), and getItemViewType
 * and onBindViewHolder both test for that position. Each tile's height is set by getHeightAndWidth
 * to a quarter of the screen width less 32dp.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;
import com.tang.driver.drivingstudent.utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgSelectAdapter extends RecyclerView.Adapter<ImgSelectAdapter.ViewHolder> {

    private List<String> datas = new ArrayList<>();
    private Context mContext;
    private IDeliverView iview;

    public ImgSelectAdapter(Context context, IDeliverView iView, List<String> data){
        mContext = context;
        iview = iView;
        datas = data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 is the add tile, as chosen by getItemViewType.
        if(viewType == 1){
            view = LayoutInflater.from(mContext).inflate(R.layout.image_selected_item, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.image_select_item, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions below datas.size() are image tiles, and only the position equal to
        // datas.size() is the add tile, so both branches stay in step with getItemViewType.
        if(datas.size() != position){
            ViewGroup.LayoutParams layoutParams = holder.mImageView.getLayoutParams();
            layoutParams.height = getHeightAndWidth(mContext);
            holder.mImageView.setLayoutParams(layoutParams);

            // Each entry is a local file path, loaded through a File rather than a URL.
            Glide.with(mContext).load(new File(datas.get(position))).centerCrop().into(holder.mImageView);
        }else{
            ViewGroup.LayoutParams layoutParams = holder.defaultImg.getLayoutParams();
            // The number of remaining slots out of nine: with 3 images it is 6, and an empty list
            // gives 9, the same as 9 - 0.
            final int limit = datas.size() == 0 ? 9 : 9 - datas.size();
            layoutParams.height = getHeightAndWidth(mContext);
            holder.defaultImg.setLayoutParams(layoutParams);
            holder.defaultImg.setBackgroundResource(R.mipmap.img_select_default);
            holder.defaultImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(limit > 0){
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the path count for the add tile, so an empty list shows the add tile
        // alone.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == datas.size() ? 1 : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView){
            super(itemView);
        }

        public ViewHolder(View view, int type){
            super(view);
            initView(view,type);
        }

        ImageView mImageView;
        ImageView defaultImg;

        private void initView(View view, int type){

            if(type == 1){
                defaultImg = (ImageView)view.findViewById(R.id.image_default);
            }else{
                mImageView = (ImageView)view.findViewById(R.id.image);
            }
        }
    }

    private int getHeightAndWidth(Context context){

        // Display metrics are read afresh on each call, and each bound tile makes one call.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Splits the screen width, less a 32dp margin in pixels, into four columns. With
        // widthPixels 1080 and density 3, (1080 - 96) / 4.0 truncates to 246.
        int width = (int) ((outMetrics.widthPixels - DensityUtil.dip2px(context, 32))/4.0F);
        return width;
    }

    /**
     * Replaces the list by reference without copying, then rebinds every tile, including moving
     * the add tile to the new end position.
     */
    public void dataChanged(List<String> data){
        datas = data;
        notifyDataSetChanged();
    }
}
