// Stand-in for the framework's distributed cache: its hashes are kept in memory, filled by putMap.
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.util.HashMap;
import java.util.Map;

public class SupDisUtil {

    private static final Map<String, Map<String, String>> HASHES = new HashMap<>();

    public static String getMap(String key, String field) {
        return HASHES.getOrDefault(key, Map.of()).get(field);
    }

    public static void putMap(String key, String field, String value) {
        HASHES.computeIfAbsent(key, k -> new HashMap<>()).put(field, value);
    }
}
