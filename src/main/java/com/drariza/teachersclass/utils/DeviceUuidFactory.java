/*
 * Computes one device UUID per process and saves it in a private preferences file, so later
 * launches read it back instead of computing it again. The constructor does all the work and fills
 * a static field. getDeviceUuid only returns that field, so at least one instance must be
 * constructed first or it returns null.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Description：设备唯一标识，首次生成后保存在本地
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * volatile so that the unlocked first check sees a fully assigned value written by another
     * thread.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // 9774d56d682e549c 是部分设备共用的错误ANDROID_ID
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // Name-based UUID from the ANDROID_ID bytes: the same id always
                                // maps to the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                // A random value is kept only through the preferences write below.
                                uuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // apply() writes asynchronously; this process already holds the value in
                        // the static field.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
