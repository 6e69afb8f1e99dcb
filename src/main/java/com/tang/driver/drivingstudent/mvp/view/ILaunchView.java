package com.tang.driver.drivingstudent.mvp.view;

/**
 * 功能：提供view 层接口
 */
public interface ILaunchView {
    //提供启动的方法
    void launch(int flag);
    //为用户提供dialog
   void showMyDialog();

}
