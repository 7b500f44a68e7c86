/*
 * Room type converters that store integer and float lists as comma-joined text in a single column
 * and parse that text back into lists.
 */
package com.zenvolia.audio.database;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表与字符串互转，元素以逗号分隔，例如 [31, 62] <-> "31,62"。null 转为 null
 */
public class Converters {
    @TypeConverter
    public static String listIntToStr(List<Integer> list) {
        // Shares join with the float converter, so [31, 62] becomes "31,62" and an empty list
        // becomes "".
        return join(list);
    }

    @TypeConverter
    public static String listFloatToStr(List<Float> list) {
        return join(list);
    }

    @TypeConverter
    public static List<Integer> strToListInt(String str) {
        if (str == null) return null;
        List<Integer> list = new ArrayList<>();
        // An empty column gives an empty list rather than null, mirroring join; without this
        // check, parsing "" would throw NumberFormatException.
        if (str.isEmpty()) return list;
        for (String item : str.split(",")) {
            // Any item that is not a plain integer throws NumberFormatException, including an item
            // with a space after a comma.
            list.add(Integer.parseInt(item));
        }
        return list;
    }

    @TypeConverter
    public static List<Float> strToListFloat(String str) {
        if (str == null) return null;
        List<Float> list = new ArrayList<>();
        if (str.isEmpty()) return list;
        for (String item : str.split(",")) {
            list.add(Float.parseFloat(item));
        }
        return list;
    }

    private static String join(List<?> list) {
        if (list == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The comma goes before every element except the first, so there is no trailing
            // separator.
            if (i > 0) builder.append(',');
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
