package com.galsanex.treefinancetools;

import android.media.ExifInterface;

import java.io.IOException;

public class FileUtils {

    /**
     * 写入照片的GPS位置与用户备注(EXIF UserComment)
     */
    public static void editExif(String path, Double longitude, Double latitude, String userComment)
            throws IOException {
        ExifInterface exif = new ExifInterface(path);
        if (longitude != null && latitude != null) {
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toDms(Math.abs(latitude)));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toDms(Math.abs(longitude)));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
        }
        exif.setAttribute(ExifInterface.TAG_USER_COMMENT, userComment);
        exif.saveAttributes();
    }

    // 度分秒有理数格式，如 "30/1,15/1,3600/1000"
    private static String toDms(double value) {
        int degrees = (int) value;
        double minutesFull = (value - degrees) * 60;
        int minutes = (int) minutesFull;
        int seconds = (int) Math.round((minutesFull - minutes) * 60 * 1000);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }
}
