package com.pelnoren.mdsstudent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the app from its launcher with the stub server, lets the splash
 * finish, prints the screen in front with its texts and saves a screenshot (-Dscreen=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone phone = Phone.launch().run(Long.getLong("wait", 5000));
        File screen = new File(System.getProperty("screen", "target/screen.png"));
        phone.screenshot(screen);
        System.out.println("front: " + phone.front().getClass().getName());
        System.out.println("texts:" + phone.texts());
        System.out.println("screenshot: " + screen.getAbsolutePath());
    }
}
