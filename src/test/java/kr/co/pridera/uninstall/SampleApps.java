package kr.co.pridera.uninstall;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** Installs apps into Robolectric's package manager, each with a package file of the given size. */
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
}
