/*
 * Makes the application a Hilt root by owning an ApplicationComponentManager whose supplier builds
 * the generated singleton component, with this application as the context module. Activity
 * components are built from that singleton component, so it must exist before any injected
 * activity asks for its own.
 */
package core;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kr.co.pridera.uninstall.DaggerMainApplication_HiltComponents_SingletonC;

/**
 * Makes the app a Hilt application: it holds the singleton component that each activity's
 * component (HiltBaseActivity's ActivityComponentManager) is built from.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The lambda captures this but runs only when the manager calls the supplier, so field
     * initialization does not build the graph while the application is still being constructed.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerMainApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
