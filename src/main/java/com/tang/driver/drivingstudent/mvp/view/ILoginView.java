package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.bean.UserBean;

/**
 * 功能：提供view 层接口
 */
public interface ILoginView {
    //提供登陆处理
    void login();
    //登陆成功就跳转
    void loginSuccess(UserBean userBean);
    //登陆失败显示
    void loginFail();
    //用于显示提示
    void showDialogs(int flag);
}
