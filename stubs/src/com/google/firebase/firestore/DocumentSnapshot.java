// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore, not served here).
// toObject maps the document's fields onto the class as Firestore does: by property (field) name,
// through its no-argument constructor; whole numbers arrive as Long, maps become nested objects.
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public <T> T toObject(Class<T> valueType) {
        return convert(data, valueType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        // A List is returned as is, so its elements stay Maps and Longs, unlike Firestore, which
        // converts each to the field's declared element type.
        if (type == Object.class || type.isInstance(value) && !(value instanceof Number)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            // Narrowing is silent here: a Long of 4294967297 becomes int 1, where Firestore throws
            // for a number outside the 32-bit range.
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(number.floatValue());
            if (type.isInstance(value)) return (T) value;
        }
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T object = constructor.newInstance();
                Map<String, Object> map = (Map<String, Object>) value;
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Sets any non-static field by name, private ones too; Firestore maps only
                        // public fields and public getter/setter properties.
                        if (!Modifier.isStatic(field.getModifiers()) && map.containsKey(field.getName())) {
                            field.setAccessible(true);
                            Object fieldValue = convert(map.get(field.getName()), field.getType());
                            if (fieldValue != null || !field.getType().isPrimitive()) {
                                field.set(object, fieldValue);
                            }
                        }
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not deserialize object. " + e, e);
            }
        }
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(object.get(key)));
        }
        return map;
    }

    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        if (value == JSONObject.NULL) return null;
        if (value instanceof Integer) return ((Integer) value).longValue();
        return value;
    }
}
