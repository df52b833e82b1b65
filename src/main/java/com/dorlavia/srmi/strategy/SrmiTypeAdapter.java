/*
 * Adds type tags to JSON so that values can be rebuilt with their concrete class. On write,
 * non-string primitives become one string "type@value", arrays get an "@type" element appended,
 * and objects get an "@" member. On read, the tag is removed and the type is resolved through
 * SrmiTypeRegistry.INSTANCE or Class.forName. The untagged rest then goes to the adapter Gson
 * returns for that type. Plain strings carry no tag and are recognised on read by having no usable
 * prefix.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.JsonIOException;
import com.google.gson.Strictness;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.Gson;
import unnamed.JsonArray;
import unnamed.JsonElement;
import unnamed.JsonInput;
import unnamed.JsonNull;
import unnamed.JsonObject;
import unnamed.JsonOutput;
import unnamed.JsonPrimitive;
import unnamed.SrmiTypeRegistry;
import unnamed.TypeAdapter;
import unnamed.TypeToken;

public final class SrmiTypeAdapter extends TypeAdapter {

    public final SrmiTypeAdapterFactory factory;
    public final TypeAdapter delegate;
    public final TypeAdapter arrayAdapter;
    public final TypeAdapter objectAdapter;
    public final Gson gson;

    public SrmiTypeAdapter(SrmiTypeAdapterFactory factory, TypeAdapter delegate, TypeAdapter arrayAdapter, TypeAdapter objectAdapter, Gson gson) {
        this.factory = factory;
        this.delegate = delegate;
        this.arrayAdapter = arrayAdapter;
        this.objectAdapter = objectAdapter;
        this.gson = gson;
    }

    /**
     * The first registry entry whose key class is the value's class or a supertype wins, in the
     * map's iteration order. Without a match the fully qualified class name is used, and null
     * gives the literal "null".
     */
    public static String typeName(Object value) {
        SrmiTypeRegistry srmiTypeRegistry = SrmiTypeRegistry.INSTANCE;

        if (value == null) {
            return "null";
        }

        // Recherche d'un type enregistré compatible avec la classe de l'objet
        Class<?> actualClass = value.getClass();
        for (Object item : srmiTypeRegistry.namesByClass.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (((Class) entry.getKey()).isAssignableFrom(actualClass)) {
                return (String) entry.getValue();
            }
        }

        // Par défaut : nom complet de la classe
        return actualClass.getName();
    }

    @Override
    public final Object b(JsonInput jsonInput) throws IOException {

        // The switch is on the ordinal of the JsonToken returned by y(): 0 BEGIN_ARRAY, 1
        // END_ARRAY, 2 BEGIN_OBJECT, 5 STRING, 8 NULL. Every other token, numbers and booleans
        // included, yields null.
        int index = jsonInput.y().ordinal();
        switch (index) {
            case 0: {
                // Cas des Array => Transformé en JsonArray
                final JsonArray array = (JsonArray) this.arrayAdapter.b(jsonInput);
                final JsonArray jsonArray = array.b();
                // The writer appended the type tag as the last array element, so removing it
                // restores the original elements before conversion.
                JsonElement jsonElement = (JsonElement) jsonArray.d.remove(jsonArray.d.size() - 1);
                final String simpleTypeWithInfo = jsonElement.d();
                // The tag is "@" followed by the name, so "@java.util.ArrayList" splits into ["",
                // "java.util.ArrayList"] and index 1 is the type name.
                final String simpleType = simpleTypeWithInfo.split("@")[1];

                // A registered name takes priority, and only unknown names are tried as class
                // names; an unknown class fails the read with IOException.
                Type type = (Type) SrmiTypeRegistry.INSTANCE.typesByName.get(simpleType);
                if (type == null) {
                    try {
                        type = Class.forName(simpleType);
                    } catch (ClassNotFoundException ex) {
                        throw new IOException(ex);
                    }
                }

                TypeAdapter typeAdapter = gson.c(factory, new TypeToken(type));
                return typeAdapter.a(jsonArray);
            }
            case 1: {
                // Fin de tableau : aucune valeur lue
                return null;
            }
            case 2: {
                // Cas des Objets => Transformé en JsonObject
                final JsonObject array = (JsonObject) this.objectAdapter.b(jsonInput);
                final JsonObject jsonObject = array.c();
                // The "@" member added on write is removed first, so the target type's adapter
                // sees only the object's own fields.
                JsonElement typeElement = (JsonElement) jsonObject.d.remove("@");
                final String simpleType = typeElement.d();
                Type type = (Type) SrmiTypeRegistry.INSTANCE.typesByName.get(simpleType);
                if (type == null) {
                    try {
                        type = Class.forName(simpleType);
                    } catch (ClassNotFoundException ex) {
                        throw new IOException(ex);
                    }
                }
                TypeAdapter typeAdapter = gson.c(factory, new TypeToken(type));
                return typeAdapter.a(jsonObject);
            }
            case 5: {
                // Cas des valeurs simples
                final String simpleTypeWithInfo = jsonInput.w();

                // Tagged text splits into type and value: "java.lang.Integer@5" gives type
                // java.lang.Integer and value 5. Text without "@" gives one part, and both stay
                // null.
                final String[] split = simpleTypeWithInfo.split("@");
                String simpleType = null;
                String value = null;
                if (split.length > 1) {
                    simpleType = split[0];
                    value = split[1];
                }
                TypeAdapter typeAdapter;
                // Untagged text is read as a string. It is re-quoted with backslashes and quotes
                // escaped, so say "hi" becomes "say \"hi\"" as JSON.
                if (simpleType == null) {
                    simpleType = "string";
                    value = '"' + simpleTypeWithInfo.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                } else {
                    SrmiTypeRegistry srmiTypeRegistry = SrmiTypeRegistry.INSTANCE;
                    boolean containsKey = srmiTypeRegistry.typesByName.containsKey(simpleType);
                    // A prefix that is neither registered nor a loadable class means the "@"
                    // belonged to an ordinary string. For example, when me is neither, "me@host"
                    // falls back to the quoted whole text.
                    if (!containsKey) {
                        try {
                            Class.forName(simpleType);
                        } catch (ClassNotFoundException ex) {
                            simpleType = "string";
                            value = '"' + simpleTypeWithInfo.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                        }
                    }
                }
                // The "string" name is resolved the same way, so it must be registered or loadable
                // for untagged strings to read back.
                Type type = (Type) SrmiTypeRegistry.INSTANCE.typesByName.get(simpleType);
                if (type == null) {
                    try {
                        type = Class.forName(simpleType);
                    } catch (ClassNotFoundException ex) {
                        throw new IOException(ex);
                    }
                }
                TypeToken typeToken = new TypeToken(type);
                typeAdapter = this.gson.c(this.factory, typeToken);
                Class<?> valueClass = typeToken.a_2;
                // Double and Float text is parsed under LENIENT strictness, matching the LENIENT
                // output used when those values were written.
                if (valueClass.equals(Double.class) || valueClass.equals(Float.class)) {
                    Strictness strictness = Strictness.LENIENT;
                    StringReader stringReader = new StringReader(value);
                    JsonInput jsonInput2 = new JsonInput(stringReader);
                    jsonInput2.e = strictness;
                    return typeAdapter.b(jsonInput2);
                } else {
                    StringReader stringReader = new StringReader(value);
                    return typeAdapter.b(new JsonInput(stringReader));
                }
            }
            case 8: {
                jsonInput.u();
                return null;
            }
            default: {
                return null;
            }
        }

    }

    @Override
    public final void d(JsonOutput jsonOutput, Object object) throws IOException {
        if (object == null) {
            jsonOutput.j();
            return;
        }
        if (object instanceof Double || object instanceof Float) {
            final String simpleTypeWithInfo = SrmiTypeAdapter.typeName(object);
            StringWriter stringWriter = new StringWriter();
            Strictness strictness = Strictness.LENIENT;
            JsonOutput jsonOutput2 = new JsonOutput(stringWriter);
            jsonOutput2.k = strictness;
            final TypeAdapter delegate2 = this.delegate;
            delegate2.d(jsonOutput2, object);
            String valueAsString = stringWriter.toString();
            jsonOutput.s(simpleTypeWithInfo + "@" + valueAsString);
            return;
        }
        JsonElement jsonElement = this.delegate.c(object);
        if (jsonElement instanceof JsonPrimitive) {
            if (object instanceof String) {
                // Cas d'une string pure
                final String stringObject = (String) object;
                jsonOutput.s(stringObject);
            } else {
                // Cas pour les autres primitives (sauf String)
                final String simpleTypeWithInfo = SrmiTypeAdapter.typeName(object);
                final TypeAdapter delegate2 = this.delegate;
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonOutput jsonOutput2 = new JsonOutput(stringWriter);
                    delegate2.d(jsonOutput2, object);
                } catch (IOException ex) {
                    throw new JsonIOException(ex);
                }
                String valueAsString = stringWriter.toString();
                // For example, Integer 5 becomes "java.lang.Integer@5" and Boolean true becomes
                // "java.lang.Boolean@true", unless the registry maps those classes to other names.
                jsonOutput.s(simpleTypeWithInfo + "@" + valueAsString);
            }


        } else if (jsonElement instanceof JsonArray) {


            final JsonArray array = jsonElement.b();
            // The tag becomes a final array element: a java.util.ArrayList holding two items gains
            // "@java.util.ArrayList" (or its registered name) as a third, which the reader
            // removes.
            String simpleTypeWithInfo = "@" + SrmiTypeAdapter.typeName(object);
            JsonElement jsonInfoElement = simpleTypeWithInfo != null ? new JsonPrimitive(simpleTypeWithInfo) : JsonNull.d;
            array.d.add(jsonInfoElement);

            // Écriture du tableau complété du type
            this.arrayAdapter.d(jsonOutput, array);
        } else if (jsonElement instanceof JsonObject) {

            final JsonObject array = jsonElement.c();
            String simpleTypeWithInfo = SrmiTypeAdapter.typeName(object);
            final JsonElement jsonInfoElement = simpleTypeWithInfo != null ? new JsonPrimitive(simpleTypeWithInfo) : JsonNull.d;
            // Objects keep the tag under the "@" key without the leading "@" used in arrays,
            // matching how each branch of the reader parses it.
            array.d.put("@", jsonInfoElement);

            // Écriture de l'objet complété du type
            this.objectAdapter.d(jsonOutput, array);
        }
    }
}
