package com.tang.driver.drivingstudent.adapter;

import android.content.Context;

import com.tang.driver.drivingstudent.bean.DepositBean;

/**
 * Withdrawal records (提现记录): each row shows where the money went (source), the amount, the
 * review status and the time.
 */
public class DepositHisAdapter extends IncomeAdapter {

    public DepositHisAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(DepositBean bean) {
        return bean.getSource();
    }

    // 1 under review, 2 done, 3 refused.
    @Override
    protected String status(DepositBean bean) {
        switch (bean.getStatus()) {
            case 1:
                return "审核中";
            case 2:
                return "已完成";
            case 3:
                return "已拒绝";
            default:
                return "";
        }
    }
}
