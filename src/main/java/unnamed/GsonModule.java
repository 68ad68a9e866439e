/*
 * Supplies JSON and disk-cache objects for the network layer. provideGson builds a fresh Gson that
 * reads and writes threetenbp LocalDate and Instant values as ISO-8601 strings through the two
 * inner adapters. provideHttpCache opens a DiskLruCache in the application's external cache
 * directory and turns an IOException into an unchecked IllegalStateException.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

import com.jakewharton.disklrucache.DiskLruCache;
import org.threeten.bp.format.DateTimeFormatter;

public class GsonModule {
    /**
     * Each call builds a new GsonBuilder and Gson, so no instance is shared between callers. Gson
     * maps JSON null to null and writes a null field as JSON null without calling either adapter.
     */
    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
        gsonBuilder.registerTypeAdapter(Instant.class, new InstantAdapter());
        return gsonBuilder.create();
    }

    /**
     * The arguments to open are the directory, an app version of 173, one value per entry and the
     * size limit in bytes. DiskLruCache discards an existing cache whose journal records a
     * different app version or value count.
     */
    public DiskLruCache provideHttpCache(Application application) {
        DiskLruCache cache = null;
        try {
            // 20971520 is 20 × 1024 × 1024. An IOException is rethrown with its cause.
            cache = DiskLruCache.open(application.getExternalCacheDir(), 173, 1, 20971520L);
        } catch (IOException e) {
            // Wrapping keeps the method free of a throws clause, so callers such as
            // HttpCacheFactory need no try block.
            throw new IllegalStateException(e);
        }
        // Never null when reached, since the only path that leaves cache null throws first.
        return cache;
    }

    /**
     * Writes a LocalDate with formatter DateTimeFormatter.ISO_LOCAL_DATE. Reading accepts that form or a full zoned
     * date-time.
     */
    class LocalDateAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
        private final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;

        /**
         * Private, so only the enclosing GsonModule creates it. As an inner class, each instance
         * also keeps a reference to that module.
         */
        private LocalDateAdapter() {
        }

        public JsonElement serialize(LocalDate localDate, Type type, JsonSerializationContext jsonSerializationContext) {
            // Output has the hyphenated year-month-day form of ISO_LOCAL_DATE, with no time or
            // zone.
            return new JsonPrimitive(this.formatter.format(localDate));
        }

        public LocalDate parseLocalDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            try {
                // A plain date parses here. A string with a time and a zone throws and falls to
                // the catch, which keeps the date in that string's own zone, not converted to UTC.
                // If the fallback also fails, its DateTimeParseException leaves deserialize as is,
                // not as a JsonParseException.
                return this.formatter.parse(jsonElement.getAsString(), LocalDate.FROM);
            } catch (DateTimeParseException e) {
                // Not a plain date: take the date part of a full zoned date-time
                return ZonedDateTime.parse(jsonElement.getAsString()).toLocalDate();
            }
        }

        @Override
        public LocalDate deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Gson calls this entry point, and it only forwards to parseLocalDate.
            return parseLocalDate(jsonElement, type, jsonDeserializationContext);
        }
    }

    /**
     * This adapter has no fallback. A string that DateTimeFormatter.ISO_INSTANT rejects throws DateTimeParseException out
     * of deserialize.
     */
    class InstantAdapter implements JsonDeserializer<Instant>, JsonSerializer<Instant> {
        /**
         * Formats in UTC with a trailing Z, adding fraction digits only when the instant has them.
         */
        private final DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;

        private InstantAdapter() {
        }

        public JsonElement serialize(Instant instant, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(this.formatter.format(instant));
        }

        public Instant parseInstant(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Parse errors and getAsString failures on a JSON object escape unwrapped, because
            // nothing here catches them.
            return this.formatter.parse(jsonElement.getAsString(), Instant.FROM);
        }

        @Override
        public Instant deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseInstant(jsonElement, type, jsonDeserializationContext);
        }
    }
}
