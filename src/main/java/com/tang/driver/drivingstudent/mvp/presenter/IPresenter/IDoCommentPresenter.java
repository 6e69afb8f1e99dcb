/*
 * Declares loading a coach's info, and submitting a comment on that coach with text and three
 * separate integer scores.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：评论中心
 */
public interface IDoCommentPresenter {
    void getCoachInfo(int coachId);
    void doComment(int coachId, String connect, int onScore, int twoScore, int threeScore);
}
