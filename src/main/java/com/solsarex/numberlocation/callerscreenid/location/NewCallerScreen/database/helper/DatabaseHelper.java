/*
 * Opens caller_screen.db through ORMLite, creates the BlockListTable table when the database is
 * first made, and hands out one cached DAO for that table.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.database.BlockListTable;

import java.sql.SQLException;

/**
 * The in-call screen's database; it holds the block list.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "caller_screen.db";
    /**
     * Raising this number makes onUpgrade drop and recreate the block-list table, which loses
     * every stored number.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<BlockListTable, Integer> blockListDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, BlockListTable.class);
        } catch (SQLException e) {
            // SQLException is checked and this callback can't throw it, so it is wrapped; if the
            // table can't be made, opening the database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors when the table doesn't exist, so the upgrade still
            // recreates it.
            TableUtils.dropTable(connectionSource, BlockListTable.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<BlockListTable, Integer> getBlockListDao() throws SQLException {
        // The DAO is created on the first call and reused by later calls on the same helper.
        if (blockListDao == null) {
            blockListDao = getDao(BlockListTable.class);
        }
        return blockListDao;
    }
}
