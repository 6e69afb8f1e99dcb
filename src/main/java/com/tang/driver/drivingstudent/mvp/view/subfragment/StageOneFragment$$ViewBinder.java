/*
 * Holds the view binder that wires StageOneFragment's layout into its fields and click handler.
 * The bind method looks up each of 29 view ids in the given source, casts the found view to its
 * field's type and stores it on the target. Five of those views also get a click listener that
 * calls the target's single onClick method. The unbind method clears the same 29 fields, so it
 * must mirror bind whenever a bound field is added or removed. The order of lookups carries no
 * meaning, because each lookup is independent.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tang.driver.drivingstudent.R;

/**
 * The type bound T lets the binder write the fragment's package-private fields directly, so those
 * fields cannot be private.
 */
public class StageOneFragment$$ViewBinder<T extends StageOneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how ids are resolved against source. Here source is the inflated root view
   * handed to ButterKnife.bind in onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an exception naming the description string if the id is
    // missing, so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.receycler, "field 'receycler'");
    // castView converts the found View to the declared type of receycler. A layout whose widget
    // has a different class fails here, with the same description used in the message.
    target.receycler = finder.castView(view, R.id.receycler, "field 'receycler'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so no cast is needed and the lookup result is stored
    // as is.
    target.line = view;
    view = finder.findRequiredView(source, R.id.unbaoming, "field 'unbaoming'");
    target.unbaoming = finder.castView(view, R.id.unbaoming, "field 'unbaoming'");
    view = finder.findRequiredView(source, R.id.pay_suc_img, "field 'paySucImg'");
    target.paySucImg = finder.castView(view, R.id.pay_suc_img, "field 'paySucImg'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.stage1_title, "field 'stage1Title'");
    target.stage1Title = finder.castView(view, R.id.stage1_title, "field 'stage1Title'");
    view = finder.findRequiredView(source, R.id.material1, "field 'material1'");
    target.material1 = finder.castView(view, R.id.material1, "field 'material1'");
    // This description mentions both the field and onClick because this one view serves as a bound
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.relate_layout1, "field 'relateLayout1' and method 'onClick'");
    target.relateLayout1 = finder.castView(view, R.id.relate_layout1, "field 'relateLayout1'");
    // A DebouncingOnClickListener drops clicks that arrive after a click and before the main
    // thread re-enables clicking. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, which tells the views apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.material2, "field 'material2'");
    target.material2 = finder.castView(view, R.id.material2, "field 'material2'");
    view = finder.findRequiredView(source, R.id.relate_layout2, "field 'relateLayout2' and method 'onClick'");
    target.relateLayout2 = finder.castView(view, R.id.relate_layout2, "field 'relateLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.material3, "field 'material3'");
    target.material3 = finder.castView(view, R.id.material3, "field 'material3'");
    view = finder.findRequiredView(source, R.id.relate_layout3, "field 'relateLayout3' and method 'onClick'");
    target.relateLayout3 = finder.castView(view, R.id.relate_layout3, "field 'relateLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.material_layout, "field 'materialLayout'");
    target.materialLayout = finder.castView(view, R.id.material_layout, "field 'materialLayout'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.stage2_title, "field 'stage2Title'");
    target.stage2Title = finder.castView(view, R.id.stage2_title, "field 'stage2Title'");
    view = finder.findRequiredView(source, R.id.full_address, "field 'fullAddress'");
    target.fullAddress = finder.castView(view, R.id.full_address, "field 'fullAddress'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.action_right, "field 'actionRight'");
    target.actionRight = finder.castView(view, R.id.action_right, "field 'actionRight'");
    view = finder.findRequiredView(source, R.id.map_action, "field 'mapAction'");
    target.mapAction = finder.castView(view, R.id.map_action, "field 'mapAction'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.action_phone, "field 'actionPhone'");
    target.actionPhone = finder.castView(view, R.id.action_phone, "field 'actionPhone'");
    view = finder.findRequiredView(source, R.id.phone_action, "field 'phoneAction'");
    target.phoneAction = finder.castView(view, R.id.phone_action, "field 'phoneAction'");
    view = finder.findRequiredView(source, R.id.manager, "field 'manager'");
    target.manager = finder.castView(view, R.id.manager, "field 'manager'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onClick'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
  }

  /**
   * Unbind only clears the fields, so the fragment no longer holds views after its view is
   * destroyed. The click listeners stay attached to the detached views.
   */
  @Override public void unbind(T target) {
    // Every field assigned in bind is nulled here, in the same order, so any later access before
    // the next bind throws NullPointerException.
    target.receycler = null;
    target.line = null;
    target.unbaoming = null;
    target.paySucImg = null;
    target.successTv = null;
    target.noticeTv = null;
    target.line1 = null;
    target.stage1Title = null;
    target.material1 = null;
    target.relateLayout1 = null;
    target.material2 = null;
    target.relateLayout2 = null;
    target.material3 = null;
    target.relateLayout3 = null;
    target.materialLayout = null;
    target.line2 = null;
    target.stage2Title = null;
    target.fullAddress = null;
    target.name = null;
    target.actionRight = null;
    target.mapAction = null;
    target.addressLayout = null;
    target.line3 = null;
    target.actionPhone = null;
    target.phoneAction = null;
    target.manager = null;
    target.phoneLayout = null;
    target.line4 = null;
    target.baoming = null;
  }
}
