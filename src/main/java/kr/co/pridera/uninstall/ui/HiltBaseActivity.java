/*
 * Base activity that sets up Hilt member injection itself. The constructor registers a
 * context-available listener, and when a context arrives, injectActivity fetches the activity
 * component and injects this instance as a MainActivity. The component manager is created lazily
 * and only once. The default view model factory is wrapped by Hilt's activity factory so that view
 * models can receive injected dependencies.
 */
package kr.co.pridera.uninstall.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so that a thread which reads a non-null value also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectActivity so that a repeated context-available call does not inject twice.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Lazily created once, guarded by double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting. The instance is passed as a MainActivity, so
            // subclasses are expected to be MainActivity.
            injected = true;
            ((MainActivityEntryPoint) generatedComponent()).injectMainActivity(
                    UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

}
