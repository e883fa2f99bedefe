package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** An activity whose content is the layout its subclass names. */
public abstract class ActivityBase extends AppCompatActivity {

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }
}
