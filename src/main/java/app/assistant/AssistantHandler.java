package app.assistant;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/** The assistant side of a feed list (binding variable 18): whose list it is and the fragment that shows it. */
public class AssistantHandler {
    public final String channelId;
    public final String sourceType;
    public final String userId;
    public final boolean isAssistant;
    public final CompositeDisposable disposables;
    public final Fragment fragment;

    public AssistantHandler(String channelId, String sourceType, String userId, boolean isAssistant,
                            CompositeDisposable disposables, Fragment fragment) {
        this.channelId = channelId;
        this.sourceType = sourceType;
        this.userId = userId;
        this.isAssistant = isAssistant;
        this.disposables = disposables;
        this.fragment = fragment;
    }
}
