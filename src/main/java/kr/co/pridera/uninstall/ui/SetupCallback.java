/*
 * Single-method callback whose onSetup takes no arguments and returns nothing.
 */
package kr.co.pridera.uninstall.ui;

public interface SetupCallback {
    void onSetup();
}
