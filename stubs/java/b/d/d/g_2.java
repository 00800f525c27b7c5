// Stand-in for the JSON library's parser, handing on to Gson.
package b.d.d;

import com.google.gson.JsonParser;

public class g_2 {
    /** parse. */
    public JsonValue a(String json) {
        return JsonValue.of(JsonParser.parseString(json));
    }
}
