/*
 * Builds a named catalogue of record layouts and stores them in a LayoutRegistry that the
 * constructor creates. buildLayouts drives one fluent chain per layout. startPattern opens a fresh
 * Pattern2, and each three-argument registerPattern appends a named field whose DataField is
 * looked up by a length and type key. repeat or beginLoop and endLoop bracket a run of fields, the
 * one-argument registerPattern files the pattern under its name, and commit drops it from the
 * builder. All these calls share currentPattern and committed, so they must run in that order, and
 * each pattern must be committed before the next starts. getPattern reads the finished layouts
 * back by name.
 */
package com.calrovia.ble.protocol.layout;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LayoutBuilder {

    private static LayoutBuilder instance = null;

    /**
     * Holds the field and pattern maps that every registerPattern call writes to and getPattern
     * reads from; being public, it can also be reached directly rather than only through
     * getPattern.
     */
    public LayoutRegistry registry = null;
    /**
     * Current pattern.
     */
    private Pattern2 currentPattern = null;
    /**
     * Current pattern is committed. Every pattern should be committed once it finished.
     */
    private boolean committed = false;

    /**
     * Builds every layout eagerly, so each new LayoutBuilder has run all 36 startPattern and
     * commit blocks before the constructor returns.
     */
    public LayoutBuilder() {
        // The registry must exist before buildLayouts runs, because the first field call reads and
        // writes it; swapping these two lines would end in a NullPointerException on the null
        // registry.
        registry = new LayoutRegistry(this);
        buildLayouts();
    }

    /**
     * Every block has the same shape: startPattern, fields in call order, optional loop brackets,
     * the one-argument registerPattern with the layout name, then commit. Blocks whose field lists
     * match still get separate Pattern2 objects, one per startPattern, so editing one block's list
     * leaves the others as they are.
     */
    private void buildLayouts() {
        // The name must be registered before commit. commit sets currentPattern to null, and the
        // one-argument registerPattern silently skips a null pattern, so reversing the two would
        // leave the layout unregistered with no error.
        startPattern()
                .registerPattern("md5", 32, 0)
                .registerPattern("login")
                .commit();

        // The (2, 0) pair used for cmd here opens every block below, so later blocks reach the
        // same key and create a DataField only when registry.getField returns none for it.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("mac", 12, 0)
                .registerPattern("model", 10, 1)
                .registerPattern("softwareVersion", 8, 1)
                .registerPattern("hardwareVersion", 8, 1)
                .registerPattern("currentTimeZone", 2, 10)
                .registerPattern("heartRateCheckingFlag", 2, 0)
                .registerPattern("startTimeOfCheckingHeartRate", 4, 3)
                .registerPattern("endTimeOfCheckingHeartRate", 4, 3)
                .registerPattern("pedometerDownloadInfo")
                .commit();
        // repeat(-1) opens a loop with the explicit count -1; dataWithNextType and length form its
        // body, and endLoop closes it before the name is registered. Every repeat call in this
        // method passes -1.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("deltaUtc", 2, 11)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataWithNextType", 2, 9)
                .registerPattern("length", 2, 2)
                .endLoop()
                .registerPattern("upZippingData")
                .commit();
        // Same header and loop placement as the previous block, but the loop body is the single
        // dataOnly field, so it uses the key (2, 2) instead of the (2, 9) and (2, 2) pair above.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("deltaUtc", 2, 11)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataOnly", 2, 2)
                .endLoop()
                .registerPattern("notZippingData")
                .commit();
        // Field for field identical to notZippingData, yet it is a separate Pattern2 under a
        // separate name, so either can change without touching the other.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("deltaUtc", 2, 11)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataOnly", 2, 2)
                .endLoop()
                .registerPattern("notZippingDataForSleepData")
                .commit();
        // Differs from upZippingData only in the third field, batteryVoltage with type 8 where
        // that block has deltaUtc with type 11; the loop body is the same.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("batteryVoltage", 2, 8)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataWithNextType", 2, 9)
                .registerPattern("length", 2, 2)
                .endLoop()
                .registerPattern("20secondSteps")
                .commit();

        // The shortest command layout: a single cmd field and no loop.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("responseCmd")
                .commit();

        // Here the loop opens straight after cmd, so the whole group from step through
        // batteryVoltage sits inside it.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .repeat(-1)
                .registerPattern("step", 6, 2)
                .registerPattern("utc", 8, 2)
                .registerPattern("examount", 4, 5)
                .registerPattern("calories", 8, 4)
                .registerPattern("exerciseTime", 4, 2)
                .registerPattern("distance", 4, 2)
                .registerPattern("status", 2, 6)
                .registerPattern("batteryVoltage", 2, 8)
                .endLoop()
                .registerPattern("pedometerMeasurementPerTime")
                .commit();
        // No loop: cmd is followed by five fields, all of type 2.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("startUtc", 8, 2)
                .registerPattern("endUtc", 8, 2)
                .registerPattern("totalTime", 4, 2)
                .registerPattern("laps", 4, 2)
                .registerPattern("totalCalories", 8, 2)
                .registerPattern("swimmingData")
                .commit();

        // beginLoop takes no count, unlike repeat. The loop holds only utc and follows pauseTimes,
        // and the summary fields after endLoop lie outside it.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("runningTime", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 4)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxPitch", 2, 2)
                .registerPattern("avgPitch", 2, 2)
                .registerPattern("runningStatus")
                .commit();

        // content is registered with length -1, the only negative field length in this method, and
        // its key is built from that value like any other.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("flashType", 2, 2)
                .registerPattern("startAddress", 8, 0)
                .registerPattern("endAddress", 8, 0)
                .registerPattern("content", -1, 0)
                .registerPattern("flash")
                .commit();
        // Mixes type 4 for weight and height with type 14 for weekTarget; each distinct length and
        // type pair gets its own key.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("weight", 8, 4)
                .registerPattern("height", 8, 4)
                .registerPattern("targetState", 2, 2)
                .registerPattern("weekTarget", 8, 14)
                .registerPattern("userInfo")
                .commit();
        // Eight reminder fields sit inside the beginLoop bracket after alarmSwitch and
        // alarmNumbers; remindTime is the only one of length 4.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("alarmSwitch", 2, 2)
                .registerPattern("alarmNumbers", 2, 2)
                .beginLoop()
                .registerPattern("remindSqe", 2, 2)
                .registerPattern("remindSwitch", 2, 2)
                .registerPattern("remindTime", 4, 3)
                .registerPattern("repeatTime", 2, 2)
                .registerPattern("remindShakingType", 2, 2)
                .registerPattern("remindShakingTime", 2, 2)
                .registerPattern("remindShakingStrengthA", 2, 2)
                .registerPattern("remindShakingStrengthB", 2, 2)
                .endLoop()
                .registerPattern("alarmSetting")
                .commit();
        // Flat record with no loop; every field after cmd has length 2 and type 2, so all of them
        // resolve to the same (2, 2) key.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("remindSwitch", 2, 2)
                .registerPattern("remindDelay", 2, 2)
                .registerPattern("remindType", 2, 2)
                .registerPattern("remindTime", 2, 2)
                .registerPattern("remindStrengthA", 2, 2)
                .registerPattern("remindStrengthB", 2, 2)
                .registerPattern("callingRemind")
                .commit();
        // startDetection and endDetection use (4, 3), the same pair as the heart-rate checking
        // times in pedometerDownloadInfo, so they share that key.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("detecttingSwitch", 2, 2)
                .registerPattern("startDetection", 4, 3)
                .registerPattern("endDetection", 4, 3)
                .registerPattern("hrDetectionSetting")
                .commit();
        // Same shape as alarmSetting except that the loop carries both a start and an end time,
        // giving nine fields inside the loop instead of eight.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("sedentarySwitch", 2, 2)
                .registerPattern("sedentaryNumbers", 2, 2)
                .beginLoop()
                .registerPattern("remindSqe", 2, 2)
                .registerPattern("remindSwitch", 2, 2)
                .registerPattern("remindStartTime", 4, 3)
                .registerPattern("remindEndTime", 4, 3)
                .registerPattern("repeatTime", 2, 2)
                .registerPattern("remindShakingType", 2, 2)
                .registerPattern("remindShakingTime", 2, 2)
                .registerPattern("remindShakingStrengthA", 2, 2)
                .registerPattern("remindShakingStrengthB", 2, 2)
                .endLoop()
                .registerPattern("sedentarySetting")
                .commit();
        // Three fields, no loop.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("dataType", 2, 2)
                .registerPattern("antilostSwitch", 2, 2)
                .registerPattern("antilostSetting")
                .commit();
        // measurementStatus is the only field in this method with type 13.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("weight", 8, 4)
                .registerPattern("utc", 8, 2)
                .registerPattern("5kImpedance", 8, 4)
                .registerPattern("50kImpedance", 8, 4)
                .registerPattern("userId", 2, 2)
                .registerPattern("measurementStatus", 2, 13)
                .registerPattern("fatScalData")
                .commit();

        // Unlike pedometerMeasurementPerTime, the loop here also encloses remainCount and
        // currentUploadingCount, alongside each measurement group.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .repeat(-1)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .registerPattern("step", 6, 2)
                .registerPattern("utc", 8, 2)
                .registerPattern("examount", 4, 5)
                .registerPattern("calories", 8, 4)
                .registerPattern("exerciseTime", 4, 2)
                .registerPattern("distance", 4, 2)
                .registerPattern("status", 2, 6)
                .registerPattern("batteryVoltage", 2, 8)
                .endLoop()
                .registerPattern("pedometerMeasurementDetail")
                .commit();
        // Has no deltaUtc field, so the loop follows directly after the two count fields.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 2, 2)
                .repeat(-1)
                .registerPattern("dataOnly", 2, 2)
                .endLoop()
                .registerPattern("pedometerSleepData")
                .commit();
        // Same header as notZippingData, but dataOnly has length 4, giving the key (4, 2) rather
        // than (2, 2).
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("deltaUtc", 2, 11)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataOnly", 4, 2)
                .endLoop()
                .registerPattern("calorieData")
                .commit();

        // Three range fields after utc and no loop.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("heartRateRange1", 4, 2)
                .registerPattern("heartRateRange2", 4, 2)
                .registerPattern("heartRateRange3", 4, 2)
                .registerPattern("heartRateStatisticsData")
                .commit();
        // Matches runningStatus from steps through avgHR, with healthWalkingTime as the time
        // field; the pitch pair is replaced by maxSpeed, avgSpeed and distance, whose chained
        // calls on one line still append left to right.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("healthWalkingTime", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 4)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("healthWalking")
                .commit();

        // Same field list as healthWalking except that the time field is named runningTime.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("runningTime", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 4)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("runningStatusSpeed")
                .commit();

        // Has no steps field, and calories uses type 2 rather than the type 4 of the running and
        // walking blocks above.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("CyclingData")
                .commit();

        // CyclingData plus a steps field after time; the blocks from here through GamingData
        // repeat this exact list under different names.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("BodyBuildingData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("BasketballData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("FootballData")
                .commit();

        // calories and maxHR are chained on one line here, which changes nothing: the calls still
        // run in the same order as in the neighbouring blocks.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2).registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("BadmintonData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("VolleyballData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("PingPongData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("YogaData")
                .commit();

        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("pauseTimes", 2, 2)
                .beginLoop()
                .registerPattern("utc", 8, 2)
                .endLoop()
                .registerPattern("time", 4, 2)
                .registerPattern("steps", 6, 2)
                .registerPattern("calories", 8, 2)
                .registerPattern("maxHR", 2, 2)
                .registerPattern("avgHR", 2, 2)
                .registerPattern("maxSpeed", 4, 2).registerPattern("avgSpeed", 4, 2).registerPattern("distance", 8, 2)
                .registerPattern("GamingData")
                .commit();

        // Identical field list to calorieData, registered separately under its own name.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("utc", 8, 2)
                .registerPattern("deltaUtc", 2, 11)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .repeat(-1)
                .registerPattern("dataOnly", 4, 2)
                .endLoop()
                .registerPattern("sportPace")
                .commit();

        // flag is an (8, 2) field here, while the next block registers its flag as (2, 2); the
        // loop body pairs offset with mse.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("flag", 8, 2)
                .registerPattern("utc", 8, 2)
                .registerPattern("remainCount", 4, 2)
                .registerPattern("currentUploadingCount", 4, 2)
                .beginLoop()
                .registerPattern("offset", 4, 2)
                .registerPattern("mse", 2, 2)
                .endLoop()
                .registerPattern("heartBeatData")
                .commit();
        // The longest flat layout, seventeen fields after cmd with no loop; it is the last block
        // built.
        startPattern()
                .registerPattern("cmd", 2, 0)
                .registerPattern("flag", 2, 2)
                .registerPattern("number", 4, 2)
                .registerPattern("utc", 8, 2)
                .registerPattern("timeOffset", 4, 2)
                .registerPattern("glucoseConcentration", 4, 5)
                .registerPattern("typeLocation", 2, 2)
                .registerPattern("sensorStatus", 4, 2)
                .registerPattern("carbohydrateId", 2, 2)
                .registerPattern("carbohydrate", 4, 5)
                .registerPattern("meal", 2, 2)
                .registerPattern("testerHealth", 2, 2)
                .registerPattern("exerciseDuration", 4, 2)
                .registerPattern("exerciseIntensity", 2, 2)
                .registerPattern("medicationID", 2, 2)
                .registerPattern("medication", 4, 2)
                .registerPattern("hbA1c", 4, 2)
                .registerPattern("battery", 2, 2)
                .registerPattern("wechatGlucoseData")
                .commit();
    }

    /**
     * Start a new pattern.
     *
     * @return <code>this</code>
     */
    public LayoutBuilder startPattern() {
        // currentPattern stays non-null from startPattern until commit, so a second startPattern
        // before commit throws here.
        if (currentPattern != null) {
            throw new RuntimeException("Could not build pattern twice before previous building committed!");
        }

        // Resets the flag left true by the previous commit so the new pattern accepts fields.
        committed = false;

        // Each call gets a fresh Pattern2, so no field list carries over from the previous block.
        currentPattern = new Pattern2();

        return this;
    }

    /**
     * Start a loop with the given repeat count in current pattern.
     *
     * @param cnt Count to repeat.
     * @return <code>this</code>
     */
    public LayoutBuilder repeat(int cnt) {
        // Loops may only be opened inside a started pattern; this throws rather than calling into
        // a null pattern.
        if (currentPattern == null) {
            throw new RuntimeException("Could not start loopping before building a pattern!");
        }

        // The count goes to Pattern2 unchanged; buildLayouts always passes -1.
        currentPattern.beginRepeat(cnt);

        return this;
    }


    /**
     * Register the current pattern under the given name.
     *
     * @param name Name of the pattern to register.
     * @return <code>this</code>
     */
    public LayoutBuilder registerPattern(String name) {
        // With no pattern in progress, for example after commit, the name is dropped without
        // error. By contrast, the field variant, repeat and beginLoop all throw.
        if (currentPattern != null) {
            // Registers the Pattern2 that startPattern created; the builder keeps its own
            // reference until commit.
            registry.putPattern(name, currentPattern);
        }
        return this;
    }


    /**
     * Register a layout for a regular data field.
     *
     * @param name Name of the field to register.
     * @param len  Length of the field.
     * @param type Type of the field.
     * @return <code>this</code>
     */
    public LayoutBuilder registerPattern(String name, int len, int type) {
        // Fields need an open pattern; a field call after commit fails here because commit has
        // already set currentPattern to null.
        if (currentPattern == null) {
            throw new RuntimeException("Could not build structure before pattern building finish!");
        }
        if (committed) {
            throw new RuntimeException("Could not build structure after committed!");
        }

        // Find possibly reusable field layout definition.
        long key = DataField.makeKey(len, type);
        // For example, cmd with len 2 and type 0 gives makeKey(2, 0); the first block that uses it
        // finds nothing and creates DataField(2, 0), and later calls take whatever getField
        // returns for that key.
        DataField field = registry.getField(key);

        // putField is called only when getField found nothing. The name never enters the key, so
        // different field names with the same length and type share one key.
        if (field == null) {
            // Build new field definition.
            field = new DataField(len, type);
            // Register in mapping.
            registry.putField(key, field);
        }

        // Insert in to pattern.
        currentPattern.addField(name, field);

        return this;
    }

    /**
     * Looks up a layout by the name given to the one-argument registerPattern, such as login or
     * flash; the result for an unknown name is decided by LayoutRegistry.
     */
    public Pattern2 getPattern(String name) {
        return registry.getPattern(name);
    }

    /**
     * Start a loop in current pattern.
     *
     * @return <code>this</code>
     */
    public LayoutBuilder beginLoop() {
        // Same guard as in repeat: throws if no pattern has been started.
        if (currentPattern == null) {
            throw new RuntimeException("Could not start loopping before building a pattern!");
        }

        // Unlike repeat, no count is passed to the pattern.
        currentPattern.beginLoop();

        return this;
    }

    /**
     * End a loop in current pattern.
     *
     * @return <code>this</code>
     */
    public LayoutBuilder endLoop() {
        // Closing a loop with no open pattern is a silent no-op rather than an error.
        if (currentPattern != null) {
            currentPattern.endLoop();
        }

        return this;
    }

    /**
     * Commit current pattern.
     */
    public void commit() {
        // Call this only after the one-argument registerPattern; once it runs, the builder no
        // longer holds the pattern, and the next startPattern may begin.
        committed = true;
        // Clearing currentPattern lets startPattern run again, and any field call made before then
        // throws.
        currentPattern = null;
    }
}
