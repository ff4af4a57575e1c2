/*
 * Keeps one shared data-access object over a greenDAO SQLite database and exposes insert, query
 * and delete calls for per-device settings tables and several dated history tables. getDaoSession
 * builds and caches the DaoMaster and DaoSession, and the query and update methods read the
 * daoSession field directly, so getDaoSession must run once before them. Settings rows are keyed
 * by a device id and mostly written with insertOrReplace. History rows are added with insert and
 * read back by day, week, month or year; those bounds come from TimeUtils, from the base class's
 * date helpers, or from stored Year, Month and Day columns. The update methods delete the matching
 * rows and then insert the new item.
 */
package com.solmeza.multi.nativedatabase;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.TimeUtils;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * Singleton wrapper around the DAO session. The unqualified day, week and month-length helpers
 * used by the range queries (getDayStartDate, getWeekStartDate, getMaxDayByYearMonth and others)
 * are inherited from BaseHelper.
 */
public class DBHelper extends BaseHelper {

	/**
	 * Created by the first getInstance call and never cleared, so the helper and the session it
	 * caches last as long as the class stays loaded.
	 */
	private static DBHelper instance;
	/**
	 * Database file name given to the open helper; a different name would open a different file
	 * and leave rows already stored in the old one unread.
	 */
	public final static String dbName = "blesdk_solmeza.db";
	/**
	 * Built on the first getDaoMaster call from a writable database and reused by every later
	 * call.
	 */
	private DaoMaster daoMaster;
	/**
	 * Session that all data methods use; stays null until getDaoSession has been called once.
	 */
	private DaoSession daoSession;


	/**
	 * Private so that instances come only from getInstance.
	 */
	private DBHelper(){

	}

	/**
	 * Returns the one shared helper and creates it on first use; creating it does not open the
	 * database, which happens later in getDaoMaster.
	 */
	public static DBHelper getInstance(){
		if(instance ==null){
			instance  = new DBHelper();
		}
		return instance;
	}

