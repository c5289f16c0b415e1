package com.belravel.tennis.bnpparibas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.stub.device.AndroidKeyStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the README says (not one of the tests): the stub server, the application
 * from the manifest, then the launcher activity or the screen of the deep link given as -Dlink=..;
 * lets it load, prints the screen as text and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void launch() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        String link = System.getProperty("link", "");
        Intent intent = new Intent(app, NBAHomeActivity.class);
        if (!link.isEmpty())
        {
            // The link is followed from the launcher, which registers the integration links.
            Robolectric.buildActivity(NBAHomeActivity.class).setup();
            shadowOf(app).clearNextStartedActivities();
            YCUrlResolver.get().resolveUrl(link, app);
            intent = shadowOf(app).getNextStartedActivity();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        while (System.currentTimeMillis() < end)
        {
            // Advances the clock with real time, so that delayed work on any looper runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + screen.getSimpleName() + (link.isEmpty() ? "" : " (" + link + ")"));
        List<String> lines = new ArrayList<>();
        print(root, lines);
        for (String line : lines)
        {
            System.out.println(line);
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** Visible texts in screen order; each row of a list on one line. */
    private static void print(View view, List<String> lines)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView)
        {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) lines.add(text);
        }
        else if (view instanceof RecyclerView || view instanceof AbsListView)
        {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++)
            {
                List<String> row = new ArrayList<>();
                print(list.getChildAt(i), row);
                if (!row.isEmpty()) lines.add("  - " + String.join(" | ", row));
            }
        }
        else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
