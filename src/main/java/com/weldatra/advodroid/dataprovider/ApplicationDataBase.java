/*
 * Exposes the app's DAOs in two layers: abstract getters that Room implements, and short-named
 * accessors that each forward to exactly one getter, so callers depend only on the short names.
 * The profile DAO is built here, once per database instance. deleteChannels combines two
 * channel-DAO calls in one transaction.
 */
package com.weldatra.advodroid.dataprovider;

import androidx.room.RoomDatabase;

import app.assistant.dao.AssetButtonDao;
import app.assistant.dao.AssistantActionDao;
import app.assistant.dao.BootStrapDao;
import app.assistant.dao.ContentChannelDao;
import app.assistant.dao.DeeplinkRouteDao;
import app.assistant.dao.EmptyInboxActionDao;
import app.assistant.dao.FeatureFlagDao;
import app.assistant.dao.FeedDao;
import app.assistant.dao.PreviewDao;
import app.assistant.dao.ProgramDataDao;
import app.assistant.dao.StickerDao;
import app.assistant.dao.TlcDao;
import app.assistant.dao.UploadContentJobDao;

/**
 * The app's database, `room.db` (schema version 21); {@link ApplicationDataBase_Impl} is its
 * generated code. The generated getters carry other DAOs' names; the short names are what callers
 * call.
 */
public abstract class ApplicationDataBase extends RoomDatabase {

    public abstract FeedDao getFeedDao();

    public abstract ContentChannelDao getProfileDao();

    public abstract UploadContentJobDao getBootstrapDao();

    public abstract AssistantActionDao getFeedDao1();

    public abstract BootStrapDao getJobsDao();

    public abstract DeeplinkRouteDao getAssistantActionsDao();

    public abstract EmptyInboxActionDao getAssistantDeeplinksDao();

    public abstract AssetButtonDao getContentChannelDao1();

    public abstract PreviewDao getChannelDao();

    public abstract StickerDao getPollButtonAssetDao();

    public abstract ProgramDataDao getAssistantEmptyInboxDao();

    public abstract TlcDao getAssistantTlcDao();

    public abstract FeatureFlagDao getFeatureFlagsDao();

    public FeedDao feedDao() {
        return getFeedDao();
    }

    /**
     * The return type ties each accessor to its getter, so changing a getter means changing only
     * its single forwarder.
     */
    public ContentChannelDao contentChannelDao() {
        return getProfileDao();
    }

    public UploadContentJobDao uploadJobDao() {
        return getBootstrapDao();
    }

    public StickerDao stickersDao() {
        return getPollButtonAssetDao();
    }

    public AssistantActionDao assistantActionDao() {
        return getFeedDao1();
    }

    public BootStrapDao bootStrapDao() {
        return getJobsDao();
    }

    public DeeplinkRouteDao deeplinkRouteDao() {
        return getAssistantActionsDao();
    }

    public EmptyInboxActionDao emptyInboxActionDao() {
        return getAssistantDeeplinksDao();
    }

    public AssetButtonDao assetButtonDao() {
        return getContentChannelDao1();
    }

    public ProgramDataDao programDataDao() {
        return getAssistantEmptyInboxDao();
    }

    public TlcDao tlcDao() {
        return getAssistantTlcDao();
    }

    public FeatureFlagDao featureFlagDao() {
        return getFeatureFlagsDao();
    }

    /**
     * Volatile, with the double check below, so other threads see a fully built DAO and at most
     * one is created.
     */
    private volatile app.data.local.db.dao.ProfileDao profileDao;

    public app.data.local.db.dao.ProfileDao profileDao() {
        if (profileDao == null) {
            synchronized (this) {
                if (profileDao == null) profileDao = new app.data.local.db.dao.ProfileDao2(this);
            }
        }
        return profileDao;
    }

    /** Removes the channels with these ids, in one transaction. */
    public void deleteChannels(java.util.List<String> channelIds) {
        // Room commits all the deletions together, or none of them if a call throws.
        runInTransaction(() -> {
            for (String id : channelIds) {
                // Ids with no row are skipped; a repeated id finds nothing the second time because
                // the earlier delete is visible inside the same transaction.
                com.weldatra.advodroid.api.model.ContentChannel channel = contentChannelDao().getById(id);
                if (channel != null) contentChannelDao().delete(channel);
            }
        });
    }
}
