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

public class GsonModule {
    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter classes below are passed in for LocalDate and Instant, and their formatters
        // fix the text form of those fields.
        gsonBuilder.a(LocalDate.class, new LocalDateAdapter());
        gsonBuilder.a(Instant.class, new InstantAdapter());
        return gsonBuilder.b();
    }

    public um provideHttpCache(Application application) {
        um cache = null;
        try {
            // 20971520 is 20 × 1024 × 1024. An IOException is swallowed and null is returned,
            // which HttpCacheFactory then turns into a NullPointerException.
            cache = um.a(application.getExternalCacheDir(), 173, 1, 20971520L);
        } catch (IOException e) {
        }
        return cache;
    }

    /**
     * Writes a LocalDate with formatter aef.a. Reading accepts that form or a full zoned
     * date-time.
     */
    class LocalDateAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
        private final aef formatter = aef.a;

        private LocalDateAdapter() {
        }

        public JsonElement serialize(LocalDate localDate, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(this.formatter.a(localDate));
        }

        /**
         * The plain formatter is tried first. In the fallback, the date is taken in the value's
         * own zone, without conversion. If both parses fail, the second DateTimeParseException
         * escapes, and it is not a JsonParseException.
         */
        public LocalDate parseLocalDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            try {
                return this.formatter.a(jsonElement.b(), LocalDate::from);
            } catch (DateTimeParseException e) {
                // Not a plain date: take the date part of a full zoned date-time
                return ZonedDateTime.parse(jsonElement.b()).toLocalDate();
            }
        }

        @Override
        public LocalDate deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseLocalDate(jsonElement, type, jsonDeserializationContext);
        }
    }

    /**
     * This adapter has no fallback. A string that aef.m rejects throws DateTimeParseException out
     * of deserialize.
     */
    class InstantAdapter implements JsonDeserializer<Instant>, JsonSerializer<Instant> {
        private final aef formatter = aef.m;

        private InstantAdapter() {
        }

        public JsonElement serialize(Instant instant, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(this.formatter.a(instant));
        }

        public Instant parseInstant(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return this.formatter.a(jsonElement.b(), Instant::from);
        }

        @Override
        public Instant deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseInstant(jsonElement, type, jsonDeserializationContext);
        }
    }
}
