package com.weldatra.advodroid.dataprovider;

import app.assistant.dao.AssetButtonDao;
import app.assistant.dao.AssetButtonDao2;
import app.assistant.dao.AssistantActionDao;
import app.data.local.db.dao.AssistantActionDao2;
import app.assistant.dao.AssistantEmptyInboxDao;
import app.assistant.dao.BootStrapDao;
import app.data.local.db.dao.BootStrapDao2;
import app.assistant.dao.ContentChannelDao;
import app.data.local.db.dao.ContentChannelDao2;
import app.assistant.dao.DeeplinkRouteDao;
import app.data.local.db.dao.DeeplinkRouteDao2;
import app.assistant.dao.EmptyInboxActionDao;
import app.assistant.dao.FeatureFlagDao;
import app.assistant.dao.FeatureFlagDao2;
import app.assistant.dao.FeedDao;
import app.data.local.db.dao.FeedDao2;
import app.assistant.dao.PreviewDao;
import app.data.local.db.dao.PreviewDao2;
import app.data.local.db.dao.ProfileDao;
import app.data.local.db.dao.ProfileDao2;
import app.assistant.dao.ProgramDataDao;
import app.data.local.db.dao.ProgramDataDao2;
import app.assistant.dao.StickerDao;
import app.assistant.dao.StickerDao2;
import app.assistant.dao.TlcDao;
import app.data.local.db.dao.TlcDao2;
import app.assistant.dao.UploadContentJobDao;
import app.data.local.db.dao.UploadContentJobDao2;

