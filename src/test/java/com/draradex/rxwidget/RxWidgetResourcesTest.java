package com.draradex.rxwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The alert dialog's layout is reached through rxwidget's given R, whose numbers are fixed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxWidgetResourcesTest {
  @Test
  public void givenNumbersNameTheDialogLayoutAndItsViews() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("custom_alert_dialog", context.getResources().getResourceEntryName(R.layout.custom_alert_dialog));
    View dialog = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
    assertNotNull(dialog.findViewById(R.id.tvTitle));
    assertNotNull(dialog.findViewById(R.id.btnPositive));
    assertEquals(0xFF1E6FD9, context.getResources().getColor(R.color.text_blue, null));
  }
}
