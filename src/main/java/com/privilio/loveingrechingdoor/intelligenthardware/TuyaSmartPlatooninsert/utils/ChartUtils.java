/*
 * Computes the point on a circle at a given angle in degrees, measured from the positive x axis
 * toward positive y. The four-argument method picks a quadrant, turns the angle into its reference
 * angle and adds or subtracts cosine and sine offsets. The five-argument method first adds a
 * starting angle and wraps the sum below 360.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.utils;

import android.graphics.PointF;

public class ChartUtils {
    /**
     * 计算扇形结束位置
     *
     * @param cirX     圆心坐标
     * @param cirY     圆心坐标
     * @param radius   扇形半径
     * @param cirAngle 扇形结束角度
     */
    public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle) {
        float posX = 0.0f;
        float posY = 0.0f;
        float arcAngle = 0.0f;
        //将角度转换为弧度
        if (cirAngle < 90) {
            // E.g. center (100,100), radius 50, angle 30: x = 100 + 43.3, y = 100 + 25.
            arcAngle = (float) (Math.PI * cirAngle / 180.0);
            posX = cirX + (float) (Math.cos(arcAngle)) * radius;
            posY = cirY + (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 90) {
            posX = cirX;
            posY = cirY + radius;
        } else if (cirAngle > 90 && cirAngle < 180) {
            arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
            posX = cirX - (float) (Math.cos(arcAngle)) * radius;
            posY = cirY + (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 180) {
            posX = cirX - radius;
            posY = cirY;
        } else if (cirAngle > 180 && cirAngle < 270) {
            arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
            posX = cirX - (float) (Math.cos(arcAngle)) * radius;
            posY = cirY - (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 270) {
            posX = cirX;
            posY = cirY - radius;
        } else {
            // Also reached by angles of 360 or more, which the trig still maps to the right point;
            // e.g. 300 gives a reference angle of 60 and the point (125, 56.7).
            arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
            posX = cirX + (float) (Math.cos(arcAngle)) * radius;
            posY = cirY - (float) (Math.sin(arcAngle)) * radius;
        }
        return new PointF(posX, posY);
    }

    /**
     * 计算扇形内任意数角度对应的坐标
     */
    public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle, float orginAngle) {
        //叠加起始角度并限制在360度以内
        cirAngle += orginAngle;
        // Java's % keeps the sign, so a negative sum stays negative and goes to the first branch;
        // e.g. 300 plus 90 wraps to 30.
        cirAngle = cirAngle % 360;
        return calcArcEndPointXY(cirX, cirY, radius, cirAngle);
    }
}
