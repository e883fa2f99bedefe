package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/player_activity.xml (bare root until its screen joins the build). */
public class PlayerActivityBinding extends ViewDataBinding {

    public PlayerActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
