package app.mobile.core.data.submission;

import app.profile.model.ProfileData;

import io.reactivex.functions.Function;

// Applies the draft id to the loaded profile data and passes the same object on
public final class DraftIdApplier implements Function {
    public final String draftId;

    public DraftIdApplier(String draftId) {
        this.draftId = draftId;
    }

    /**
     * Input must be ProfileData, otherwise the cast throws ClassCastException. The cursor is set
     * in place, not on a copy.
     */
    @Override
    public final Object apply(Object o) {
        String str = this.draftId;
        ProfileData data = (ProfileData) o;
        SubmissionRepository.applyDraftId(str, data);
        return data;
    }
}