import c.b0.f1.g_2;
import c.b0.l0;
import c.b0.t0;
import c.b0.v0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDataBase_Impl extends ApplicationDataBase {
  // Each DAO field is volatile, so a thread that reads a non-null value from a getter below also
  // sees the DAO fully constructed. Every field stays null until its getter is first called.
  public volatile FeedDao programsDao;

  public volatile ContentChannelDao profileDao;

  public volatile UploadContentJobDao assistantBootstrapDao;

  public volatile AssistantActionDao feedDao;

  public volatile BootStrapDao jobsDao;

  public volatile DeeplinkRouteDao assistantActionsDao;

  public volatile EmptyInboxActionDao assistantDeeplinksDao;

  public volatile AssetButtonDao stickerDao;

  public volatile PreviewDao channelDao;

  public volatile StickerDao pollButtonAssetDao;

  public volatile ProgramDataDao assistantEmptyInboxDao;

  public volatile TlcDao assistantTlcDao;

  public volatile FeatureFlagDao featureFlagsDao;

  @Override
  public c.d0.a.i_2 h(c.b0.c0 configuration) {
    // The callback built here supplies the schema steps: a creates the tables, b drops them, and g
    // compares the live shape with the expected one. The two strings that follow it are hashes,
    // and the first one is the value a writes into room_master_table.
    final c.b0.v0 _openCallback = new c.b0.v0(configuration, new c.b0.v0.a(21) {
      @Override
      public void a(c.d0.a.h_2 _db) {
        // Every CREATE uses IF NOT EXISTS, so running this against a file that already holds some
        // of these tables leaves those tables as they are instead of failing. Each column list,
        // NOT NULL flag, primary key and index here must match what g expects, or g reports the
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profileNew` (`id` TEXT NOT NULL, `groups` TEXT, `action` TEXT, `prof_id` TEXT, `prof_userAvatarInfo` TEXT, `prof_name` TEXT, `prof_pronouns` TEXT, `prof_statusMessage` TEXT, `prof_privateProfile` INTEGER, `prof_publishingConfiguration` TEXT, `prof_profileFields` TEXT, `prof_role` TEXT, `prof_federatedIdentifier` TEXT, `prof_hasFallbackNameValue` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contentChannel` (`_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `background_image_url` TEXT, `background_color` TEXT, `newContent` INTEGER NOT NULL, `following_status` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `last_viewed_feed_item_id` TEXT, `sort_index` TEXT, `last_published_at` TEXT, `last_content_published_at` TEXT, `canSubmit` INTEGER NOT NULL, `canPublishAsOwner` INTEGER NOT NULL, `autoPublish` INTEGER NOT NULL, `cropped_background_image` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contentChannel__id_name` ON `contentChannel` (`_id`, `name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`tag` TEXT NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_jobs_tag` ON `jobs` (`tag`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, PRIMARY KEY(`bootstrap_type`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_bootstrap_type` ON `assistant_bootstrap` (`bootstrap_type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap_redux` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, `position` INTEGER NOT NULL, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_redux_bootstrap_type` ON `assistant_bootstrap_redux` (`bootstrap_type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_actions_redux` (`assistant_action` TEXT NOT NULL, `endpoint` TEXT, `method` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_deeplinks_redux` (`route` TEXT NOT NULL, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pollButtonAsset` (`assetKey` TEXT NOT NULL, `url` TEXT, `type` TEXT, `size` INTEGER, `updatedAt` TEXT, `programIdentifier` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `program_id` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_id` ON `sticker` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`idSlug` TEXT NOT NULL, `id` TEXT NOT NULL, `slug` TEXT NOT NULL, `program` TEXT NOT NULL, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL, PRIMARY KEY(`idSlug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_tlc` (`_id` TEXT NOT NULL, `program_identifier` TEXT, `type` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `buttons` TEXT, `actionButton` TEXT, `channels` TEXT, `linkToAssistant` INTEGER, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featureFlags` (`primaryKey` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `programIdentifier` TEXT NOT NULL, `key` TEXT, `value` TEXT, `programId` TEXT, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one fixed row, replaced each time a runs. The hash written here
        // is the first of the two strings passed after the callback, and the two copies must stay
        // identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d4415724b389cf13c0d2c160ac81e9d')");
      }

      @Override
      public void b(c.d0.a.h_2 _db) {
        // Drops every table that a creates. IF EXISTS lets this run on a file that lacks some of
        // them. Once all are dropped, each entry in h is called with the same handle.
        _db.execSQL("DROP TABLE IF EXISTS `profileNew`");
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        _db.execSQL("DROP TABLE IF EXISTS `contentChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `jobs`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_bootstrap`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_bootstrap_redux`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_actions_redux`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_deeplinks_redux`");
        _db.execSQL("DROP TABLE IF EXISTS `pollButtonAsset`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker`");
        _db.execSQL("DROP TABLE IF EXISTS `programs`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_empty_inbox`");
        _db.execSQL("DROP TABLE IF EXISTS `assistant_tlc`");
        _db.execSQL("DROP TABLE IF EXISTS `featureFlags`");
        // A null h means there are no callbacks to call. The size is read once before the loop,
        // and entries are called in list order.
        if (ApplicationDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.h.size(); _i < _size; _i++) {
            ((t0.b_2) ApplicationDataBase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(c.d0.a.h_2 _db) {
        // Passes the handle to each entry in h in list order, and does nothing when h is null.
        if (ApplicationDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.h.size(); _i < _size; _i++) {
            ((t0.b_2) ApplicationDataBase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(c.d0.a.h_2 _db) {
        // a_4 is set before v and the callbacks run, so anything they reach that reads a_4 sees
        // this handle.
        ApplicationDataBase_Impl.this.a_4 = _db;
        ApplicationDataBase_Impl.this.v(_db);
        if (ApplicationDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.h.size(); _i < _size; _i++) {
            ((t0.b_2) ApplicationDataBase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      // Intentionally empty; this database needs no step here.
      @Override
      public void e(c.d0.a.h_2 _db) {
      }

      @Override
      public void f(c.d0.a.h_2 _db) {
        c.b0.f1.c_2.a(_db);
      }

      // Checks the tables in the same order as the CREATE statements in a. It returns at the first
      // mismatch, with a message naming the table, its entity class, and the expected and found
      // descriptions, so tables after a failing one are never checked. The true result is reached
      // only when all fourteen tables match.
      @Override
      public v0.b_2 g(c.d0.a.h_2 _db) {
        final HashMap<String, g_2.a> _columnsProfileNew = new HashMap<String, g_2.a>(14);
        // Each column entry gives name, declared type, a NOT NULL flag and a primary-key position,
        // mirroring the CREATE statement. For example, id is TEXT NOT NULL and the only key, so it
        // gets true and 1, while groups is nullable TEXT, so it gets false and 0.
        _columnsProfileNew.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsProfileNew.put("groups", new g_2.a("groups", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("action", new g_2.a("action", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_id", new g_2.a("prof_id", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_userAvatarInfo", new g_2.a("prof_userAvatarInfo", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_name", new g_2.a("prof_name", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_pronouns", new g_2.a("prof_pronouns", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_statusMessage", new g_2.a("prof_statusMessage", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_privateProfile", new g_2.a("prof_privateProfile", "INTEGER", false, 0, null, 1));
        _columnsProfileNew.put("prof_publishingConfiguration", new g_2.a("prof_publishingConfiguration", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_profileFields", new g_2.a("prof_profileFields", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_role", new g_2.a("prof_role", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_federatedIdentifier", new g_2.a("prof_federatedIdentifier", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_hasFallbackNameValue", new g_2.a("prof_hasFallbackNameValue", "INTEGER", false, 0, null, 1));
        // profileNew declares no foreign keys and no indices, so both expected sets are empty.
        // Adding an index to its CREATE without adding it here makes validation fail.
        final HashSet<g_2.b_2> _foreignKeysProfileNew = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesProfileNew = new HashSet<g_2.d_2>(0);
        final g_2 _infoProfileNew = new g_2("profileNew", _columnsProfileNew, _foreignKeysProfileNew, _indicesProfileNew);
        final g_2 _existingProfileNew = g_2.a(_db, "profileNew");
        if (! _infoProfileNew.equals(_existingProfileNew)) {
          return new v0.b_2(false, "profileNew(com.weldatra.advodroid.userprofile.data.ProfileData).\n"
                  + " Expected:\n" + _infoProfileNew + "\n"
                  + " Found:\n" + _existingProfileNew);
        }
        final HashMap<String, g_2.a> _columnsFeed = new HashMap<String, g_2.a>(11);
        _columnsFeed.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsFeed.put("filter_type", new g_2.a("filter_type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("featured", new g_2.a("featured", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("program_id", new g_2.a("program_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("published_at", new g_2.a("published_at", "TEXT", false, 0, null, 1));
        _columnsFeed.put("content_chanel", new g_2.a("content_chanel", "TEXT", false, 0, null, 1));
        _columnsFeed.put("cached_feed", new g_2.a("cached_feed", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("attributes", new g_2.a("attributes", "TEXT", false, 0, null, 1));
        _columnsFeed.put("feed_item_id", new g_2.a("feed_item_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("viewedImagesSet", new g_2.a("viewedImagesSet", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFeed = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFeed = new HashSet<g_2.d_2>(1);
        // An index expectation gives the name, a uniqueness flag, the columns in index order and
        // one sort order per column. Here four columns need four "ASC" entries, and false matches
        // the CREATE INDEX in a, which has no UNIQUE.
        _indicesFeed.add(new g_2.d_2("index_feed__id_filter_type_content_chanel_program_id", false, Arrays.asList("_id", "filter_type", "content_chanel", "program_id"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final g_2 _infoFeed = new g_2("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final g_2 _existingFeed = g_2.a(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new v0.b_2(false, "feed(com.weldatra.advodroid.api.model.feed.Feed).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        final HashMap<String, g_2.a> _columnsContentChannel = new HashMap<String, g_2.a>(16);
        _columnsContentChannel.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsContentChannel.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_image_url", new g_2.a("background_image_url", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_color", new g_2.a("background_color", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("newContent", new g_2.a("newContent", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("following_status", new g_2.a("following_status", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("follower_count", new g_2.a("follower_count", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("last_viewed_feed_item_id", new g_2.a("last_viewed_feed_item_id", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("sort_index", new g_2.a("sort_index", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_published_at", new g_2.a("last_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_content_published_at", new g_2.a("last_content_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("canSubmit", new g_2.a("canSubmit", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("canPublishAsOwner", new g_2.a("canPublishAsOwner", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("autoPublish", new g_2.a("autoPublish", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("cropped_background_image", new g_2.a("cropped_background_image", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContentChannel = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContentChannel = new HashSet<g_2.d_2>(1);
        _indicesContentChannel.add(new g_2.d_2("index_contentChannel__id_name", false, Arrays.asList("_id", "name"), Arrays.asList("ASC", "ASC")));
        final g_2 _infoContentChannel = new g_2("contentChannel", _columnsContentChannel, _foreignKeysContentChannel, _indicesContentChannel);
        final g_2 _existingContentChannel = g_2.a(_db, "contentChannel");
        if (! _infoContentChannel.equals(_existingContentChannel)) {
          return new v0.b_2(false, "contentChannel(com.weldatra.advodroid.api.model.ContentChannel).\n"
                  + " Expected:\n" + _infoContentChannel + "\n"
                  + " Found:\n" + _existingContentChannel);
        }
        final HashMap<String, g_2.a> _columnsJobs = new HashMap<String, g_2.a>(5);
        _columnsJobs.put("tag", new g_2.a("tag", "TEXT", true, 1, null, 1));
        _columnsJobs.put("jobType", new g_2.a("jobType", "TEXT", false, 0, null, 1));
        _columnsJobs.put("linkUri", new g_2.a("linkUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("contentUri", new g_2.a("contentUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("submitContentModel", new g_2.a("submitContentModel", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysJobs = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesJobs = new HashSet<g_2.d_2>(1);
        _indicesJobs.add(new g_2.d_2("index_jobs_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final g_2 _infoJobs = new g_2("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final g_2 _existingJobs = g_2.a(_db, "jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new v0.b_2(false, "jobs(com.weldatra.advodroid.model.UploadContentJobModel).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        final HashMap<String, g_2.a> _columnsAssistantBootstrap = new HashMap<String, g_2.a>(2);
        _columnsAssistantBootstrap.put("bootstrap_type", new g_2.a("bootstrap_type", "TEXT", true, 1, null, 1));
        _columnsAssistantBootstrap.put("bootstrap_data", new g_2.a("bootstrap_data", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantBootstrap = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantBootstrap = new HashSet<g_2.d_2>(1);
        _indicesAssistantBootstrap.add(new g_2.d_2("index_assistant_bootstrap_bootstrap_type", false, Arrays.asList("bootstrap_type"), Arrays.asList("ASC")));
        final g_2 _infoAssistantBootstrap = new g_2("assistant_bootstrap", _columnsAssistantBootstrap, _foreignKeysAssistantBootstrap, _indicesAssistantBootstrap);
        final g_2 _existingAssistantBootstrap = g_2.a(_db, "assistant_bootstrap");
        if (! _infoAssistantBootstrap.equals(_existingAssistantBootstrap)) {
          return new v0.b_2(false, "assistant_bootstrap(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntity).\n"
                  + " Expected:\n" + _infoAssistantBootstrap + "\n"
                  + " Found:\n" + _existingAssistantBootstrap);
        }
        final HashMap<String, g_2.a> _columnsAssistantBootstrapRedux = new HashMap<String, g_2.a>(5);
        // bootstrap_type is NOT NULL but not part of the key (position 0). _id is key position 1,
        // matching PRIMARY KEY(`_id`) in the CREATE, and the table's only index covers
        // bootstrap_type alone.
        _columnsAssistantBootstrapRedux.put("bootstrap_type", new g_2.a("bootstrap_type", "TEXT", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("bootstrap_data", new g_2.a("bootstrap_data", "TEXT", false, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("position", new g_2.a("position", "INTEGER", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("programId", new g_2.a("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantBootstrapRedux = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantBootstrapRedux = new HashSet<g_2.d_2>(1);
        _indicesAssistantBootstrapRedux.add(new g_2.d_2("index_assistant_bootstrap_redux_bootstrap_type", false, Arrays.asList("bootstrap_type"), Arrays.asList("ASC")));
        final g_2 _infoAssistantBootstrapRedux = new g_2("assistant_bootstrap_redux", _columnsAssistantBootstrapRedux, _foreignKeysAssistantBootstrapRedux, _indicesAssistantBootstrapRedux);
        final g_2 _existingAssistantBootstrapRedux = g_2.a(_db, "assistant_bootstrap_redux");
        if (! _infoAssistantBootstrapRedux.equals(_existingAssistantBootstrapRedux)) {
          return new v0.b_2(false, "assistant_bootstrap_redux(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntityRedux).\n"
                  + " Expected:\n" + _infoAssistantBootstrapRedux + "\n"
                  + " Found:\n" + _existingAssistantBootstrapRedux);
        }
        final HashMap<String, g_2.a> _columnsAssistantActionsRedux = new HashMap<String, g_2.a>(5);
        _columnsAssistantActionsRedux.put("assistant_action", new g_2.a("assistant_action", "TEXT", true, 0, null, 1));
        _columnsAssistantActionsRedux.put("endpoint", new g_2.a("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("method", new g_2.a("method", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("programId", new g_2.a("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantActionsRedux = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantActionsRedux = new HashSet<g_2.d_2>(0);
        final g_2 _infoAssistantActionsRedux = new g_2("assistant_actions_redux", _columnsAssistantActionsRedux, _foreignKeysAssistantActionsRedux, _indicesAssistantActionsRedux);
        final g_2 _existingAssistantActionsRedux = g_2.a(_db, "assistant_actions_redux");
        if (! _infoAssistantActionsRedux.equals(_existingAssistantActionsRedux)) {
          return new v0.b_2(false, "assistant_actions_redux(com.weldatra.advodroid.api.model.assistant.AssistantActions).\n"
                  + " Expected:\n" + _infoAssistantActionsRedux + "\n"
                  + " Found:\n" + _existingAssistantActionsRedux);
        }
        final HashMap<String, g_2.a> _columnsAssistantDeeplinksRedux = new HashMap<String, g_2.a>(5);
        _columnsAssistantDeeplinksRedux.put("route", new g_2.a("route", "TEXT", true, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("endpoint", new g_2.a("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("programId", new g_2.a("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantDeeplinksRedux = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantDeeplinksRedux = new HashSet<g_2.d_2>(0);
        final g_2 _infoAssistantDeeplinksRedux = new g_2("assistant_deeplinks_redux", _columnsAssistantDeeplinksRedux, _foreignKeysAssistantDeeplinksRedux, _indicesAssistantDeeplinksRedux);
        final g_2 _existingAssistantDeeplinksRedux = g_2.a(_db, "assistant_deeplinks_redux");
        if (! _infoAssistantDeeplinksRedux.equals(_existingAssistantDeeplinksRedux)) {
          return new v0.b_2(false, "assistant_deeplinks_redux(com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute).\n"
                  + " Expected:\n" + _infoAssistantDeeplinksRedux + "\n"
                  + " Found:\n" + _existingAssistantDeeplinksRedux);
        }
        final HashMap<String, g_2.a> _columnsPollButtonAsset = new HashMap<String, g_2.a>(7);
        // assetKey is required (true) but is not the key. Two rows may share an assetKey as long
        // as their _id values differ.
        _columnsPollButtonAsset.put("assetKey", new g_2.a("assetKey", "TEXT", true, 0, null, 1));
        _columnsPollButtonAsset.put("url", new g_2.a("url", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("size", new g_2.a("size", "INTEGER", false, 0, null, 1));
        _columnsPollButtonAsset.put("updatedAt", new g_2.a("updatedAt", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("programIdentifier", new g_2.a("programIdentifier", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPollButtonAsset = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPollButtonAsset = new HashSet<g_2.d_2>(0);
        final g_2 _infoPollButtonAsset = new g_2("pollButtonAsset", _columnsPollButtonAsset, _foreignKeysPollButtonAsset, _indicesPollButtonAsset);
        final g_2 _existingPollButtonAsset = g_2.a(_db, "pollButtonAsset");
        if (! _infoPollButtonAsset.equals(_existingPollButtonAsset)) {
          return new v0.b_2(false, "pollButtonAsset(com.weldatra.advodroid.api.model.AssetButton).\n"
                  + " Expected:\n" + _infoPollButtonAsset + "\n"
                  + " Found:\n" + _existingPollButtonAsset);
        }
        final HashMap<String, g_2.a> _columnsSticker = new HashMap<String, g_2.a>(4);
        _columnsSticker.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        // Unlike most tables, sticker marks type and program_id NOT NULL as well as id, so all
        // three carry true.
        _columnsSticker.put("type", new g_2.a("type", "TEXT", true, 0, null, 1));
        _columnsSticker.put("program_id", new g_2.a("program_id", "TEXT", true, 0, null, 1));
        _columnsSticker.put("attributes", new g_2.a("attributes", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSticker = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSticker = new HashSet<g_2.d_2>(1);
        _indicesSticker.add(new g_2.d_2("index_sticker_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final g_2 _infoSticker = new g_2("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final g_2 _existingSticker = g_2.a(_db, "sticker");
        if (! _infoSticker.equals(_existingSticker)) {
          return new v0.b_2(false, "sticker(com.weldatra.advodroid.api.model.stickers.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        final HashMap<String, g_2.a> _columnsPrograms = new HashMap<String, g_2.a>(6);
        // idSlug alone is the key. id and slug are required but not unique, so the same id may
        // appear under different idSlug values.
        _columnsPrograms.put("idSlug", new g_2.a("idSlug", "TEXT", true, 1, null, 1));
        _columnsPrograms.put("id", new g_2.a("id", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("slug", new g_2.a("slug", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("program", new g_2.a("program", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("logged", new g_2.a("logged", "INTEGER", true, 0, null, 1));
        _columnsPrograms.put("currentProgram", new g_2.a("currentProgram", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPrograms = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPrograms = new HashSet<g_2.d_2>(0);
        final g_2 _infoPrograms = new g_2("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final g_2 _existingPrograms = g_2.a(_db, "programs");
        if (! _infoPrograms.equals(_existingPrograms)) {
          return new v0.b_2(false, "programs(com.weldatra.advodroid.model.ProgramData).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, g_2.a> _columnsAssistantEmptyInbox = new HashMap<String, g_2.a>(6);
        // In the CREATE for assistant_empty_inbox, _id is declared last, yet it is still the only
        // key column, position 1. Every other column here is nullable.
        _columnsAssistantEmptyInbox.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("icon", new g_2.a("icon", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("action", new g_2.a("action", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("programId", new g_2.a("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantEmptyInbox = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantEmptyInbox = new HashSet<g_2.d_2>(0);
        final g_2 _infoAssistantEmptyInbox = new g_2("assistant_empty_inbox", _columnsAssistantEmptyInbox, _foreignKeysAssistantEmptyInbox, _indicesAssistantEmptyInbox);
        final g_2 _existingAssistantEmptyInbox = g_2.a(_db, "assistant_empty_inbox");
        if (! _infoAssistantEmptyInbox.equals(_existingAssistantEmptyInbox)) {
          return new v0.b_2(false, "assistant_empty_inbox(com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction).\n"
                  + " Expected:\n" + _infoAssistantEmptyInbox + "\n"
                  + " Found:\n" + _existingAssistantEmptyInbox);
        }
        final HashMap<String, g_2.a> _columnsAssistantTlc = new HashMap<String, g_2.a>(10);
        _columnsAssistantTlc.put("_id", new g_2.a("_id", "TEXT", true, 1, null, 1));
        _columnsAssistantTlc.put("program_identifier", new g_2.a("program_identifier", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("type", new g_2.a("type", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("imageUrl", new g_2.a("imageUrl", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("buttons", new g_2.a("buttons", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("actionButton", new g_2.a("actionButton", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("channels", new g_2.a("channels", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("linkToAssistant", new g_2.a("linkToAssistant", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAssistantTlc = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAssistantTlc = new HashSet<g_2.d_2>(0);
        final g_2 _infoAssistantTlc = new g_2("assistant_tlc", _columnsAssistantTlc, _foreignKeysAssistantTlc, _indicesAssistantTlc);
        final g_2 _existingAssistantTlc = g_2.a(_db, "assistant_tlc");
        if (! _infoAssistantTlc.equals(_existingAssistantTlc)) {
          return new v0.b_2(false, "assistant_tlc(com.weldatra.advodroid.ui.common.TLCItemDataEntity).\n"
                  + " Expected:\n" + _infoAssistantTlc + "\n"
                  + " Found:\n" + _existingAssistantTlc);
        }
        final HashMap<String, g_2.a> _columnsFeatureFlags = new HashMap<String, g_2.a>(7);
        // primaryKey is the key column. id, type and programIdentifier are required but carry no
        // uniqueness, so duplicate id values are allowed as long as primaryKey differs.
        _columnsFeatureFlags.put("primaryKey", new g_2.a("primaryKey", "TEXT", true, 1, null, 1));
        _columnsFeatureFlags.put("id", new g_2.a("id", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("type", new g_2.a("type", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("programIdentifier", new g_2.a("programIdentifier", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("key", new g_2.a("key", "TEXT", false, 0, null, 1));
        _columnsFeatureFlags.put("value", new g_2.a("value", "TEXT", false, 0, null, 1));
        _columnsFeatureFlags.put("programId", new g_2.a("programId", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFeatureFlags = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFeatureFlags = new HashSet<g_2.d_2>(0);
        final g_2 _infoFeatureFlags = new g_2("featureFlags", _columnsFeatureFlags, _foreignKeysFeatureFlags, _indicesFeatureFlags);
        final g_2 _existingFeatureFlags = g_2.a(_db, "featureFlags");
        if (! _infoFeatureFlags.equals(_existingFeatureFlags)) {
          return new v0.b_2(false, "featureFlags(com.weldatra.advodroid.model.FeatureFlag).\n"
                  + " Expected:\n" + _infoFeatureFlags + "\n"
                  + " Found:\n" + _existingFeatureFlags);
        }
        return new v0.b_2(true, null);
      }
    }, "7d4415724b389cf13c0d2c160ac81e9d", "a5544643b92eb9db2ca8bf5863f356b3");
    // The helper is built from the configuration's fields and created through configuration.a's
    // factory. This method only supplies the callback; the configuration chooses the SQLite
    // implementation.
    final c.d0.a.i_2.b_2 _sqliteConfig = c.d0.a.i_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final c.d0.a.i_2 _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public l0 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same fourteen tables that a creates. Both maps are empty, so no shadow table and
    // no view is registered with the object built here.
    return new l0(this, _shadowTablesMap, _viewTables, "profileNew","feed","contentChannel","jobs","assistant_bootstrap","assistant_bootstrap_redux","assistant_actions_redux","assistant_deeplinks_redux","pollButtonAsset","sticker","programs","assistant_empty_inbox","assistant_tlc","featureFlags");
  }

  @Override
  public void d() {
    super.a();
    final c.d0.a.h_2 _db = super.m().getWritableDatabase();
    try {
      // The fourteen deletes run between super.c() and super.E(). No table declares a foreign key
      // (every foreign-key set in g is empty), so the order of the deletes does not matter. A new
      // table needs a CREATE in a, a DROP in b, a check in g, its name in g() and a DELETE here.
      super.c();
      _db.execSQL("DELETE FROM `profileNew`");
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `contentChannel`");
      _db.execSQL("DELETE FROM `jobs`");
      _db.execSQL("DELETE FROM `assistant_bootstrap`");
      _db.execSQL("DELETE FROM `assistant_bootstrap_redux`");
      _db.execSQL("DELETE FROM `assistant_actions_redux`");
      _db.execSQL("DELETE FROM `assistant_deeplinks_redux`");
      _db.execSQL("DELETE FROM `pollButtonAsset`");
      _db.execSQL("DELETE FROM `sticker`");
      _db.execSQL("DELETE FROM `programs`");
      _db.execSQL("DELETE FROM `assistant_empty_inbox`");
      _db.execSQL("DELETE FROM `assistant_tlc`");
      _db.execSQL("DELETE FROM `featureFlags`");
      super.E();
    } finally {
      // super.i() sits in finally, so it runs even when a DELETE throws. The checkpoint and VACUUM
      // below also run after a failed delete.
      super.i();
      // A full WAL checkpoint first copies committed pages from the write-ahead log into the main
      // database file, so the deletions above are in that file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so it runs only when this connection is
      // not in one, for example when this call is not nested in a caller's transaction. When it is
      // skipped, only the compaction is lost.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    // The keys are the DAO types the getters return. Each value comes from the class that the
    // matching getter instantiates.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedDao.class, FeedDao2.getRequiredConverters());
    _typeConvertersMap.put(ContentChannelDao.class, ContentChannelDao2.getRequiredConverters());
    _typeConvertersMap.put(UploadContentJobDao.class, UploadContentJobDao2.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao2.getRequiredConverters());
    _typeConvertersMap.put(BootStrapDao.class, BootStrapDao2.getRequiredConverters());
    _typeConvertersMap.put(AssistantActionDao.class, AssistantActionDao2.getRequiredConverters());
    _typeConvertersMap.put(DeeplinkRouteDao.class, DeeplinkRouteDao2.getRequiredConverters());
    // EmptyInboxActionDao takes its converters from AssistantEmptyInboxDao, the class built in
    // getAssistantDeeplinksDao. The two must change together.
    _typeConvertersMap.put(EmptyInboxActionDao.class, AssistantEmptyInboxDao.getRequiredConverters());
    _typeConvertersMap.put(AssetButtonDao.class, AssetButtonDao2.getRequiredConverters());
    _typeConvertersMap.put(StickerDao.class, StickerDao2.getRequiredConverters());
    _typeConvertersMap.put(PreviewDao.class, PreviewDao2.getRequiredConverters());
    _typeConvertersMap.put(ProgramDataDao.class, ProgramDataDao2.getRequiredConverters());
    _typeConvertersMap.put(TlcDao.class, TlcDao2.getRequiredConverters());
    _typeConvertersMap.put(FeatureFlagDao.class, FeatureFlagDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<c.b0.d1.b_2> j(
      Map<Class<? extends c.b0.d1.a>, c.b0.d1.a> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty and o returns an empty set to
    // match.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends c.b0.d1.a>> o() {
    final HashSet<Class<? extends c.b0.d1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends c.b0.d1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public FeedDao getFeedDao() {
    // Double-checked lazy creation. The unlocked read serves the common case. The second null
    // check, made under the lock on this, stops two racing threads from each building a FeedDao2,
    // so at most one instance exists per database object. The getters below follow the same
    // pattern.
    if (programsDao != null) {
      return programsDao;
    } else {
      synchronized(this) {
        if(programsDao == null) {
          programsDao = new FeedDao2(this);
        }
        return programsDao;
      }
    }
  }

  @Override
  public ContentChannelDao getProfileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ContentChannelDao2(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public UploadContentJobDao getBootstrapDao() {
    if (assistantBootstrapDao != null) {
      return assistantBootstrapDao;
    } else {
      synchronized(this) {
        if(assistantBootstrapDao == null) {
          assistantBootstrapDao = new UploadContentJobDao2(this);
        }
        return assistantBootstrapDao;
      }
    }
  }

  @Override
  public AssistantActionDao getFeedDao1() {
    if (feedDao != null) {
      return feedDao;
    } else {
      synchronized(this) {
        if(feedDao == null) {
          feedDao = new AssistantActionDao2(this);
        }
        return feedDao;
      }
    }
  }

  @Override
  public BootStrapDao getJobsDao() {
    if (jobsDao != null) {
      return jobsDao;
    } else {
      synchronized(this) {
        if(jobsDao == null) {
          jobsDao = new BootStrapDao2(this);
        }
        return jobsDao;
      }
    }
  }

  @Override
  public DeeplinkRouteDao getAssistantActionsDao() {
    if (assistantActionsDao != null) {
      return assistantActionsDao;
    } else {
      synchronized(this) {
        if(assistantActionsDao == null) {
          assistantActionsDao = new DeeplinkRouteDao2(this);
        }
        return assistantActionsDao;
      }
    }
  }

  // Same lazy pattern as above. It builds AssistantEmptyInboxDao, the class whose converters p
  // registers for EmptyInboxActionDao.
  @Override
  public EmptyInboxActionDao getAssistantDeeplinksDao() {
    if (assistantDeeplinksDao != null) {
      return assistantDeeplinksDao;
    } else {
      synchronized(this) {
        if(assistantDeeplinksDao == null) {
          assistantDeeplinksDao = new AssistantEmptyInboxDao(this);
        }
        return assistantDeeplinksDao;
      }
    }
  }

  @Override
  public AssetButtonDao getContentChannelDao1() {
    if (stickerDao != null) {
      return stickerDao;
    } else {
      synchronized(this) {
        if(stickerDao == null) {
          stickerDao = new AssetButtonDao2(this);
        }
        return stickerDao;
      }
    }
  }

  @Override
  public PreviewDao getChannelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new PreviewDao2(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public StickerDao getPollButtonAssetDao() {
    if (pollButtonAssetDao != null) {
      return pollButtonAssetDao;
    } else {
      synchronized(this) {
        if(pollButtonAssetDao == null) {
          pollButtonAssetDao = new StickerDao2(this);
        }
        return pollButtonAssetDao;
      }
    }
  }

  @Override
  public ProgramDataDao getAssistantEmptyInboxDao() {
    if (assistantEmptyInboxDao != null) {
      return assistantEmptyInboxDao;
    } else {
      synchronized(this) {
        if(assistantEmptyInboxDao == null) {
          assistantEmptyInboxDao = new ProgramDataDao2(this);
        }
        return assistantEmptyInboxDao;
      }
    }
  }

  @Override
  public TlcDao getAssistantTlcDao() {
    if (assistantTlcDao != null) {
      return assistantTlcDao;
    } else {
      synchronized(this) {
        if(assistantTlcDao == null) {
          assistantTlcDao = new TlcDao2(this);
        }
        return assistantTlcDao;
      }
    }
  }

  @Override
  public FeatureFlagDao getFeatureFlagsDao() {
    if (featureFlagsDao != null) {
      return featureFlagsDao;
    } else {
      synchronized(this) {
        if(featureFlagsDao == null) {
          featureFlagsDao = new FeatureFlagDao2(this);
        }
        return featureFlagsDao;
      }
    }
  }
}
