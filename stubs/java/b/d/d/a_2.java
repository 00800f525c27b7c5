// Stand-in for the JSON library's array, handing on to Gson.
package b.d.d;

import com.google.gson.JsonElement;

public class a_2 extends JsonValue {
    public a_2(JsonElement json) {
        super(json);
    }

    public int size() {
        return json.getAsJsonArray().size();
    }

    public JsonValue get(int index) {
        return JsonValue.of(json.getAsJsonArray().get(index));
    }
}
