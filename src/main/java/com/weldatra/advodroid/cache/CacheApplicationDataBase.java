package com.weldatra.advodroid.cache;

import androidx.room.RoomDatabase;

import app.assistant.dao.FeedDao;

/**
 * The in-memory store of feed lists that are only cached for the session (bookmarks, recent,
 * search, submissions); {@link CacheApplicationDataBase_Impl} is its generated code.
 */
public abstract class CacheApplicationDataBase extends RoomDatabase {

    public abstract FeedDao feedDao();
}
