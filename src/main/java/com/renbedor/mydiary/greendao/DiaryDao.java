/*
 * Maps Diary objects to rows of one ten-column SQLite table and back. The static createTable and
 * dropTable issue the table statements, bindValues writes an entity into an insert or update
 * statement, readKey and readEntity rebuild an entity from a cursor, and updateKeyAfterInsert
 * copies the generated row id into the entity. Column position is the shared contract: the
 * ordinals in Properties, the column order in CREATE TABLE, the bind indexes (ordinal plus one)
 * and the cursor offsets must stay aligned, so a new field has to be added at the same position in
 * all four.
 */
package com.renbedor.mydiary.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DIARY": every field of Diary a column, Id the key.
 */
public class DiaryDao extends AbstractDao<Diary, Long> {

    public static final String TABLENAME = "DIARY";

    /**
     * Properties of entity Diary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column; the other nine use
         * wrapper types, so a missing value is stored as SQL NULL rather than as zero.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Location = new Property(3, String.class, "location", false, "LOCATION");
        public final static Property MoodPosition = new Property(4, Integer.class, "moodPosition", false, "MOOD_POSITION");
        public final static Property WeatherPosition = new Property(5, Integer.class, "weatherPosition", false, "WEATHER_POSITION");
        public final static Property TextSizePosition = new Property(6, Integer.class, "textSizePosition", false, "TEXT_SIZE_POSITION");
        public final static Property TextColorPosition = new Property(7, Integer.class, "textColorPosition", false, "TEXT_COLOR_POSITION");
        public final static Property BackGroundColor = new Property(8, String.class, "backGroundColor", false, "BACK_GROUND_COLOR");
        public final static Property ContentFileUrl = new Property(9, String.class, "contentFileUrl", false, "CONTENT_FILE_URL");
    }

    public DiaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, a second call fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIARY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"TITLE\" TEXT," + // 2: title
                "\"LOCATION\" TEXT," + // 3: location
                "\"MOOD_POSITION\" INTEGER," + // 4: moodPosition
                "\"WEATHER_POSITION\" INTEGER," + // 5: weatherPosition
                "\"TEXT_SIZE_POSITION\" INTEGER," + // 6: textSizePosition
                "\"TEXT_COLOR_POSITION\" INTEGER," + // 7: textColorPosition
                "\"BACK_GROUND_COLOR\" TEXT," + // 8: backGroundColor
                "\"CONTENT_FILE_URL\" TEXT);"); // 9: contentFileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIARY\"");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Diary entity) {
        // A reused statement keeps its earlier bindings, and the helpers below skip null values,
        // so without this a null title would pick up the previous entity's title instead of
        // binding NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound, that is NULL, so SQLite picks the row id for the
        // INTEGER PRIMARY KEY column on insert.
        bindLong(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getTime());
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getLocation());
        bindLong(stmt, 5, entity.getMoodPosition());
        bindLong(stmt, 6, entity.getWeatherPosition());
        bindLong(stmt, 7, entity.getTextSizePosition());
        bindLong(stmt, 8, entity.getTextColorPosition());
        bindString(stmt, 9, entity.getBackGroundColor());
        bindString(stmt, 10, entity.getContentFileUrl());
    }

    /**
     * Takes any Number so that Long ids and Integer positions share one path; a null value is
     * skipped and the parameter stays NULL after clearBindings.
     */
    private static void bindLong(SQLiteStatement stmt, int index, Number value) {
        if (value != null) {
            stmt.bindLong(index, value.longValue());
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; a NULL _id yields a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Diary readEntity(Cursor cursor, int offset) {
        Diary entity = new Diary();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Diary entity, int offset) {
        // Each column is read at offset plus its ordinal: a cursor whose diary columns start at 0
        // is read at 0 to 9, and one starting at 5 at 5 to 14. isNull is checked first because
        // getLong and getInt would turn NULL into 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMoodPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWeatherPosition(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTextSizePosition(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTextColorPosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBackGroundColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Diary entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so an entity saved with a null
        // id holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Diary entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