	/**
	 * Opens the database on the first call with the Context that ProtocolUtils holds, so that
	 * context must already be set; later calls return the cached master without reopening.
	 */
	public DaoMaster getDaoMaster(){
		if(daoMaster == null){
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(ProtocolUtils.getInstance().getContext(), dbName, null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
		}
		return daoMaster;
	}

	/**
	 * Creates the session once from the master, building the master first if it does not exist
	 * yet. Call this before any data method, because those methods read daoSession without this
	 * null check.
	 */
	public DaoSession getDaoSession(){
		if(daoSession == null){
			if(daoMaster == null){
				daoMaster = getDaoMaster();
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}



	/**
	 * Plain insert that leaves any existing row with the same DId in place; use updataLongSit to
	 * replace a row instead.
	 */
	public void addLongSit(LongSit item){
		daoSession.getLongSitDao().insert(item);

	}

	public  boolean isLongSitSaved(long did){
		QueryBuilder<LongSit> qb = daoSession.getLongSitDao().queryBuilder();
		qb.where(LongSitDao.Properties.DId.eq(did));
		qb.buildCount().count();
		// True when at least one LongSit row has this DId, and false for an unknown id.
		return qb.buildCount().count() > 0;
	}

	/**
	 * Deletes every row with the item's DId before inserting, so getLongSit's unique() then finds
	 * exactly one row for that id. The item must be non-null because getDId is called on it first.
	 */
	public void updataLongSit(LongSit item){
		deleteLongSit(item.getDId());
		addLongSit(item);
	}
	public void deleteLongSit(long did){
		QueryBuilder<LongSit> qb = daoSession.getLongSitDao().queryBuilder();
		DeleteQuery<LongSit> bd = qb.where(LongSitDao.Properties.DId.eq(did)).buildDelete();
		// Deletes the rows with SQL and does not detach them, so LongSit objects this session has
		// already loaded stay in its identity cache.
		bd.executeDeleteWithoutDetachingEntities();
	}

	public LongSit getLongSit(long did){

		// greenDAO's unique() returns null when no row matches and throws when more than one row
		// matches, so this id must be stored at most once.
		return daoSession.getLongSitDao().queryBuilder().where(LongSitDao.Properties.DId.eq(did)).unique();
	}

	/**
	 * Plain insert; several alarms may share one DId, and getAllAlarms returns them all.
	 */
	public void addAlarm(AlarmNotify item){
		daoSession.getAlarmNotifyDao().insert(item);
	}

	public  boolean isAlarmSaved(int did){
		QueryBuilder<AlarmNotify> qb = daoSession.getAlarmNotifyDao().queryBuilder();
		qb.where(AlarmNotifyDao.Properties.DId.eq(did));
		qb.buildCount().count();
		// Counts the alarm rows for this device; any count above zero means saved.
		return qb.buildCount().count() > 0;
	}

	/**
	 * Returns the device's alarms sorted by AlarmId in ascending order, or an empty list when the
	 * device has none.
	 */
	public List<AlarmNotify> getAllAlarms(long did){
		QueryBuilder<AlarmNotify> qb = daoSession.getAlarmNotifyDao().queryBuilder();
		qb.where(AlarmNotifyDao.Properties.DId.eq(did));
		qb.orderAsc(AlarmNotifyDao.Properties.AlarmId);
		return qb.list();
	}

	public void clearAlarms(){
		// Deletes alarm rows for all devices, not just one DId.
		daoSession.getAlarmNotifyDao().deleteAll();
	}
	private UserinfosDao getUserinfosDao(){
		return  daoSession.getUserinfosDao();
	}
	public void addUserInfo(Userinfos userinfos){
		// Plain insert; a second row with the same UserId would make getUserInfo's unique() throw,
		// so use upDataUserInfo to replace an existing user.
		getUserinfosDao().insert(userinfos);
	}
	/**
	 * 根据ID删除
	 * @param userId
	 *
	 */
	public void deleteUserInfo(int userId){
		// Deletes every row whose UserId equals userId; when nothing matches, nothing happens.
		QueryBuilder<Userinfos> qb = getUserinfosDao().queryBuilder();
		DeleteQuery<Userinfos> bd = qb.where(UserinfosDao.Properties.UserId.eq(userId)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Does nothing for a null argument; otherwise removes the stored row with the same UserId and
	 * then inserts the given object.
	 */
	public void upDataUserInfo(Userinfos userinfos){
		if(userinfos != null){
			deleteUserInfo(userinfos.getUserId());
			addUserInfo(userinfos);
		}
	}

	public Userinfos getUserInfo(int userId){
		QueryBuilder<Userinfos> qb = getUserinfosDao().queryBuilder();
		qb.where(UserinfosDao.Properties.UserId.eq(userId));
		// Returns null for an unknown userId and throws if two rows share that UserId.
		return qb.unique();
	}

	public void addBasicInfos(BasicInfos device){
		// insertOrReplace overwrites a row with the same primary key instead of failing with a
		// constraint error.
		daoSession.getBasicInfosDao().insertOrReplace(device);
	}

	public BasicInfos getBasicInfos(long did){
		DebugLog.d("添加设备信息did="+did);
		// -1 is treated as "no device" and returns null without querying, so a caller can get null
		// either from this sentinel or from an id that has no stored row.
		if(did == -1){
			return null;
		} else {
			QueryBuilder<BasicInfos> qb = daoSession.getBasicInfosDao().queryBuilder();
			qb.where(BasicInfosDao.Properties.DId.eq(did));
			return  qb.unique();
		}

	}


	/**
	 * 添加设备
	 *
	 */
	public void addUserDeivce(UserDeivce item){
		// Plain insert with no duplicate check by MAC or user; isUserDeivceSaved only reports
		// whether the user already has a device.
		daoSession.getUserDeivceDao().insert(item);
	}

	public  boolean isUserDeivceSaved(int userId){
		QueryBuilder<UserDeivce> qb = daoSession.getUserDeivceDao().queryBuilder();
		qb.where(UserDeivceDao.Properties.UserId.eq(userId));
		qb.buildCount().count();
		// True when the user owns at least one stored device.
		return qb.buildCount().count() > 0;
	}

	/**设备列表
	 *
	 */
	public List<UserDeivce> getAllUserDeivce(int userId){
		// All devices for one user, in ascending Id order; the list is empty when the user has
		// none.
		QueryBuilder<UserDeivce> qb = daoSession.getUserDeivceDao().queryBuilder();
		qb.where(UserDeivceDao.Properties.UserId.eq(userId));
		qb.orderAsc(UserDeivceDao.Properties.Id);
		return qb.list();
	}


	public UserDeivce getUserDeivce(long did){
		// Matches on the Id column, not a DId column, so did here is the same row id that
		// deleteUserDeivce and updataUserDeivce use.
		return daoSession.getUserDeivceDao().queryBuilder().where(UserDeivceDao.Properties.Id.eq(did)).unique();
	}

	public UserDeivce getIdByMac(String mac){
		// Exact string match on the MAC address; returns null when no device matches and throws
		// when two stored devices share that address.
		return daoSession.getUserDeivceDao().queryBuilder().where(UserDeivceDao.Properties.MacAddress.eq(mac)).unique();

	}

	/**根据ID删除
	 *
	 */
	public void deleteUserDeivce(long did){
		QueryBuilder<UserDeivce> qb = daoSession.getUserDeivceDao().queryBuilder();
		// Removes the device whose Id equals did; an unknown id deletes nothing.
		DeleteQuery<UserDeivce> bd = qb.where(UserDeivceDao.Properties.Id.eq(did)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 更新表
	 *
	 */
	public void updataUserDeivce(UserDeivce item){
		// Deletes by the item's Id and then reinserts it. The item must be non-null, since getId
		// is read before the delete.
		deleteUserDeivce(item.getId());
		addUserDeivce(item);
	}
	/**
	 * 防丢参数
	 *
	 */
	public void addAntilostInfos(AntilostInfos item){
		// Overwrites a stored row that has the same primary key, so saving again replaces the
		// previous anti-lost settings.
		daoSession.getAntilostInfosDao().insertOrReplace(item);
	}

	public AntilostInfos getAntilostInfos(long did){

		// Null when this device has no stored anti-lost row.
		return daoSession.getAntilostInfosDao().queryBuilder().where(AntilostInfosDao.Properties.DId.eq(did)).unique();
	}
	/**
	 *单位
	 */
	public boolean isUnitsSaved(long dId){
		QueryBuilder<Units> qb = daoSession.getUnitsDao().queryBuilder();
		qb.where(UnitsDao.Properties.DId.eq(dId));
		qb.buildCount().count();
		// True when a Units row exists for this device id.
		return qb.buildCount().count() > 0;
	}

	public void addUnits(Units item){
		// Replaces a row with the same primary key, so units can be saved repeatedly without a
		// delete first.
		daoSession.getUnitsDao().insertOrReplace(item);
	}

	public Units getUnits(long did){
		// Returns the stored units for the device, or null if addUnits was never called for it.
		return daoSession.getUnitsDao().queryBuilder().where(UnitsDao.Properties.DId.eq(did)).unique();
	}

	/**
	 * 实时参数：
	 * @param item
	 */
	public void addRealTimeHealthData(RealTimeHealthData item){
		// Keeps the latest snapshot: a row with the same primary key is overwritten rather than
		// duplicated.
		daoSession.getRealTimeHealthDataDao().insertOrReplace(item);
	}

	public RealTimeHealthData getRealTimeHealthData(long did){

		// Null until a snapshot for this device has been saved.
		return daoSession.getRealTimeHealthDataDao().queryBuilder().where(RealTimeHealthDataDao.Properties.DId.eq(did)).unique();

	}
	/**
	 *功能列表：
	 * @param item
	 */
	public void addFunctionInfos(FunctionInfos item){
		// Stores the feature list for a device and overwrites any row with the same primary key.
		daoSession.getFunctionInfosDao().insertOrReplace(item);
	}

	public FunctionInfos getFunctionInfos(long did){

		// Reads the feature list saved by addFunctionInfos, or null when none is stored for this
		// id.
		return  daoSession.getFunctionInfosDao().queryBuilder().where(FunctionInfosDao.Properties.DId.eq(did)).unique();
	}
	/**
	 *查找手机
	 * @param item
	 */
	public void addFindPhone(FindPhoneOnOff item){
		// Same overwrite-on-key behaviour as the other settings writers.
		daoSession.getFindPhoneOnOffDao().insertOrReplace(item);
	}


	public FindPhoneOnOff getFindPhone(long did){

		// Null when no row exists for this device id.
		return daoSession.getFindPhoneOnOffDao().queryBuilder().where(FindPhoneOnOffDao.Properties.DId.eq(did)).unique();
	}
	/**
	 * 屏幕显示
	 */
	public void addScreenMode(DisplayMode item){
		// Saves the display setting and replaces an earlier row with the same primary key.
		daoSession.getDisplayModeDao().insertOrReplace(item);
	}

	public DisplayMode getScreenMode(long did){

		// getScreenMode reads the same table that addScreenMode writes.
		return daoSession.getDisplayModeDao().queryBuilder().where(DisplayModeDao.Properties.DId.eq(did)).unique();
	}
	/**
	 *实时心率间隔
	 */
	public void addHeartRateInterval(HeartRateInterval item){
		// Replaces the stored interval row with the same primary key.
		daoSession.getHeartRateIntervalDao().insertOrReplace(item);
	}

	public HeartRateInterval getHeartRateInterval(long did){

		// Returns null when no interval has been saved for this device.
		return daoSession.getHeartRateIntervalDao().queryBuilder().where(HeartRateIntervalDao.Properties.DId.eq(did)).unique();

	}

	/**
	 * 心率模式：
	 * @param item
	 */
	public void addHeartRateMode(HeartRateMode item){

		// insertOrReplace, so isHeartRateModeSaved is true after the first save and stays true
		// after later saves.
		daoSession.getHeartRateModeDao().insertOrReplace(item);
	}

	public  boolean isHeartRateModeSaved(long dId){
		QueryBuilder<HeartRateMode> qb = daoSession.getHeartRateModeDao().queryBuilder();
		qb.where(HeartRateModeDao.Properties.DId.eq(dId));
		qb.buildCount().count();
		// True when any HeartRateMode row carries this device id.
		return qb.buildCount().count() > 0;
	}


	public HeartRateMode getHeartRateMode(long did){

		// Throws if more than one mode row has this DId.
		return daoSession.getHeartRateModeDao().queryBuilder().where(HeartRateModeDao.Properties.DId.eq(did)).unique();

	}
	/**
	 * 音乐播放开关：
	 * @param item
	 */
	public void addMusicOnoff(MusicOnoff item){
		// Overwrites on primary-key conflict.
		daoSession.getMusicOnoffDao().insertOrReplace(item);
	}

	public MusicOnoff getMusicOnoff(long did){
		// Null when nothing is stored for this device.
		return daoSession.getMusicOnoffDao().queryBuilder().where(MusicOnoffDao.Properties.DId.eq(did)).unique();

	}
	/**
	 *  勿扰模式：
	 * @param item
	 */

	public void addDoNotDisturb(DoNotDisturb item){
		// Stores the do-not-disturb window and replaces an existing row with the same primary key.
		daoSession.getDoNotDisturbDao().insertOrReplace(item);
	}

	public DoNotDisturb getDoNotDisturb(long did){

		// Returns the saved window for the device, or null.
		return daoSession.getDoNotDisturbDao().queryBuilder().where(DoNotDisturbDao.Properties.DId.eq(did)).unique();
	}


	/**
	 * 体感模式
	 * @param param
	 */
	public void addHandMode(HandParam param){
		// Writes the hand-mode parameters; getHandMode reads them back by DId.
		daoSession.getHandParamDao().insertOrReplace(param);
	}

	public HandParam getHandMode(long did){

		// Null when addHandMode has not stored a row for this device.
		return daoSession.getHandParamDao().queryBuilder().where(HandParamDao.Properties.DId.eq(did)).unique();
	}
	/**
	 * 主动通知
	 * @param item
	 */
	public void addNotice(NoticeOnOff item){
		// Replaces any row with the same primary key.
		daoSession.getNoticeOnOffDao().insertOrReplace(item);
	}

	public NoticeOnOff getNotice(long did){
		// Null for a device with no stored notice setting.
		return daoSession.getNoticeOnOffDao().queryBuilder().where(NoticeOnOffDao.Properties.DId.eq(did)).unique();

	}

	public void addUpHandGestrue(UpHandGestrue item){
		// Replaces any row with the same primary key; isUpHandSaved reports whether a row exists.
		daoSession.getUpHandGestrueDao().insertOrReplace(item);
	}

	public UpHandGestrue getUpHandGestrue(long did){
		// Returns the stored gesture setting, or null.
		return daoSession.getUpHandGestrueDao().queryBuilder().where(UpHandGestrueDao.Properties.DId.eq(did)).unique();
	}


	public boolean isUpHandSaved(long dId){
		QueryBuilder<UpHandGestrue> qb = daoSession.getUpHandGestrueDao().queryBuilder();
		qb.where(UpHandGestrueDao.Properties.DId.eq(dId));
		qb.buildCount().count();
		// True when a gesture row exists for this device id.
		return qb.buildCount().count() > 0;
	}


	private ActivityDataDao getActivityDataDao(){
		return daoSession.getActivityDataDao();
	}

	/**
	 * 添加ActivityData数据
	 * @param item
	 */
	public void addActivityData(ActivityData item){
		if(item != null){
			// Null items are skipped without error; a non-null item is appended even when a row
			// for the same day already exists.
			getActivityDataDao().insert(item);
		}
	}

	/**
	 * 删除某一天数据
	 * @param dId
	 * @param date
	 */
	public void deleteActivityDataByDate(long dId,long date){

		QueryBuilder<ActivityData> qb = getActivityDataDao().queryBuilder();

		// Exact match on the Date stamp, not a day range, so date must equal the value stored in
		// the row.
		DeleteQuery<ActivityData> bd = qb.where(qb.and(ActivityDataDao.Properties.DId.eq(dId),ActivityDataDao.Properties.Date.eq(date))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 删除时间范围内的数据
	 * @param dId
	 * @param startDate
	 * @param endDate
	 */
	public void deleteActivityDataByDate(long dId,long startDate,long endDate){
		QueryBuilder<ActivityData> qb = getActivityDataDao().queryBuilder();

		// Both bounds are inclusive: with startDate 1000 and endDate 2000, rows stamped exactly
		// 1000 or 2000 are deleted too.
		DeleteQuery<ActivityData> bd = qb.where(qb.and(ActivityDataDao.Properties.DId.eq(dId),ActivityDataDao.Properties.Date.ge(startDate),ActivityDataDao.Properties.Date.le(endDate))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 按时间范围查询数据
	 * @param dId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<ActivityData> getActivityDataByDate(long dId,long startDate,long endDate){

		QueryBuilder<ActivityData> qb = getActivityDataDao().queryBuilder();

		// Same inclusive range as the delete overload, limited to one device.
		qb.where(qb.and(ActivityDataDao.Properties.DId.eq(dId),ActivityDataDao.Properties.Date.ge(startDate),ActivityDataDao.Properties.Date.le(endDate)));

		// Newest rows come first.
		qb.orderDesc(ActivityDataDao.Properties.Date);
		return qb.list();
	}


	/**
	 * 查询所有的数据
	 * @param dId
	 * @return
	 */
	public List<ActivityData> getAllActivityData(long dId){
		QueryBuilder<ActivityData> qb = getActivityDataDao().queryBuilder();
		// Every ActivityData row for the device, newest first.
		qb.where(ActivityDataDao.Properties.DId.eq(dId));
		qb.orderDesc(ActivityDataDao.Properties.Date);
		return qb.list();
	}

	/**
	 * 获取年的数据
	 * @param dId
	 * @param year
	 * @return
	 */
	public List<ActivityData> getActivityDataByYear(long dId,int year) {
		// From the start of 1 January to the end of 31 December, as long stamps from TimeUtils.
		long startDate = TimeUtils.getDateToStampStart(year, 1, 1);
		long endDate = TimeUtils.getDateToStampEnd(year, 12, 31);
		return getActivityDataByDate(dId, startDate, endDate);
	}

	/**
	 * 获取月的数据
	 * @param dId
	 * @param year
	 * @param month
	 * @return
	 */
	public List<ActivityData> getActivityDataByMonth(long dId,int year, int month) {
		long startDate =  TimeUtils.getDateToStampStart(year, month, 1);
		// getMaxDayByYearMonth is passed month - 1 while TimeUtils is passed month unchanged; the
		// returned day becomes the last day of the range.
		int maxDay = getMaxDayByYearMonth(year, month - 1);
		long endDate = TimeUtils.getDateToStampEnd(year,month,maxDay);

		return getActivityDataByDate(dId, startDate, endDate);
	}

	/**
	 * 按周范围查询数据
	 * @param dId
	 * @param week
	 * @param weekStart
	 * @return
	 */
	public List<ActivityData> getActivityDataByWeek(long dId,int week, int weekStart) {
		// Converts the inherited week-start and week-end Date values to millisecond longs for the
		// long-typed range query.
		long startDate = getWeekStartDate(week, weekStart).getTime();
		long endDate = getWeekEndDate(week, weekStart).getTime();

		return getActivityDataByDate(dId,startDate, endDate);
	}

	/**
	 * 查询某天的数据
	 * @param dId
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public List<ActivityData> getActivityDataByDay(long dId,int year, int month, int day) {
		// One calendar day from TimeUtils' day start to its day end, both inclusive.
		long startDate = TimeUtils.getDateToStampStart(year, month, day);
		long endDate = TimeUtils.getDateToStampEnd(year, month, day);

		return getActivityDataByDate(dId, startDate, endDate);
	}

	/**
	 * 查询当天的数据
	 * @param dId
	 * @return
	 */
	public ActivityData getActivityDataByDate(long dId,long date) {

		QueryBuilder<ActivityData> qb = getActivityDataDao().queryBuilder();
		// Matches one exact Date stamp; unique() throws when two rows share that stamp for the
		// device.
		qb.where(qb.and(ActivityDataDao.Properties.DId.eq(dId),ActivityDataDao.Properties.Date.eq(date)));
		return qb.unique();
	}

	private HealthSportDao getHealthSportDao(){
		return daoSession.getHealthSportDao();
	}

	private QueryBuilder<HealthSport> getHealthSportQb() {
		// Fresh builder on every call, already sorted newest first; callers add their own where
		// clause to it.
		QueryBuilder<HealthSport> qb = getHealthSportDao().queryBuilder();
		qb.orderDesc(HealthSportDao.Properties.Date);

		return qb;
	}

	/**
	 * 添加运动数据
	 * @param item
	 */
	public void addHealthSport(HealthSport item){
		if(item != null){
			// Null is ignored; otherwise the row is appended with no check for an existing row
			// that day.
			getHealthSportDao().insert(item);
		}
	}

	/**
	 * 根据日期删除运动数据
	 * @param sportDataId
	 * @param year
	 * @param month
	 * @param day
	 */
	public void deleteHealthSport(long sportDataId, int year, int month,int day){
		QueryBuilder<HealthSport> qb = getHealthSportDao().queryBuilder();

		// Matches on the stored Year, Month and Day columns rather than on Date; the sportDataId
		// argument is compared against the DId column.
		DeleteQuery<HealthSport> bd = qb.where(qb.and(HealthSportDao.Properties.DId.eq(sportDataId),HealthSportDao.Properties.Year.eq(year),HealthSportDao.Properties.Month.eq(month),HealthSportDao.Properties.Day.eq(day))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	@Deprecated
	public void deleteHealthSport(long sportDataId,Date date){
		// Date.getMonth() is zero-based, hence the +1; the date must be non-null because its
		// fields are read directly.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthSport> qb = getHealthSportDao().queryBuilder();

		// Deletes the device's rows whose Date lies within the inclusive day bounds.
		DeleteQuery<HealthSport> bd = qb.where(qb.and(HealthSportDao.Properties.DId.eq(sportDataId),HealthSportDao.Properties.Date.ge(startDate),HealthSportDao.Properties.Date.le(endDate))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}






	public void deleteAllHealthSport(){
		// Deletes sport rows for all devices.
		getHealthSportDao().deleteAll();
	}

	/**
	 * 获取天数据
	 * @param dId
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */

	public HealthSport getHealthSportByDay(long dId, int year, int month,int day) {

		QueryBuilder<HealthSport> qb = getHealthSportDao().queryBuilder();
		// Selects by the Year, Month and Day columns; unique() throws when the device has two rows
		// for that day.
		qb.where(qb.and(HealthSportDao.Properties.DId.eq(dId),HealthSportDao.Properties.Year.eq(year),HealthSportDao.Properties.Month.eq(month),HealthSportDao.Properties.Day.eq(day)));
		return qb.unique();
	}


	public List<HealthSport> getHealthSportByWeek(long dId,int week, int startWeekIndex) {
		// Uses the inherited week bounds and returns that week's rows newest first through
		// getHealthSportByDate.
		Date startDate = getWeekStartDate(week, startWeekIndex);
		Date endDate = getWeekEndDate(week, startWeekIndex);
		return getHealthSportByDate(dId, startDate, endDate);
	}
	/**
	 * 按月查询所有的数据
	 * @param dId
	 * @param year
	 * @param month
	 * @return
	 */
	public List<HealthSport> getHealthSportByMonth(long dId, int year, int month) {

		QueryBuilder<HealthSport> qb = getHealthSportQb();
		// Filters by the stored Year and Month columns, so a row is found by the values written at
		// insert, not by its Date.
		qb.where(qb.and(HealthSportDao.Properties.DId.eq(dId),HealthSportDao.Properties.Year.eq(year),HealthSportDao.Properties.Month.eq(month)));
		return qb.list();
	}


	/**
	 * 按年查询所有的数据
	 * @param dId
	 * @param year
	 * @return
	 */
	public List<HealthSport> getHealthSportByYear(long dId, int year) {

		QueryBuilder<HealthSport> qb = getHealthSportQb();
		// Filters by the Year column; the results keep the builder's newest-first order.
		qb.where(qb.and(HealthSportDao.Properties.DId.eq(dId),HealthSportDao.Properties.Year.eq(year)));
		return qb.list();
	}


	/**
	 * 按时间范围查询数据
	 * @param dId
	 * @return
	 */
	public List<HealthSport> getHealthSportByDate(long dId, Date startDate, Date endDate){

		QueryBuilder<HealthSport> qb = getHealthSportQb();
		// Inclusive on both ends, newest first.
		qb.where(qb.and(HealthSportDao.Properties.DId.eq(dId),HealthSportDao.Properties.Date.ge(startDate),HealthSportDao.Properties.Date.le(endDate)));
		return qb.list();
	}


	/**
	 * 查询所有的数据
	 * @param dId
	 * @return
	 */
	public List<HealthSport> getAllHealthSport(long dId){

		QueryBuilder<HealthSport> qb = getHealthSportQb();
		// All sport rows for the device, newest first.
		qb.where(HealthSportDao.Properties.DId.eq(dId));
		return qb.list();
	}

	@Deprecated
	public HealthSport getHealthSport(long dId,Date date){
		// A null date returns a new, empty HealthSport rather than null; a non-null date with no
		// stored row still returns null.
		if(date == null){
			return new HealthSport();
		}

		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthSport> qb = getHealthSportDao().queryBuilder();
		qb.where(qb.and(HealthSportDao.Properties.DId.eq(dId),HealthSportDao.Properties.Date.ge(startDate),HealthSportDao.Properties.Date.le(endDate)));
		// Throws when more than one row for the device falls within the day.
		return qb.unique();
	}



	private HealthSportItemDao getHealthSportItemDao(){
		return daoSession.getHealthSportItemDao();
	}

	/**
	 *添加运动项数据
	 * @param item
	 */
	public void addHealthSportItem(HealthSportItem item){

		if(item != null){
			// Null is ignored; non-null items are appended.
			getHealthSportItemDao().insert(item);
		}

	}

	@Deprecated
	public void deleteHealthSportItem(long sportDataId ,Date date){
		// The date must be non-null; zero-based getMonth is shifted to 1..12 before the day bounds
		// are built.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthSportItem> qb = getHealthSportItemDao().queryBuilder();
		// Items are keyed by SportDataId, and both Date bounds are inclusive.
		DeleteQuery<HealthSportItem> bd = qb.where(qb.and(HealthSportItemDao.Properties.Date.ge(startDate),HealthSportItemDao.Properties.Date.le(endDate),HealthSportItemDao.Properties.SportDataId.eq(sportDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();

	}

	/**
	 * 删除一天的数据
	 * @param sportDataId
	 * @param year
	 * @param month
	 * @param day
	 */
	public void deleteHealthSportItemByDate(long sportDataId ,int year, int month, int day){
		// Month is passed unchanged here, unlike the Date-based overload, which adds one to a
		// zero-based month.
		Date startDate = getDayStartDate(year,month, day);
		Date endDate = getDayEndDate(year, month, day);

		QueryBuilder<HealthSportItem> qb = getHealthSportItemDao().queryBuilder();
		DeleteQuery<HealthSportItem> bd = qb.where(qb.and(HealthSportItemDao.Properties.Date.ge(startDate),HealthSportItemDao.Properties.Date.le(endDate),HealthSportItemDao.Properties.SportDataId.eq(sportDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void clearHealthSportItem(){
		// Deletes items for all ids.
		getHealthSportItemDao().deleteAll();
	}

	/**
	 * 获取运动项数据
	 * @param sportDataId
	 * @param time
	 * @return
	 */
	@Deprecated
	public List<HealthSportItem> getHealthSportItem(long sportDataId, Date time){
		// The time argument must be non-null; its day bounds are passed to the range helper, which
		// returns items oldest first.
		Date startDate = getDayStartDate(time.getYear(),time.getMonth()+1, time.getDate());
		Date endDate = getDayEndDate(time.getYear(), time.getMonth() + 1, time.getDate());

		return getHealthSportItemByDate(sportDataId,startDate,endDate);
	}

	/**
	 * 所有的运动项数据
	 * @param sportDataId
	 * @return
	 */
	public List<HealthSportItem> getAllHealthSportItem(long sportDataId){
		QueryBuilder<HealthSportItem> qb = getHealthSportItemDao().queryBuilder();
		qb.where(HealthSportItemDao.Properties.SportDataId.eq(sportDataId));
		// Newest first, unlike the range helpers, which sort oldest first.
		qb.orderDesc(HealthSportItemDao.Properties.Date);
		return qb.list();
	}

	/**
	 * 时间段内的天数据
	 * @param sportDataId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	private List<HealthSportItem> getHealthSportItemByDate(long sportDataId, Date startDate, Date endDate) {
		QueryBuilder<HealthSportItem> qb = getHealthSportItemDao().queryBuilder();
		qb.where(qb.and(HealthSportItemDao.Properties.SportDataId.eq(sportDataId),HealthSportItemDao.Properties.Date.ge(startDate),HealthSportItemDao.Properties.Date.le(endDate)));
		// Oldest first, so items come out in time order within the range.
		qb.orderAsc(HealthSportItemDao.Properties.Date);

		return qb.list();
	}

	/**
	 * 获取某天的运动项数据
	 * @param dId
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public List<HealthSportItem> getHealthSportItemByDay(long dId, int year, int month, int day) {
		// dId is matched against SportDataId in the range helper.
		Date startDate = getDayStartDate(year, month, day);
		Date endDate = getDayEndDate(year, month, day);
		return getHealthSportItemByDate(dId, startDate, endDate);
	}

	/**
	 * 获取一周的运动项数据
	 * @param dId
	 * @param week
	 * @param startWeekIndex
	 * @return
	 */
	public List<HealthSportItem> getHealthSportItemByWeek(long dId,int week, int startWeekIndex) {
		// Week bounds come from the inherited helpers using the same week and startWeekIndex
		// arguments.
		Date startDate = getWeekStartDate(week, startWeekIndex);
		Date endDate = getWeekEndDate(week, startWeekIndex);
		return getHealthSportItemByDate(dId, startDate, endDate);
	}

	/**
	 * 获取月的运动项数据
	 * @param dId
	 * @param year
	 * @param month
	 * @return
	 */
	public List<HealthSportItem> getHealthSportItemByMonth(long dId, int year, int month) {
		Date startDate = getDayStartDate(year, month, 1);
		// The end day comes from getMaxDayByYearMonth, which is given month - 1.
		Date endDate = getDayEndDate(year, month, getMaxDayByYearMonth(year, month-1));
		return getHealthSportItemByDate(dId, startDate, endDate);
	}



	/**
	 * 获取年的运动项数据
	 * @param dId
	 * @param year
	 * @return
	 */
	public List<HealthSportItem> getHealthSportItemByYear(long dId, int year) {
		// Covers 1 January through 31 December, both inclusive.
		Date startDate = getDayStartDate(year, 1, 1);
		Date endDate = getDayEndDate(year, 12, 31);
		return getHealthSportItemByDate(dId, startDate, endDate);
	}

	private healthSleepDao getHealthSleepDao(){
		return daoSession.getHealthSleepDao();
	}

	/**
	 * 添加healthSleep数据
	 * @param item
	 */
	public void addHealthSleep(healthSleep item){

		if(item != null){
			// Skips null; otherwise appends the row.
			getHealthSleepDao().insert(item);
		}
	}

	@Deprecated
	public void deleteHealthSleep(long sleepDataId,Date date){
		// Requires a non-null date; the month is shifted from zero-based before the bounds are
		// built.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// Matches SleepDataId together with the inclusive Date range.
		DeleteQuery<healthSleep> bd = qb.where(qb.and(healthSleepDao.Properties.Date.ge(startDate) ,healthSleepDao.Properties.Date.le(endDate),healthSleepDao.Properties.SleepDataId.eq(sleepDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void deleteHealthSleepByDate(long dId,int year,int month,int day){
		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// Uses the stored Year, Month and Day columns, comparing dId against SleepDataId.
		DeleteQuery<healthSleep> bd = qb.where(qb.and(healthSleepDao.Properties.SleepDataId.eq(dId),
				healthSleepDao.Properties.Year.eq(year), healthSleepDao.Properties.Month.eq(month),healthSleepDao.Properties.Day.eq(day))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}
	/**
	 * 清空表
	 */
	public void clearHealthSleep(){
		// Deletes sleep rows for all ids.
		getHealthSleepDao().deleteAll();
	}

	/**
	 * 获取healthSleep数据
	 * @param dId
	 * @param date
	 * @return
	 */
	public healthSleep getHealthSleep(long dId,Date date){
		// The date must be non-null; this lookup filters on DId, while the deletes above use
		// SleepDataId.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		qb.where(qb.and(healthSleepDao.Properties.DId.eq(dId),healthSleepDao.Properties.Date.ge(startDate),healthSleepDao.Properties.Date.le(endDate)));
		// Throws when the device has two rows within that day.
		return qb.unique();
	}

	public List<healthSleep> getAllHealthSleep(long dId){

		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		qb.where(healthSleepDao.Properties.DId.eq(dId));
		// All rows for the device, newest first.
		qb.orderDesc(healthSleepDao.Properties.Date);
		return qb.list();
	}

	public List<healthSleep> getHealthSleepByYear(long dId,int year){
		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// Matches the Year column; no ordering is set here, unlike getAllHealthSleep.
		qb.where(qb.and(healthSleepDao.Properties.DId.eq(dId),healthSleepDao.Properties.Year.eq(year)));
		return qb.list();
	}
	/**
	 * 按月份获取对应的
	 * @param dId
	 * @param month
	 * @return
	 */
	public List<healthSleep> getHealthSleepByMonth(long dId,int year,int month){

		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// Year and Month columns, with no ordering applied.
		qb.where(qb.and(healthSleepDao.Properties.DId.eq(dId),healthSleepDao.Properties.Year.eq(year),healthSleepDao.Properties.Month.eq(month)));
		return qb.list();
	}


	public List<healthSleep> getHealthSleepByWeek(long dId,int week,int index){
		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// Inherited week bounds are applied to the Date column inclusively; the results are not
		// ordered.
		Date startDate = getWeekStartDate(week, index);
		Date endDate = getWeekEndDate(week, index);
		qb.where(qb.and(healthSleepDao.Properties.DId.eq(dId),healthSleepDao.Properties.Date.ge(startDate),healthSleepDao.Properties.Date.le(endDate)));
		return qb.list();
	}

	/**
	 * 按天查询
	 * @param dId
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public healthSleep getHealthSleepByDay(long dId,int year,int month,int day){

		QueryBuilder<healthSleep> qb = getHealthSleepDao().queryBuilder();
		// unique() throws when two rows share the day for this device.
		qb.where(qb.and(healthSleepDao.Properties.DId.eq(dId),healthSleepDao.Properties.Year.eq(year),healthSleepDao.Properties.Month.eq(month),healthSleepDao.Properties.Day.eq(day)));
		return qb.unique();
	}



	private healthSleepItemDao getHealthSleepItemDao(){
		return daoSession.getHealthSleepItemDao();
	}

	public void addHealthSleepItem(healthSleepItem item){

		// The item goes straight to insert.
		getHealthSleepItemDao().insert(item);
	}

	public void deleteHealthSleepItem(long sleepDataId,Date date){
		// Date-based overload: the date must be non-null, and its zero-based month is shifted by
		// one.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<healthSleepItem> qb = getHealthSleepItemDao().queryBuilder();

		DeleteQuery<healthSleepItem> bd = qb.where(qb.and(healthSleepItemDao.Properties.Date.ge(startDate),healthSleepItemDao.Properties.Date.le(endDate),healthSleepItemDao.Properties.SleepDataId.eq(sleepDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void deleteHealthSleepItem(long sleepDataId, int year, int month, int day){
		// Calendar-field overload: the month is used as given.
		Date startDate = getDayStartDate(year, month, day);
		Date endDate = getDayEndDate(year, month, day);

		QueryBuilder<healthSleepItem> qb = getHealthSleepItemDao().queryBuilder();

		DeleteQuery<healthSleepItem> bd = qb.where(qb.and(healthSleepItemDao.Properties.Date.ge(startDate),healthSleepItemDao.Properties.Date.le(endDate),healthSleepItemDao.Properties.SleepDataId.eq(sleepDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void clearHealthSleepItem(){
		// Deletes items for all ids.
		getHealthSleepItemDao().deleteAll();
	}

	@Deprecated
	public List<healthSleepItem> getHealthSleepItem(long sleepDataId,Date time){
		// The time argument must be non-null.
		Date startDate = getDayStartDate(time.getYear(),time.getMonth()+1, time.getDate());
		Date endDate = getDayEndDate(time.getYear(), time.getMonth() + 1, time.getDate());

		QueryBuilder<healthSleepItem> qb = getHealthSleepItemDao().queryBuilder();
		qb.where(qb.and(healthSleepItemDao.Properties.SleepDataId.eq(sleepDataId),healthSleepItemDao.Properties.Date.ge(startDate),healthSleepItemDao.Properties.Date.le(endDate)));
		// Newest first.
		qb.orderDesc(healthSleepItemDao.Properties.Date);


		return qb.list();
	}

	public List<healthSleepItem> getAllHealthSleepItem(long sleepDataId){

		QueryBuilder<healthSleepItem> qb = getHealthSleepItemDao().queryBuilder();
		qb.where(healthSleepItemDao.Properties.SleepDataId.eq(sleepDataId));
		// All items for the id, newest first.
		qb.orderDesc(healthSleepItemDao.Properties.Date);
		return qb.list();
	}

	public List<healthSleepItem> getHealthSleepItemByDate(long dId,Date startDate, Date endDate){

		QueryBuilder<healthSleepItem> qb = getHealthSleepItemDao().queryBuilder();
		// Filters on SleepDataId, using inclusive bounds and newest-first order; every period
		// helper below goes through this method.
		qb.where(qb.and(healthSleepItemDao.Properties.SleepDataId.eq(dId),healthSleepItemDao.Properties.Date.ge(startDate),healthSleepItemDao.Properties.Date.le(endDate)));
		qb.orderDesc(healthSleepItemDao.Properties.Date);

		return qb.list();
	}

	public List<healthSleepItem> getHealthSleepItemByYear(long dId,int year) {
		// Covers the full year from 1 January to 31 December.
		Date startDate = getDayStartDate(year, 1, 1);
		Date endDate = getDayEndDate(year, 12, 31);
		return getHealthSleepItemByDate(dId, startDate, endDate);
	}

	public List<healthSleepItem> getHealthSleepItemByMonth(long dId,int year, int month) {
		Date startDate = getDayStartDate(year, month, 1);
		// The last day comes from getMaxDayByYearMonth with month - 1.
		Date endDate = getDayEndDate(year, month, getMaxDayByYearMonth(year, month-1));
		return getHealthSleepItemByDate(dId, startDate, endDate);
	}
	/**
	 * 获取一周的睡眠项数据
	 * @param dId
	 * @param week
	 * @param startWeekIndex
	 * @return
	 */
	public List<healthSleepItem> getHealthSleepItemByWeek(long dId,int week, int startWeekIndex) {
		// Inherited week bounds.
		Date startDate = getWeekStartDate(week, startWeekIndex);
		Date endDate = getWeekEndDate(week, startWeekIndex);
		return getHealthSleepItemByDate(dId, startDate, endDate);
	}

	public List<healthSleepItem> getHealthSleepItemByDay(long dId,int year, int month, int day) {
		// Single-day bounds from the base class.
		Date startDate = getDayStartDate(year, month, day);
		Date endDate = getDayEndDate(year, month, day);
		return getHealthSleepItemByDate(dId, startDate, endDate);
	}

	private HealthHeartRateDao getHealthHeartRateDao(){
		return daoSession.getHealthHeartRateDao();
	}

	/**
	 * 添加心率
	 * @param item
	 */
	public void addHealthRate(HealthHeartRate item){

		if(item != null){
			// Null is ignored; other items are appended without a duplicate check.
			getHealthHeartRateDao().insert(item);

		}
	}

	public void deleteHeartRateByDate(long dId ,int  year,int month ,int day){
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Matches the Year, Month and Day columns together with DId.
		DeleteQuery<HealthHeartRate> bq = qb.where(qb.and(HealthHeartRateDao.Properties.Year.eq(year),HealthHeartRateDao.Properties.Month.eq(month),HealthHeartRateDao.Properties.Day.eq(day)
				,HealthHeartRateDao.Properties.DId.eq(dId))).buildDelete();

		bq.executeDeleteWithoutDetachingEntities();
	}


	@Deprecated
	public void deleteHealthHeart(long rateDataId,Date date){
		// The date must be non-null; the month is made one-based before the day bounds are built.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Deletes the day's rows for the given RateDataId.
		DeleteQuery<HealthHeartRate> bd = qb.where(qb.and(HealthHeartRateDao.Properties.Date.ge(startDate),HealthHeartRateDao.Properties.Date.le(endDate),HealthHeartRateDao.Properties.RateDataId.eq(rateDataId))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void clearHealthHeart(){
		// Deletes heart-rate rows for all ids.
		getHealthHeartRateDao().deleteAll();
	}

	/**
	 * 检索实体
	 * @param dId
	 * @param date
	 * @return
	 */
	@Deprecated
	public HealthHeartRate getHeartRate(long dId, Date date){
		// The date must be non-null.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());
		HealthHeartRateDao dao = getHealthHeartRateDao();
		QueryBuilder<HealthHeartRate> qb = dao.queryBuilder();

		// Compares dId against RateDataId, while getHealthRate below compares it against DId.
		qb.where(qb.and(HealthHeartRateDao.Properties.Date.ge(startDate),HealthHeartRateDao.Properties.Date.le(endDate),HealthHeartRateDao.Properties.RateDataId.eq(dId)));
		// Throws when two rows for that id fall on the same day.
		return qb.unique();
	}

	@Deprecated
	public HealthHeartRate getHealthRate(long dId,Date date){
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());
		// A second builder is created only to combine the conditions; the same inclusive day range
		// is applied, but on DId.
		return getHealthHeartRateDao().queryBuilder().where(getHealthHeartRateDao().queryBuilder().and(HealthHeartRateDao.Properties.Date.ge(startDate),HealthHeartRateDao.Properties.Date.le(endDate),HealthHeartRateDao.Properties.DId.eq(dId))).unique();
	}

	/**
	 * 获取所有的心率检索
	 * @param dId
	 * @return
	 */
	public List<HealthHeartRate> getAllHealthHeartRate(long dId){
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Filters on RateDataId and returns newest first.
		qb.where(HealthHeartRateDao.Properties.RateDataId.eq(dId));
		qb.orderDesc(HealthHeartRateDao.Properties.Date);
		return qb.list();
	}

	public List<HealthHeartRate> getHealthHeartRateByYear(long dId,int year) {
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Filters on DId and the Year column, oldest first.
		qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year)));
		qb.orderAsc(HealthHeartRateDao.Properties.Date);
		return qb.list();
	}

	public List<HealthHeartRate> getHealthHeartRateByMonth(long dId,int year, int month) {
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Filters on DId, Year and Month, oldest first.
		qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year),HealthHeartRateDao.Properties.Month.eq(month)));
		qb.orderAsc(HealthHeartRateDao.Properties.Date);
		return qb.list();
	}

	public List<HealthHeartRate> getHealthHeartRateByWeek(long dId,int week, int weekStart) {
		// The inherited week bounds are passed to the range query, which returns newest first.
		Date startDate = getWeekStartDate(week, weekStart);
		Date endDate = getWeekEndDate(week, weekStart);
		return getHealthHeartRateByDate(dId, startDate, endDate);
	}

	/**
	 * 时间段内的数据
	 * @param dId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<HealthHeartRate> getHealthHeartRateByDate(long dId,Date startDate,Date endDate){
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Filters on DId with inclusive bounds, newest first.
		qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId),HealthHeartRateDao.Properties.Date.ge(startDate),HealthHeartRateDao.Properties.Date.le(endDate)));
		qb.orderDesc(HealthHeartRateDao.Properties.Date);

		return qb.list();
	}

	public HealthHeartRate getHealthHeartRateByDay(long dId, int year, int month, int day) {
		QueryBuilder<HealthHeartRate> qb = getHealthHeartRateDao().queryBuilder();
		// Selects by the Year, Month and Day columns; unique() throws when the device has more
		// than one row for that day.
		qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year),HealthHeartRateDao.Properties.Month.eq(month),HealthHeartRateDao.Properties.Day.eq(day)));
		qb.orderAsc(HealthHeartRateDao.Properties.Date);

		return qb.unique();
	}

	private boolean isIsShowNormalTimeFormat() {
		ProtocolUtils instance = ProtocolUtils.getInstance();
		return instance.isIsShowNormalTimeFormat();
	}

	private HealthHeartRateItemDao getHealthHeartRateItemDao(){
		return daoSession.getHealthHeartRateItemDao();
	}

	/**
	 * 添加心率项
	 * @param item
	 */
	public void addHealthRateItem(HealthHeartRateItem item){
		if(item != null){
			// Null is ignored; other items are appended.
			getHealthHeartRateItemDao().insert(item);
		}

	}

	/**
	 * 按时间删除项
	 * @param date
	 */
	@Deprecated
	public void deleteHealthRateItem(Date date){
		// The date must be non-null.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthHeartRateItem> qb = getHealthHeartRateItemDao().queryBuilder();
		// There is no id condition, so this removes that day's items for every RateDataId.
		DeleteQuery<HealthHeartRateItem> bd = qb.where(qb.and(HealthHeartRateItemDao.Properties.Date.ge(startDate),HealthHeartRateItemDao.Properties.Date.le(endDate))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void deleteHeartRateItemByDate(long dId,int year,int month ,int day){

		QueryBuilder<HealthHeartRateItem> qb = getHealthHeartRateItemDao().queryBuilder();
		Date startDate = getDayStartDate(year,month, day);
		Date endDate = getDayEndDate(year, month, day);
		// Limited to one RateDataId within the inclusive day bounds.
		DeleteQuery<HealthHeartRateItem> bd = qb.where(qb.and(HealthHeartRateItemDao.Properties.RateDataId.eq(dId),HealthHeartRateItemDao.Properties.Date.ge(startDate),HealthHeartRateItemDao.Properties.Date.le(endDate))).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	public void clearHealthRateItem(){
		// Deletes items for all ids.
		getHealthHeartRateItemDao().deleteAll();
	}


	/**
	 * 得到实体数据
	 * @param rateDataId
	 * @param date
	 * @return
	 */
	@Deprecated
	public List<HealthHeartRateItem> getHealthRateItem(long rateDataId,Date date){
		// The date must be non-null; the zero-based month is shifted to 1..12.
		Date startDate = getDayStartDate(date.getYear(),date.getMonth()+1, date.getDate());
		Date endDate = getDayEndDate(date.getYear(), date.getMonth() + 1, date.getDate());

		QueryBuilder<HealthHeartRateItem> qb = getHealthHeartRateItemDao().queryBuilder();
		qb.where(qb.and(HealthHeartRateItemDao.Properties.RateDataId.eq(rateDataId),HealthHeartRateItemDao.Properties.Date.ge(startDate),HealthHeartRateItemDao.Properties.Date.le(endDate)));
		// Oldest first, unlike getHealthHeartRateItemByDate, which sorts newest first.
		qb. orderAsc(HealthHeartRateItemDao.Properties.Date);

		return qb.list();
	}

	public List<HealthHeartRateItem> getAllHealthHeartRateItem(long dId){
		QueryBuilder<HealthHeartRateItem> qb = getHealthHeartRateItemDao().queryBuilder();
		// Filters on RateDataId, newest first.
		qb.where(HealthHeartRateItemDao.Properties.RateDataId.eq(dId));
		qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
		return qb.list();
	}

	public List<HealthHeartRateItem> getHealthHeartRateItemByYear(long dId,int year) {
		// Covers 1 January through 31 December.
		Date startDate = getDayStartDate(year, 1, 1);
		Date endDate = getDayEndDate(year, 12, 31);
		return getHealthHeartRateItemByDate(dId, startDate, endDate);
	}

	public List<HealthHeartRateItem> getHealthHeartRateItemByMonth(long dId,int year, int month) {
		Date startDate = getDayStartDate(year, month, 1);
		// getMaxDayByYearMonth is given month - 1 to find the last day.
		Date endDate = getDayEndDate(year, month, getMaxDayByYearMonth(year, month-1));
		return getHealthHeartRateItemByDate(dId, startDate, endDate);
	}

	public List<HealthHeartRateItem> getHealthHeartRateItemByWeek(long dId,int week, int weekStart) {
		// Inherited week bounds.
		Date startDate = getWeekStartDate(week, weekStart);
		Date endDate = getWeekEndDate(week, weekStart);
		return getHealthHeartRateItemByDate(dId, startDate, endDate);
	}

	public List<HealthHeartRateItem> getHealthHeartRateItemByDate(long dId, Date startDate, Date endDate) {
		QueryBuilder<HealthHeartRateItem> qb = getHealthHeartRateItemDao().queryBuilder();
		// Filters on RateDataId with inclusive bounds; the period helpers above all use this
		// method.
		qb.where(qb.and(HealthHeartRateItemDao.Properties.RateDataId.eq(dId),HealthHeartRateItemDao.Properties.Date.ge(startDate),HealthHeartRateItemDao.Properties.Date.le(endDate)));
		qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
		return qb.list();
	}

	public List<HealthHeartRateItem> getHealthHeartRateItemByDay(long dId,int year, int month, int day) {
		// Bounds of the single day from the base class.
		Date startDate = getDayStartDate(year, month, day);
		Date endDate = getDayEndDate(year, month, day);
		return getHealthHeartRateItemByDate(dId, startDate, endDate);
	}

	public void deleteHealthBloodPressedByDate(long bindId, Date date) {


	}

	public void deleteHealthBloodPressedByDate(long bindId, Date startDate, Date endDate) {

	}

	public void addHealthBloodPressed(HealthBloodPressed healthBloodPressed) {

	}

	public void deleteHealthBloodPressedItemByDate(Date date) {
	}

	public void deleteHealthBloodPressedItemByDate(Date startDate, Date endDate) {

	}

	public void addHealthBloodPressedItem(HealthBloodPressedItem healthBloodPressedItem) {

	}


	public HealthBloodPressed getHealthBloodPressedByDate(Date date) {

		return null;
	}

	public List<HealthBloodPressed> getHealthBloodPressedByDate(Date startDate, Date endDate) {

		return null;
	}

	public List<HealthBloodPressed> getAllHealthBloodPressed() {
		return null;
	}

	public void deleteAllHealthBloodPressed() {
	}

	public void deleteAllHealthBloodPressedItem() {

	}

	public List<HealthBloodPressedItem> getAllHealthBloodPressedItem() {
		return null;
	}

	public HealthBloodPressedItem getHealthBloodPressedItemByDate(Date date) {
		return null;
	}

	public List<HealthBloodPressedItem> getHealthBloodPressedItemByDate(Date startDate, Date endDate) {

		return null;
	}


}
