package com.fenronix.spring.network;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC; read with 'Z' as UTC (or with the offset given).
 * Register it with nullSafe().
 */
public class UtcDateAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        out.value(ISO8601Utils.format(value, true));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        String date = in.nextString();
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(date, e);
        }
    }
}
