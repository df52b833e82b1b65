/*
 * Reads a JSON value as a String: null stays null, a boolean becomes its text, and anything else
 * goes through nextString. write emits the value cast to String.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter {
	@Override
	public final Object read(JsonInput in) {
		JsonToken peek = in.peek();
		String result;
		if (peek == JsonToken.NULL) {
			in.nextNull();
			result = null;
		} else if (peek == JsonToken.BOOLEAN) {
			result = Boolean.toString(in.nextBoolean());
		} else {
			result = in.nextString();
		}
		return result;
	}

	@Override
	public final void write(JsonOutput out, Object value) throws IOException {
		out.value((String) value);
	}
}
