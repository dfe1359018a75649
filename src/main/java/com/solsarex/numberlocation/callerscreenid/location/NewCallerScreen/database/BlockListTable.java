package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One number on the in-call screen's block list, with the time it was added.
 */
@DatabaseTable(tableName = "BlockListTable")
public class BlockListTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "phnNumber")
    private String phnNumber;
    @DatabaseField(columnName = "createdOn")
    private Date createdOn;

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads back.
     */
    public BlockListTable() {
    }

    public void setPhnNumber(String phnNumber) {
        this.phnNumber = phnNumber;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }
}
