/*
 * Stand-in for Holtek's body-fat library (com.holtek.libHTBodyfat.HTPeopleGeneral): body composition
 * from a bathroom scale's weight and foot-to-foot impedance, computed from published formulas:
 * - BMI = weight (kg) / height (m)^2.
 * - Fat-free mass by Deurenberg et al. (Int J Obes 1991;15:17-25), which takes what the scale
 *   screens give (impedance, height, weight, age, sex; the two-leg impedance stands for R):
 *   FFM = 0.340 H^2/Z + 0.1534 H + 0.273 W - 0.127 age + 4.56 sex - 12.44 (H cm, Z ohm, W kg,
 *   sex 1 man, 0 woman). Kyle et al. 2001 also needs the reactance, which the scale doesn't measure.
 *   Body fat % = (W - FFM) / W x 100.
 * - Water and bone (mineral) as shares of the fat-free mass in Brozek et al.'s reference body (Ann N Y
 *   Acad Sci 1963;110:113-140: 62.4 % water and 5.9 % mineral of a body that is 84.7 % fat-free).
 * - Muscle: skeletal muscle mass by Janssen et al. (J Appl Physiol 2000;89:465-471):
 *   SM = 0.401 H^2/Z + 3.825 sex - 0.071 age + 5.102.
 * An impedance outside 200-1200 ohm is taken as no bare-foot contact (ERROR_IMPEDANCE): then only
 * BMI and ZTwoLegs are set. Figures are rounded to 0.1, as a scale shows them.
 */
package com.holtek.libHTBodyfat;

public class HTPeopleGeneral {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_INPUT = 1;
    public static final int ERROR_IMPEDANCE = 2;

    private static final double WATER_OF_FFM = 62.4 / 84.7;
    private static final double MINERAL_OF_FFM = 5.9 / 84.7;

    private final double weightKg;
    private final double heightCm;
    private final int sex;
    private final int age;
    private final int impedance;

    public double BMI;
    public double ZTwoLegs;
    public double bodyfatPercentage;
    public double muscleKg;
    public double boneKg;
    public double waterPercentage;

    /** sex: 1 man, 0 woman; impedance in ohm between the two feet. */
    public HTPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance) {
        this.weightKg = weightKg;
        this.heightCm = heightCm;
        this.sex = sex;
        this.age = age;
        this.impedance = impedance;
    }

    /** Works out the figures into the public fields; answers ERROR_NONE when all of them are set. */
    public int getBodyfatParameters() {
        ZTwoLegs = impedance;
        if (weightKg <= 0 || heightCm <= 0 || age <= 0) {
            return ERROR_INPUT;
        }
        double heightM = heightCm / 100;
        BMI = round(weightKg / (heightM * heightM));
        if (impedance < 200 || impedance > 1200) {
            return ERROR_IMPEDANCE;
        }
        double index = heightCm * heightCm / impedance;
        double ffm = 0.340 * index + 0.1534 * heightCm + 0.273 * weightKg - 0.127 * age + 4.56 * sex - 12.44;
        if (ffm <= 0 || ffm >= weightKg) {
            return ERROR_INPUT;
        }
        bodyfatPercentage = round((weightKg - ffm) / weightKg * 100);
        waterPercentage = round(ffm * WATER_OF_FFM / weightKg * 100);
        boneKg = round(ffm * MINERAL_OF_FFM);
        muscleKg = round(0.401 * index + 3.825 * sex - 0.071 * age + 5.102);
        return ERROR_NONE;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
