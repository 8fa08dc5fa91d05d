/*
 * Converts temperatures between Celsius and Fahrenheit in float and double forms, and rounds to
 * the nearest int with halves going away from zero; the two int constants identify the units.
 */
package com.draradex.solarmanpro.util;

/**
 * 温度单位转换
 */
public class TempChangeUtil {

    /***摄氏度***/
    public static final int TEMP_C = 1;

    /***华氏度***/
    public static final int TEMP_F = 2;


    /**
     * 摄氏度转华氏度
     */
    public static float degreeCtoF(float degreeCValue) {
        // F = 1.8 × C + 32, computed in double and narrowed to float: 100 gives 212.
        return (float) (1.8 * degreeCValue + 32);
    }

    /**
     * 华氏度转摄氏度
     */
    public static float degreeFtoC(float degreeFValue) {
        return (float) ((degreeFValue - 32) / 1.8);
    }

    /**
     * 摄氏度转华氏度
     */
    public static double degreeCtoF(double degreeCValue) {
        return (1.8 * degreeCValue + 32);
    }

    /**
     * 华氏度转摄氏度
     */
    public static double degreeFtoC(double degreeFValue) {
        return (degreeFValue - 32) / 1.8;
    }


    /**
     * float 转int 四舍五入
     */
    public static int floatToInt(double tmp){
        double dataFloat = 0d;
        if(tmp > 0){
            // Adding 5 to ten times the value and dividing by 10 equals adding 0.5, so the
            // truncating cast rounds: 2.5 gives 3 and 2.4 gives 2; negatives subtract instead, so
            // -2.5 gives -3.
            dataFloat = tmp * 10 + 5;
            dataFloat = dataFloat / 10;
        }else if(tmp < 0){
            dataFloat = tmp * 10 - 5;
            dataFloat = dataFloat / 10;
        }
        return (int)dataFloat;
    }

    public static int floatToInt(float tmp){
        float dataFloat = 0f;
        if(tmp > 0){
            dataFloat = tmp * 10 + 5;
            dataFloat = dataFloat / 10;
        }else if(tmp < 0){
            dataFloat = tmp * 10 - 5;
            dataFloat = dataFloat / 10;
        }
        return (int)dataFloat;
    }
}
