package com.zenvolia.audio.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: java -cp <test class path> com.zenvolia.audio.start.StartApp [Activity] [out.png]
 * Runs StartScreen under Robolectric (outside the Surefire suite) and prints where the PNG went.
 */
public final class StartApp {
    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("start.activity", args[0]);
        if (args.length > 1) System.setProperty("start.out", args[1]);
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        Result r = new JUnitCore().run(StartScreen.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
