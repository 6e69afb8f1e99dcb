package com.tang.driver.drivingstudent.adapter;

import android.content.Context;

import com.tang.driver.drivingstudent.bean.DepositBean;

/**
 * Recharge records (充值记录): each row shows the pay channel (source), the amount, whether it
 * was paid and the time.
 */
public class RechargeHisAdapter extends IncomeAdapter {

    public RechargeHisAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(DepositBean bean) {
        return bean.getSource();
    }

    // 0 unpaid, 1 paid.
    @Override
    protected String status(DepositBean bean) {
        return bean.getStatus() == 1 ? "已支付" : "未支付";
    }
}
