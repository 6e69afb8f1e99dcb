/*
 * Butter Knife binder for CommentDetailActivity. bind looks up each id in the source, casts the
 * view to the type of the matching @Bind field and assigns it; back_img and left_title also get
 * click listeners that forward to the activity's onClick. unbind sets all twelve bound fields back
 * to null.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tang.driver.drivingstudent.R;

// Generated code from Butter Knife. Do not modify!
public class CommentDetailActivity$$ViewBinder<T extends com.tang.driver.drivingstudent.mvp.view.activity.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every id here must exist in the inflated view; castView then casts the view to the field's
    // declared type.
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
    // back_img and left_title share one handler; the activity tells them apart by view id.
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick only once.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_title_tv, "field 'rightTitleTv'");
    target.rightTitleTv = finder.castView(view, R.id.right_title_tv, "field 'rightTitleTv'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.activity_comment_detail, "field 'activityCommentDetail'");
    target.activityCommentDetail = finder.castView(view, R.id.activity_comment_detail, "field 'activityCommentDetail'");
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, and they still
   * hold the target.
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
    target.recycler = null;
    target.activityCommentDetail = null;
    target.homeFrame = null;
  }
}
