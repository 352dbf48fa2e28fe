/*
 * Stores the app's settings and measurements in one SQLite database: a Days table of per-day body
 * measurements, one table per reminder kind, a Profile table, and two archive tables that keep
 * earlier cycles. SQLiteOpenHelper calls onCreate on first open, and createTables builds the
 * schema there; resetDb drops and rebuilds it. Each static getter fetches the shared database
 * through BTApplication.getDatabaseHelper(), selects every row of one table, and hands the Cursor
 * to a model constructor. Each save method reads the model's ContentValues and runs an UPDATE if
 * the model's IsPopulated flag is set, or an INSERT otherwise, then sets the flag. archiveProfile
 * chains these calls to close one cycle and start the next.
 */
package com.fenlemex.BodyTransformation.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SleepReminder;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.Models.WaterReminder;

import java.util.Date;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Log tag for the failed DROP TABLE messages in resetDb.
	 */
	private static final String TAG = "DatabaseHelper";
	/**
	 * Name of the database file that SQLiteOpenHelper opens or creates.
	 */
	private static final String DATABASE_NAME = "BodyTransformation";
	private static final int DB_VERSION_V1 = 1;
	/**
	 * Passed to the superclass as the schema version. Raising it makes SQLiteOpenHelper call
	 * onUpgrade on databases already at the old version, and onUpgrade has an empty body, so their
	 * tables would stay as they are.
	 */
	private static final int DB_VERSION_LATEST = DB_VERSION_V1;

	/**
	 * A null CursorFactory makes queries return the platform's default Cursor type.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION_LATEST);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// SQLiteOpenHelper runs onCreate only when the database file has no schema version yet, so
		// the plain CREATE TABLE statements in createTables do not meet existing tables here.
		createTables(database);

	}

	/**
	 * Selects all columns of all rows only to read the column names from the Cursor:
	 * getColumnIndex returns -1 for a name that is not there, which yields false. A table that
	 * does not exist makes the query throw SQLiteException rather than return false. The cursor is
	 * closed before returning.
	 */
	public static boolean SqliteColumnExists(SQLiteDatabase db, String table, String column) {
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		boolean exists = cursor.getColumnIndex(column) != -1;
		cursor.close();
		return exists;
	}

	/**
	 * The body is empty: DB_VERSION_LATEST equals DB_VERSION_V1, so no stored database can be at
	 * an older version than the current one.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Each DROP has its own try, so a missing table is logged and the remaining drops still run.
	 * DayArchive and ProfileArchive are not in this list: createTables keeps them where they exist.
	 */
	public static void resetDb(SQLiteDatabase db) {
		try {
			db.execSQL("DROP TABLE Days");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old days table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE ExerciseReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old exercise reminders table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE MealReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old meal reminders table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE Profile");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old profiles table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE SleepReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old sleep reminders table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE SnackReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old snack reminders table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE SupplementReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old supplement reminders table. May not exist", sqlEx);
		}

		try {
			db.execSQL("DROP TABLE WaterReminder");
		} catch (SQLiteException sqlEx) {
			Log.e(TAG, "Error dropping old water reminders table. May not exist", sqlEx);
		}

		// createTables uses plain CREATE TABLE for the eight tables dropped above, so it relies on
		// those drops having removed them. The two archive tables use IF NOT EXISTS and keep their
		// rows.
		createTables(db);
	}

	/**
	 * Static so that resetDb can rebuild the schema outside onCreate. The column order in each
	 * CREATE TABLE fixes the order in which every INSERT ... VALUES below must bind.
	 * ProfileArchive is the only table with a key; Days rows are found by dayNumber alone. The two
	 * archive tables are created only where missing, so that a reset keeps the past cycles.
	 */
	public static void createTables(SQLiteDatabase database) {
		// Every column here has INTEGER affinity, so a bound string such as "150" from saveDay is
		// stored as the integer 150.
		String createQuery = "CREATE TABLE Days (" +
				COLUMN_DAY_NUMBER + " INTEGER, " +
				COLUMN_DAY_WEIGHT + " INTEGER, " +
				COLUMN_DAY_CHEST + " INTEGER, " +
				COLUMN_DAY_WAIST + " INTEGER, " +
				COLUMN_DAY_HIP + " INTEGER" +
				");";
		database.execSQL(createQuery);

		// Same five columns as Days, plus profileArchiveId as the sixth. archiveDay fills that
		// column with the ProfileArchive id of the cycle the day belongs to.
		createQuery = "CREATE TABLE IF NOT EXISTS DayArchive (" +
				COLUMN_DAY_NUMBER + " INTEGER, " +
				COLUMN_DAY_WEIGHT + " INTEGER, " +
				COLUMN_DAY_CHEST + " INTEGER, " +
				COLUMN_DAY_WAIST + " INTEGER, " +
				COLUMN_DAY_HIP + " INTEGER, " +
				COLUMN_DAY_PROFILE_ARCHIVE + " INTEGER" +
				");";
		database.execSQL(createQuery);

		// In SQLite, BOOL and DATETIME columns get NUMERIC affinity. Text that reads as a number
		// is stored as a number, and any other text stays text.
		createQuery = "CREATE TABLE ExerciseReminder (" +
				COLUMN_EXERCISE_REMINDER + " BOOL, " +
				COLUMN_DAY_ONE_TIME + " DATETIME, " +
				COLUMN_DAY_TWO_TIME + " DATETIME, " +
				COLUMN_DAY_THREE_TIME + " DATETIME, " +
				COLUMN_DAY_FOUR_TIME + " DATETIME, " +
				COLUMN_DAY_FIVE_TIME + " DATETIME, " +
				COLUMN_DAY_SIX_TIME + " DATETIME, " +
				COLUMN_DAY_SEVEN_TIME + " DATETIME, " +
				COLUMN_DAY_EIGHT_TIME + " DATETIME" +
				");";
		database.execSQL(createQuery);

		createQuery = "CREATE TABLE MealReminder (" +
				COLUMN_MEAL_REMINDER + " BOOL, " +
				COLUMN_MEAL_BREAKFAST + " DATETIME, " +
				COLUMN_MEAL_LUNCH + " DATETIME, " +
				COLUMN_MEAL_DINNER + " DATETIME" +
				");";
		database.execSQL(createQuery);

		// Twelve columns in this order; the INSERT and UPDATE in saveProfile number their twelve
		// parameters in the same order.
		createQuery = "CREATE TABLE Profile (" +
				COLUMN_PROFILE_GENDER + " INTEGER, " +
				COLUMN_PROFILE_HEIGHT + " INTEGER, " +
				COLUMN_PROFILE_WEIGHT + " INTEGER, " +
				COLUMN_PROFILE_GOAL_WEIGHT + " INTEGER, " +
				COLUMN_PROFILE_CHEST + " INTEGER, " +
				COLUMN_PROFILE_WAIST + " INTEGER, " +
				COLUMN_PROFILE_HIPS + " INTEGER, " +
				COLUMN_PROFILE_BEFORE_PIC + " VARCHAR, " +
				COLUMN_PROFILE_AFTER_PIC + " VARCHAR, " +
				COLUMN_PROFILE_REMINDER + " BOOL, " +
				COLUMN_PROFILE_START_DATE + " DATETIME, " +
				COLUMN_PROFILE_DIET_PLAN + " INTEGER" +
				");";
		database.execSQL(createQuery);

		// INTEGER PRIMARY KEY makes id an alias of the rowid. The ContentValues that
		// archiveProfile inserts have no id, so SQLite assigns one, and database.insert returns
		// that same value.
		createQuery = "CREATE TABLE IF NOT EXISTS ProfileArchive (" +
				COLUMN_PROFILE_ARCHIVE_ID + " INTEGER PRIMARY KEY, " +
				COLUMN_PROFILE_GENDER + " INTEGER, " +
				COLUMN_PROFILE_HEIGHT + " INTEGER, " +
				COLUMN_PROFILE_WEIGHT + " INTEGER, " +
				COLUMN_PROFILE_GOAL_WEIGHT + " INTEGER, " +
				COLUMN_PROFILE_CHEST + " INTEGER, " +
				COLUMN_PROFILE_WAIST + " INTEGER, " +
				COLUMN_PROFILE_HIPS + " INTEGER, " +
				COLUMN_PROFILE_BEFORE_PIC + " VARCHAR, " +
				COLUMN_PROFILE_AFTER_PIC + " VARCHAR, " +
				COLUMN_PROFILE_REMINDER + " BOOL, " +
				COLUMN_PROFILE_START_DATE + " DATETIME, " +
				COLUMN_PROFILE_DIET_PLAN + " INTEGER" +
				");";
		database.execSQL(createQuery);

		// Unlike the other reminder tables, this one has no wantsReminder flag, only the three
		// times.
		createQuery = "CREATE TABLE SleepReminder (" +
				COLUMN_BEFORE_BED + " DATETIME, " +
				COLUMN_SLEEP + " DATETIME, " +
				COLUMN_WAKEUP + " DATETIME" +
				");";
		database.execSQL(createQuery);

		createQuery = "CREATE TABLE SnackReminder (" +
				COLUMN_SNACK_REMINDER + " BOOL, " +
				COLUMN_SNACK_MORNING + " DATETIME, " +
				COLUMN_SNACK_AFTERNOON + " DATETIME" +
				");";
		database.execSQL(createQuery);

		// Eleven BOOL columns: the wantsReminder flag followed by one flag per supplement.
		// saveSupplementReminder binds them in this order.
		createQuery = "CREATE TABLE SupplementReminder (" +
				COLUMN_SUPPLEMENT_REMINDER + " BOOL, " +
				COLUMN_SUPPLEMENT_BLEND + " BOOL, " +
				COLUMN_SUPPLEMENT_XYING + " BOOL, " +
				COLUMN_SUPPLEMENT_AXION + " BOOL, " +
				COLUMN_SUPPLEMENT_LEAN + " BOOL, " +
				COLUMN_SUPPLEMENT_ACCEL + " BOOL, " +
				COLUMN_SUPPLEMENT_FLUSH + " BOOL, " +
				COLUMN_SUPPLEMENT_CHEAT + " BOOL, " +
				COLUMN_SUPPLEMENT_CHEATPLUS + " BOOL, " +
				COLUMN_SUPPLEMENT_SPRYNG + " BOOL, " +
				COLUMN_SUPPLEMENT_XYPSTIX + " BOOL" +
				");";
		database.execSQL(createQuery);

		// Two columns: the reminder flag and an hour interval.
		createQuery = "CREATE TABLE WaterReminder (" +
				COLUMN_WATER_REMINDER + " BOOL, " +
				COLUMN_WATER_FREQUENCY + " INTEGER" +
				");";
		database.execSQL(createQuery);
	}

	/**
	 * Days is searched on this column by getDay and by the UPDATE in saveDay. No unique constraint
	 * stops two rows from sharing a number.
	 */
	public static final String COLUMN_DAY_NUMBER = "dayNumber";

	/**
	 * The weight, chest and waist names match the Profile ones. This lets a profile's
	 * ContentValues go straight into ProfileArchive and lets Day rows be copied into DayArchive
	 * under the same keys.
	 */
	public static final String COLUMN_DAY_WEIGHT = "weightInPounds";
	public static final String COLUMN_DAY_CHEST = "chestMeasurement";
	public static final String COLUMN_DAY_WAIST = "waistMeasurement";
	/**
	 * Day uses "hipMeasurement" while Profile uses "hipsMeasurement", so archiveProfile moves hips
	 * through the setters rather than by copying column names.
	 */
	public static final String COLUMN_DAY_HIP = "hipMeasurement";

	/**
	 * Links each DayArchive row to the ProfileArchive id returned when its cycle was archived.
	 */
	public static final String COLUMN_DAY_PROFILE_ARCHIVE = "profileArchiveId";

	/**
	 * Every reminder flag and the profile flag share the name "wantsReminder". They never clash
	 * because each one lives in a different table.
	 */
	public static final String COLUMN_EXERCISE_REMINDER = "wantsReminder";

	public static final String COLUMN_DAY_ONE_TIME = "day1Time";
	public static final String COLUMN_DAY_TWO_TIME = "day2Time";
	public static final String COLUMN_DAY_THREE_TIME = "day3Time";
	public static final String COLUMN_DAY_FOUR_TIME = "day4Time";
	public static final String COLUMN_DAY_FIVE_TIME = "day5Time";
	public static final String COLUMN_DAY_SIX_TIME = "day6Time";
	public static final String COLUMN_DAY_SEVEN_TIME = "day7Time";
	public static final String COLUMN_DAY_EIGHT_TIME = "day8Time";

	public static final String COLUMN_MEAL_REMINDER = "wantsReminder";

	public static final String COLUMN_MEAL_BREAKFAST = "breakfastTime";
	public static final String COLUMN_MEAL_LUNCH = "lunchTime";
	public static final String COLUMN_MEAL_DINNER = "dinnerTime";

	/**
	 * The only key column in the schema; it exists only in ProfileArchive.
	 */
	public static final String COLUMN_PROFILE_ARCHIVE_ID = "id";

	public static final String COLUMN_PROFILE_GENDER = "gender";
	public static final String COLUMN_PROFILE_HEIGHT = "heightInInches";
	public static final String COLUMN_PROFILE_WEIGHT = "weightInPounds";
	public static final String COLUMN_PROFILE_GOAL_WEIGHT = "goalWeightInPounds";
	public static final String COLUMN_PROFILE_CHEST = "chestMeasurement";
	public static final String COLUMN_PROFILE_WAIST = "waistMeasurement";
	public static final String COLUMN_PROFILE_HIPS = "hipsMeasurement";
	public static final String COLUMN_PROFILE_BEFORE_PIC = "beforePictureName";
	public static final String COLUMN_PROFILE_AFTER_PIC = "afterPictureName";
	public static final String COLUMN_PROFILE_REMINDER = "wantsReminder";
	public static final String COLUMN_PROFILE_START_DATE = "reminderStartDate";
	public static final String COLUMN_PROFILE_DIET_PLAN = "dietPlan";

	public static final String COLUMN_BEFORE_BED = "beforeBedTime";
	public static final String COLUMN_SLEEP = "sleepTime";
	public static final String COLUMN_WAKEUP = "wakeupTime";

	public static final String COLUMN_SNACK_REMINDER = "wantsReminder";

	public static final String COLUMN_SNACK_MORNING = "morningSnackTime";
	public static final String COLUMN_SNACK_AFTERNOON = "afternoonSnackTime";

	public static final String COLUMN_SUPPLEMENT_REMINDER = "wantsReminder";

	public static final String COLUMN_SUPPLEMENT_BLEND = "wantsGlobalBlend";
	public static final String COLUMN_SUPPLEMENT_XYING = "wantsXying";
	public static final String COLUMN_SUPPLEMENT_AXION = "wantsAxion";
	public static final String COLUMN_SUPPLEMENT_LEAN = "wantsLean";
	public static final String COLUMN_SUPPLEMENT_ACCEL = "wantsAccelerate";
	public static final String COLUMN_SUPPLEMENT_FLUSH = "wantsFlush";
	public static final String COLUMN_SUPPLEMENT_CHEAT = "wantsCheat";
	public static final String COLUMN_SUPPLEMENT_CHEATPLUS = "wantsCheatPlus";
	public static final String COLUMN_SUPPLEMENT_SPRYNG = "wantsSpryng";
	public static final String COLUMN_SUPPLEMENT_XYPSTIX = "wantsXypstix";

	public static final String COLUMN_WATER_REMINDER = "wantsReminder";
	public static final String COLUMN_WATER_FREQUENCY = "reminderFrequencyInHours";

	/**
	 * Builds the filter by string concatenation from an int, so only digits and a sign can enter
	 * the SQL. Example: getDay(3) queries with "dayNumber=3". Zero or a negative number leaves the
	 * filter null, which selects every row of Days.
	 */
	public static Day getDay(int dayNumber) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("Days");

		String whereClause = null;
		if (dayNumber > 0)
			whereClause = COLUMN_DAY_NUMBER + "=" + dayNumber;

		Cursor cursor = builder.query(
				database,
				null,
				whereClause,
				null,
				null,
				null,
				null);

		// The Cursor is not closed here; it is passed to the Day constructor together with the
		// requested number.
		return new Day(cursor, dayNumber);
	}

	/**
	 * Selects every column of every ExerciseReminder row. The save methods update every row once a
	 * model is populated, so this table is meant to hold one settings row.
	 */
	public static ExerciseReminder getExerciseReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("ExerciseReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new ExerciseReminder(cursor);
	}

	/**
	 * Same pattern as the other getters: no filter, every column, and the Cursor passed on to the
	 * model without being closed here.
	 */
	public static MealReminder getMealReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("MealReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new MealReminder(cursor);
	}

	/**
	 * Reads the Profile table. archiveProfile also calls this, to snapshot the current profile
	 * before changing it.
	 */
	public static Profile getProfile() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("Profile");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new Profile(cursor);
	}

	/**
	 * Reads the three sleep times. This table has no reminder flag to read.
	 */
	public static SleepReminder getSleepReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("SleepReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new SleepReminder(cursor);
	}

	/**
	 * Reads the snack reminder row in the same way as the meal reminder.
	 */
	public static SnackReminder getSnackReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("SnackReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new SnackReminder(cursor);
	}

	/**
	 * Reads the supplement flags. The model receives all eleven columns through the Cursor.
	 */
	public static SupplementReminder getSupplementReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("SupplementReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new SupplementReminder(cursor);
	}

	/**
	 * Reads the water flag and its hour interval.
	 */
	public static WaterReminder getWaterReminder() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("WaterReminder");

		Cursor cursor = builder.query(
				database,
				null,
				null,
				null,
				null,
				null,
				null);

		return new WaterReminder(cursor);
	}

	/**
	 * Writes one day's measurements. If IsPopulated is set, it updates the row that matches the
	 * day number; otherwise it inserts a new row and sets the flag, so the next save of the same
	 * object becomes an update.
	 */
	public static void saveDay(Day day) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (day.IsPopulated) {
			String sql = "UPDATE Days SET " +
					COLUMN_DAY_WEIGHT + "=?1, " +
					COLUMN_DAY_CHEST + "=?2, " +
					COLUMN_DAY_WAIST + "=?3, " +
					COLUMN_DAY_HIP + "=?4 " +
					"WHERE " + COLUMN_DAY_NUMBER + "=?5";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = day.getContentValues();
			// bindString rejects null, and getAsString returns null for a missing key. Every key
			// read here must therefore be present in the Day's ContentValues.
			updateStatement.bindString(1, values.getAsString(COLUMN_DAY_WEIGHT));
			updateStatement.bindString(2, values.getAsString(COLUMN_DAY_CHEST));
			updateStatement.bindString(3, values.getAsString(COLUMN_DAY_WAIST));
			updateStatement.bindString(4, values.getAsString(COLUMN_DAY_HIP));
			// The day number is bound as text, but the column has INTEGER affinity, so SQLite
			// converts "3" to 3 before comparing and the row for day 3 matches.
			updateStatement.bindString(5, values.getAsString(COLUMN_DAY_NUMBER));
			updateStatement.executeUpdateDelete();
		} else {
			// Positional VALUES must follow the Days column order: number, weight, chest, waist,
			// hip. Here the number is ?1, while in the UPDATE above it is ?5, because parameter
			// numbers follow each statement's own text.
			String sql = "INSERT INTO Days VALUES(?1, ?2, ?3, ?4, ?5)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = day.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_DAY_NUMBER));
			statement.bindString(2, values.getAsString(COLUMN_DAY_WEIGHT));
			statement.bindString(3, values.getAsString(COLUMN_DAY_CHEST));
			statement.bindString(4, values.getAsString(COLUMN_DAY_WAIST));
			statement.bindString(5, values.getAsString(COLUMN_DAY_HIP));
			statement.executeInsert();
			day.IsPopulated = true;
		}
	}

	/**
	 * The UPDATE has no WHERE clause, so it rewrites every row of ExerciseReminder. The INSERT
	 * binds the flag and then day 1 to day 8 in the table's column order.
	 */
	public static void saveExerciseReminder(ExerciseReminder exerciseReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (exerciseReminder.IsPopulated) {
			String sql = "UPDATE ExerciseReminder SET " +
					COLUMN_EXERCISE_REMINDER + "=?1, " +
					COLUMN_DAY_ONE_TIME + "=?2, " +
					COLUMN_DAY_TWO_TIME + "=?3, " +
					COLUMN_DAY_THREE_TIME + "=?4, " +
					COLUMN_DAY_FOUR_TIME + "=?5, " +
					COLUMN_DAY_FIVE_TIME + "=?6, " +
					COLUMN_DAY_SIX_TIME + "=?7, " +
					COLUMN_DAY_SEVEN_TIME + "=?8, " +
					COLUMN_DAY_EIGHT_TIME + "=?9";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = exerciseReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_EXERCISE_REMINDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_DAY_ONE_TIME));
			updateStatement.bindString(3, values.getAsString(COLUMN_DAY_TWO_TIME));
			updateStatement.bindString(4, values.getAsString(COLUMN_DAY_THREE_TIME));
			updateStatement.bindString(5, values.getAsString(COLUMN_DAY_FOUR_TIME));
			updateStatement.bindString(6, values.getAsString(COLUMN_DAY_FIVE_TIME));
			updateStatement.bindString(7, values.getAsString(COLUMN_DAY_SIX_TIME));
			updateStatement.bindString(8, values.getAsString(COLUMN_DAY_SEVEN_TIME));
			updateStatement.bindString(9, values.getAsString(COLUMN_DAY_EIGHT_TIME));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO ExerciseReminder VALUES(?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = exerciseReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_EXERCISE_REMINDER));
			statement.bindString(2, values.getAsString(COLUMN_DAY_ONE_TIME));
			statement.bindString(3, values.getAsString(COLUMN_DAY_TWO_TIME));
			statement.bindString(4, values.getAsString(COLUMN_DAY_THREE_TIME));
			statement.bindString(5, values.getAsString(COLUMN_DAY_FOUR_TIME));
			statement.bindString(6, values.getAsString(COLUMN_DAY_FIVE_TIME));
			statement.bindString(7, values.getAsString(COLUMN_DAY_SIX_TIME));
			statement.bindString(8, values.getAsString(COLUMN_DAY_SEVEN_TIME));
			statement.bindString(9, values.getAsString(COLUMN_DAY_EIGHT_TIME));
			statement.executeInsert();
			exerciseReminder.IsPopulated = true;
		}
	}

	/**
	 * Same branch as the other savers: an UPDATE of all MealReminder rows when populated,
	 * otherwise a four-value INSERT that sets IsPopulated.
	 */
	public static void saveMealReminder(MealReminder mealReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (mealReminder.IsPopulated) {
			String sql = "UPDATE MealReminder SET " +
					COLUMN_MEAL_REMINDER + "=?1, " +
					COLUMN_MEAL_BREAKFAST + "=?2, " +
					COLUMN_MEAL_LUNCH + "=?3, " +
					COLUMN_MEAL_DINNER + "=?4";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = mealReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_MEAL_REMINDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_MEAL_BREAKFAST));
			updateStatement.bindString(3, values.getAsString(COLUMN_MEAL_LUNCH));
			updateStatement.bindString(4, values.getAsString(COLUMN_MEAL_DINNER));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO MealReminder VALUES(?1, ?2, ?3, ?4)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = mealReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_MEAL_REMINDER));
			statement.bindString(2, values.getAsString(COLUMN_MEAL_BREAKFAST));
			statement.bindString(3, values.getAsString(COLUMN_MEAL_LUNCH));
			statement.bindString(4, values.getAsString(COLUMN_MEAL_DINNER));
			statement.executeInsert();
			mealReminder.IsPopulated = true;
		}
	}

	/**
	 * Parameters ?10 to ?12 are two-digit numbered parameters, which SQLite allows. The bind order
	 * matches the Profile column order, so the same twelve values serve both the UPDATE, which has
	 * no WHERE and touches every row, and the positional INSERT.
	 */
	public static void saveProfile(Profile profile) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (profile.IsPopulated) {
			String sql = "UPDATE Profile SET " +
					COLUMN_PROFILE_GENDER + "=?1, " +
					COLUMN_PROFILE_HEIGHT + "=?2, " +
					COLUMN_PROFILE_WEIGHT + "=?3, " +
					COLUMN_PROFILE_GOAL_WEIGHT + "=?4, " +
					COLUMN_PROFILE_CHEST + "=?5, " +
					COLUMN_PROFILE_WAIST + "=?6, " +
					COLUMN_PROFILE_HIPS + "=?7, " +
					COLUMN_PROFILE_BEFORE_PIC + "=?8, " +
					COLUMN_PROFILE_AFTER_PIC + "=?9, " +
					COLUMN_PROFILE_REMINDER + "=?10, " +
					COLUMN_PROFILE_START_DATE + "=?11, " +
					COLUMN_PROFILE_DIET_PLAN + "=?12";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = profile.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_PROFILE_GENDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_PROFILE_HEIGHT));
			updateStatement.bindString(3, values.getAsString(COLUMN_PROFILE_WEIGHT));
			updateStatement.bindString(4, values.getAsString(COLUMN_PROFILE_GOAL_WEIGHT));
			updateStatement.bindString(5, values.getAsString(COLUMN_PROFILE_CHEST));
			updateStatement.bindString(6, values.getAsString(COLUMN_PROFILE_WAIST));
			updateStatement.bindString(7, values.getAsString(COLUMN_PROFILE_HIPS));
			updateStatement.bindString(8, values.getAsString(COLUMN_PROFILE_BEFORE_PIC));
			updateStatement.bindString(9, values.getAsString(COLUMN_PROFILE_AFTER_PIC));
			updateStatement.bindString(10, values.getAsString(COLUMN_PROFILE_REMINDER));
			updateStatement.bindString(11, values.getAsString(COLUMN_PROFILE_START_DATE));
			updateStatement.bindString(12, values.getAsString(COLUMN_PROFILE_DIET_PLAN));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO Profile VALUES(?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11, ?12)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = profile.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_PROFILE_GENDER));
			statement.bindString(2, values.getAsString(COLUMN_PROFILE_HEIGHT));
			statement.bindString(3, values.getAsString(COLUMN_PROFILE_WEIGHT));
			statement.bindString(4, values.getAsString(COLUMN_PROFILE_GOAL_WEIGHT));
			statement.bindString(5, values.getAsString(COLUMN_PROFILE_CHEST));
			statement.bindString(6, values.getAsString(COLUMN_PROFILE_WAIST));
			statement.bindString(7, values.getAsString(COLUMN_PROFILE_HIPS));
			statement.bindString(8, values.getAsString(COLUMN_PROFILE_BEFORE_PIC));
			statement.bindString(9, values.getAsString(COLUMN_PROFILE_AFTER_PIC));
			statement.bindString(10, values.getAsString(COLUMN_PROFILE_REMINDER));
			statement.bindString(11, values.getAsString(COLUMN_PROFILE_START_DATE));
			statement.bindString(12, values.getAsString(COLUMN_PROFILE_DIET_PLAN));
			statement.executeInsert();
			profile.IsPopulated = true;
		}
	}

	/**
	 * Closes the current cycle, and the order of steps matters. The profile is snapshotted into
	 * ProfileArchive before it is overwritten. Day 8 is read before Days is cleared. Days 1 to 8
	 * are copied under the new archive id before deleteDays runs. Finally a fresh day 1 is seeded
	 * from the updated profile.
	 */
	public static void archiveProfile() {
		Profile profile = getProfile();
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		ContentValues values = profile.getContentValues();
		// Uses ContentValues keys as column names, so the profile's keys must all exist in
		// ProfileArchive. The returned rowId is the new id; database.insert returns -1 if the row
		// could not be written.
		long rowId = database.insert("ProfileArchive", null, values);
		// This closes the helper's shared database. The getDay call that follows goes back through
		// getWritableDatabase, which opens it again.
		database.close();

		// Day 8's measurements become the profile's new baseline. For example, a day 8 weight of
		// 150 becomes the profile weight that day 1 is later seeded with.
		Day day8 = getDay(8);

		if (day8 != null) {
			profile.setWeightInPounds(day8.getWeight());
			profile.setChestMeasurement(day8.getChestMeasurement());
			profile.setWaistMeasurement(day8.getWaistMeasurement());
			profile.setHipsMeasurement(day8.getHipsMeasurement());
			// The old after-picture becomes the new before-picture, the after-picture is cleared,
			// and the start date is reset to now.
			profile.setBeforePicturePath(profile.getAfterPicturePath());
			profile.setAfterPicturePath("");
			profile.setReminderStartDate(DateTimeHelper.GetStringFromDate(new Date()));
			DatabaseHelper.saveProfile(profile);
		}

		// i runs from 1 to 8. Each day is read and copied into DayArchive under the rowId of the
		// profile snapshot, before deleteDays empties Days.
		for (int i = 1; i < 9; i++) {
			Day day = DatabaseHelper.getDay(i);

			if (day != null) {
				archiveDay(day, rowId);
			}
		}

		// Days is now empty, so getDay(1) reads from an empty table. saveDay then picks INSERT or
		// UPDATE from day1.IsPopulated.
		DatabaseHelper.deleteDays();
		Day day1 = DatabaseHelper.getDay(1);
		day1.setWeight(profile.getWeightInPounds());
		day1.setHipsMeasurement(profile.getHipsMeasurement());
		day1.setWaistMeasurement(profile.getWaistMeasurement());
		day1.setHipsMeasurement(profile.getHipsMeasurement());
		day1.setChestMeasurement(profile.getChestMeasurement());
		DatabaseHelper.saveDay(day1);
	}

	/**
	 * Writes six positional values: the five Days columns in table order, followed by the archive
	 * id as text. Example: archive id 3 is bound as "3" and stored as 3 because the column has
	 * INTEGER affinity.
	 */
	public static void archiveDay(Day day, long archiveId) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		String sql = "INSERT INTO DayArchive VALUES(?1, ?2, ?3, ?4, ?5, ?6)";
		SQLiteStatement statement = database.compileStatement(sql);
		ContentValues values = day.getContentValues();
		statement.bindString(1, values.getAsString(COLUMN_DAY_NUMBER));
		statement.bindString(2, values.getAsString(COLUMN_DAY_WEIGHT));
		statement.bindString(3, values.getAsString(COLUMN_DAY_CHEST));
		statement.bindString(4, values.getAsString(COLUMN_DAY_WAIST));
		statement.bindString(5, values.getAsString(COLUMN_DAY_HIP));
		statement.bindString(6, String.valueOf(archiveId));
		statement.executeInsert();
	}

	/**
	 * Removes every row of Days but keeps the table, so the next saveDay can insert into it
	 * directly.
	 */
	public static void deleteDays() {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		String sql = "delete from Days";
		SQLiteStatement statement = database.compileStatement(sql);
		statement.executeUpdateDelete();
	}

	/**
	 * The UPDATE has no WHERE, so it rewrites all SleepReminder rows. The INSERT binds the
	 * before-bed, sleep and wake-up times in the table's column order.
	 */
	public static void saveSleepReminder(SleepReminder sleepReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (sleepReminder.IsPopulated) {
			String sql = "UPDATE SleepReminder SET " +
					COLUMN_BEFORE_BED + "=?1, " +
					COLUMN_SLEEP + "=?2, " +
					COLUMN_WAKEUP + "=?3";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = sleepReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_BEFORE_BED));
			updateStatement.bindString(2, values.getAsString(COLUMN_SLEEP));
			updateStatement.bindString(3, values.getAsString(COLUMN_WAKEUP));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO SleepReminder VALUES(?1, ?2, ?3)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = sleepReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_BEFORE_BED));
			statement.bindString(2, values.getAsString(COLUMN_SLEEP));
			statement.bindString(3, values.getAsString(COLUMN_WAKEUP));
			statement.executeInsert();
			sleepReminder.IsPopulated = true;
		}
	}

	/**
	 * Same branch as saveMealReminder, with three values: the flag, then the morning and afternoon
	 * times.
	 */
	public static void saveSnackReminder(SnackReminder snackReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (snackReminder.IsPopulated) {
			String sql = "UPDATE SnackReminder SET " +
					COLUMN_SNACK_REMINDER + "=?1, " +
					COLUMN_SNACK_MORNING + "=?2, " +
					COLUMN_SNACK_AFTERNOON + "=?3";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = snackReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_SNACK_REMINDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_SNACK_MORNING));
			updateStatement.bindString(3, values.getAsString(COLUMN_SNACK_AFTERNOON));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO SnackReminder VALUES(?1, ?2, ?3)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = snackReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_SNACK_REMINDER));
			statement.bindString(2, values.getAsString(COLUMN_SNACK_MORNING));
			statement.bindString(3, values.getAsString(COLUMN_SNACK_AFTERNOON));
			statement.executeInsert();
			snackReminder.IsPopulated = true;
		}
	}

	/**
	 * Parameters ?1 to ?11 follow the SupplementReminder column order, so the same bind sequence
	 * serves the UPDATE, which rewrites every row, and the positional INSERT.
	 */
	public static void saveSupplementReminder(SupplementReminder supplementReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (supplementReminder.IsPopulated) {
			String sql = "UPDATE SupplementReminder SET " +
					COLUMN_SUPPLEMENT_REMINDER + "=?1, " +
					COLUMN_SUPPLEMENT_BLEND + "=?2, " 	+
					COLUMN_SUPPLEMENT_XYING + "=?3, " 		+
					COLUMN_SUPPLEMENT_AXION + "=?4, " 	+
					COLUMN_SUPPLEMENT_LEAN + "=?5, " 	+
					COLUMN_SUPPLEMENT_ACCEL + "=?6, " 	+
					COLUMN_SUPPLEMENT_FLUSH + "=?7, " 	+
					COLUMN_SUPPLEMENT_CHEAT + "=?8, " 	+
					COLUMN_SUPPLEMENT_CHEATPLUS + "=?9, " 	+
					COLUMN_SUPPLEMENT_SPRYNG + "=?10, " 	+
					COLUMN_SUPPLEMENT_XYPSTIX + "=?11";

			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = supplementReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_SUPPLEMENT_REMINDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_SUPPLEMENT_BLEND));
			updateStatement.bindString(3, values.getAsString(COLUMN_SUPPLEMENT_XYING));
			updateStatement.bindString(4, values.getAsString(COLUMN_SUPPLEMENT_AXION));
			updateStatement.bindString(5, values.getAsString(COLUMN_SUPPLEMENT_LEAN));
			updateStatement.bindString(6, values.getAsString(COLUMN_SUPPLEMENT_ACCEL));
			updateStatement.bindString(7, values.getAsString(COLUMN_SUPPLEMENT_FLUSH));
			updateStatement.bindString(8, values.getAsString(COLUMN_SUPPLEMENT_CHEAT));
			updateStatement.bindString(9, values.getAsString(COLUMN_SUPPLEMENT_CHEATPLUS));
			updateStatement.bindString(10, values.getAsString(COLUMN_SUPPLEMENT_SPRYNG));
			updateStatement.bindString(11, values.getAsString(COLUMN_SUPPLEMENT_XYPSTIX));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO SupplementReminder VALUES(?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = supplementReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_SUPPLEMENT_REMINDER));
			statement.bindString(2, values.getAsString(COLUMN_SUPPLEMENT_BLEND));
			statement.bindString(3, values.getAsString(COLUMN_SUPPLEMENT_XYING));
			statement.bindString(4, values.getAsString(COLUMN_SUPPLEMENT_AXION));
			statement.bindString(5, values.getAsString(COLUMN_SUPPLEMENT_LEAN));
			statement.bindString(6, values.getAsString(COLUMN_SUPPLEMENT_ACCEL));
			statement.bindString(7, values.getAsString(COLUMN_SUPPLEMENT_FLUSH));
			statement.bindString(8, values.getAsString(COLUMN_SUPPLEMENT_CHEAT));
			statement.bindString(9, values.getAsString(COLUMN_SUPPLEMENT_CHEATPLUS));
			statement.bindString(10, values.getAsString(COLUMN_SUPPLEMENT_SPRYNG));
			statement.bindString(11, values.getAsString(COLUMN_SUPPLEMENT_XYPSTIX));
			statement.executeInsert();
			supplementReminder.IsPopulated = true;
		}
	}

	/**
	 * The smallest saver: two bound values, the flag and the frequency in hours, which is stored
	 * as an integer because of the column's INTEGER affinity.
	 */
	public static void saveWaterReminder(WaterReminder waterReminder) {
		SQLiteDatabase database = BTApplication.getDatabaseHelper().getWritableDatabase();
		if (waterReminder.IsPopulated) {
			String sql = "UPDATE WaterReminder SET " +
					COLUMN_WATER_REMINDER + "=?1, " +
					COLUMN_WATER_FREQUENCY + "=?2";
			SQLiteStatement updateStatement = database.compileStatement(sql);
			ContentValues values = waterReminder.getContentValues();
			updateStatement.bindString(1, values.getAsString(COLUMN_WATER_REMINDER));
			updateStatement.bindString(2, values.getAsString(COLUMN_WATER_FREQUENCY));
			updateStatement.executeUpdateDelete();
		} else {
			String sql = "INSERT INTO WaterReminder VALUES(?1, ?2)";
			SQLiteStatement statement = database.compileStatement(sql);
			ContentValues values = waterReminder.getContentValues();
			statement.bindString(1, values.getAsString(COLUMN_WATER_REMINDER));
			statement.bindString(2, values.getAsString(COLUMN_WATER_FREQUENCY));
			statement.executeInsert();
			waterReminder.IsPopulated = true;
		}
	}

}
