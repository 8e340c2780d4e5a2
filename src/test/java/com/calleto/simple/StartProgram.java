package com.calleto.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.onboarding.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, with Robolectric as the host: brings up the backend stand-in on 127.0.0.1,
 * points the app at it, lets Robolectric create the application named in the manifest, launches
 * the launcher activity, follows the screens it opens until one opens no other, and saves that
 * screen as target/start-screen.png. Not part of the test run; README.md has the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws IOException, InterruptedException {
        System.out.println("Backend stand-in at " + TestApp.backend().baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next = nextScreen(screen); next != null; next = nextScreen(screen)) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getSimpleName() + " reached; screenshot: " + png);
    }

    /** The screen this one opens within two seconds, or null. */
    private static Intent nextScreen(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
