package kr.co.pridera.uninstall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs apps into Robolectric's package manager, each with a package file of the given size, and
 * reads the rows that the list shows.
 */
public final class SampleApps {
    private SampleApps() {}

    public static void install(String label, String packageName, long firstInstallTime, int size, int flags)
            throws IOException {
        File file = File.createTempFile(packageName, ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[size]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Three user apps and one system app. */
    public static void installSamples() throws IOException {
        install("Calculator", "com.example.calculator", 3_000L, 1536, 0);
        install("atlas", "com.example.atlas", 1_000L, 3 * 1024 * 1024, 0);
        install("Notes", "com.example.notes", 2_000L, 700, 0);
        install("System UI", "com.example.systemui", 500L, 2048, ApplicationInfo.FLAG_SYSTEM);
    }

    /** Each row that the activity's list shows, as "title size", once the main looper is idle. */
    public static List<String> rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        // Lays the list out in its place at once, tall enough for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txtv_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtv_size)).getText());
        }
        return rows;
    }
}
