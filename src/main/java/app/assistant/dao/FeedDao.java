/*
 * Abstract feed store whose concrete methods either choose a paging query or prepare a
 * replacement. Each of them passes the user id from SessionUtils.getUserId() as the feed owner. A
 * non-empty program id selects the per-program variant; otherwise the default id or the type path
 * is used. replaceFeeds calls deleteStale for the type, then updateByProgram for the program, then
 * insertAll, in that order.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import org.apache.commons.lang3.StringUtils;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.SessionUtils;

import java.util.List;

public abstract class FeedDao implements GenericDao<Feed> {

    // falls back to the default program id when no program id is given
    public DataSource.Factory<Integer, Feed> getFeedsPagingSource(String programId, String defaultProgramId) {
        // StringUtils.isNotEmpty treats a null id and a zero-length id alike as missing, so either
        // one takes the default path.
        if (StringUtils.isNotEmpty(programId)) {
            return getPagingSourceByProgram(programId, SessionUtils.getUserId());
        }
        return getPagingSourceByProgram(defaultProgramId, SessionUtils.getUserId());
    }

    public DataSource.Factory<Integer, Feed> getFeedsPagingSourceForUser(String programId, String orgPublicType) {
        // Example: a null programId with orgPublicType set pages by that type for the current
        // user. A non-empty programId ignores the type entirely.
        if (StringUtils.isNotEmpty(programId)) {
            return getPagingSourceByProgram(programId, SessionUtils.getUserId());
        }
        return getPagingSourceByType(orgPublicType, SessionUtils.getUserId());
    }

    public void replaceFeeds(List<Feed> feeds, String programId, String feedType) {
        // Each preparation step is skipped when its argument is null or empty, but insertAll runs
        // in every case, even when neither argument is given.
        if (StringUtils.isNotEmpty(feedType)) {
            deleteStale(feedType, SessionUtils.getUserId());
        }
        if (StringUtils.isNotEmpty(programId)) {
            updateByProgram(programId, SessionUtils.getUserId());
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

    public abstract DataSource.Factory<Integer, Feed> getPagingSourceByProgram(String programId, String feedOwnerUserId);

    public abstract DataSource.Factory<Integer, Feed> getPagingSourceByType(String feedType, String feedOwnerUserId);

    public abstract LiveData<Feed> getLiveById(String id);

    public abstract List<Feed> getByProgramId(String programId);

    public abstract List<Feed> getByFeedItemId(String feedItemId);

    public abstract void insertForChannel(List<Feed> feeds, String filterType, String channelId);

    public abstract void deleteForUser(String userId, String sessionId);

    public abstract void deleteByChannel(String channelId);

    public abstract List<Feed> getByChannel(String channelId);

    public abstract LiveData<Feed> observeFeed(String channelId);
}
