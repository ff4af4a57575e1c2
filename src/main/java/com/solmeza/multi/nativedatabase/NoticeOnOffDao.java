/*
 * Stores NoticeOnOff objects in the NOTICE_ON_OFF table through greenDAO's AbstractDao, keyed by
 * D_ID. Each of the thirteen boolean switches becomes an INTEGER NOT NULL column; bindValues
 * writes it as 1 or 0, and the readEntity methods turn it back into a boolean. A column's place in
 * createTable equals its Property ordinal and its cursor offset, its bind index is one more, and
 * the NoticeOnOff constructor takes values in the same order. After an insert,
 * updateKeyAfterInsert copies the row id into the entity so that getKey and readKey agree with
 * what was stored.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NOTICE_ON_OFF.
*/
public class NoticeOnOffDao extends AbstractDao<NoticeOnOff, Long> {

	public static final String TABLENAME = "NOTICE_ON_OFF";

	/**
	 * Properties of entity NoticeOnOff.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * DId alone is flagged as the primary key; createTable declares it INTEGER PRIMARY KEY,
		 * which makes it SQLite's rowid.
		 */
		public final static Property DId = new Property(0, long.class, "dId",
				true, "D_ID");
		public final static Property CallonOff = new Property(1,
				boolean.class, "CallonOff", false, "CALLON_OFF");
		public final static Property MsgonOff = new Property(2,
				boolean.class, "MsgonOff", false, "MSGON_OFF");
		public final static Property EmailonOff = new Property(3,
				boolean.class, "EmailonOff", false, "EMAILON_OFF");
		public final static Property WxonOff = new Property(4, boolean.class,
				"WxonOff", false, "WXON_OFF");
		public final static Property QQonOff = new Property(5, boolean.class,
				"QQonOff", false, "QQON_OFF");
		public final static Property WeiboonOff = new Property(6,
				boolean.class, "WeiboonOff", false, "WEIBOON_OFF");
		public final static Property FacebookonOff = new Property(7,
				boolean.class, "FacebookonOff", false, "FACEBOOKON_OFF");
		public final static Property TwitteronOff = new Property(8,
				boolean.class, "TwitteronOff", false, "TWITTERON_OFF");
		public final static Property WhatsapponOff = new Property(9,
				boolean.class, "WhatsapponOff", false, "WHATSAPPON_OFF");
		public final static Property MessengeronOff = new Property(10,
				boolean.class, "MessengeronOff", false, "MESSENGERON_OFF");
		public final static Property InstagramonOff = new Property(11,
				boolean.class, "InstagramonOff", false, "INSTAGRAMON_OFF");
		public final static Property LinkedinonOff = new Property(12,
				boolean.class, "LinkedinonOff", false, "LINKEDINON_OFF");
		public final static Property CalendaronOff = new Property(13,
				boolean.class, "CalendaronOff", false, "CALENDARON_OFF");
	}

	public NoticeOnOffDao(DaoConfig config) {
		super(config);
	}

	public NoticeOnOffDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// IF NOT EXISTS lets this run against a database that already has the table without
		// raising an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// SQLite has no boolean type, so each switch is an INTEGER NOT NULL column; NOT NULL holds
		// because bindValues binds 1 or 0 for every flag.
		db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_ON_OFF\" ("
				+ //
				"\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
				"\"CALLON_OFF\" INTEGER NOT NULL ," + // 1: CallonOff
				"\"MSGON_OFF\" INTEGER NOT NULL ," + // 2: MsgonOff
				"\"EMAILON_OFF\" INTEGER NOT NULL ," + // 3: EmailonOff
				"\"WXON_OFF\" INTEGER NOT NULL ," + // 4: WxonOff
				"\"QQON_OFF\" INTEGER NOT NULL ," + // 5: QQonOff
				"\"WEIBOON_OFF\" INTEGER NOT NULL ," + // 6: WeiboonOff
				"\"FACEBOOKON_OFF\" INTEGER NOT NULL ," + // 7:FacebookonOff
				"\"TWITTERON_OFF\" INTEGER NOT NULL ," + // 8: TwitteronOff
				"\"WHATSAPPON_OFF\" INTEGER NOT NULL ," + // 9: WhatsapponOff
				"\"MESSENGERON_OFF\" INTEGER NOT NULL ," + // 10: MessengeronOff
				"\"INSTAGRAMON_OFF\" INTEGER NOT NULL ," + // 11:InstagramonOff
				"\"LINKEDINON_OFF\" INTEGER NOT NULL ," + // 12: LinkedinonOff
				"\"CALENDARON_OFF\" INTEGER NOT NULL );"); // 13:
															// CalendaronOff
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// ifExists adds IF EXISTS, so dropping a table that is not there does not raise an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"NOTICE_ON_OFF\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, NoticeOnOff entity) {
		// Clearing leaves no value from an earlier entity on a reused statement.
		stmt.clearBindings();
		// The primitive dId is always bound, so the row takes that exact key, even 0, rather than
		// an id SQLite would assign for NULL.
		stmt.bindLong(1, entity.getDId());
		// Booleans are written as 1 for true and 0 for false; bind index 2 here is ordinal 1,
		// CallonOff.
		stmt.bindLong(2, entity.getCallonOff() ? 1l : 0l);
		stmt.bindLong(3, entity.getMsgonOff() ? 1l : 0l);
		stmt.bindLong(4, entity.getEmailonOff() ? 1l : 0l);
		stmt.bindLong(5, entity.getWxonOff() ? 1l : 0l);
		stmt.bindLong(6, entity.getQQonOff() ? 1l : 0l);
		stmt.bindLong(7, entity.getWeiboonOff() ? 1l : 0l);
		stmt.bindLong(8, entity.getFacebookonOff() ? 1l : 0l);
		stmt.bindLong(9, entity.getTwitteronOff() ? 1l : 0l);
		stmt.bindLong(10, entity.getWhatsapponOff() ? 1l : 0l);
		stmt.bindLong(11, entity.getMessengeronOff() ? 1l : 0l);
		stmt.bindLong(12, entity.getInstagramonOff() ? 1l : 0l);
		stmt.bindLong(13, entity.getLinkedinonOff() ? 1l : 0l);
		stmt.bindLong(14, entity.getCalendaronOff() ? 1l : 0l);
	}
	
	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is column 0 of this entity's slice of the row, read as a long.
		return cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public NoticeOnOff readEntity(Cursor cursor, int offset) {
		// Cursor values go into the 14-argument constructor by position. getShort(...) != 0 makes
		// 1 true and 0 false, and any other nonzero value also reads as true.
		NoticeOnOff entity = new NoticeOnOff( //
				cursor.getLong(offset + 0), // d_Id 0
				cursor.getShort(offset + 1) != 0, // CallonOff 1
				cursor.getShort(offset + 2) != 0, // MsgonOff 2
				cursor.getShort(offset + 3) != 0, // EmailonOff 3
				cursor.getShort(offset + 4) != 0, // WxonOff 4
				cursor.getShort(offset + 5) != 0, // QQonOff 5
				cursor.getShort(offset + 6) != 0, // WeiboonOff 6
				cursor.getShort(offset + 7) != 0, // FacebookonOff 7
				cursor.getShort(offset + 8) != 0, // TwitteronOff 8
				cursor.getShort(offset + 9) != 0, // WhatsapponOff 9
				cursor.getShort(offset + 10) != 0, // MessengeronOff 10
				cursor.getShort(offset + 11) != 0, //InstagramonOff 11
				cursor.getShort(offset + 12) != 0, // LinkedinonOff 12
				cursor.getShort(offset + 13) != 0 // CalendaronOff 13
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, NoticeOnOff entity, int offset) {
		// Refills an existing object with the same column-to-field mapping as the constructor
		// version above, overwriting all fourteen fields.
		entity.setDId(cursor.getLong(offset + 0));
		entity.setCallonOff(cursor.getShort(offset + 1) != 0);
		entity.setMsgonOff(cursor.getShort(offset + 2) != 0);
		entity.setEmailonOff(cursor.getShort(offset + 3) != 0);
		entity.setWxonOff(cursor.getShort(offset + 4) != 0);
		entity.setQQonOff(cursor.getShort(offset + 5) != 0);
		entity.setWeiboonOff(cursor.getShort(offset + 6) != 0);
		entity.setFacebookonOff(cursor.getShort(offset + 7) != 0);
		entity.setTwitteronOff(cursor.getShort(offset + 8) != 0);
		entity.setWhatsapponOff(cursor.getShort(offset + 9) != 0);
		entity.setMessengeronOff(cursor.getShort(offset + 10) != 0);
		entity.setInstagramonOff(cursor.getShort(offset + 11) != 0);
		entity.setLinkedinonOff(cursor.getShort(offset + 12) != 0);
		entity.setCalendaronOff(cursor.getShort(offset + 13) != 0);
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(NoticeOnOff entity, long rowId) {
		// Copies the row id into the entity; since dId was bound explicitly, this is the same
		// value, e.g. 7 in and 7 back.
		entity.setDId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(NoticeOnOff entity) {
		// A null entity yields a null key instead of a NullPointerException.
		if (entity != null) {
			return entity.getDId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
