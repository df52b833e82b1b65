/*
 * Builds a TypeAdapter for collections by asking Gson for the adapter of CollectionWrapper and
 * wrapping it in a CollectionWrapperAdapter. A token whose a_2 is set gets null instead.
 */
package com.dorlavia.srmi.strategy;

import java.util.Collection;

import unnamed.CollectionWrapperAdapter;
import unnamed.Gson;
import unnamed.TypeAdapter;
import unnamed.TypeAdapterFactory;
import unnamed.TypeToken;

public class CollectionWrapperAdapterFactory<CLASS_TO_WRAP extends Collection> implements TypeAdapterFactory {

    @Override
    public final TypeAdapter a(Gson gson, TypeToken typeToken) {

        if (typeToken.a_2 != null) {
            return null;
        }

        // CLASS_TO_WRAP is erased at runtime, so the token is built from the raw CollectionWrapper
        // class alone.
        TypeAdapter<CollectionWrapper<CLASS_TO_WRAP>> anCollectionWrapperTypeAdapter = gson.c(this,
                new TypeToken<CollectionWrapper<CLASS_TO_WRAP>>(CollectionWrapper.class));
        CollectionWrapperAdapter collectionWrapperAdapter = new CollectionWrapperAdapter(this, anCollectionWrapperTypeAdapter);
        return collectionWrapperAdapter;
    }
}
