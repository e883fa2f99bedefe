package app.submit.model;

import androidx.databinding.ObservableInt;

/** Loading state of the Submit tab: 0 idle, 1 first load, 2 loaded, 3 refreshing. */
public class LoadingState {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int REFRESHING = 3;

    private final ObservableInt state = new ObservableInt(IDLE);

    public ObservableInt getState() {
        return state;
    }

    public void setState(int value) {
        state.set(value);
    }

    /** Starting a load from nothing is LOADING, any later one REFRESHING; ending one is LOADED. */
    public void setLoading(boolean loading) {
        if (loading) {
            state.set(state.get() == IDLE ? LOADING : REFRESHING);
        } else {
            state.set(LOADED);
        }
    }

    public boolean isLoading() {
        return state.get() == LOADING || state.get() == REFRESHING;
    }
}
