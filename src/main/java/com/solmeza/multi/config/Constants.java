package com.solmeza.multi.config;

public class Constants {

    /** 交换数据结束时，手环选择不保存 */
    public static final int SWITCH_DATA_NOT_SAVE = 0;

    /** 户外走路、跑步、骑行、徒步为有轨迹的运动 */
    private static final int[] ORBIT_TYPES = {1, 2, 3, 4};

    /**
     * 是否轨迹运动
     */
    public static boolean isOrbit(int type) {
        for (int orbitType : ORBIT_TYPES) {
            if (orbitType == type) {
                return true;
            }
        }
        return false;
    }
}
