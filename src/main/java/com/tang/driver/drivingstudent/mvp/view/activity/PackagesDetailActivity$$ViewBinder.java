/*
 * Connects PackagesDetailActivity's view fields and click handling to its inflated layout. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target; unbind clears the same fields. ButterKnife.bind(this) in the activity's onCreate
 * reaches bind, so it has to run after setContentView, when the ids exist. Seven of the views also
 * get a click listener that forwards to the single target.onClick, which tells them apart by view
 * id. The fields it writes are package-private on the activity, which is why this class sits in
 * the same package.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tang.driver.drivingstudent.R;

public class PackagesDetailActivity$$ViewBinder<T extends com.tang.driver.drivingstudent.mvp.view.activity.PackagesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these 24 ids makes
   * binding throw, and the quoted field description appears in the error message. castView fails
   * the same way when the view's class does not match the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sound_img, "field 'soundImg'");
    target.soundImg = finder.castView(view, R.id.sound_img, "field 'soundImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.home_po_img, "field 'homePoImg'");
    target.homePoImg = finder.castView(view, R.id.home_po_img, "field 'homePoImg'");
    view = finder.findRequiredView(source, R.id.home_po_tv, "field 'homePoTv'");
    target.homePoTv = finder.castView(view, R.id.home_po_tv, "field 'homePoTv'");
    view = finder.findRequiredView(source, R.id.right_imgs, "field 'rightImgs'");
    target.rightImgs = finder.castView(view, R.id.right_imgs, "field 'rightImgs'");
    view = finder.findRequiredView(source, R.id.key_img, "field 'keyImg'");
    target.keyImg = finder.castView(view, R.id.key_img, "field 'keyImg'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // re-enabled clicks on the main thread. A fast double tap on a guide row, sign-up, consult or
    // back therefore does not start two screens or finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All seven listeners pass the clicked view to the same method, so the choice of action
          // is made by the switch on getId in PackagesDetailActivity.onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view = finder.findRequiredView(source, R.id.packages_type, "field 'packagesType'");
    target.packagesType = finder.castView(view, R.id.packages_type, "field 'packagesType'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.stage1_title, "field 'stage1Title'");
    target.stage1Title = finder.castView(view, R.id.stage1_title, "field 'stage1Title'");
    view = finder.findRequiredView(source, R.id.material1, "field 'material1'");
    target.material1 = finder.castView(view, R.id.material1, "field 'material1'");
    view = finder.findRequiredView(source, R.id.relate_layout1, "field 'relateLayout1' and method 'onClick'");
    target.relateLayout1 = finder.castView(view, R.id.relate_layout1, "field 'relateLayout1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.material2, "field 'material2'");
    target.material2 = finder.castView(view, R.id.material2, "field 'material2'");
    view = finder.findRequiredView(source, R.id.relate_layout2, "field 'relateLayout2' and method 'onClick'");
    target.relateLayout2 = finder.castView(view, R.id.relate_layout2, "field 'relateLayout2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.material3, "field 'material3'");
    target.material3 = finder.castView(view, R.id.material3, "field 'material3'");
    view = finder.findRequiredView(source, R.id.relate_layout3, "field 'relateLayout3' and method 'onClick'");
    target.relateLayout3 = finder.castView(view, R.id.relate_layout3, "field 'relateLayout3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.material_layout, "field 'materialLayout'");
    target.materialLayout = finder.castView(view, R.id.material_layout, "field 'materialLayout'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    // line2 is declared as a plain View, so the found view is stored without a cast.
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zixun, "field 'zixun' and method 'onClick'");
    target.zixun = finder.castView(view, R.id.zixun, "field 'zixun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_packages_detail, "field 'activityPackagesDetail'");
    target.activityPackagesDetail = finder.castView(view, R.id.activity_packages_detail, "field 'activityPackagesDetail'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views.
   * The click listeners stay attached to the views and are not removed here.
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
    target.packagesType = null;
    target.webView = null;
    target.stage1Title = null;
    target.material1 = null;
    target.relateLayout1 = null;
    target.material2 = null;
    target.relateLayout2 = null;
    target.material3 = null;
    target.relateLayout3 = null;
    target.materialLayout = null;
    target.line2 = null;
    target.register = null;
    target.zixun = null;
    target.activityPackagesDetail = null;
    target.price = null;
  }
}
