/*
 * Before the add-line screen opens, it fetches the first page of the current user's car list. If
 * the list has any record it starts LineAddActivity. Otherwise it shows an AlertDialogFragment
 * whose right button opens CarAddActivity. startAddCarActivity is static and needs only a Context.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.milavo.nstlines.Entity.CarListEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.LineUsualBiz;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.CarAddActivity;
import com.milavo.nstlines.ui.LineAddActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.ILineUsualView;

public class LineUsualPresenter {
    private final LineUsualBiz lineUsualBiz;
    private final ILineUsualView iView;

    public LineUsualPresenter(ILineUsualView iLineUsualView) {
        iView = iLineUsualView;
        lineUsualBiz = new LineUsualBiz();
    }

    public void addUsualLine() {
        String memberId = AccountHelperUtils.getUserId();
        // One page is enough, because a single record is all it takes to decide whether the user
        // has a car.
        String pageNum = "1";
        Request.getCarList(new BaseResultCallback<CarListEntity>(iView.getContext()) {
            @Override
            public void onSuccessMet(CarListEntity carList) {
                // A null result and an empty record list both count as having no car and lead to
                // the dialog.
                if (carList != null && !ListUtils.isEmpty(carList.getRecordList())) {
                    startAddLineActivity();
                } else {
                    showNoCar(iView.getDialogFragmentManager());
                }
            }
        }, memberId, pageNum);
    }

    private void startAddLineActivity() {
        Context context = iView.getContext();
        // The Context is read from the view when the activity starts, not when the request begins.
        Intent intent = LineAddActivity.newIntent(context);
        context.startActivity(intent);
    }

    private void showNoCar(FragmentManager manager) {
        final AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setText(UIUtils.getString(R.string.add_line_no_car_message));
        dialogFragment.setRight(UIUtils.getString(R.string.go_add_car));
        dialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the car screen starts. The Context is taken from
                // the view at click time.
                dialogFragment.dismiss();
                startAddCarActivity(iView.getContext());
            }
        });
        dialogFragment.show(manager);
    }

    public static void startAddCarActivity(Context context) {
        Intent intent = CarAddActivity.newIntent(context);
        context.startActivity(intent);
    }

}
