/*
 * Checks through one shared instance whether the current user may create orders and whether the
 * server has at least one valid order template, then reports the result and shows a dialog when
 * there is none. A public check method stores the calling activity and listener, and the private
 * check clears them and stops if the add permission is missing. Otherwise it resets the flag and
 * sends one of two requests, picked by whether the activity is an AbstractActivity or an
 * AbstractAppCompatActivity. Each response callback sets the flag, and its finish callback
 * notifies the listener, shows the empty-template dialog when needed and clears the stored state
 * only if no newer call has replaced the activity.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.DialogInterface;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.dialog.CustomAlertImageDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.OrderTemplateListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

public class OrderTemplateHelper {
    /**
     * The activity of the check in progress; it is shared by all callers of the instance and is
     * set to null once that check ends or is refused.
     */
    private Activity mPActivity;

    /**
     * Set by the response callback and read in onFinish; a new check resets it, so overlapping
     * checks share one flag.
     */
    private boolean isHasTemplate;

    private OnOrderTemplateCheckReceiveListener mListener;

    //单例模式
    private static OrderTemplateHelper instance = new OrderTemplateHelper();

    /**
     * Returns the instance created eagerly when the class loads; the constructor is public, so
     * other instances can still exist with their own state.
     */
    public static OrderTemplateHelper getInstance() {
        return instance;
    }

    //**********************************************************************************************
    public OrderTemplateHelper() {
        // No check has run yet, so the flag starts as false.
        this.isHasTemplate = false;
    }

    //**********************************************************************************************
    public void checkIsHasOrderTemplate(AbstractActivity activity, OnOrderTemplateCheckReceiveListener listener) {
        // State must be stored before the private method runs, because it reads mPActivity and
        // mListener rather than taking parameters.
        this.mPActivity = activity;
        this.mListener = listener;
        checkIsHasOrderTemplate();
    }

    public void checkIsHasOrderTemplate(AbstractAppCompatActivity activity, OnOrderTemplateCheckReceiveListener listener) {
        this.mPActivity = activity;
        this.mListener = listener;
        checkIsHasOrderTemplate();
    }

    //Private Method
    private void checkIsHasOrderTemplate() {
        // Without a stored activity nothing is sent and the listener is not called.
        if (mPActivity == null)
            return;
        //先判断当前用户是否有创建工单权限，若没有，则直接返回，不用判断是否有模板
        if (!OrderHelper.checkOrderIsCanAdd()) {
            // If the add permission is missing, the stored references are cleared and the listener
            // is never called, so callers get no callback in this case.
            mPActivity = null;
            mListener = null;
            return;
        }

        isHasTemplate = false; //每次进入重置为false
        // An activity of neither base type passes the checks above but sends no request, so the
        // listener is not called.
        if (mPActivity instanceof AbstractActivity) {
            doCheckIsHasOrderTemplate();
        } else if (mPActivity instanceof AbstractAppCompatActivity) {
            doCheckIsHasOrderTemplate2();
        }
    }

    private void doCheckIsHasOrderTemplate() {
        if (!(mPActivity instanceof AbstractActivity)) {
            return;
        }

        isHasTemplate = false;
        // Captures which activity started this request so that onFinish can tell whether a later
        // call has replaced mPActivity in the meantime.
        final Activity requestActivity = mPActivity;

        OrderServiceImpl orderService = new OrderServiceImpl((AbstractActivity) mPActivity);
        // The second argument of CommonSubscriber is false here and in the other variant.
        orderService.getOrderTemplateList(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<OrderTemplateListRetBean>((AbstractActivity) mPActivity, false) {
            @Override
            protected void onRightReturn(OrderTemplateListRetBean orderTemplateListRetBean) {
                if (orderTemplateListRetBean == null)
                    return;
                if (orderTemplateListRetBean.getCommon() == null || orderTemplateListRetBean.getCommon().isEmpty())
                    return;
                for (OrderTemplateListRetBean.CommonBean commonBean : orderTemplateListRetBean.getCommon()) {
                    if (commonBean == null)
                        continue;
                    // Any non-null entry with valid equal to 1 sets the flag; a null body, a null
                    // or empty list, or no valid entry leaves it false.
                    if (commonBean.getValid() == 1) {
                        isHasTemplate = true;
                    }
                }
            }

            @Override
            protected void onFinish() {
                // onFinish notifies the listener before the dialog, and the dialog appears only
                // when no valid template was found.
                super.onFinish();
                if (mListener != null) {
                    mListener.onReceive(isHasTemplate);
                }

                if (!isHasTemplate) {
                    showOrderTemplateNoneDialog();
                }
                // State is cleared only when it still belongs to this request; a newer check that
                // stored its own activity keeps its references.
                if (mPActivity == requestActivity) {
                    mPActivity = null;
                    mListener = null;
                }
            }
        });
    }

    private void doCheckIsHasOrderTemplate2() {
        if (!(mPActivity instanceof AbstractAppCompatActivity)) {
            return;
        }

        isHasTemplate = false;
        final Activity requestActivity = mPActivity;

        // Uses the static form of getOrderTemplateList that takes the activity directly; the
        // response handling below matches doCheckIsHasOrderTemplate.
        OrderServiceImpl.getOrderTemplateList((AbstractAppCompatActivity) mPActivity, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<OrderTemplateListRetBean>((AbstractAppCompatActivity) mPActivity, false) {
            @Override
            protected void onRightReturn(OrderTemplateListRetBean orderTemplateListRetBean) {
                if (orderTemplateListRetBean == null)
                    return;
                if (orderTemplateListRetBean.getCommon() == null || orderTemplateListRetBean.getCommon().isEmpty())
                    return;
                for (OrderTemplateListRetBean.CommonBean commonBean : orderTemplateListRetBean.getCommon()) {
                    if (commonBean == null)
                        continue;
                    if (commonBean.getValid() == 1) {
                        isHasTemplate = true;
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (mListener != null) {
                    mListener.onReceive(isHasTemplate);
                }

                if (!isHasTemplate) {
                    showOrderTemplateNoneDialog();
                }
                if (mPActivity == requestActivity) {
                    mPActivity = null;
                    mListener = null;
                }
            }
        });
    }

    //无可用模板提示dialog
    private void showOrderTemplateNoneDialog() {
        // Skips the dialog when no activity is stored or it is finishing, since a dialog cannot be
        // shown on a finishing activity.
        if (mPActivity == null || mPActivity.isFinishing())
            return;
        // Back key and outside touches cannot cancel the dialog, so the positive button is the
        // only way to close it.
        new CustomAlertImageDialog.Builder(mPActivity)
                .setCancelByBackKey(false)
                .setCancelOnTouchOutSide(false)
                .setImageResId(R.mipmap.ic_template_empty)
                .setMessage(mPActivity.getResources().getString(R.string.order_template_none_dialog_message))
                .setPositiveButton(mPActivity.getResources().getString(R.string.order_template_none_dialog_ok), new DialogInterface.OnClickListener() {
                    // The click handler is empty: the dialog reports the missing template and
                    // starts nothing else.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    //**********************************************************************************************
    public interface OnOrderTemplateCheckReceiveListener {
        void onReceive(boolean isHasTemplate);
    }

}
