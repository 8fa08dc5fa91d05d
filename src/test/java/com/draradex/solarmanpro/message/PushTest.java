/*
 * Robolectric test that sends the broadcast produced when a push notification is tapped, and
 * checks which screen the app starts for each kind of payload. setUp starts the backend, logs out,
 * then logs in again, so the pushes are handled with a fresh session; tearDown settles the
 * backend. opened posts the broadcast with the JSON payload in its extra and returns the activity
 * the app started in reply. The test then opens that activity and waits for it to show data loaded
 * from the backend.
 */
package com.draradex.solarmanpro.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.MessageOrderListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.user.Users;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push notification, as the push service hands it to the app: the broadcast of an opened
 * notification with the payload under its extra. An alert's opens that alert, a work order's the
 * work-order messages. Alex (seed) is told of alert 10001 (Nanjing Factory B, device 9013) and of
 * work order 11001.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        // Logging in again after the logout gives a fresh session before any broadcast arrives.
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static Intent opened(String payload) {
        // The action and the extra key are the ones the push library uses for an opened
        // notification; the app's receiver reads the JSON payload from that extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", payload));
        // Returns the activity the app started in reply to this broadcast.
        return Backend.nextStartedActivity();
    }

    @Test
    public void anAlertsPushOpensTheAlertAndAWorkOrdersTheWorkOrderMessages() {
        // notifyType ALERT sends the user to the alert screen; alertId and deviceID tell that
        // screen which alert to load.
        Intent alert = opened("{\"notifyType\":\"ALERT\",\"alertId\":\"10001\",\"alertName\":\"Grid overvoltage\",\"deviceID\":\"9013\",\"timeZone\":\"Asia/Shanghai\"}");
        assertEquals(AlertMainNewNewActivity.class.getName(), alert.getComponent().getClassName());
        final AlertMainNewNewActivity detail = Users.open(AlertMainNewNewActivity.class, alert);
        // The plant name arrives from the backend, so the test waits for it instead of reading the
        // view at once.
        Backend.waitFor(() -> "Nanjing Factory B".contentEquals(((TextView) detail.findViewById(R.id.tvPlant)).getText()));
        assertEquals("Grid overvoltage", ((TextView) detail.findViewById(R.id.tvAlertName)).getText().toString());

        // notifyType ORDER leads to the list of work-order messages rather than to the single
        // order.
        Intent order = opened("{\"notifyType\":\"ORDER\",\"orderId\":\"11001\",\"orderStatus\":\"WAIT_HANDLE\"}");
        assertEquals(MessageOrderListActivity.class.getName(), order.getComponent().getClassName());
        final MessageOrderListActivity messages = Users.open(MessageOrderListActivity.class, order);
        final ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.lvMessage)).getRefreshableView();
        // Checks every TextView under the list, so the wait ends as soon as any row shows the
        // order's title.
        Backend.waitFor(() -> Backend.views(rows, TextView.class).stream()
                .anyMatch(t -> "Clean panels at Hangzhou Rooftop A".contentEquals(t.getText())));
    }
}
