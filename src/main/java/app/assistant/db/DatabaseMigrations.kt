/*
 * Defines the schema steps from database version 19 to 20 and from 20 to 21 as Room Migration
 * objects, exposed through static getters. Room checks the migrated tables against its entity
 * schema, so the column names, types and NOT NULL flags in these statements have to match the
 * entities.
 */
package app.assistant.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigrations {
    companion object {
        private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `assistant_tlc`" +
                            " (`_id` TEXT PRIMARY KEY NOT NULL, `program_identifier` TEXT, `type` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `buttons` TEXT, `actionButton` TEXT, `channels` TEXT, `linkToAssistant` INTEGER)"
                )
                // pollButtonAsset is dropped and recreated with the new columns, so any asset rows
                // cached before version 20 are lost.
                database.execSQL("DROP TABLE IF EXISTS `pollButtonAsset`")
                database.execSQL("CREATE TABLE `pollButtonAsset` (`_id` TEXT PRIMARY KEY NOT NULL, `assetKey` TEXT NOT NULL, `url` TEXT, `type` TEXT, `size` INTEGER, `updatedAt` TEXT, `programIdentifier` TEXT)")
            }
        }

        private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `featureFlags` (`primaryKey` TEXT PRIMARY KEY NOT NULL, " +
                            "`id` TEXT NOT NULL, " +
                            "`type` TEXT  NOT NULL, " +
                            "`programIdentifier` TEXT  NOT NULL, " +
                            "`key` TEXT, " +
                            "`value` TEXT, " +
                            "`programId` TEXT)"
                )

            }
        }

        /**
         * JvmStatic lets Java callers reach the getters on DatabaseMigrations itself instead of
         * through its Companion.
         */
        @JvmStatic
        fun getMigration19To20(): Migration {
            return MIGRATION_19_20
        }

        @JvmStatic
        fun getMigration20To21(): Migration {
            return MIGRATION_20_21
        }
    }
}
