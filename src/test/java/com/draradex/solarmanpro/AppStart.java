package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.StartUpPageActivity;
import com.sunbeatsolar.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not a test: the backend stand-in, then the launcher activity in the
 * Robolectric host as a user meets it, the seed account logged in on the login screen, and what
 * each screen shows saved as a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws IOException {
        Backend.start();
        Activity splash = Robolectric.buildActivity(StartUpPageActivity.class).setup().visible().get();
        save(splash, "1-splash.png");

        Intent next = Backend.nextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
        save(login, "2-login.png");

        ((EditText) login.findViewById(R.id.etAccount)).setText(Backend.ACCOUNT);
        ((EditText) login.findViewById(R.id.etPsw)).setText(Backend.PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        next = Backend.nextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // What the first tab asks the backend for comes back before the picture is taken.
        Backend.settle();
        save(main, "3-main.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name).getAbsolutePath());
    }
}
