/*
 * Supplies a new SrmiTypeAdapter for every requested type. The adapter bundles the delegate,
 * obtained by passing this factory to c, with the adapters for the JsonObject and JsonArray trees
 * that carry the type tags.
 */
package com.dorlavia.srmi.strategy;

import unnamed.Gson;
import unnamed.JsonArray;
import unnamed.JsonObject;
import unnamed.TypeAdapter;
import unnamed.TypeAdapterFactory;
import unnamed.TypeToken;

class SrmiTypeAdapterFactory implements TypeAdapterFactory {

    public SrmiTypeAdapterFactory() {
    }

    @Override
    public final TypeAdapter a(Gson gson, TypeToken typeToken) {
        TypeAdapter delegate = gson.c(this, typeToken);
        TypeAdapter objectAdapter = gson.b(new TypeToken(JsonObject.class));
        TypeAdapter arrayAdapter = gson.b(new TypeToken(JsonArray.class));
        return new SrmiTypeAdapter(this, delegate, arrayAdapter, objectAdapter, gson);
    }
}
