/*
 * Observable state shared by profile cards: whether the profile is the current user's, the profile
 * id, whether to show the empty state, the short list kind and whether to stop the loading
 * animation. Most setters store the value and then call notifyPropertyChanged so bound views
 * re-read it; subclasses supply the card type.
 */
package app.userprofile.cards.base;

import com.weldatra.advodroid.WeldaTraApplication;

import app.FeedConstants;
import app.SessionUtils;
import app.core.main.databinding.CommonMultiStateEmptyViewBinding;

import androidx.databinding.BaseObservable;

// Property ids passed to notifyPropertyChanged are the generated data binding ids.
public abstract class ProfileCardViewModel extends BaseObservable {

    public boolean mIsCurrentUser;
    public String mProfileId;
    public boolean mShowEmptyState;
    public FeedConstants.Kind mShortLisType;
    public CommonMultiStateEmptyViewBinding mCommonEmptyViewBinder;
    public boolean mStopLoadingAnimation;

    abstract public String getCardType();

    public boolean getIsCurrentUser() {
        return mIsCurrentUser;
    }

    public void setIsCurrentUser(boolean currentUser) {
        mIsCurrentUser = currentUser;
        // Only true replaces mProfileId, taking the id from the session; false keeps the existing
        // id. So setIsCurrentUser(true) then setProfileId("x") leaves "x", while the reverse order
        // leaves the session id.
        if (currentUser) {
            mProfileId = SessionUtils.getProfileId(WeldaTraApplication.getInstance());
        }
        notifyPropertyChanged(104);
    }

    public boolean getShowEmptyState() {
        return mShowEmptyState;
    }

    public void setShowEmptyState(boolean showEmptyState) {
        mShowEmptyState = showEmptyState;
        notifyPropertyChanged(165);
    }

    public String getProfileId() {
        return mProfileId;
    }

    public void setProfileId(String profileId) {
        // Sends no change notification, so bound views see the new id only when they next read it.
        mProfileId = profileId;
    }

    public FeedConstants.Kind getShortListType() {
        return mShortLisType;
    }

    public void setShortListType(FeedConstants.Kind shortLisType) {
        mShortLisType = shortLisType;
        notifyPropertyChanged(163);
    }

    public boolean getStopLoadingAnimation() {
        return mStopLoadingAnimation;
    }

    public void setStopLoadingAnimation(boolean stopLoadingAnimation) {
        mStopLoadingAnimation = stopLoadingAnimation;
        notifyPropertyChanged(172);
    }
}
