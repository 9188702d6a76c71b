/*
 * Drives the app by hand rather than checking it. start() opens the launcher screen and then the
 * forum search screen, passing each to show(), then sends a push broadcast and waits for a
 * notification. show() lets the main looper run pending work, prints the activity's title and the
 * visible texts gathered by collectTexts(), and renders the window into a PNG. The sample forum
 * built in start() is shared by the search screen and the push step.
 */
package com.syledor.tapatalkpro;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.database.ForumManager;
import com.syledor.tapatalkpro.forum.search.ForumSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example, run by {@code mvn -B test -Dtest=StartApp}: Robolectric plays Android, the
 * host. Launches the launcher activity, opens the forum search for a sample forum and delivers one
 * push, printing what each shows and drawing each screen to target/screens/. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the package's launch intent, so the run follows whatever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        show("launcher", Robolectric.buildActivity(launcher, launch).setup().get());

        TapatalkForum forum = new TapatalkForum();
        forum.setId(12);
        forum.setName("Cat Lovers");
        forum.setUrl("https://cats.example");
        forum.setUserName("Ann");
        ArrayList<Subforum> subforums = new ArrayList<Subforum>();
        subforums.add(new Subforum("3", "News", "General"));
        subforums.add(new Subforum("4", "Chat", ""));
        forum.setSubscribeSubForums(subforums);
        ForumStatus forumStatus = new ForumStatus();
        forumStatus.tapatalkForum = forum;
        Intent search = new Intent(context, ForumSearchActivity.class).putExtra("tag_javabean_forumstatus", forumStatus);
        show("search", Robolectric.buildActivity(ForumSearchActivity.class, search).setup().get());

        // A signed-in session and the saved forum come first; the push's fid of "12" matches the
        // id given to the forum above.
        UserSession.signIn(context, 42, "7");
        ForumManager.saveForum(context, forum);
        // Setting the package confines the broadcast to this app's own receivers.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("fid", "12").putExtra("msg", "New reply in Kittens").putExtra("tid", "99"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // PushReceiver builds the notification on a worker thread.
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 10 ms for up to 10 seconds, idling the main looper on each pass so that work
        // posted back from the worker thread gets to run. If nothing arrives in time, the loop
        // ends and nothing is printed.
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("[push] notification: " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT));
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        // Idling first runs anything the activity posted during setup, so the texts and the
        // drawing reflect the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\", shows:" + texts);
        // The decor view is measured and laid out at exactly 320 by 480 pixels so the drawing
        // fills the bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it does not exist yet; a later run with the same name
        // overwrites the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("[" + name + "] drawn to " + file.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so hidden
        // text never appears in the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are appended depth-first in child order, each in brackets; empty TextViews add
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
