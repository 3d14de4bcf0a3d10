package kr.co.pridera.uninstall.ui;

/**
 * Implemented by the Hilt component; HiltBaseActivity calls it at most once per activity.
 */
public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity activity);
}
