/*
 * Handles failed form validation with a single short toast; onValidationSucceeded is left abstract
 * for subclasses.
 */
package com.draradex.solarmanpro.util;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Describe：表单校验回调,校验失败时统一提示第一条错误,子类只需处理校验通过
 */

public abstract class AbsValidationListener implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An empty list, or a first error without a view, shows nothing, because the view's
        // context is needed both for the toast and for the message text.
        if (errors == null || errors.isEmpty() || errors.get(0).getView() == null) {
            return;
        }
        ValidationError error = errors.get(0);
        ToastUtil.showShort(error.getView().getContext(), error.getCollatedErrorMessage(error.getView().getContext()));
    }
}
