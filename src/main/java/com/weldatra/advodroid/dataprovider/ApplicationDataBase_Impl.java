/*
 * Implements the Room database behind ApplicationDataBase. It defines fourteen SQLite tables,
 * checks an existing file against them, empties them on request and hands out one lazily built DAO
 * object per DAO type. createOpenHelper supplies a delegate that creates, drops, validates and
 * opens the schema. createInvalidationTracker names the tables that change notifications cover.
 * The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a schema change has to touch all five. The DAO
 * getters share this instance as their lock and cache their objects in volatile fields, so callers
 * after the first get the same object back.
 */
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

import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked suppression covers the casts of mCallbacks entries to RoomDatabase.Callback in the
 * delegate below. Each volatile field that follows is null until its getter first runs, and the
 * code here never sets it back to null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDataBase_Impl extends ApplicationDataBase {
  // Holds the FeedDao2 that getFeedDao builds. The field is volatile so that a thread reading it
  // outside the lock sees a fully constructed object.
  public volatile FeedDao programsDao;

  // Holds the ContentChannelDao2 that getProfileDao builds.
  public volatile ContentChannelDao profileDao;

  // Holds the UploadContentJobDao2 that getBootstrapDao builds.
  public volatile UploadContentJobDao assistantBootstrapDao;

  // Holds the AssistantActionDao2 that getFeedDao1 builds.
  public volatile AssistantActionDao feedDao;

  // Holds the BootStrapDao2 that getJobsDao builds.
  public volatile BootStrapDao jobsDao;

  // Holds the DeeplinkRouteDao2 that getAssistantActionsDao builds.
  public volatile DeeplinkRouteDao assistantActionsDao;

  // Holds the AssistantEmptyInboxDao that getAssistantDeeplinksDao builds.
  public volatile EmptyInboxActionDao assistantDeeplinksDao;

  // Holds the AssetButtonDao2 that getContentChannelDao1 builds.
  public volatile AssetButtonDao stickerDao;

  // Holds the PreviewDao2 that getChannelDao builds.
  public volatile PreviewDao channelDao;

  // Holds the StickerDao2 that getPollButtonAssetDao builds.
  public volatile StickerDao pollButtonAssetDao;

  // Holds the ProgramDataDao2 that getAssistantEmptyInboxDao builds.
  public volatile ProgramDataDao assistantEmptyInboxDao;

  // Holds the TlcDao2 that getAssistantTlcDao builds.
  public volatile TlcDao assistantTlcDao;

  // Holds the FeatureFlagDao2 that getFeatureFlagsDao builds.
  public volatile FeatureFlagDao featureFlagsDao;

  // Builds and returns the helper without opening the database or running any delegate method.
  // Those methods run later, when the returned helper opens the file.
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The callback built here supplies the schema steps: createAllTables creates the tables, dropAllTables drops them, and onValidateSchema
    // compares the live shape with the expected one. The two strings that follow it are hashes,
    // and the first one is the value createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      // Runs against a file that has no schema yet. Afterwards the file holds the fourteen data
      // tables, six indexes and room_master_table.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running this against a file that already holds some
        // of these tables leaves those tables as they are instead of failing. Each column list,
        // NOT NULL flag, primary key and index here must match what onValidateSchema expects, or onValidateSchema reports the
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profileNew` (`id` TEXT NOT NULL, `groups` TEXT, `action` TEXT, `prof_id` TEXT, `prof_userAvatarInfo` TEXT, `prof_name` TEXT, `prof_pronouns` TEXT, `prof_statusMessage` TEXT, `prof_privateProfile` INTEGER, `prof_publishingConfiguration` TEXT, `prof_profileFields` TEXT, `prof_role` TEXT, `prof_federatedIdentifier` TEXT, `prof_hasFallbackNameValue` INTEGER, PRIMARY KEY(`id`))");
        // feed has two NOT NULL integer columns, featured and cached_feed, and onValidateSchema
        // marks exactly those two (plus _id) true. Its index starts with _id, the primary key, and
        // adds filter_type, content_chanel and program_id in that order. The index name joins the
        // table and column names with underscores, so `_id` yields the double underscore.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed__id_filter_type_content_chanel_program_id` ON `feed` (`_id`, `filter_type`, `content_chanel`, `program_id`)");
        // contentChannel has six NOT NULL integer columns: newContent, following_status,
        // follower_count, canSubmit, canPublishAsOwner and autoPublish. Together with _id, these
        // are the seven true flags in its check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contentChannel` (`_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `background_image_url` TEXT, `background_color` TEXT, `newContent` INTEGER NOT NULL, `following_status` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `last_viewed_feed_item_id` TEXT, `sort_index` TEXT, `last_published_at` TEXT, `last_content_published_at` TEXT, `canSubmit` INTEGER NOT NULL, `canPublishAsOwner` INTEGER NOT NULL, `autoPublish` INTEGER NOT NULL, `cropped_background_image` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contentChannel__id_name` ON `contentChannel` (`_id`, `name`)");
        // jobs is keyed by tag, and index_jobs_tag covers that same single column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`tag` TEXT NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_jobs_tag` ON `jobs` (`tag`)");
        // Because bootstrap_type is the primary key here, the table can hold at most one row per
        // type. Inserting a second row with the same type clashes with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, PRIMARY KEY(`bootstrap_type`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_bootstrap_type` ON `assistant_bootstrap` (`bootstrap_type`)");
        // Unlike assistant_bootstrap, this table is keyed by _id, and bootstrap_type is only NOT
        // NULL and indexed without UNIQUE. Two rows such as (_id a, type x) and (_id b, type x)
        // can therefore coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap_redux` (`bootstrap_type` TEXT NOT NULL, `bootstrap_data` TEXT, `position` INTEGER NOT NULL, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_assistant_bootstrap_redux_bootstrap_type` ON `assistant_bootstrap_redux` (`bootstrap_type`)");
        // assistant_action must be non-null but is not the key. Rows are told apart by _id alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_actions_redux` (`assistant_action` TEXT NOT NULL, `endpoint` TEXT, `method` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // route follows the same rule as assistant_action above: NOT NULL, but _id is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_deeplinks_redux` (`route` TEXT NOT NULL, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // size is an INTEGER that may be null, while assetKey and _id must be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pollButtonAsset` (`assetKey` TEXT NOT NULL, `url` TEXT, `type` TEXT, `size` INTEGER, `updatedAt` TEXT, `programIdentifier` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // sticker requires id, type and program_id. index_sticker_id covers the key column id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `program_id` TEXT NOT NULL, `attributes` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_id` ON `sticker` (`id`)");
        // Every column in programs is NOT NULL. The key is idSlug, separate from both id and slug,
        // so two rows may share an id as long as their idSlug values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`idSlug` TEXT NOT NULL, `id` TEXT NOT NULL, `slug` TEXT NOT NULL, `program` TEXT NOT NULL, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL, PRIMARY KEY(`idSlug`))");
        // Only _id is required here. title, description, icon, action and programId may all be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // linkToAssistant is an INTEGER that may be null, so its check uses false rather than
        // true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_tlc` (`_id` TEXT NOT NULL, `program_identifier` TEXT, `type` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `buttons` TEXT, `actionButton` TEXT, `channels` TEXT, `linkToAssistant` INTEGER, PRIMARY KEY(`_id`))");
        // featureFlags keys on primaryKey and also requires id, type and programIdentifier. key,
        // value and programId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featureFlags` (`primaryKey` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `programIdentifier` TEXT NOT NULL, `key` TEXT, `value` TEXT, `programId` TEXT, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one fixed row, replaced each time createAllTables runs. The hash written here
        // is the first of the two strings passed after the callback, and the two copies must stay
        // identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d4415724b389cf13c0d2c160ac81e9d')");
      }

      // dropAllTables never drops room_master_table. In SQLite, dropping a table also removes its
      // indexes, so the six indexes need no DROP INDEX of their own.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops every table that createAllTables creates. IF EXISTS lets this run on a file that lacks some of
        // them. Once all are dropped, each entry in mCallbacks is called with the same handle.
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
        // A null mCallbacks means there are no callbacks to call. The size is read once before the loop,
        // and entries are called in list order.
        if (ApplicationDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ApplicationDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after a new file receives its schema, and hands that handle to each registered
      // callback.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Passes the handle to each entry in mCallbacks in list order, and does nothing when mCallbacks is null.
        if (ApplicationDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ApplicationDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, new or existing.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and the callbacks run, so anything they reach that reads mDatabase sees
        // this handle.
        ApplicationDataBase_Impl.this.mDatabase = _db;
        // Prepares the tracker that createInvalidationTracker built, using this handle, before any
        // callback's onOpen runs.
        ApplicationDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (ApplicationDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ApplicationDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) ApplicationDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen here before migrations run.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers from the file after migrations. None of
        // the fourteen tables here is a full-text table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the same order as the CREATE statements in createAllTables. It returns at the first
      // mismatch, with a message naming the table, its entity class, and the expected and found
      // descriptions, so tables after a failing one are never checked. The true result is reached
      // only when all fourteen tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, primary key position, default value
        // and a final 1 used by every column here. Position 1 marks the sole key column and 0
        // marks a column outside the key. For profileNew only id has true and 1, matching NOT NULL
        // and PRIMARY KEY(`id`) in its CREATE. The map capacity of 14 equals its column count.
        final HashMap<String, TableInfo.Column> _columnsProfileNew = new HashMap<String, TableInfo.Column>(14);
        _columnsProfileNew.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProfileNew.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_id", new TableInfo.Column("prof_id", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_userAvatarInfo", new TableInfo.Column("prof_userAvatarInfo", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_name", new TableInfo.Column("prof_name", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_pronouns", new TableInfo.Column("prof_pronouns", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_statusMessage", new TableInfo.Column("prof_statusMessage", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_privateProfile", new TableInfo.Column("prof_privateProfile", "INTEGER", false, 0, null, 1));
        _columnsProfileNew.put("prof_publishingConfiguration", new TableInfo.Column("prof_publishingConfiguration", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_profileFields", new TableInfo.Column("prof_profileFields", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_role", new TableInfo.Column("prof_role", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_federatedIdentifier", new TableInfo.Column("prof_federatedIdentifier", "TEXT", false, 0, null, 1));
        _columnsProfileNew.put("prof_hasFallbackNameValue", new TableInfo.Column("prof_hasFallbackNameValue", "INTEGER", false, 0, null, 1));
        // Empty sets state that profileNew must have no foreign key and no index at all.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileNew = new TableInfo("profileNew", _columnsProfileNew, _foreignKeysProfileNew, _indicesProfileNew);
        // This reads the live table's columns, foreign keys and indexes from _db. If the table is
        // absent, what is read cannot contain these columns, so the check below fails.
        final TableInfo _existingProfileNew = TableInfo.read(_db, "profileNew");
        // The columns are keyed by name in a HashMap, so the order of the put calls does not have
        // to follow the CREATE statement.
        if (! _infoProfileNew.equals(_existingProfileNew)) {
          // The text in parentheses is the entity class for the table. This message goes into the
          // error Room raises when it rejects the file.
          return new RoomOpenHelper.ValidationResult(false, "profileNew(com.weldatra.advodroid.userprofile.data.ProfileData).\n"
                  + " Expected:\n" + _infoProfileNew + "\n"
                  + " Found:\n" + _existingProfileNew);
        }
        // feed has eleven columns. _id is key position 1 and NOT NULL, and featured and
        // cached_feed are the only other columns with true.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(11);
        _columnsFeed.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsFeed.put("filter_type", new TableInfo.Column("filter_type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, 1));
        _columnsFeed.put("content_chanel", new TableInfo.Column("content_chanel", "TEXT", false, 0, null, 1));
        _columnsFeed.put("cached_feed", new TableInfo.Column("cached_feed", "INTEGER", true, 0, null, 1));
        _columnsFeed.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFeed.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
        _columnsFeed.put("feed_item_id", new TableInfo.Column("feed_item_id", "TEXT", false, 0, null, 1));
        _columnsFeed.put("viewedImagesSet", new TableInfo.Column("viewedImagesSet", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(1);
        // An index expectation gives the name, a uniqueness flag, the columns in index order and
        // one sort order per column. Here four columns need four "ASC" entries, and false matches
        // the CREATE INDEX in createAllTables, which has no UNIQUE.
        _indicesFeed.add(new TableInfo.Index("index_feed__id_filter_type_content_chanel_program_id", false, Arrays.asList("_id", "filter_type", "content_chanel", "program_id"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(com.weldatra.advodroid.api.model.feed.Feed).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // contentChannel has sixteen columns. Seven carry true: _id plus the six integer flags
        // created NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsContentChannel = new HashMap<String, TableInfo.Column>(16);
        _columnsContentChannel.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsContentChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("background_color", new TableInfo.Column("background_color", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("newContent", new TableInfo.Column("newContent", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("following_status", new TableInfo.Column("following_status", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("last_viewed_feed_item_id", new TableInfo.Column("last_viewed_feed_item_id", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("sort_index", new TableInfo.Column("sort_index", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_published_at", new TableInfo.Column("last_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("last_content_published_at", new TableInfo.Column("last_content_published_at", "TEXT", false, 0, null, 1));
        _columnsContentChannel.put("canSubmit", new TableInfo.Column("canSubmit", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("canPublishAsOwner", new TableInfo.Column("canPublishAsOwner", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("autoPublish", new TableInfo.Column("autoPublish", "INTEGER", true, 0, null, 1));
        _columnsContentChannel.put("cropped_background_image", new TableInfo.Column("cropped_background_image", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentChannel = new HashSet<TableInfo.Index>(1);
        // This two-column index needs two "ASC" entries, one each for _id and name.
        _indicesContentChannel.add(new TableInfo.Index("index_contentChannel__id_name", false, Arrays.asList("_id", "name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoContentChannel = new TableInfo("contentChannel", _columnsContentChannel, _foreignKeysContentChannel, _indicesContentChannel);
        final TableInfo _existingContentChannel = TableInfo.read(_db, "contentChannel");
        if (! _infoContentChannel.equals(_existingContentChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "contentChannel(com.weldatra.advodroid.api.model.ContentChannel).\n"
                  + " Expected:\n" + _infoContentChannel + "\n"
                  + " Found:\n" + _existingContentChannel);
        }
        // jobs expects tag as key position 1 and four nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(5);
        _columnsJobs.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        _columnsJobs.put("jobType", new TableInfo.Column("jobType", "TEXT", false, 0, null, 1));
        _columnsJobs.put("linkUri", new TableInfo.Column("linkUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("contentUri", new TableInfo.Column("contentUri", "TEXT", false, 0, null, 1));
        _columnsJobs.put("submitContentModel", new TableInfo.Column("submitContentModel", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(1);
        _indicesJobs.add(new TableInfo.Index("index_jobs_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(_db, "jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(com.weldatra.advodroid.model.UploadContentJobModel).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantBootstrap = new HashMap<String, TableInfo.Column>(2);
        // Here bootstrap_type is true and at position 1, because this table's CREATE makes it the
        // primary key.
        _columnsAssistantBootstrap.put("bootstrap_type", new TableInfo.Column("bootstrap_type", "TEXT", true, 1, null, 1));
        _columnsAssistantBootstrap.put("bootstrap_data", new TableInfo.Column("bootstrap_data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantBootstrap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantBootstrap = new HashSet<TableInfo.Index>(1);
        _indicesAssistantBootstrap.add(new TableInfo.Index("index_assistant_bootstrap_bootstrap_type", false, Arrays.asList("bootstrap_type"), Arrays.asList("ASC")));
        final TableInfo _infoAssistantBootstrap = new TableInfo("assistant_bootstrap", _columnsAssistantBootstrap, _foreignKeysAssistantBootstrap, _indicesAssistantBootstrap);
        final TableInfo _existingAssistantBootstrap = TableInfo.read(_db, "assistant_bootstrap");
        if (! _infoAssistantBootstrap.equals(_existingAssistantBootstrap)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_bootstrap(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntity).\n"
                  + " Expected:\n" + _infoAssistantBootstrap + "\n"
                  + " Found:\n" + _existingAssistantBootstrap);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantBootstrapRedux = new HashMap<String, TableInfo.Column>(5);
        // The same column name as in assistant_bootstrap, but here it has position 0. This table's
        // key is _id, which the entry further down marks with 1.
        _columnsAssistantBootstrapRedux.put("bootstrap_type", new TableInfo.Column("bootstrap_type", "TEXT", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("bootstrap_data", new TableInfo.Column("bootstrap_data", "TEXT", false, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantBootstrapRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantBootstrapRedux = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantBootstrapRedux = new HashSet<TableInfo.Index>(1);
        _indicesAssistantBootstrapRedux.add(new TableInfo.Index("index_assistant_bootstrap_redux_bootstrap_type", false, Arrays.asList("bootstrap_type"), Arrays.asList("ASC")));
        final TableInfo _infoAssistantBootstrapRedux = new TableInfo("assistant_bootstrap_redux", _columnsAssistantBootstrapRedux, _foreignKeysAssistantBootstrapRedux, _indicesAssistantBootstrapRedux);
        final TableInfo _existingAssistantBootstrapRedux = TableInfo.read(_db, "assistant_bootstrap_redux");
        if (! _infoAssistantBootstrapRedux.equals(_existingAssistantBootstrapRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_bootstrap_redux(com.weldatra.advodroid.datarepository.assistant.entities.AssistantBootstrapEntityRedux).\n"
                  + " Expected:\n" + _infoAssistantBootstrapRedux + "\n"
                  + " Found:\n" + _existingAssistantBootstrapRedux);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantActionsRedux = new HashMap<String, TableInfo.Column>(5);
        // assistant_action is required (true) but stays outside the key (0). _id carries position
        // 1.
        _columnsAssistantActionsRedux.put("assistant_action", new TableInfo.Column("assistant_action", "TEXT", true, 0, null, 1));
        _columnsAssistantActionsRedux.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantActionsRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantActionsRedux = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantActionsRedux = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantActionsRedux = new TableInfo("assistant_actions_redux", _columnsAssistantActionsRedux, _foreignKeysAssistantActionsRedux, _indicesAssistantActionsRedux);
        final TableInfo _existingAssistantActionsRedux = TableInfo.read(_db, "assistant_actions_redux");
        if (! _infoAssistantActionsRedux.equals(_existingAssistantActionsRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_actions_redux(com.weldatra.advodroid.api.model.assistant.AssistantActions).\n"
                  + " Expected:\n" + _infoAssistantActionsRedux + "\n"
                  + " Found:\n" + _existingAssistantActionsRedux);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantDeeplinksRedux = new HashMap<String, TableInfo.Column>(5);
        // route is required but not part of the key, as in the CREATE for this table.
        _columnsAssistantDeeplinksRedux.put("route", new TableInfo.Column("route", "TEXT", true, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantDeeplinksRedux.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantDeeplinksRedux = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantDeeplinksRedux = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantDeeplinksRedux = new TableInfo("assistant_deeplinks_redux", _columnsAssistantDeeplinksRedux, _foreignKeysAssistantDeeplinksRedux, _indicesAssistantDeeplinksRedux);
        final TableInfo _existingAssistantDeeplinksRedux = TableInfo.read(_db, "assistant_deeplinks_redux");
        if (! _infoAssistantDeeplinksRedux.equals(_existingAssistantDeeplinksRedux)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_deeplinks_redux(com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute).\n"
                  + " Expected:\n" + _infoAssistantDeeplinksRedux + "\n"
                  + " Found:\n" + _existingAssistantDeeplinksRedux);
        }
        final HashMap<String, TableInfo.Column> _columnsPollButtonAsset = new HashMap<String, TableInfo.Column>(7);
        // assetKey is required and not a key. The size entry below is INTEGER with false, matching
        // a nullable integer column.
        _columnsPollButtonAsset.put("assetKey", new TableInfo.Column("assetKey", "TEXT", true, 0, null, 1));
        _columnsPollButtonAsset.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsPollButtonAsset.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("programIdentifier", new TableInfo.Column("programIdentifier", "TEXT", false, 0, null, 1));
        _columnsPollButtonAsset.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPollButtonAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPollButtonAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPollButtonAsset = new TableInfo("pollButtonAsset", _columnsPollButtonAsset, _foreignKeysPollButtonAsset, _indicesPollButtonAsset);
        final TableInfo _existingPollButtonAsset = TableInfo.read(_db, "pollButtonAsset");
        if (! _infoPollButtonAsset.equals(_existingPollButtonAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "pollButtonAsset(com.weldatra.advodroid.api.model.AssetButton).\n"
                  + " Expected:\n" + _infoPollButtonAsset + "\n"
                  + " Found:\n" + _existingPollButtonAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(4);
        _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // type and program_id are both required in sticker, along with the key column id.
        _columnsSticker.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSticker.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, 1));
        _columnsSticker.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(1);
        _indicesSticker.add(new TableInfo.Index("index_sticker_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSticker = new TableInfo("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(_db, "sticker");
        if (! _infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker(com.weldatra.advodroid.api.model.stickers.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(6);
        // In programs, all six columns have true. Only idSlug has position 1, so id and slug are
        // plain required columns.
        _columnsPrograms.put("idSlug", new TableInfo.Column("idSlug", "TEXT", true, 1, null, 1));
        _columnsPrograms.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("program", new TableInfo.Column("program", "TEXT", true, 0, null, 1));
        _columnsPrograms.put("logged", new TableInfo.Column("logged", "INTEGER", true, 0, null, 1));
        _columnsPrograms.put("currentProgram", new TableInfo.Column("currentProgram", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
        if (! _infoPrograms.equals(_existingPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "programs(com.weldatra.advodroid.model.ProgramData).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantEmptyInbox = new HashMap<String, TableInfo.Column>(6);
        // Only the _id entry at the end of this table's list has true and 1. The other five
        // columns here are nullable TEXT.
        _columnsAssistantEmptyInbox.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        _columnsAssistantEmptyInbox.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantEmptyInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantEmptyInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantEmptyInbox = new TableInfo("assistant_empty_inbox", _columnsAssistantEmptyInbox, _foreignKeysAssistantEmptyInbox, _indicesAssistantEmptyInbox);
        final TableInfo _existingAssistantEmptyInbox = TableInfo.read(_db, "assistant_empty_inbox");
        if (! _infoAssistantEmptyInbox.equals(_existingAssistantEmptyInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_empty_inbox(com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction).\n"
                  + " Expected:\n" + _infoAssistantEmptyInbox + "\n"
                  + " Found:\n" + _existingAssistantEmptyInbox);
        }
        final HashMap<String, TableInfo.Column> _columnsAssistantTlc = new HashMap<String, TableInfo.Column>(10);
        _columnsAssistantTlc.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsAssistantTlc.put("program_identifier", new TableInfo.Column("program_identifier", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("buttons", new TableInfo.Column("buttons", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("actionButton", new TableInfo.Column("actionButton", "TEXT", false, 0, null, 1));
        _columnsAssistantTlc.put("channels", new TableInfo.Column("channels", "TEXT", false, 0, null, 1));
        // INTEGER with false matches linkToAssistant created without NOT NULL.
        _columnsAssistantTlc.put("linkToAssistant", new TableInfo.Column("linkToAssistant", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssistantTlc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssistantTlc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssistantTlc = new TableInfo("assistant_tlc", _columnsAssistantTlc, _foreignKeysAssistantTlc, _indicesAssistantTlc);
        final TableInfo _existingAssistantTlc = TableInfo.read(_db, "assistant_tlc");
        if (! _infoAssistantTlc.equals(_existingAssistantTlc)) {
          return new RoomOpenHelper.ValidationResult(false, "assistant_tlc(com.weldatra.advodroid.ui.common.TLCItemDataEntity).\n"
                  + " Expected:\n" + _infoAssistantTlc + "\n"
                  + " Found:\n" + _existingAssistantTlc);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureFlags = new HashMap<String, TableInfo.Column>(7);
        // primaryKey is the key. id, type and programIdentifier are required non-key columns, and
        // key, value and programId are nullable.
        _columnsFeatureFlags.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
        _columnsFeatureFlags.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("programIdentifier", new TableInfo.Column("programIdentifier", "TEXT", true, 0, null, 1));
        _columnsFeatureFlags.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsFeatureFlags.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsFeatureFlags.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureFlags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureFlags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureFlags = new TableInfo("featureFlags", _columnsFeatureFlags, _foreignKeysFeatureFlags, _indicesFeatureFlags);
        final TableInfo _existingFeatureFlags = TableInfo.read(_db, "featureFlags");
        if (! _infoFeatureFlags.equals(_existingFeatureFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "featureFlags(com.weldatra.advodroid.model.FeatureFlag).\n"
                  + " Expected:\n" + _infoFeatureFlags + "\n"
                  + " Found:\n" + _existingFeatureFlags);
        }
        // This point is reached only after every table's expected and read descriptions compared
        // equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d4415724b389cf13c0d2c160ac81e9d", "a5544643b92eb9db2ca8bf5863f356b3");
    // The helper is built from the configuration's fields and created through configuration.sqliteOpenHelperFactory's
    // factory. This method only supplies the callback; the configuration chooses the SQLite
    // implementation.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from configuration's factory, so the SQLite implementation depends on the
    // configuration passed in.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room uses the returned tracker to tell observers which of the named tables changed. A table
  // left out of this list gets no change tracking.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same fourteen tables that createAllTables creates. Both maps are empty, so no shadow table and
    // no view is registered with the object built here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profileNew","feed","contentChannel","jobs","assistant_bootstrap","assistant_bootstrap_redux","assistant_actions_redux","assistant_deeplinks_redux","pollButtonAsset","sticker","programs","assistant_empty_inbox","assistant_tlc","featureFlags");
  }

  // Deletes every row from the fourteen tables but keeps the tables, their indexes and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // This rejects calls made on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    // The writable handle is used for every statement below, including the checkpoint and VACUUM
    // after the transaction.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The fourteen deletes run between super.beginTransaction() and super.setTransactionSuccessful(). No table declares a foreign key
      // (every foreign-key set in onValidateSchema is empty), so the order of the deletes does not matter. A new
      // table needs a CREATE in createAllTables, a DROP in dropAllTables, a check in onValidateSchema, its name in createInvalidationTracker() and a DELETE here.
      super.beginTransaction();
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
      // If a DELETE throws, this line is skipped, so endTransaction rolls back. The result is then
      // all tables unchanged, never some cleared and some not.
      super.setTransactionSuccessful();
    } finally {
      // super.endTransaction() sits in finally, so it runs even when a DELETE throws. The checkpoint and VACUUM
      // below also run after a failed delete.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. If the caller already holds an outer
      // transaction on this handle, VACUUM is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes that its implementing class lists through a
  // static getRequiredConverters. A new map is built on every call.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedDao.class, FeedDao2.getRequiredConverters());
    _typeConvertersMap.put(ContentChannelDao.class, ContentChannelDao2.getRequiredConverters());
    _typeConvertersMap.put(UploadContentJobDao.class, UploadContentJobDao2.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao2.getRequiredConverters());
    _typeConvertersMap.put(BootStrapDao.class, BootStrapDao2.getRequiredConverters());
    _typeConvertersMap.put(AssistantActionDao.class, AssistantActionDao2.getRequiredConverters());
    _typeConvertersMap.put(DeeplinkRouteDao.class, DeeplinkRouteDao2.getRequiredConverters());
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
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty and getRequiredAutoMigrationSpecs returns an empty set to
    // match.
    return Arrays.asList();
  }

  // Returns a new, empty, mutable set on each call.
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // A double-checked lazy getter. The first, unlocked read returns a cached object quickly. If two
  // threads both see null, they queue on this object: the first builds FeedDao2 and the second
  // finds the field set and returns the same object.
  @Override
  public FeedDao getFeedDao() {
    if (programsDao != null) {
      return programsDao;
    } else {
      // The lock is this database object, which every DAO getter here shares. A first-time build
      // in one getter therefore briefly holds up first-time calls to the others.
      synchronized(this) {
        // The second check is needed because another thread may have set the field between the
        // unlocked read and taking the lock. Without it, two objects could be built and the first
        // one overwritten.
        if(programsDao == null) {
          programsDao = new FeedDao2(this);
        }
        return programsDao;
      }
    }
  }

  // Same lazy pattern as getFeedDao. It builds a ContentChannelDao2 into profileDao on the first
  // call.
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

  // Same lazy pattern. It builds an UploadContentJobDao2 into assistantBootstrapDao.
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

  // Same lazy pattern. It builds an AssistantActionDao2 into feedDao.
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

  // Same lazy pattern. It builds a BootStrapDao2 into jobsDao.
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

  // Same lazy pattern. It builds a DeeplinkRouteDao2 into assistantActionsDao.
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

  // Same lazy pattern as above. It builds AssistantEmptyInboxDao, the class whose converters getRequiredTypeConverters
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

  // Same lazy pattern. It builds an AssetButtonDao2 into stickerDao.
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

  // Same lazy pattern. It builds a PreviewDao2 into channelDao.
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

  // Same lazy pattern. It builds a StickerDao2 into pollButtonAssetDao.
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

  // Same lazy pattern. It builds a ProgramDataDao2 into assistantEmptyInboxDao.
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

  // Same lazy pattern. It builds a TlcDao2 into assistantTlcDao.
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

  // Same lazy pattern. It builds a FeatureFlagDao2 into featureFlagsDao; each DAO gets this
  // database object as its constructor argument.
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
