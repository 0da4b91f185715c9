/*
 * Keeps fastjson's global serializer settings in one static field, so every caller uses that one
 * instance.
 */
package app.helper;

import com.alibaba.fastjson.serializer.SerializeConfig;

/**
 * The fastjson settings used when a parsed value is written back to JSON.
 */
public final class JsonHelper {
    public static final SerializeConfig serializeConfig = SerializeConfig.getGlobalInstance();

    private JsonHelper() {
    }
}
