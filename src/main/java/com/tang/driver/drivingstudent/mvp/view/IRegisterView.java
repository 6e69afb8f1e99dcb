package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.bean.UserBean;

/**
 * 功能：提供view 层接口
 */
public interface IRegisterView {
    //提供注册处理
    void register();
    //注册成功
    void registerSuccess(UserBean userBean);
    //注册失败显示
    void registerFail(String message);
    //用于显示 返回的提示
    void showDialogs(int flag);
    //用于显示进度
    void showProgress(int flag);
    //用于完成状态的改变
    void complete();
    //用于显示 网络请求之前的获取确认码的提示
    void getConfirm(int count);
    //用于获取确认码的失败的的回调处理
    void getConfirmFail();
}
