package app.assistant.dao;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.SessionUtils;
import app.client.main.preferences.AppPreferences;

import java.util.List;

public abstract class FeedDao implements GenericDao<Feed> {

    // falls back to the default program id when no program id is given
    public c.y.d_2.b_2<Integer, Feed> getFeedsPagingSource(String programId, String defaultProgramId) {
        if (k.a.a.b.e_2.t(programId)) {
            return getPagingSourceByProgram(programId, SessionUtils.getUserId());
        }
        return getPagingSourceByProgram(defaultProgramId, SessionUtils.getUserId());
    }

    /**
     * With no usable program id this queries by orgPublicType instead of by program.
     */
    public c.y.d_2.b_2<Integer, Feed> getFeedsPagingSourceForUser(String programId, String orgPublicType) {
        if (k.a.a.b.e_2.t(programId)) {
            return getPagingSourceByProgram(programId, AppPreferences.getUserId());
        }
        return getPagingSourceByType(orgPublicType, AppPreferences.getUserId());
    }

    /**
     * deleteStale and updateByProgram run before insertAll, so the feeds inserted here are never
     * touched by them. When neither guard holds, feeds are inserted over the stored rows.
     */
    public void replaceFeeds(List<Feed> feeds, String programId, String feedType) {
        if (k.a.a.b.e_2.t(feedType)) {
            deleteStale(feedType, AppPreferences.getUserId());
        }
        if (k.a.a.b.e_2.t(programId)) {
            updateByProgram(programId, AppPreferences.getUserId());
        }
        insertAll(feeds);
    }

    public abstract void deleteAll();

    public abstract void updateByProgram(String programId, String feedOwnerUserId);

    public abstract void updateByType(String feedType, String feedOwnerUserId);

    public abstract void deleteStale(String feedType, String feedOwnerUserId);

    public abstract void deleteById(String id);

    public abstract void deleteByIds(List<String> idsList);

    public abstract void deleteByProgram(String programId);

    public abstract void deleteByType(String feedType);

    public abstract c.y.d_2.b_2<Integer, Feed> getPagingSourceByProgram(String programId, String feedOwnerUserId);

    public abstract c.y.d_2.b_2<Integer, Feed> getPagingSourceByType(String feedType, String feedOwnerUserId);

    public abstract LiveData<Feed> getLiveById(String id);

    public abstract List<Feed> getByProgramId(String programId);
}
