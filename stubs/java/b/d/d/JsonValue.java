// Stand-in for the JSON library's element type, handing on to Gson.
package b.d.d;

import com.google.gson.JsonElement;

public class JsonValue {
    public final JsonElement json;

    public JsonValue(JsonElement json) {
        this.json = json;
    }

    /** Wraps an object as e_2 and an array as a_2. */
    public static JsonValue of(JsonElement json) {
        if (json.isJsonObject()) return new e_2(json);
        if (json.isJsonArray()) return new a_2(json);
        return new JsonValue(json);
    }

    /** getAsJsonArray. */
    public a_2 a() {
        return new a_2(json.getAsJsonArray());
    }

    /** getAsJsonObject. */
    public e_2 b() {
        return new e_2(json.getAsJsonObject());
    }

    /** getAsString. */
    public String c() {
        return json.getAsString();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
