/*
 * Callback view with thirteen results: four deliver a History, one a ProcessStepBean, one an
 * ImageBean list, and seven are signals with no arguments; implementers must supply all of them
 * plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.ImageBean;
import com.cyvenix.master.bean.ProcessStepBean;

import java.util.List;

public interface IHistoryInfoView extends IBaseView {
    void onOrderInfo(History history);

    void onLowerPriceInfo(History history);

    void onScanInfo(History info);

    void onPauseResult();

    void onReStartResult();

    void onImageCommitResult(List<ImageBean> list);

    void onJumpStep();

    void onToLastStep();

    void onFinishResult();

    void onHistoryInfo(History info);

    void onCarComeResult();

    void onChangeStateSuccess();

    void onSaleServiceStep(ProcessStepBean bean);
}
