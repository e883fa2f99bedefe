package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The shared base of the app's activities: it holds the Hilt activity component, through which
 * the activity's fragments reach theirs, and Hilt's view-model factory. Before onCreate it fills
 * the activity's @Inject fields through the app component's inject(&lt;the activity's class&gt;),
 * when the component has one.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object component = ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        try {
            component.getClass().getMethod("inject", getClass()).invoke(component, this);
        } catch (NoSuchMethodException noInjector) {
            // nothing to inject
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
    }

    /** assistant: the layout a screen shows from onCreate; 0 when the screen sets its own. */
    public int getLayoutResId() {
        return 0;
    }

    /** The layout's toolbar becomes the screen's action bar. */
    protected void initToolbar() {
        setSupportActionBar(findViewById(com.weldatra.gejc.android.googleplay.R.id.toolbar));
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    /** The screen's id for analytics; 0 when it has none. */
    public int getScreenId() {
        return 0;
    }

    /** The screen's name for analytics. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Whether the screen shows the theme's toolbar rather than its own. */
    public boolean usesDefaultToolbar() {
        return true;
    }
}
