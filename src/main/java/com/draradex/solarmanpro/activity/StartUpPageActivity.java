/*
 * Runs the launch splash and decides whether to open the main screen or the login screen. About a
 * second after start, or at once when the countdown text is tapped, checkIsCan2Main looks for a
 * saved access token. Without one it goes to login; with one it fetches the user's permission
 * list. A successful reply stores the permissions and sets isCan2Main, and the request's finish
 * handler then calls toNext to pick the screen. A five-second timer sends the user to login unless
 * the request stops it first, and isFinshing keeps toNext from navigating once a route has been
 * taken.
 */
package com.draradex.solarmanpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @desc: 启动页
 */
public class StartUpPageActivity extends AbstractActivity {

    @BindView(R.id.ivWelcome)
    ImageView ivWelcome;
    @BindView(R.id.tvCountdown)
    SubTextView tvCountdown;

    private boolean isCan2Main = false;

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brought the existing task to the front, or that is not the first
        // activity in its task, finishes at once so the splash does not run again over the app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.start_up_page_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);

        // Language value 1 gets the ic_welcome_zh image; every other value gets the default image.
        if (AppUtil.getLanInt(mPActivity) == 1) {
            ivWelcome.setImageResource(R.mipmap.ic_welcome_zh);
        } else {
            ivWelcome.setImageResource(R.mipmap.ic_welcome);
        }

        isFinshing = false;

        changeStatusBar();
        startCountDown();
    }

    private void changeStatusBar() {
        StatusBarUtil.setTranslucentForImageView(mPActivity, 0, null);
    }

    private Subscription subscription;

    private void startCountDown() {
        // The first tick arrives after one second and calls checkIsCan2Main, whose clearCountDown
        // unsubscribes, so normally only that tick is handled. takeUntil would otherwise end the
        // stream after the third tick, and the DESTROY binding ends it with the activity.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(new Func1<Long, Boolean>() { //设置 要执行的次数.
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong > 1;
                    }
                })
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        checkIsCan2Main();
                    }
                });
    }

    private void clearCountDown() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void checkIsCan2Main() {
        // Reset so that a repeated check, such as a tap on skip, starts from not allowed.
        isCan2Main = false;
        // Stopping the countdown here means a skip tap also keeps the automatic check from running
        // a second time.
        clearCountDown();

        String accessToken = UserDao.getInStance().getWholeAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            toLogin();
        } else {
            doGetUserPermissionList();
        }
    }

    private void doGetUserPermissionList() {
        startTimer();

        LoginServiceImpl mLoginService = new LoginServiceImpl(mPActivity);

        mLoginService.getUserPermissionList(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserPermissionListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserPermissionListRetBean data) {
                if (data != null) {
                    if (PermissionHelper.getInstance() != null) {
                        PermissionHelper.getInstance().insert2PermissionList(data.getCodeList());
                        PermissionHelper.getInstance().insert2DataPermissionList(data.getDataScopeList());
                    }
                }

                // Set even when data is null, so any successful reply leads to the main screen.
                isCan2Main = true;

                stopTimer();
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                // toNext decides from isCan2Main, so if onRightReturn has not set it by then, the
                // user goes to login.
                toNext();
                stopTimer();
            }
        });
    }

    /**
     * Set by toLogin and toMain; once it is true, toNext returns without navigating.
     */
    private boolean isFinshing = false;

    private void toNext() {
        if (isFinshing) {
            return;
        }

        if (isCan2Main) { //可以去主页
            toMain();
        } else { //不可以去主页
            toLogin();
        }
    }

    private void toLogin() {
        // The saved token is cleared, so a later check finds none and goes straight to login.
        if (UserDao.getInStance() != null) {
            UserDao.getInStance().setWholeAccessTokenNull();
        }

        isFinshing = true;
        ActivityManager.getStackManager().popAllActivitys();
        LoginActivity.startFrom(mPActivity);
        finish();
    }

    private void toMain() {
        isFinshing = true;
        ActivityManager.getStackManager().popAllActivitys();
        MainActivity.startFrom(mPActivity);
        finish();
    }

    /**
     * Tapping the countdown text runs the check at once instead of waiting for the tick.
     */
    @OnClick(R.id.tvCountdown)
    void onSkip() {
        checkIsCan2Main();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    private void startTimer() {
        // A timer left by an earlier check (skip tapped again) is stopped first, so it cannot send
        // the user to login after the latest request has led on.
        stopTimer();
        timer = new Timer();
        // If neither onRightReturn nor onFinish has stopped this within 5000 ms, the user is sent
        // to login.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toLogin();
            }
        }, 5000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancelling here means a screen left in the background does not later open login from the
     * timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }
}
