/*
 * Converts column objects to JSON text and back. Null passes through in both directions, so a null
 * column stays null.
 */
package app.assistant.db;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.lang.reflect.Type;

import app.net.util.JsonUtils;

/** Keeps the DAOs' object columns as JSON text. */
public class AttributesConverter {

    public String attributesToString(JsonObject attributes) {
        return toJson(attributes);
    }

    public JsonObject stringToAttributes(String value) {
        return fromJson(value, JsonObject.class);
    }

    public String actionToString(Request action) {
        return toJson(action);
    }

    public Request stringToAction(String value) {
        return fromJson(value, Request.class);
    }

    /**
     * Every typed pair delegates here and to fromJson, so all columns share one JsonUtils format.
     */
    public String toJson(Object value) {
        return value == null ? null : JsonUtils.toJson(value);
    }

    public <T> T fromJson(String value, Type type) {
        return value == null ? null : JsonUtils.fromJson(value, type);
    }
}
