// The host's part of the start, Robolectric being the phone here: starts the server stand-in,
// launches the manifest's launcher activity as a phone would, lets it run, prints the text on
// screen and writes a screenshot (build folder, screenshot.png), then stops both.
package com.garmefen.draft.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.stub.DraftServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs as one Robolectric test on a 360×740 dp xhdpi screen with native graphics. DraftServer
 * opens on port 8931 before the application exists, and the launcher activity is resolved from the
 * package's launch intent. It runs for the seconds property (8 by default). Then the visible text
 * of every window is printed, and the activity window plus the dialog windows, dimmed and placed
 * by gravity, are drawn into one PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneHost {
    private static DraftServer server;

    /** Before the phone's application starts, which asks the server for the templates at once. */
    @BeforeClass
    public static void startServer() {
        server = DraftServer.start(8931);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        long end = System.currentTimeMillis() + Long.getLong("seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Intent next = shadowOf(controller.get()).peekNextStartedActivity();
        if (next != null) System.out.println("[phone] opened on top: " + next.getComponent().getShortClassName() + " " + next.getExtras());

        View decor = controller.get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        windows.remove(decor);
        windows.add(0, decor);
        for (View root : windows) {
            System.out.println("[phone] window " + root.getClass().getSimpleName() + ":");
            print(root, "  ");
            if (root != decor) {
                // A dialog's window: dimmed behind, placed as its gravity says.
                canvas.drawColor(Color.argb(100, 0, 0, 0));
                int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity;
                int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? decor.getHeight() - root.getHeight()
                        : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (decor.getHeight() - root.getHeight()) / 2;
                canvas.save();
                canvas.translate((decor.getWidth() - root.getWidth()) / 2f, top);
            }
            root.draw(canvas);
            if (root != decor) canvas.restore();
        }
        String file = System.getProperty("screenshot", "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[phone] screenshot: " + file);
        controller.pause().stop().destroy();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[phone] " + indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("[phone] " + indent + "(list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
