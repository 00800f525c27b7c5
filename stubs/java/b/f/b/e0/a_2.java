// Stand-in for the HTTP library's JSON object parser.
package b.f.b.e0;

import java.lang.reflect.Type;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class a_2 implements b_2<JsonObject> {
    @Override
    public Type a() {
        return JsonObject.class;
    }

    @Override
    public JsonObject parse(String body) {
        return (JsonObject) JsonParser.parseString(body);
    }
}
