/*
 * Wraps one shared Gson instance with default settings for converting objects to and from JSON.
 * The fromJson variants return null and the fromJsonOrDefault variants the given default when the
 * input is null or Gson rejects the text, printing the stack trace instead of throwing. Both parse
 * paths run through the Class or Type overload of fromJsonOrDefault.
 */
package app.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    public static final Gson GSON;

    static {
        GSON = new GsonBuilder()
                .create();
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * A null list throws; null elements are added as JSON null values.
     */
    public static JsonArray toJsonArray(List<String> list) {
        JsonArray array = new JsonArray();
        for (String str : list) {
            array.add(str);
        }
        return array;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonOrDefault(json, clazz, null);
    }

    /**
     * Only JsonSyntaxException and IllegalStateException are caught; any other runtime exception
     * from Gson still propagates to the caller.
     */
    public static <T> T fromJsonOrDefault(String json, Class<T> clazz, T defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Use this overload with a TypeToken type for generic targets such as List<Foo>, which a Class
     * cannot express.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return fromJsonOrDefault(json, typeOfT, null);
    }

    public static <T> T fromJsonOrDefault(String json, Type typeOfT, T defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
