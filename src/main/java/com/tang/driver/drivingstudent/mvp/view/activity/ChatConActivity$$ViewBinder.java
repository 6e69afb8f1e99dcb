/*
 * Connects ChatConActivity's fields to views in its layout. bind looks up each view by id in the
 * source and casts it into the matching field on the target. For the back icon, the back text, the
 * title and the right-hand icon it also attaches a debouncing click listener that forwards to
 * target.onClick. unbind clears every field that bind set. bind must run after the layout is
 * inflated, because findRequiredView fails when a view is absent.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tang.driver.drivingstudent.R;

public class ChatConActivity$$ViewBinder<T extends ChatConActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only label the field or method in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local variable is reused for each lookup; every setOnClickListener call applies
    // to the view found just before it.
    view = finder.findRequiredView(source, R.id.sound_img, "field 'soundImg'");
    target.soundImg = finder.castView(view, R.id.sound_img, "field 'soundImg'");
    // The title gets a click listener too, but ChatConActivity.onClick has no case for R.id.title,
    // so taps on it have no effect.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_po_img, "field 'homePoImg'");
    target.homePoImg = finder.castView(view, R.id.home_po_img, "field 'homePoImg'");
    view = finder.findRequiredView(source, R.id.home_po_tv, "field 'homePoTv'");
    target.homePoTv = finder.castView(view, R.id.home_po_tv, "field 'homePoTv'");
    view = finder.findRequiredView(source, R.id.right_imgs, "field 'rightImgs' and method 'onClick'");
    target.rightImgs = finder.castView(view, R.id.right_imgs, "field 'rightImgs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.key_img, "field 'keyImg'");
    target.keyImg = finder.castView(view, R.id.key_img, "field 'keyImg'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
  }

  /**
   * Nulls all nine fields set in bind; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.soundImg = null;
    target.title = null;
    target.homePoImg = null;
    target.homePoTv = null;
    target.rightImgs = null;
    target.keyImg = null;
    target.backImg = null;
    target.leftTitle = null;
    target.rightTitleTv = null;
  }
}
