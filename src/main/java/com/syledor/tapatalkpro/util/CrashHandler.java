package com.syledor.tapatalkpro.util;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a crash file in the app's files dir, then
 * hands the exception to the handler that was the default before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final File crashFile;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler(File crashFile, Thread.UncaughtExceptionHandler previousHandler) {
        this.crashFile = crashFile;
        this.previousHandler = previousHandler;
    }

    public static Thread.UncaughtExceptionHandler createHandler(Activity activity) {
        // The default handler is read now. A handler made after another CrashHandler was installed
        // passes crashes through both, and each rewrites the file.
        return new CrashHandler(new File(activity.getFilesDir(), "crash.log"),
                Thread.getDefaultUncaughtExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // FileWriter truncates, so the file holds only the latest crash.
            PrintWriter writer = new PrintWriter(new FileWriter(crashFile));
            throwable.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            // The crash still goes to the previous handler below.
        }
        // A plain JVM may have no default handler at all.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
