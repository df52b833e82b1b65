/*
 * Turns SrmiObject messages into UTF-8 JSON and reads them back as plain Objects. Two Gson
 * instances come from the same builder setup. The write instance sets one extra builder flag, and
 * the read instance has the default DOUBLE number factory stripped out by reflection. Both
 * register the SRMI type adapter factory last, so written values carry the type tags that
 * SrmiTypeAdapter resolves on read. Each call consumes and closes the stream it is given.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.bind.e;
import com.google.gson.internal.bind.g;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.dorlavia.srmi.SrmiObject;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.ClassTypeAdapter;
import unnamed.DateTypeAdapter;
import unnamed.Gson;
import unnamed.GsonBuilder;
import unnamed.JsonElement;
import unnamed.JsonInput;
import unnamed.JsonOutput;
import unnamed.NumberStrategy;
import unnamed.ObjectTypeAdapterFactory;
import unnamed.SrmiSerializer;
import unnamed.TypeToken;

public final class SrmiGsonSerializer implements SrmiSerializer {

    public static final Logger logger = Logger.getLogger(SrmiGsonSerializer.class.getName());

    /**
     * Writing and reading use separate instances because only the write builder sets i and only
     * the read instance has its factory list changed.
     */
    public final Gson writeGson;
    public final Gson readGson;

    public SrmiGsonSerializer() {
        GsonBuilder writeBuilder = SrmiGsonSerializer.createGsonBuilder();
        writeBuilder.i = true;
        this.writeGson = writeBuilder.a();
        this.readGson = SrmiGsonSerializer.createGsonBuilder().a();

        try {
            // A reflection failure is logged at SEVERE and construction goes on, leaving readGson
            // with its full factory list.
            removeDoubleAdapter(readGson);
        } catch (Exception ex) {
            Logger.getLogger(SrmiGsonSerializer.class.getName()).log(Level.SEVERE, null, ex);
        }

    }


    /**
     * Each call returns a fresh builder, so a flag set on one Gson in the constructor does not
     * reach the other.
     */
    public static GsonBuilder createGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.j = true;
        NumberStrategy numberStrategy = NumberStrategy.e;
        Objects.requireNonNull(numberStrategy);
        builder.l = numberStrategy;

        builder.b(Date.class, new DateTypeAdapter());
        builder.b(Class.class, new ClassTypeAdapter());

        ObjectTypeAdapterFactory factory = new ObjectTypeAdapterFactory();
        if (JsonElement.class.isAssignableFrom(byte[].class)) {
            throw new IllegalArgumentException("Cannot override built-in adapter for " + byte[].class);
        }
        builder.e.add(g.d(factory));
        // L'adapter SRMI est ajouté après les adapters personnalisés
        builder.e.add(new SrmiTypeAdapterFactory());
        return builder;
    }


    public static void removeDoubleAdapter(Gson gsonClient) throws IllegalAccessException, NoSuchFieldException {
        // The field is looked up by this exact name, so it must match the List field of the Gson
        // class loaded at runtime; otherwise NoSuchFieldException reaches the constructor, which
        // logs it.
        final String factoriesField = "e"; // dependent of runtime obfuscation
        Field field = Gson.class.getDeclaredField(factoriesField);
        field.setAccessible(true);
        List originalFactories = (List) field.get(gsonClient);
        // The current list is copied before anything is removed, and the copy is then installed as
        // an unmodifiable list on this Gson instance only.
        List factories = new ArrayList(originalFactories);
        final Iterator iterator = factories.iterator();
        while (iterator.hasNext()) {
            Object factory = iterator.next();
            // Retrait de la factory numérique par défaut (DOUBLE)
            if (factory == e.e(ToNumberPolicy.DOUBLE)) {
                // The comparison is by reference, so only entries that are the very instance
                // returned by that call are removed; an equal but distinct factory stays.
                iterator.remove();
            }
        }
        field.set(gsonClient, Collections.unmodifiableList(factories));
    }


    /**
     * Sérialisation d'un objet Java sur un flux de sortie.
     * @param java Objet à sérialiser
     * @param os Flux de sortie
     * @throws IOException Exception si problème dans l'écriture
     */
    @Override
    public final void serialize(SrmiObject java, OutputStream os) throws IOException {
        Gson gson = this.writeGson;
        // Serialization follows the value's runtime class rather than a declared type.
        Class<?> javaClass = java.getClass();
        // The JSON is first built in memory, so the full text can be logged at FINE before any
        // byte reaches the stream.
        StringWriter stringWriter = new StringWriter();
        try {
            JsonOutput jsonOutput = new JsonOutput(stringWriter);
            jsonOutput.l(gson.g_2);
            jsonOutput.l = gson.f;
            jsonOutput.m(Strictness.LEGACY_STRICT);
            jsonOutput.n = false;
            gson.d(java, javaClass, jsonOutput);
        } catch (IOException ex) {
            throw new JsonIOException(ex);
        }

        final String json = stringWriter.toString();

        if (logger.isLoggable(Level.FINE)) {
            logger.fine("WRITE " + json);
        }
        if (json != null) {
            // The text is encoded as UTF-8 and the caller's stream is closed here, so a stream
            // carries exactly one message.
            os.write(json.getBytes("UTF8"));
            os.close();
        }
    }

    /**
     * Désérialisation d'un objet Java depuis un flux d'entrée.
     * @param is Flux d'entrée
     * @return L'objet Java
     */
    @Override
    public final Object deserialize(InputStream is) {

        Charset charset = Charset.forName("UTF8");
        InputStreamReader reader = new InputStreamReader(is, charset);
        BufferedReader br = new BufferedReader(reader);

        StringBuilder sb = new StringBuilder();
        try {
            String line;
            // readLine drops each line terminator and one newline is appended per line, so CRLF
            // input reaches the parser as LF and non-empty input always ends with a newline.
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException ex) {
            throw new JsonIOException(ex);
        } finally {
            // The input stream is closed whatever happens while reading. A failure to close is
            // only printed and does not stop deserialization.
            try {
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        final String json = sb.toString();
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("READ " + json);
        }

        Gson gson = this.readGson;
        // The document is read against Object, so the concrete type comes from whatever adapter
        // the read Gson resolves for that token.
        TypeToken<Object> typeToken = new TypeToken<Object>(Object.class);

        Object object = null;
        if (json != null) {
            StringReader stringReader = new StringReader(json);
            JsonInput jsonInput = new JsonInput(stringReader);
            Strictness strictness = Strictness.LEGACY_STRICT;
            if (strictness == null) {
                throw new NullPointerException("strictness == null");
            } else {
                jsonInput.e = strictness;
                jsonInput.e = Strictness.LENIENT;
                // fail stays true until the first token has been fetched, which separates an input
                // ending before any token from one cut off later.
                boolean fail = true;
                try {
                    jsonInput.y();
                    fail = false;
                    object = gson.b(typeToken).b(jsonInput);
                } catch (EOFException ex) {
                    if (!fail) {
                        throw new JsonSyntaxException(ex);
                    }
                } catch (IllegalStateException ex) {
                    throw new JsonSyntaxException(ex);
                } catch (IOException ex) {
                    throw new JsonSyntaxException(ex);
                } catch (AssertionError error) {
                    // The error is rethrown as a new AssertionError with a prefixed message and
                    // the original as its cause.
                    AssertionError assertionError = new AssertionError("AssertionError (GSON 2.11.0): " + error.getMessage());
                    assertionError.initCause(error);
                    throw assertionError;
                } finally {
                    if (strictness == null) {
                        throw new NullPointerException("strictness == null");
                    }

                    // Parsing runs under LENIENT, and this finally block restores LEGACY_STRICT
                    // before the trailing-token check below.
                    jsonInput.e = strictness;
                }

                if (object != null) {
                    try {
                        // Only a non-null result is checked. Any token after the value other than
                        // END_DOCUMENT, such as a second JSON value, is rejected.
                        if (jsonInput.y() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException ex) {
                        throw new JsonSyntaxException(ex);
                    } catch (IOException ex) {
                        throw new JsonIOException(ex);
                    }

                }
            }
        }

        Class<?> cls = Object.class;
        // cls is fixed to Object.class, so the chain yields Object.class and the cast returns the
        // parsed value unchanged, null included.
        Class<?> boxedClass = cls == Integer.TYPE ? Integer.class : (cls == Float.TYPE ? Float.class : (cls == Byte.TYPE ? Byte.class : (cls == Double.TYPE ? Double.class : (cls == Long.TYPE ? Long.class : (cls == Character.TYPE ? Character.class : (cls == Boolean.TYPE ? Boolean.class : (cls == Short.TYPE ? Short.class : (cls == Void.TYPE ? Void.class : cls))))))));
        return boxedClass.cast(object);

    }


    @Override
    public final String toString() {
        return SrmiGsonSerializer.class.getSimpleName();
    }
}
