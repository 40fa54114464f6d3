/*
 * Wraps every type adapter Gson asks this factory for, so that a failed read returns null instead
 * of throwing. getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
 * use, and writes go to it unchanged. On any read failure the wrapper consumes the next value left
 * in the reader, so parsing of the surrounding JSON can go on.
 */
package com.mideto.base.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {

            // Reads one value from where the reader stands, recursing into arrays and objects; a
            // NAME also consumes its value, and nothing is read when hasNext() is false. For
            // example, at [1,[2]] it reads 1, then 2 inside the nested array, then both closing
            // brackets.
            private void consumeAll(JsonReader r) throws IOException {
                 //在此确保一次性把流读完
                if(r.hasNext()){
                    JsonToken t = r.peek();
                    if(t == JsonToken.STRING){
                        r.nextString();
                    }else if(t == JsonToken.BEGIN_ARRAY){
                        r.beginArray();
                        while(r.hasNext()){
                            consumeAll(r);
                        }
                        r.endArray();
                    }else if(t == JsonToken.BEGIN_OBJECT){
                        r.beginObject();
                        while(r.hasNext()){
                            consumeAll(r);
                        }
                        r.endObject();
                    }else if(t == JsonToken.END_ARRAY){
                        r.endArray();
                    }else if(t == JsonToken.END_OBJECT){
                        r.endObject();
                    } else if(t == JsonToken.NUMBER){
                        // Numbers are read as strings, so skipping them never fails on range.
                        r.nextString();
                    } else if(t == JsonToken.BOOLEAN){
                        r.nextBoolean();
                    } else if(t == JsonToken.NAME){
                        r.nextName();
                        consumeAll(r);
                    } else if(t == JsonToken.NULL){
                        r.nextNull();
                    }
                }
            }

            @Override
            public void write (JsonWriter out, T value) throws IOException {

                adapter.write(out, value);
            }

            @Override
            public T read (JsonReader in) throws IOException {
                try{
                    T t = adapter.read(in);
                    return t;
                }catch (Throwable e){
                    consumeAll(in);
                    return null;
                }

            }
        };
    }
}
