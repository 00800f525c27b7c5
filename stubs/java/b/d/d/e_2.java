// Stand-in for the JSON library's object, handing on to Gson.
package b.d.d;

import com.google.gson.JsonElement;

public class e_2 extends JsonValue {
    public e_2(JsonElement json) {
        super(json);
    }

    /** get: the member of that name. */
    public JsonValue a(String name) {
        return JsonValue.of(json.getAsJsonObject().get(name));
    }
}
