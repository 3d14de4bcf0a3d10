/*
 * Hilt entry point on the activity component, through which HiltBaseActivity injects
 * MainActivity's members.
 */
package kr.co.pridera.uninstall.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity activity);
}
