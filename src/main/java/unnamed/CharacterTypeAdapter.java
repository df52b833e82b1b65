/*
 * Gson adapter that maps a Character to and from a one-character JSON string, with JSON null for
 * null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class CharacterTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonInput jsonInput) {
        Character c = null;
        if (jsonInput.peek() == JsonToken.NULL) {
            jsonInput.nextNull();
        } else {
            String string = jsonInput.nextString();
            // Any other length, empty or longer, fails with a JsonSyntaxException naming the
            // string and its input location; for example "ab" is rejected.
            if (string.length() != 1) {
                throw new JsonSyntaxException(StringUtil.builderOf("Expecting character, got: ", string, "; at ").append(jsonInput.locationString()).toString());
            }
            c = Character.valueOf(string.charAt(0));
        }
        return c;
    }

    @Override
    public final void write(JsonOutput jsonOutput, Object obj) throws IOException {
        Character c = (Character) obj;
        // A null Character passes null to value.
        jsonOutput.value(c == null ? null : String.valueOf(c));
    }
}
