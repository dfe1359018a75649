/*
 * Keeps a block list of phone numbers in BlockListTable through ORMLite. Numbers can be added,
 * deleted by exact match, checked by their last eight digits and listed. Each call gets a DAO from
 * a new DatabaseHelper. SQL failures are printed and swallowed, leaving the method's default
 * result.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block;

import android.content.Context;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.database.BlockListTable;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.database.helper.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlockHelper {
    /**
     * Re-entry guard for deleteFromBlockedList; a call made while it is set returns without
     * deleting.
     */
    static boolean isDeleteInProcess;

    /**
     * Stores the number with the current time and shows a confirmation toast. The c argument is
     * not used: both the database and the toast use the AppController instance.
     */
    public static void addToBlockList(String phoneNumber, Context c) {
        Context context = AppController.getInstance();
        try {
            Dao<BlockListTable, Integer> dao = new DatabaseHelper(context).getBlockListDao();
            BlockListTable record = new BlockListTable();
            record.setCreatedOn(new Date());
            record.setPhnNumber(phoneNumber);
            dao.createOrUpdate(record);
            // A toast failure, such as one from a thread without a Looper, is ignored, so the
            // stored record stands.
            try {
                Toast.makeText(context,
                        phoneNumber + " " + context.getResources().getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } catch (SQLException e) {
            // On a database error no toast appears.
            e.printStackTrace();
        }
    }

    /**
     * Deletes the first row whose stored number equals the argument exactly. Other written forms
     * of the same number and any further duplicates are left in place.
     */
    public static void deleteFromBlockedList(String number, Context context) {


        if (isDeleteInProcess) return;

        isDeleteInProcess = true;

        try {
            Dao<BlockListTable, Integer> dao = new DatabaseHelper(context).getBlockListDao();
            QueryBuilder<BlockListTable, Integer> builder = dao.queryBuilder();

            Where<BlockListTable, Integer> where = builder.where();

            where.eq("phnNumber", number);
            BlockListTable data = dao.queryForFirst(builder.prepare());

            if (data != null) {
                dao.delete(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cleared on the normal path and after an SQLException.
        isDeleteInProcess = false;
    }

    /**
     * Returns true when some stored number ends with the last eight characters of the argument,
     * and false when none does or the query fails. A null number throws NullPointerException,
     * which is not caught.
     */
    public static boolean isPhoneNumberInBlockedList(String number, Context context) {
        try {
            // match on the last 8 digits only
            String tempTo8Digits = number;
            if (tempTo8Digits.length() > 8) {
                tempTo8Digits = tempTo8Digits.substring(tempTo8Digits.length() - 8);
            }

            Dao<BlockListTable, Integer> dao = new DatabaseHelper(context).getBlockListDao();
            QueryBuilder<BlockListTable, Integer> builder = dao.queryBuilder();

            // The leading wildcard matches a stored number ending in those 8 digits. For example,
            // "+919876543210" is searched as "%76543210". A shorter number matches only itself.
            BlockListTable match = dao.queryForFirst(builder
                    .where()
                    .like("phnNumber", new SelectArg(number.length() < 8 ? number : "%" + tempTo8Digits))
                    .prepare());
            if (match == null) {
                return false;
            } else {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns every stored entry, or an empty list when the query returns null or fails, so
     * callers never get null.
     */
    public static List<BlockListTable> listOfAllBlockedList(Context context) {
        List<BlockListTable> list = new ArrayList<>();
        try {
            Dao<BlockListTable, Integer> dao = new DatabaseHelper(context).getBlockListDao();
            list = dao.queryForAll();
            if (list == null) list = new ArrayList<>();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }
}
